/*
 * Lists the club's facilities by name; tapping one opens FacilityDetailsActivity with that
 * facility's id as the "facility_id" extra.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.presenter.FacilitiesPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.FacilitiesContractor;

import java.util.List;

/** The club's facilities; a facility opens its details. */
public class FacilitiesActivity extends BaseActivity implements FacilitiesContractor.FacilitiesView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, "Facilities");
        keep(new FacilitiesPresenter(this)).getFacilitiesData(prefs.getToken());
    }

    @Override
    public void onPopulateFacilitiesDataToView(boolean success, List<FacilityInfo> facilityInfoList, String errorMessage) {
        // The click indexes facilityInfoList from this answer, so positions match the rows; on
        // failure, only a toast is shown and no listener is set.
        showAnswer(success, facilityInfoList, FacilityInfo::getFacilityName, errorMessage, (parent, view, position, id) ->
                startActivity(new Intent(this, FacilityDetailsActivity.class)
                        .putExtra("facility_id", facilityInfoList.get(position).getFacilityId())));
    }
}
