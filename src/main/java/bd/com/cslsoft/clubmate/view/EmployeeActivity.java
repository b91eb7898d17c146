/*
 * Lists the club's staff with one row per staff category. Each row holds the category name,
 * followed on indented lines by every staff member whose category id matches, with their
 * designation.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.EmployeePresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.EmployeeContractor;

import java.util.List;

/** The club's staff: a row per category with its staff and their designations. */
public class EmployeeActivity extends BaseActivity implements EmployeeContractor.EmployeeView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, "Staff");
        keep(new EmployeePresenter(this)).onGetEmployeeData(prefs.getToken());
    }

    @Override
    public void onPopulateEmployeeDataToView(boolean success, List<CommonObj> staffCategoryList, List<MemberInfo> staffInfos,
                                             String errorMessage) {
        // Rows come from the categories, not from the staff, so staff outside the listed
        // categories are not shown, and a category with no staff is just its name.
        showAnswer(success, staffCategoryList, category -> {
            StringBuilder row = new StringBuilder(category.getField2());
            for (MemberInfo staff : staffInfos) {
                // Example: a category named Kitchen with one staff member whose profession is Cook
                // gives "Kitchen", then an indented line "name - Cook".
                if (category.getField1().equals(staff.getCategoryId())) {
                    row.append("\n    ").append(staff.getMemberName()).append(" - ").append(staff.getProfession());
                }
            }
            return row.toString();
        }, errorMessage, null);
    }
}
