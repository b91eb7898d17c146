package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.CheckInMemberPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.CheckInMemberContractor;

import java.util.ArrayList;
import java.util.List;

/** The members checked in at the club now. */
public class CheckInActivity extends BaseActivity implements CheckInMemberContractor.CheckInMemberView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText("Checked In Members");
        new CheckInMemberPresenter(this).getCheckInMemberData(prefs.getToken());
    }

    @Override
    public void onCallBackResponseOfGetCheckInMemberData(boolean success, List<MemberInfo> memberInfos, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        List<String> names = new ArrayList<>();
        for (MemberInfo member : memberInfos) {
            names.add(member.getMemberName());
        }
        showRows(names, null);
    }
}
