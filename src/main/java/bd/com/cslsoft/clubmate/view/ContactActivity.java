/*
 * Shows the club's contact record as five labelled rows under the club name. Tapping the address
 * row asks the presenter for that address's coordinates. The answer arrives in
 * onPopulateClubLatLonToView, which hands a geo URI to whichever app opens it.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.ContactPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.ContactContractor;

import java.util.Arrays;

/** The club's contact details; the address opens in a map app. */
public class ContactActivity extends BaseActivity implements ContactContractor.ContactView {
    private ContactContractor.ContactPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fixed-title helper is not used here because the title comes from the answer (field
        // 1).
        setContentView(R.layout.activity_list);
        mPresenter = keep(new ContactPresenter(this));
        mPresenter.onGetContactData(prefs.getToken());
    }

    @Override
    public void onPopulateContactDataToView(boolean success, CommonObj contactInfo, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        setListTitle(contactInfo.getField1());
        showRows(Arrays.asList("Address: " + contactInfo.getField2(), "Phone: " + contactInfo.getField3(),
                "Email: " + contactInfo.getField4(), "Web site: " + contactInfo.getField5(), "Fax: " + contactInfo.getField6()),
                (parent, view, position, id) -> {
                    // Only row 0, the address, reacts to a tap; the other rows are text only.
                    if (position == 0) {
                        mPresenter.onGetClubLatLon(contactInfo.getField2());
                    }
                });
    }

    @Override
    public void onPopulateClubLatLonToView(double latitude, double longitude) {
        // Example: latitude 23.8 and longitude 90.4 give geo:23.8,90.4?q=23.8,90.4, so the point
        // is both the map centre and the query.
        String at = latitude + "," + longitude;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + at)));
    }
}
