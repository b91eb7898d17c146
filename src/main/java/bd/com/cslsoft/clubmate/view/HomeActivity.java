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
        startActivity(new Intent(this, MessageActivity.class));
    }

    void goToContactActivity() {
    }

    void onShowSearchDialog() {
    }

    void goToEventsActivity() {
        startActivity(new Intent(this, EventActivity.class));
    }

    void goToFacilitiesActivity() {
    }

    void goToProfileActivity() {
        startActivity(new Intent(this, ProfileForStuffActivity.class));
    }

    void goToBirthdayActivity() {
        startActivity(new Intent(this, BirthdayActivity.class));
    }

    void goToAnniversaryActivity() {
        startActivity(new Intent(this, AnniversaryActivity.class));
    }

    void goToFounderActivity() {
    }

    void goToECActivity() {
    }

    void goToEmployeeActivity() {
    }

    void goToAffiliatedActivity() {
    }

    void goToDocumentsActivity() {
    }

    void goToCheckInActivity() {
    }

    void goToSettingsActivity() {
    }

    void goToAboutCslSoft() {
    }
}
