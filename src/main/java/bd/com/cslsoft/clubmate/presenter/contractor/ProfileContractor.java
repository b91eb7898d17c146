/*
 * Declares the contract for the profile screen, whose presenter makes four requests, each answered
 * by its own view callback. Profile data arrives as a MemberInfo and the current bill as a String,
 * neither with a success flag. The two picture uploads take a token and image data as a string and
 * each report only a boolean. The view also has retry hooks.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;

public interface ProfileContractor {

    interface ProfileView {
        void onCallBackStatusForSendingMemberOLDPic(boolean isSuccessed);
        void onCallBackStatusForSendingMemberProfilePic(boolean isSuccessed);
        void onLogoutCozTokenExpire();
        void showLoading();
        void hideLoading();
        void showRetry();
        void hideRetry();
        void showErrorMessage(String message);
        Context context();
        void onPopulateProfileDataToView(MemberInfo memberInfoObj);
        void onPopulateMemberCurrentBillDataToView(String currentMonthBill);
    }

    interface ProfilePresenter extends BasePresenter {
        void onGetProfileData(String token, String memberId);
        void onGetMemberCurrentBillInfo(String token);
        void onSendMemberProfilePicDataToWebSevice(String token, String imageData);
        void onSendMemberOLDPicDataToWebSevice(String token, String imageData);
    }
}
