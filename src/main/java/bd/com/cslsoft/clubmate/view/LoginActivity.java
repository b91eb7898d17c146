/*
 * Login screen that acts as the view side of a login presenter: it gathers the typed user id and
 * password, hands login to the presenter, and answers the presenter's callbacks with a blocking
 * progress dialog, field errors, an alert, or a move to the next screen. At creation it starts a
 * background fetch of the Firebase messaging token and stores any token it gets in shared
 * preferences, where getDeviceToken later reads it. On a successful login it opens either the
 * credential reset screen or the home screen and finishes itself. initGlobalVariable must run in
 * onCreate before any presenter call, since the dialogs, preferences and presenter are created
 * there.
 */
package bd.com.cslsoft.clubmate.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.presenter.LoginPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.LoginContractor;
import bd.com.cslsoft.clubmate.utility.Device;
import bd.com.cslsoft.clubmate.utility.DialogBoxIconType;
import bd.com.cslsoft.clubmate.utility.MyAlertDialog;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginActivity extends AppCompatActivity implements LoginContractor.LoginView {

    private static String TAG = LoginActivity.class.getName();
    @BindView(R.id.ed_email)
    EditText edtEmail;
    @BindView(R.id.ed_password)
    EditText edtPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvErrors;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    private Context cxt;
    private MyAlertDialog myAlertDialog;
    private ProgressDialog progressDialog;
    private SharedPrefsHandler sharedPrefsHandler;
    private LoginContractor.LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // execute runs onPreExecute at once, but onPostExecute is posted to the main thread and
        // cannot run before onCreate returns; by then initGlobalVariable has assigned
        // sharedPrefsHandler, which onPostExecute writes to.
        new GetFCMAsyncTask().execute();
        initGlobalVariable();
        setOnEditorActionListener();
    }

    @Override
    protected void onDestroy() {
        mLoginPresenter.destroy();
        super.onDestroy();
    }

    private void setOnEditorActionListener() {
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // event is null when the keyboard action fires without a key event, while a
                // hardware Enter arrives with one for its press and one for its release: only the
                // press logs in. Returning false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onLogin();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /*Button Actions*/
    @OnClick(R.id.btn_login)
    public void onLogin() {
        // Reached both from the button and from the keyboard action; the contract's
        // getLoginUserId, getPassword and getDeviceToken give the presenter the input.
        mLoginPresenter.login();
    }

    @OnClick(R.id.tv_forgot_password)
    public void onRegister() {
        // Opens ActivationActivity on top of this screen without finishing it, so Back returns to
        // the login form.
        Intent activationActivity = new Intent(this, ActivationActivity.class);
        startActivity(activationActivity);
    }

    @Override
    public String getLoginUserId() {
        return edtEmail.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return edtPassword.getText().toString().trim();
    }

    @Override
    public void setErrorInUserIdField(String message) {
        edtEmail.setError(message);
    }

    @Override
    public void setErrorInPasswordField(String message) {
        edtPassword.setError(message);
    }

    @Override
    public String getDeviceToken() {
        // Gives back whatever token the background task last stored; until a fetch succeeds,
        // nothing in this class has stored one.
        return sharedPrefsHandler.getFcmToken();
    }

    @Override
    public SharedPrefsHandler getSharedPrefsHandler() {
        if (sharedPrefsHandler == null)
            sharedPrefsHandler = new SharedPrefsHandler(this);
        return sharedPrefsHandler;
    }

    @Override
    public void showFCMTokenEmptyError() {
        // Starts another token fetch so that a later attempt can find a token, and shows the error
        // now rather than waiting for the fetch.
        new GetFCMAsyncTask().execute();
        showErrorMessage("Device ID is not ready , Please Check your internet connect and try after sometimes.");
    }

    @Override
    public void onCallBackResponseOfLogin(boolean success, boolean reset_password, String message) {
        // The first else belongs to the inner if and the second to the outer one. On failure the
        // message is shown; on success the reset screen opens when reset_password is true,
        // otherwise home. Both success paths finish this activity, so Back does not return to
        // login.
        if (success)
            if (reset_password) {
                Intent resetUserCredentialActivity = new Intent(this, ResetUserCredentialActivity.class);
                resetUserCredentialActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(resetUserCredentialActivity);
                finish();
            } else {
                Intent homeActivity = new Intent(this, HomeActivity.class);
                homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeActivity);
                finish();
            }
        else showErrorMessage(message);

    }

    @OnClick(R.id.ll)
    public void onClickHideLayout() {
        mLoginPresenter.hideSoftKeyboard();
    }

    @Override
    public void onHideSoftKeyboard() {
        // edtEmail is passed to Device.hideSoftKeyboard as the reference view, whichever field has
        // focus.
        Device.hideSoftKeyboard(this, edtEmail);
    }

    @Override
    public void showLoading() {
        // The dialog was made non-cancelable in initGlobalVariable, so it stays up until
        // hideLoading dismisses it.
        progressDialog.setMessage("Login...");
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMessage(String message) {
        myAlertDialog.createAndShow(message, "Ok", null, DialogBoxIconType.WARNING, view -> {
            myAlertDialog.dismiss();

        }, null, true);
    }

    private void initGlobalVariable() {
        cxt = this;
        myAlertDialog = MyAlertDialog.getInstence(this);
        progressDialog = new ProgressDialog(cxt);
        progressDialog.setCancelable(false);
        sharedPrefsHandler = new SharedPrefsHandler(cxt);
        mLoginPresenter = new LoginPresenter(this);
        // Prefills the user id field when a stored id exists; the concatenation turns whatever
        // getUserID returns into a String for setText.
        if (sharedPrefsHandler.getUserID() != null) {
            String email = "" + sharedPrefsHandler.getUserID();
            edtEmail.setText(email);
        }

    }

    /**
     * Left empty, like showRetry: this screen has no retry control.
     */
    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public Context context() {
        return LoginActivity.this;
    }

    /**
     * Async Task To Grab Firebase Device ID / GCM_ID
     */
    private class GetFCMAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the calling thread before doInBackground, so Firebase is
            // initialized before the worker thread asks for a token.
            FirebaseApp.initializeApp(LoginActivity.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            String token = null;
            // Any failure is logged and leaves token null, which is then what the task returns.
            try {
                token = FirebaseInstanceId.getInstance().getToken();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, " GCM GET Registration ID problem!");
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            Log.e(TAG, "Refreshed Token " + (token != null ? "received" : "null"));
            // Only a non-null token is stored, so a failed fetch keeps any token saved earlier.
            if (token != null) sharedPrefsHandler.setFcmToken(token);
        }

    }
}
