/*
 * Shows one facility, with its name as the title and its description as the single list row,
 * fetched by the id FacilitiesActivity passes.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.presenter.FacilityDetailsPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.FacilityDetailsContractor;

import java.util.Collections;

/** One facility: its name and description. */
public class FacilityDetailsActivity extends BaseActivity implements FacilityDetailsContractor.FacilityDetailsView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // A missing facility_id extra gives 0, and that 0 is still sent to the presenter.
        keep(new FacilityDetailsPresenter(this)).getFacilityDetailsData(prefs.getToken(), getIntent().getIntExtra("facility_id", 0));
    }

    @Override
    public void onPopulateFacilityDetailsDataToView(boolean success, FacilityInfo facilityInfo, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        setListTitle(facilityInfo.getFacilityName());
        // This is one row with no click listener; the row text is the whole description.
        showRows(Collections.singletonList(facilityInfo.getDescription()), null);
    }
}
