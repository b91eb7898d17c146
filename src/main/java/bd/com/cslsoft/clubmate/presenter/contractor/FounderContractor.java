/*
 * Declares the contract for the founders list. onGetFounderData takes a token, and
 * onPopulateFounderDataToView delivers a MemberInfo list with a success flag and an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface FounderContractor {

    interface FounderView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateFounderDataToView(boolean success, List<MemberInfo> memberInfoList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface FounderPresenter extends BasePresenter {
        void onGetFounderData(String token);
    }
}
