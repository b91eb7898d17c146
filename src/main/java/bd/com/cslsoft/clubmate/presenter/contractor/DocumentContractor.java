/*
 * Declares the contract for the document list. onGetDocumentData takes a token, and
 * onPopulateDocumentDataToView returns the documents as a CommonObj list with a success flag and
 * an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface DocumentContractor {

    interface DocumentView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateDocumentDataToView(boolean success, List<CommonObj> docsList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface DocumentPresenter extends BasePresenter {
        void onGetDocumentData(String token);
    }
}
