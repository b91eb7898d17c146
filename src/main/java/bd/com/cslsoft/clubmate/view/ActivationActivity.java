/*
 * First step of password recovery: reads the membership number and, when it is not blank, opens
 * GenerateUseridAndPassword with the number as the "membershipno" extra.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import bd.com.cslsoft.clubmate.R;

/** Forgot password, first step: the membership number, handed on to GenerateUseridAndPassword. */
public class ActivationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_next).setOnClickListener(v -> onNext());
    }

    private void onNext() {
        EditText edMembershipNo = findViewById(R.id.ed_membership_no);
        String membershipNo = edMembershipNo.getText().toString().trim();
        // The text is trimmed first, so input of only spaces also counts as empty; the field shows
        // an error and no screen is started.
        if (membershipNo.isEmpty()) {
            edMembershipNo.setError("Empty");
            return;
        }
        Intent intent = new Intent(this, GenerateUseridAndPassword.class);
        // The membership number is the only data passed on to the next screen.
        intent.putExtra("membershipno", membershipNo);
        startActivity(intent);
    }
}
