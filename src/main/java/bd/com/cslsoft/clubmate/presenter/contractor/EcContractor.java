/*
 * Declares the contract for the EC screen. onGetECData takes a sequence number and a token. The
 * reply carries one CommonObj, a MemberInfo list, and the current and total sequence numbers,
 * along with the usual success flag and error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface EcContractor {

    interface ECView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateECDataToView(boolean success, CommonObj ecInfo, List<MemberInfo> memberInfoList, int currentSequenceNo, int totalSequenceNo, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface ECPresenter extends BasePresenter {
        void onGetECData(int sequence, String token);
    }
}
