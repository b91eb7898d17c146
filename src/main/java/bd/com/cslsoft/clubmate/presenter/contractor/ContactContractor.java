/*
 * Declares the contract for the contact screen, which makes two independent requests.
 * onGetContactData returns a single CommonObj through onPopulateContactDataToView. onGetClubLatLon
 * takes an address string and answers with latitude and longitude doubles, and that reply carries
 * no success flag or error text.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;

public interface ContactContractor {

    interface ContactView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateContactDataToView(boolean success, CommonObj contactInfo, String errorMessage);
        void onLogoutCozTokenExpire();
        void onPopulateClubLatLonToView(double latitude, double longitude);
    }

    interface ContactPresenter extends BasePresenter {
        void onGetContactData(String userToken);
        void onGetClubLatLon(String address);
    }
}
