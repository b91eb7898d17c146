/*
 * Declares the contract for the staff screen. onGetEmployeeData takes a token, and
 * onPopulateEmployeeDataToView delivers a staff category list and a MemberInfo list of staff in
 * one call, with a success flag and an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface EmployeeContractor {

    interface EmployeeView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateEmployeeDataToView(boolean success, List<CommonObj> staffCategoryList, List<MemberInfo> staffInfos, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface EmployeePresenter extends BasePresenter {
        void onGetEmployeeData(String token);
    }
}
