package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

/**
 * Declares the contract between the affiliated-clubs screen and its presenter. onGetAffiliatedData
 * takes only the user token. The view then receives the club list and a country list together in
 * one onPopulateAffiliatedDataToView call, with a success flag and an error message.
 */
public interface AffiliatedContractor {

    interface AffiliatedView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateAffiliatedDataToView(boolean success, List<CommonObj> affiliatedClubList, List<CommonObj> countries, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface AffiliatedPresenter extends BasePresenter {
        void onGetAffiliatedData(String userToken);
    }
}
