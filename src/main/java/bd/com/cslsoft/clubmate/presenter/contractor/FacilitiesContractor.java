/*
 * Declares the contract for the facilities list. getFacilitiesData takes a token, and
 * onPopulateFacilitiesDataToView returns a FacilityInfo list with a success flag and an error
 * message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface FacilitiesContractor {

    interface FacilitiesView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateFacilitiesDataToView(boolean success, List<FacilityInfo> facilityInfoList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface FacilitiesPresenter extends BasePresenter {
        void getFacilitiesData(String token);
    }
}
