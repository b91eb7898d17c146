/*
 * Handles the login screen: validates the typed credentials, sends the login request and stores
 * the session the server returns. login checks fields in a fixed order: empty user id or password,
 * then a missing device token, then connectivity. Only then does it call the service off the main
 * thread. parseResponseOfLogin reads the reply's status and message and saves the first record of
 * the message array through the view's shared-preferences handler. It then tells the view whether
 * login succeeded and whether the reset flag was set. Requests are kept in a CompositeDisposable
 * that destroy clears.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.parser.JSONParser;
import bd.com.cslsoft.clubmate.presenter.contractor.LoginContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.webapi.JSONDataKey;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.LoginApiService;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContractor.LoginPresenter {
    /**
     * Tag used for logging
     */
    static String TAG=LoginPresenter.class.getName();

    /**
     * Reference of LoginContractor.LoginView
     */
    LoginContractor.LoginView mView;

    /**
     * Reference of LoginApiService
     */
    LoginApiService mLoginApiService;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Constructor of LoginPresenter
     * @param view
     */
    public LoginPresenter(LoginContractor.LoginView view){
        mView=view;
        // Created once here; each login call reuses this service.
        mLoginApiService= ServiceFactory.createService(LoginApiService.class, "https://api.example/mobileapp.asmx/");
    }

    @Override
    public void hideSoftKeyboard() {
        // Only forwards to the view, which does the actual keyboard handling.
        mView.onHideSoftKeyboard();
    }

    @Override
    public void login() {
        // With no view attached, login does nothing at all.
        if (mView !=null){
            // When either field is blank after trimming, no request is sent. Both checks below run
            // separately, so both fields are marked when both are blank, for example "  " and "".
            if (mView.getLoginUserId().trim().equals("") || mView.getPassword().trim().equals("")){
                if (mView.getLoginUserId().trim().equals("")){
                    mView.setErrorInUserIdField("Empty");
                }
                if (mView.getPassword().trim().equals("")){
                    mView.setErrorInPasswordField("Empty");
                }

            }else if (mView.getDeviceToken() == null || mView.getDeviceToken().trim().equals("")) {
                // Reached only when both fields are filled but the device token is null or blank.
                // Login is never attempted without a token.
                mView.showFCMTokenEmptyError();
            } else {
                // Connectivity is checked last, after local validation, so field errors show even
                // when offline.
                if (!Connection.isConnectingToInternet(mView.context())){
                    mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
                    return;
                }
                mView.showLoading();
                // The user id, password and token are read from the view again here. "Android" is
                // passed as a fixed platform value, and the raw JSON is handled on the main thread
                // after observeOn.
                disposables.add(mLoginApiService.login("asd", mView.getLoginUserId(), mView.getPassword(),"Android", mView.getDeviceToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    mView.hideLoading();
                                    Log.d(TAG, "login ");
                                    // Only a JSON object is parsed. Any other reply is just
                                    // logged, so the view gets no result callback beyond
                                    // hideLoading.
                                    if (response.isJsonObject()){
                                        parseResponseOfLogin(response.getAsJsonObject());

                                    }else {
                                        Log.e(TAG, "login Invalid data Response");
                                    }

                                }
                                ,error -> {
                                    mView.hideLoading();
                                    error.printStackTrace();
                                    Log.e(TAG, "login  fail" + error.getMessage());
                                    // Network or parsing errors are shown as a plain message, not
                                    // through onCallBackResponseOfLogin.
                                    mView.showErrorMessage(error.getMessage());
                                }
                        ));
            }
        }
    }
    /**
     * The "message" field has two uses: on success it holds a JSON array of user records in string
     * form, and otherwise it is the failure text. The status flag decides which, and the same
     * string goes to the view in both failure branches.
     */
    private void parseResponseOfLogin(JsonObject jsonObject){
        Log.d(TAG, "parseResponseOfLogin");
        JSONParser jsonParser= new JSONParser();
        jsonParser.setJSONObject(jsonObject.toString());
        String statusmessageString=jsonParser.getStringValueFromJsonObj("message");
        if (jsonParser.getBooleanValueFromJsonObj("status")){
            // Even with status true, the view gets a failure unless isValidData accepts the
            // message string.
            if (jsonParser.isValidData(statusmessageString)){
                // The message string is re-read as an array, and only its first element is used.
                // The later getters read from that element, not from the outer reply.
                jsonParser.setJSONArray(jsonParser.getStringValueFromJsonObj("message"));
                jsonParser.setJSONObjectFromJSONArrayPosition(0);
                // Credentials are saved before the callback below, so the view can rely on them
                // being stored when it handles success. The password saved is the one typed in the
                // view.
                mView.getSharedPrefsHandler().saveLoginCredentials(jsonParser.getStringValueFromJsonObj(JSONDataKey.TOKEN),
                        jsonParser.getStringValueFromJsonObj(JSONDataKey.MEMBER_ID),
                        jsonParser.getStringValueFromJsonObj(JSONDataKey.USER_NAME),
                        mView.getLoginUserId(),
                        mView.getPassword(),
                        jsonParser.getBooleanValueFromJsonObj(JSONDataKey.IS_MASTER_USER),
                        jsonParser.getBooleanValueFromJsonObj(JSONDataKey.IS_ADMIN_USER),
                        jsonParser.getBooleanValueFromJsonObj(JSONDataKey.IS_RESET),
                        jsonParser.getStringValueFromJsonObj(JSONDataKey.CENTRAL_LAT),
                        jsonParser.getStringValueFromJsonObj(JSONDataKey.CENTRAL_LON),
                        jsonParser.getIntValueFromJsonObj(JSONDataKey.CENTRAL_RADIUS)
                );
                // The second argument is the same IS_RESET value that was just saved, letting the
                // view decide where to go next.
                mView.onCallBackResponseOfLogin(true,jsonParser.getBooleanValueFromJsonObj(JSONDataKey.IS_RESET),null);

            }else {
                //If Data is invalid
                mView.onCallBackResponseOfLogin(false,false,statusmessageString);
            }

        }else {
            //Login Failed
            mView.onCallBackResponseOfLogin(false,false,statusmessageString);
        }
    }
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Cancels an unfinished login so its reply is never delivered to the closed view.
        disposables.clear();
    }

    @Override
    public void strop() {

    }
}
