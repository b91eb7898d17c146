/*
 * Shows the member directory as one list: a heading row for each category, followed by the members
 * whose category id matches it. load sets the title and starts the request, and a successful
 * answer goes to showMembers. showMembers builds the rows together with a parallel list that holds
 * a member for each name and null for each heading. Tapping a name opens ProfileForStuffActivity
 * for that member, and tapping a heading does nothing.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.DirectoryPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.DirectoryContractor;
import bd.com.cslsoft.clubmate.utility.ExtraKey;

import java.util.ArrayList;
import java.util.List;

/** The member directory: members under their categories; a member opens the member's profile. */
public class DirectoryActivity extends BaseActivity implements DirectoryContractor.DirectoryView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        load((TextView) findViewById(R.id.tv_title));
    }

    /** Sets the title and asks for the members. */
    protected void load(TextView title) {
        title.setText("Member Directory");
        // The token and an empty second argument go to the presenter; the answer comes back in
        // onCallBackResponseOfGetDirectoryData.
        keep(new DirectoryPresenter(this)).getDirectoryData(prefs.getToken(), "");
    }

    @Override
    public void onCallBackResponseOfGetDirectoryData(boolean success, List<CommonObj> memberCategoryList, List<MemberInfo> memberInfos, String errorMessage) {
        if (success) {
            showMembers(memberCategoryList, memberInfos);
        } else {
            showErrorMessage(errorMessage);
        }
    }

    /** A heading row per category followed by its members' names. */
    protected void showMembers(List<CommonObj> categories, List<MemberInfo> members) {
        List<String> rows = new ArrayList<>();
        // This list stays the same length as rows, so a tapped position maps straight to its
        // member; headings hold null. Example: categories A and B, with member x in A and member y
        // in B, give the rows heading A, x, heading B, y and the entries null, x, null, y.
        List<MemberInfo> rowMembers = new ArrayList<>();
        for (CommonObj category : categories) {
            rows.add("— " + category.getField2() + " —");
            rowMembers.add(null);
            for (MemberInfo member : members) {
                // equals is called on the category's field 1, so that field must be non-null. A
                // member whose category id matches no category is left out, and one that matches
                // two categories appears under each.
                if (category.getField1().equals(member.getCategoryId())) {
                    rows.add(member.getMemberName());
                    rowMembers.add(member);
                }
            }
        }
        showRows(rows, (parent, view, position, id) -> {
            MemberInfo member = rowMembers.get(position);
            if (member != null) {
                startActivity(new Intent(this, ProfileForStuffActivity.class)
                        .putExtra(ExtraKey.MEMBER_ID, member.getMemberID())
                        .putExtra(ExtraKey.MEMBER_NAME, member.getMemberName()));
            }
        });
    }
}
