package bd.com.cslsoft.clubmate.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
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
        startActivity(new Intent(this, DirectoryActivity.class));
    }

    void goToNoticeActivity() {
    }

    void goToContactActivity() {
    }

    void onShowSearchDialog() {
        EditText keyword = new EditText(this);
        keyword.setHint("Name");
        new AlertDialog.Builder(this).setTitle("Search members").setView(keyword)
                .setPositiveButton("OK", (dialog, which) -> startActivity(new Intent(this, MemberSearchActivity.class)
                        .putExtra(MemberSearchActivity.KEYWORD, keyword.getText().toString().trim())))
                .setNegativeButton("Cancel", null)
                .show();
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
    }

    void goToAboutCslSoft() {
    }
}
