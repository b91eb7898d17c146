/*
 * Lists affiliated clubs and lets a country spinner narrow them. The presenter's answer arrives in
 * onPopulateAffiliatedDataToView, which keeps the full club list and builds the spinner choices.
 * Each spinner selection calls show to rebuild the visible rows, and a tapped row opens
 * AffiliatedDetailsActivity with that club's id and name.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.AffiliatedPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.AffiliatedContractor;

import java.util.ArrayList;
import java.util.List;

/** Affiliated clubs, narrowed by country; a club opens its facilities. */
public class AffiliatedActivity extends BaseActivity implements AffiliatedContractor.AffiliatedView {
    /**
     * Full club list from the last successful answer; show filters it without changing it. It is
     * null until that answer arrives.
     */
    private List<CommonObj> clubs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_affiliated, "Affiliated Clubs");
        keep(new AffiliatedPresenter(this)).onGetAffiliatedData(prefs.getToken());
    }

    @Override
    public void onPopulateAffiliatedDataToView(boolean success, List<CommonObj> affiliatedClubList, List<CommonObj> countries,
                                               String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        clubs = affiliatedClubList;
        // "All" sits at position 0, so country i of the answer ends up at position i+1;
        // onItemSelected turns position 0 into null, meaning no filter.
        List<String> choices = new ArrayList<>();
        choices.add("All");
        for (CommonObj country : countries) {
            choices.add(country.getField1());
        }
        Spinner spinner = findViewById(R.id.sp_country);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, choices));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                show(position == 0 ? null : choices.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The clubs in the country, or all of them for null. */
    private void show(String country) {
        List<CommonObj> shown = new ArrayList<>();
        for (CommonObj club : clubs) {
            // Clubs are matched on field 3, the same field each row shows as the country. The
            // spinner shows field 1 of the country entries, so the two must hold the same text for
            // a filter to find anything.
            if (country == null || country.equals(club.getField3())) {
                shown.add(club);
            }
        }
        // Rows read name, then field 4 and country, then field 5. The click listener indexes
        // shown, the filtered list, so a position lines up with the visible rows rather than with
        // clubs.
        showAnswer(true, shown, club -> club.getField2() + "\n" + club.getField4() + ", " + club.getField3() + "\n" + club.getField5(),
                null, (parent, view, position, id) -> startActivity(new Intent(this, AffiliatedDetailsActivity.class)
                .putExtra("club_id", shown.get(position).getField1())
                .putExtra("club_name", shown.get(position).getField2())));
    }
}
