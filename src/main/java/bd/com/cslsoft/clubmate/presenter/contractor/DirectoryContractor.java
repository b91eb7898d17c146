/*
 * Declares the contract for the member directory. getDirectoryData takes a token and a sync
 * string, and the reply brings a category list and a MemberInfo list together. DirectoryView has
 * no showErrorMessage, so errors reach it only through the callback's errorMessage.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface DirectoryContractor {

    interface DirectoryView {
        Context context();
        void showLoading();
        void hideLoading();
        void onCallBackResponseOfGetDirectoryData(boolean success, List<CommonObj> memberCategoryList, List<MemberInfo> memberInfos, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface DirectoryPresenter extends BasePresenter {
        void getDirectoryData(String token, String sync);
    }
}
