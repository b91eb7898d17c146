/*
 * Declares the contract for the anniversary list. onGetAniversaryData takes an in-service flag, an
 * event date, a receiver id and the token. The matching MemberInfo list returns to the view in
 * onPopulateAniversaryDataToView, together with a success flag and error text.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface AnniversaryContactor {

    interface AnniversaryView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateAniversaryDataToView(boolean success, List<MemberInfo> memberInfoList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface AnniversaryPresenter extends BasePresenter {
        void onGetAniversaryData(boolean isInService, String eventDate, String receiverId, String userToken);
    }
}
