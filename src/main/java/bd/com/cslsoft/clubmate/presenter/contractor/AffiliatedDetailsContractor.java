package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

/**
 * Declares the contract for a screen showing one affiliated club's details. The presenter is asked
 * with a token and a club id. It replies through onPopulateAffiliatedDetailsDataToView with a
 * success flag, a CommonObj list and an error message, while the view also offers loading and
 * error hooks.
 */
public interface AffiliatedDetailsContractor {

    interface AffiliatedDetailsView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateAffiliatedDetailsDataToView(boolean success, List<CommonObj> affiliatedClubList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface AffiliatedDetailsPresenter extends BasePresenter {
        void onGetAffiliatedDetailsData(String userToken, String clubId);
    }
}
