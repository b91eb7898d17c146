/*
 * Declares the contract for the settings screen, which manages child users. getCreatedChildUser
 * takes a user id and token and replies with a CommonObj list of users. deleteCreatedUser takes a
 * token, the caller's own user id and the child's id, and answers with a success flag and a
 * message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface SettingsContractor {

    interface SettingsView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onCallBackResponseOfCreatedChildUser(boolean success, List<CommonObj> userInfoList, String errorMessage);
        void onCallBackResponseOfDeleteCreatedUser(boolean success, String message);
        void onLogoutCozTokenExpire();
    }

    interface SettingsPresenter extends BasePresenter {
        void getCreatedChildUser(String userId, String token);
        void deleteCreatedUser(String token, String myUserId, String childUserId);
    }
}
