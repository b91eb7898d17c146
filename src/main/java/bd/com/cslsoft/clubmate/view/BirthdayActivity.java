/*
 * Lists the members whose birthday falls on one date. DatedListActivity fills in today's date and
 * loads it at once, and each Show press loads the typed date again. The names come back in
 * onPopulateBirthdayDataToView.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.BirthdayPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.BirthdayContactor;

import java.util.List;

/** The members whose birthday falls on the chosen day (today at first). */
public class BirthdayActivity extends DatedListActivity implements BirthdayContactor.BirthdayView {
    private BirthdayContactor.BirthdayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new BirthdayPresenter(this));
        // Zero days hides the end date and calls show before setUp returns, which is why
        // mPresenter is assigned first.
        setUp("Birthdays", 0);
    }

    @Override
    protected void show(String date, String endDate) {
        // Only the start date goes to the presenter; endDate is unused for a single day.
        mPresenter.onGetBirthdayData(false, date, prefs.getMemberID(), prefs.getToken());
    }

    @Override
    public void onPopulateBirthdayDataToView(boolean success, List<MemberInfo> memberInfoList, String errorMessage) {
        showAnswer(success, memberInfoList, MemberInfo::getMemberName, errorMessage, null);
    }
}
