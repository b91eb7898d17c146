/*
 * Lists the members whose wedding anniversary falls on one date. DatedListActivity builds the date
 * field and calls show once with today's date and again on each Show press. show asks the
 * presenter, and the names come back in onPopulateAniversaryDataToView.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.AnniversaryPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.AnniversaryContactor;

import java.util.List;

/** The members whose wedding anniversary falls on the chosen day (today at first). */
public class AnniversaryActivity extends DatedListActivity implements AnniversaryContactor.AnniversaryView {
    private AnniversaryContactor.AnniversaryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new AnniversaryPresenter(this));
        // A range of 0 days hides the end date field and runs the first load inside setUp, so the
        // presenter has to be kept before this call.
        setUp("Wedding anniversaries", 0);
    }

    @Override
    protected void show(String date, String endDate) {
        // Only the start date is sent. endDate is null on the first load and is ignored here.
        mPresenter.onGetAniversaryData(false, date, prefs.getMemberID(), prefs.getToken());
    }

    @Override
    public void onPopulateAniversaryDataToView(boolean success, List<MemberInfo> memberInfoList, String errorMessage) {
        showAnswer(success, memberInfoList, MemberInfo::getMemberName, errorMessage, null);
    }
}
