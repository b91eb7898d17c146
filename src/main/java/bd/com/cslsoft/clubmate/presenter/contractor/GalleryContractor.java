/*
 * Declares the contract for the gallery. onGetGalleryData takes a token, and
 * onPopulateGalleryDataToView returns a GalleryInfo list with a success flag and an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface GalleryContractor {

    interface GalleryView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateGalleryDataToView(boolean success, List<GalleryInfo> galleryList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface GalleryPresenter extends BasePresenter {
        void onGetGalleryData(String token);
    }
}
