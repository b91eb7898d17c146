/*
 * Declares the contract for the checked-in members list. getCheckInMemberData takes only the
 * token. The view gets the MemberInfo list, a success flag and an error message in one callback,
 * and has separate hooks for loading, errors and onLogoutCozTokenExpire.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface CheckInMemberContractor {

    interface CheckInMemberView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onCallBackResponseOfGetCheckInMemberData(boolean success, List<MemberInfo> memberInfos, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface CheckInMemberPresenter extends BasePresenter {
        void getCheckInMemberData(String userToken);
    }
}
