/*
 * Declares the contract between a screen and its presenter for creating a child user. The view
 * calls createNewChildUser with a token and the new user's names, email and phone. The outcome
 * comes back through onCallBackResponseOfCreateNewChildUser as a success flag and an error
 * message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;

public interface AddNewChildUserContractor {

    interface AddNewChildUserView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onCallBackResponseOfCreateNewChildUser(boolean success, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface AddNewChildUserPresenter extends BasePresenter {
        void createNewChildUser(String userToken, String fName, String lName, String email, String phone);
    }
}
