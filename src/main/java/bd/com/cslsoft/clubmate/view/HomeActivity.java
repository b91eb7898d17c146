package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;

import butterknife.ButterKnife;

/** The home screen: a tile per part of the app. */
public class HomeActivity extends BaseActivity {
    ImageView imgAdMob;
    ImageView imgLocate;
    TextView tvLocate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
    }

    void openAdBrowser() {
    }

    void goToDirectoryActivity() {
    }

    void goToNoticeActivity() {
    }

    void goToContactActivity() {
        startActivity(new Intent(this, ContactActivity.class));
    }

    void onShowSearchDialog() {
    }

    void goToEventsActivity() {
    }

    void goToFacilitiesActivity() {
        startActivity(new Intent(this, FacilitiesActivity.class));
    }

    void goToProfileActivity() {
        startActivity(new Intent(this, ProfileForStuffActivity.class));
    }

    void goToBirthdayActivity() {
    }

    void goToAnniversaryActivity() {
    }

    void goToFounderActivity() {
        startActivity(new Intent(this, FounderActivity.class));
    }

    void goToECActivity() {
        startActivity(new Intent(this, ECActivity.class));
    }

    void goToEmployeeActivity() {
        startActivity(new Intent(this, EmployeeActivity.class));
    }

    void goToAffiliatedActivity() {
        startActivity(new Intent(this, AffiliatedActivity.class));
    }

    void goToDocumentsActivity() {
        startActivity(new Intent(this, DocumentActivity.class));
    }

    void goToCheckInActivity() {
    }

    void goToSettingsActivity() {
    }

    void goToAboutCslSoft() {
    }
}
