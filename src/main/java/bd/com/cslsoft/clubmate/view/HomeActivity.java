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
        findViewById(R.id.ll_gallery).setOnClickListener(v -> startActivity(new Intent(this, GalleryActivity.class)));
    }

    void openAdBrowser() {
    }

    void goToDirectoryActivity() {
    }

    void goToNoticeActivity() {
    }

    void goToContactActivity() {
    }

    void onShowSearchDialog() {
    }

    void goToEventsActivity() {
    }

    void goToFacilitiesActivity() {
    }

    void goToProfileActivity() {
        startActivity(new Intent(this, ProfileForStuffActivity.class));
    }

    void goToBirthdayActivity() {
    }

    void goToAnniversaryActivity() {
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
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void goToAboutCslSoft() {
    }
}
