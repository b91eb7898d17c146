/*
 * Shows the members checked in at the club as a list of names, requested once when the screen is
 * created.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.CheckInMemberPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.CheckInMemberContractor;

import java.util.List;

/** The members checked in at the club now. */
public class CheckInActivity extends BaseActivity implements CheckInMemberContractor.CheckInMemberView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, "Checked In Members");
        // The presenter is kept so BaseActivity destroys it with the screen. Its answer arrives in
        // onCallBackResponseOfGetCheckInMemberData, where a failure shows only a toast.
        keep(new CheckInMemberPresenter(this)).getCheckInMemberData(prefs.getToken());
    }

    @Override
    public void onCallBackResponseOfGetCheckInMemberData(boolean success, List<MemberInfo> memberInfos, String errorMessage) {
        showAnswer(success, memberInfos, MemberInfo::getMemberName, errorMessage, null);
    }
}
