/*
 * Declares the contract for member search. onGetMemberSearchData takes a token and a keyword. The
 * view receives a category list and a MemberInfo list of matches in one callback, with a success
 * flag and an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface MemberSearchContractor {

    interface MemberSearchView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateMemberSearchDataToView(boolean success, List<CommonObj> memberCategoryList, List<MemberInfo> memberInfos, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface MemberSearchPresenter extends BasePresenter {
        void onGetMemberSearchData(String token, String keyWord);
    }
}
