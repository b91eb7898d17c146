/*
 * Reuses DirectoryActivity's screen. load titles it with the keyword from HomeActivity's search
 * dialog and asks MemberSearchPresenter for matches; the answer is drawn by the inherited
 * showMembers.
 */
package bd.com.cslsoft.clubmate.view;

import android.widget.TextView;

import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.MemberSearchPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.MemberSearchContractor;

import java.util.List;

/** The members matching the keyword extra, listed as in the directory. */
public class MemberSearchActivity extends DirectoryActivity implements MemberSearchContractor.MemberSearchView {
    /**
     * The extra key that HomeActivity.onShowSearchDialog writes and load reads.
     */
    public static final String KEYWORD = "keyword";

    @Override
    protected void load(TextView title) {
        String keyword = getIntent().getStringExtra(KEYWORD);
        title.setText("Members matching \"" + keyword + "\"");
        keep(new MemberSearchPresenter(this)).onGetMemberSearchData(prefs.getToken(), keyword);
    }

    @Override
    public void onPopulateMemberSearchDataToView(boolean success, List<CommonObj> memberCategoryList, List<MemberInfo> memberInfos, String errorMessage) {
        // On failure the list is left as it is, and no error is shown.
        if (success) {
            showMembers(memberCategoryList, memberInfos);
        }
    }
}
