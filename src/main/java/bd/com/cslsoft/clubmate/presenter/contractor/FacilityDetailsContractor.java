/*
 * Declares the contract for one facility's details. getFacilityDetailsData takes a token and an
 * int facility id. The view receives a single FacilityInfo rather than a list, with a success flag
 * and an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;

public interface FacilityDetailsContractor {

    interface FacilityDetailsView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateFacilityDetailsDataToView(boolean success, FacilityInfo facilityInfo, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface FacilityDetailsPresenter extends BasePresenter {
        void getFacilityDetailsData(String token, int facilityId);
    }
}
