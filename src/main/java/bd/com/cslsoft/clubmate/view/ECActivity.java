/*
 * Shows one executive committee at a time, chosen by sequence number and starting at 1. The
 * previous and next buttons ask the presenter for the neighbouring sequence. Each successful
 * answer sets the current sequence, the title and which buttons are enabled, so the next step
 * starts from the committee on screen.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.ECPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.EcContractor;

import java.util.List;

/** One executive committee with its members' posts; previous / next step through the committees. */
public class ECActivity extends BaseActivity implements EcContractor.ECView {
    private EcContractor.ECPresenter mPresenter;
    /**
     * Sequence of the committee on screen; it stays zero until the first answer succeeds.
     */
    private int sequence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec);
        mPresenter = keep(new ECPresenter(this));
        findViewById(R.id.btn_previous).setOnClickListener(v -> mPresenter.onGetECData(sequence - 1, prefs.getToken()));
        findViewById(R.id.btn_next).setOnClickListener(v -> mPresenter.onGetECData(sequence + 1, prefs.getToken()));
        mPresenter.onGetECData(1, prefs.getToken());
    }

    @Override
    public void onPopulateECDataToView(boolean success, CommonObj ecInfo, List<MemberInfo> memberInfoList,
                                       int currentSequenceNo, int totalSequenceNo, String errorMessage) {
        // Rows read "name - profession". On failure, the toast is shown and the sequence, title
        // and buttons stay as they were.
        showAnswer(success, memberInfoList, member -> member.getMemberName() + " - " + member.getProfession(), errorMessage, null);
        if (success) {
            sequence = currentSequenceNo;
            setListTitle(ecInfo.getField1() + " " + ecInfo.getField2());
            // Example: with 3 committees, sequence 1 disables previous, sequence 3 disables next,
            // and sequence 2 enables both.
            findViewById(R.id.btn_previous).setEnabled(sequence > 1);
            findViewById(R.id.btn_next).setEnabled(sequence < totalSequenceNo);
        }
    }
}
