/*
 * Declares the contract for the birthday list, with the same request shape as the anniversary
 * contract: an in-service flag, an event date, a receiver id and the token. Results reach the view
 * in onPopulateBirthdayDataToView as a MemberInfo list with a success flag and error text.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface BirthdayContactor {

    interface BirthdayView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateBirthdayDataToView(boolean success, List<MemberInfo> memberInfoList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface BirthdayPresenter extends BasePresenter {
        void onGetBirthdayData(boolean isInService, String eventDate, String receiverId, String userToken);
    }
}
