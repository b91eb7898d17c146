/*
 * Declares the contract for the login screen. login takes no arguments, so the presenter must pull
 * the user id, password and device token from the view's getters. The view also exposes a
 * SharedPrefsHandler and per-field error setters. The outcome arrives through
 * onCallBackResponseOfLogin with a reset_password flag beside success.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;

public interface LoginContractor {

    interface LoginView {
        String getLoginUserId();
        String getPassword();
        void setErrorInUserIdField(String message);
        void setErrorInPasswordField(String message);
        String getDeviceToken();
        SharedPrefsHandler getSharedPrefsHandler();
        void showFCMTokenEmptyError();
        void onCallBackResponseOfLogin(boolean success, boolean reset_password, String message);
        void onHideSoftKeyboard();
        void showLoading();
        void hideLoading();
        void showErrorMessage(String message);
        void hideRetry();
        void showRetry();
        Context context();
    }

    interface LoginPresenter extends BasePresenter {
        void hideSoftKeyboard();
        void login();
    }
}
