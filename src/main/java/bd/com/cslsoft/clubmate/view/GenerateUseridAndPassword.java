/*
 * Lets a member choose a new user ID and password, which are sent to the web service with the
 * membership number passed in the intent. The reset button and the Done or Enter key on the
 * confirm field both call onResetPassword, which checks the three fields and calls
 * onSendDataToWebService when they pass. The reply comes to onTakenWebServiceResponce: on success
 * it clears the fields and returns to LoginActivity with the new user ID, otherwise it shows the
 * server's message.
 */
package bd.com.cslsoft.clubmate.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.parser.JSONParser;
import bd.com.cslsoft.clubmate.utility.AlertDialogManager;
import bd.com.cslsoft.clubmate.utility.InternetConnectionManager;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;
import bd.com.cslsoft.clubmate.webapi.WebServiceCallBack;
import bd.com.cslsoft.clubmate.webapi.WebServiceRequest;

public class GenerateUseridAndPassword extends AppCompatActivity implements WebServiceCallBack {
    private Context cxt;
    private InternetConnectionManager internetConnection;
    private AlertDialogManager alterDialogManager;
    private SharedPrefsHandler saredPrefsHandler;
    private ProgressDialog progressDialog;
    /**
     * Kept as a field because onLogOut hands it to LoginActivity after the reply arrives.
     */
    private String strNewUserID;
    /**
     * Stays null when the intent lacks the membershipno extra, and is sent as it stands.
     */
    private String memberShipNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_userid_and_password);
        initGlobalVariable();
        setOnClickLitsener();
        setOnEditorActionListener();
        if (getIntent().hasExtra("membershipno")) {
            memberShipNo = getIntent().getStringExtra("membershipno");
        }
    }

    //Set on Click Listener============

    private void setOnClickLitsener() {
        findViewById(R.id.btn_reset).setOnClickListener(onClickListener);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);
    }

    private void setOnEditorActionListener() {
        EditText confirmNewPassword = findViewById(R.id.ed_confirm_new_password);
        confirmNewPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the soft keyboard's Done action or a hardware Enter key; the event is
                // null for many editor actions, hence the null check. Returning true consumes the
                // key.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    onResetPassword();
                    return true;
                }
                return false;
            }
        });
    }

    /*
     * define Click Listener=========
     */

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    onBackPressed();
                    break;
                case R.id.btn_reset:
                    onResetPassword();
                    break;
            }
        }
    };

    protected void onResetPassword() {
        // Every field is checked rather than stopping at the first failure, so each bad field gets
        // the error background in one pass and errorCount counts them.
        int errorCount = 0;
        EditText edNewUserID = findViewById(R.id.ed_new_userid);
        EditText edNewPassword = findViewById(R.id.ed_new_password);
        EditText edConfirmNewPassword = findViewById(R.id.ed_confirm_new_password);

        //New UserId<>
        strNewUserID = edNewUserID.getText().toString().trim();
        //New Password<>
        String strNewPassword = edNewPassword.getText().toString().trim();
        //Confirm New Password<>
        String strConfirmNewPassword = edConfirmNewPassword.getText().toString().trim();

        // Values are trimmed first, so input of only spaces counts as empty.
        if (strNewUserID.equals("")) {
            errorCount += 1;
            edNewUserID.setBackgroundResource(R.drawable.rectangle_for_add_new_user_for_error);
        } else {
            edNewUserID.setBackgroundResource(R.drawable.rectangle_for_add_new_user);
        }
        if (strNewPassword.equals("")) {
            errorCount += 1;
            edNewPassword.setBackgroundResource(R.drawable.rectangle_for_add_new_user_for_error);
        } else {
            edNewPassword.setBackgroundResource(R.drawable.rectangle_for_add_new_user);
        }
        // Two empty passwords pass this match check, but the empty-password check above still
        // counts them as an error.
        if (!strNewPassword.equals(strConfirmNewPassword)) {
            errorCount += 1;
            edConfirmNewPassword.setBackgroundResource(R.drawable.rectangle_for_add_new_user_for_error);
        } else {
            edConfirmNewPassword.setBackgroundResource(R.drawable.rectangle_for_add_new_user);
        }

        // The request is sent only when all three checks pass.
        if (errorCount == 0) {
            System.out.println(" OK ");
            onSendDataToWebService(memberShipNo, strNewUserID, strNewPassword);
        }

    }

    /*
     * Sends the new user ID and password when online, otherwise shows an internet status alert==========
     */

    protected void onSendDataToWebService(String memberNo, String newUserID, String newPassword) {
        // Without a connection nothing is sent and an alert is shown instead.
        if (internetConnection != null && internetConnection.isConnectingToInternet()) {
            try {
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                WebServiceRequest.post(this, "GenerateUserIDandPassword", "membershipNo", memberNo,
                        "userId", newUserID, "password", newPassword);
            } catch (Exception e) {
                Toast.makeText(cxt, "Error caught = " + e.toString(), Toast.LENGTH_LONG).show();
            }

        } else {
            alterDialogManager.showAlertDialog("Internet Status Window", " Plase check your Internet Connetion", false);
        }
    }

    private void initGlobalVariable() {
        cxt = GenerateUseridAndPassword.this;
        alterDialogManager = new AlertDialogManager(cxt);
        internetConnection = new InternetConnectionManager(cxt);
        saredPrefsHandler = new SharedPrefsHandler(cxt);
        progressDialog = new ProgressDialog(cxt);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onTakenWebServiceResponce(String responseValue) {
        // Logged under the tag LoginActivity.
        Log.d("LoginActivity", "" + responseValue);
        progressDialog.dismiss();
        if (responseValue != null) {
            JSONParser parser = new JSONParser();
            parser.setJSONObject(responseValue);
            // Only replies for this action are handled; others are ignored.
            if (parser.getStringValueFromJsonObj("action").equals("GenerateUserIDandPassword")) {
                if (parser.getBooleanValueFromJsonObj("status")) {
                    // On success the fields are cleared, the server message is shown and the
                    // session is ended.
                    clearFields();
                    Toast.makeText(cxt, parser.getStringValueFromJsonObj("message"), Toast.LENGTH_SHORT).show();
                    onLogOut();
                } else {
                    alterDialogManager.showAlertDialog("RESET Status", parser.getStringValueFromJsonObj("message"), false);
                }
            }
        }
    }

    /**
     * Log Out from this activity=========
     */
    private void onLogOut() {
        saredPrefsHandler.setToken(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The chosen user ID travels to LoginActivity under the from_generate_user_password key.
        intent.putExtra("from_generate_user_password", strNewUserID);
        startActivity(intent);
        finish();
    }

    /**
     * ClearFields============
     */
    private void clearFields() {
        ((EditText) findViewById(R.id.ed_new_userid)).setText("");
        ((EditText) findViewById(R.id.ed_new_password)).setText("");
        ((EditText) findViewById(R.id.ed_confirm_new_password)).setText("");
    }

}
