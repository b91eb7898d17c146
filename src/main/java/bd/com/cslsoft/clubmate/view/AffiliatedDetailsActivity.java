/*
 * Shows one affiliated club's facilities as "name: detail" rows. The screen is titled with the
 * club name, and both the name and the id come from the extras AffiliatedActivity sets.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.AffiliatedDetailsPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.AffiliatedDetailsContractor;

import java.util.List;

/** The facilities an affiliated club offers the members. */
public class AffiliatedDetailsActivity extends BaseActivity implements AffiliatedDetailsContractor.AffiliatedDetailsView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, getIntent().getStringExtra("club_name"));
        // club_id is sent to the presenter with the token; if the extra is missing, getStringExtra
        // gives null and that null is passed on.
        keep(new AffiliatedDetailsPresenter(this)).onGetAffiliatedDetailsData(prefs.getToken(), getIntent().getStringExtra("club_id"));
    }

    @Override
    public void onPopulateAffiliatedDetailsDataToView(boolean success, List<CommonObj> affiliatedClubList, String errorMessage) {
        // A failed answer shows only the error toast; each row is field 1 and field 2 of one
        // facility.
        showAnswer(success, affiliatedClubList, facility -> facility.getField1() + ": " + facility.getField2(), errorMessage, null);
    }
}
