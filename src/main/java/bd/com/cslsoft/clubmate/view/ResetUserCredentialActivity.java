/*
 * Collects a new user id and password, checks them locally, and sends them with the stored old
 * credentials and token through ResetUserCredentialPresenter. On success it clears the token and
 * restarts at LoginActivity in a fresh task.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.presenter.ResetUserCredentialPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.ResetUserCredentialContractor;

/** First login of an account that must reset: new user id and password, then log in again. */
public class ResetUserCredentialActivity extends BaseActivity implements ResetUserCredentialContractor.ResetUserCredentialView {
    private ResetUserCredentialContractor.ResetUserCredentialPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_credential);
        mPresenter = keep(new ResetUserCredentialPresenter(this));
        findViewById(R.id.btn_reset).setOnClickListener(v -> onReset());
    }

    private String text(int id) {
        // Trimmed, so spaces alone count as empty, and passwords are compared after trimming.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void onReset() {
        // Emptiness is checked before the match, and a mismatch marks the confirm field rather
        // than showing a dialog.
        if (text(R.id.ed_new_userid).isEmpty() || text(R.id.ed_new_password).isEmpty()) {
            showErrorMessage("Enter the new user ID and password");
        } else if (!text(R.id.ed_new_password).equals(text(R.id.ed_confirm_new_password))) {
            ((EditText) findViewById(R.id.ed_confirm_new_password)).setError("Passwords do not match");
        } else {
            // The old id and password come from prefs, not from the form.
            mPresenter.resetUserCredential(prefs.getUserID(), prefs.getPassword(),
                    text(R.id.ed_new_userid), text(R.id.ed_new_password), prefs.getToken());
        }
    }

    @Override
    public void onCallBackResponseOfResetUserCredential(boolean success, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        Toast.makeText(this, "User ID and password changed, please log in", Toast.LENGTH_LONG).show();
        // The token is cleared so the old session cannot be reused and the next login must issue a
        // new one.
        prefs.setToken(null);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the old
        // session's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
