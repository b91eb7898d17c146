/*
 * Declares the contract for changing login credentials. resetUserCredential takes the current user
 * id and password, the new ones, and a token. The result returns through
 * onCallBackResponseOfResetUserCredential as a success flag and an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;

public interface ResetUserCredentialContractor {

    interface ResetUserCredentialView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onCallBackResponseOfResetUserCredential(boolean success, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface ResetUserCredentialPresenter extends BasePresenter {
        void resetUserCredential(String currentUserId, String currentPassword, String newUserId, String newPassword, String token);
    }
}
