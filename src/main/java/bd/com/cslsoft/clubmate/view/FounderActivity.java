/*
 * Lists the club's founders by name, requested once when the screen opens.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.FounderPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.FounderContractor;

import java.util.List;

/** The club's founders. */
public class FounderActivity extends BaseActivity implements FounderContractor.FounderView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, "Founders");
        // The presenter is kept for BaseActivity to destroy with the screen; a failed answer shows
        // only a toast.
        keep(new FounderPresenter(this)).onGetFounderData(prefs.getToken());
    }

    @Override
    public void onPopulateFounderDataToView(boolean success, List<MemberInfo> memberInfoList, String errorMessage) {
        showAnswer(success, memberInfoList, MemberInfo::getMemberName, errorMessage, null);
    }
}
