/*
 * Drives the home screen. onCreate builds a HomePresenter over the message and read/unread event
 * DAOs, then fires four requests keyed by the stored token: ad banners, election status, event
 * count and message count. Each answer returns through an onCallBackResponseOf... method, and each
 * first passes through failed(), so a token mismatch from any request logs the user out. The ad
 * rotation runs on adHandler with nextAdImage and must be cancelled in onDestroy. Check-in state
 * lives in prefs: goToCheckInActivity sends check in or out, saveCheckIn stores the result and
 * arms or cancels the CheckOutReceiver alarm, and onResume redraws it.
 */
package bd.com.cslsoft.clubmate.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.db.dao.BannerChildTableDAO;
import bd.com.cslsoft.clubmate.db.dao.BannerMasterTableDAO;
import bd.com.cslsoft.clubmate.model.AdBannerInfo;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.HomePresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.HomeContractor;
import bd.com.cslsoft.clubmate.receiver.CheckOutReceiver;
import bd.com.cslsoft.clubmate.service.CheckOutService;
import bd.com.cslsoft.clubmate.utility.AlertDialogManager;
import bd.com.cslsoft.clubmate.utility.ImageManipulation;
import bd.com.cslsoft.clubmate.utility.StaticValue;

import java.util.List;

import butterknife.ButterKnife;

/** The home screen: a tile per part of the app, the ad banners, the election marker and check in / out. */
public class HomeActivity extends BaseActivity implements HomeContractor.HomeView {
    /**
     * The current ad's link is kept as this view's tag, which is where openAdBrowser reads it
     * from.
     */
    ImageView imgAdMob;
    /**
     * imgLocate and tvLocate show only the check-in state, as drawn by showCheckInStatus.
     */
    ImageView imgLocate;
    TextView tvLocate;
    private HomePresenter mPresenter;
    /**
     * Set by the election callback and read by the election icon's click listener. The icon is
     * visible only when this is non-null, so a tap never sees it unset.
     */
    private CommonObj electionInfo;
    /**
     * The images of the one banner in rotation, or null before a banner is loaded.
     */
    private List<AdBannerInfo> adImages;
    /**
     * Grows by one per shown image and is taken modulo the list size, so it need not be reset on
     * wrap.
     */
    private int adPosition;
    /**
     * The delay between images in milliseconds, derived from the banner's display frequency.
     */
    private int adInterval;
    /**
     * Bound to the main looper, so every rotation step runs on the UI thread and may touch
     * imgAdMob directly.
     */
    private final Handler adHandler = new Handler(Looper.getMainLooper());
    /**
     * Held as one instance so removeCallbacks can find it; a new lambda at each post could never
     * be removed.
     */
    private final Runnable nextAdImage = this::showNextAdImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        findViewById(R.id.ll_gallery).setOnClickListener(v -> startActivity(new Intent(this, GalleryActivity.class)));
        findViewById(R.id.img_election).setOnClickListener(v -> new AlertDialogManager(this)
                .showAlertDialog(electionInfo.getField1(), electionInfo.getField2(), true));
        AppDatabase db = AppDatabase.getDatabase(this);
        mPresenter = keep(new HomePresenter(this, db.messageInfoTblDao(), db.readUnreadEventTblDao()));
        String token = prefs.getToken();
        mPresenter.getAdBannerData(token, "1", "1");
        mPresenter.getElectionStatus(token);
        mPresenter.getCountEventNumber(token);
        mPresenter.getCountMessageNumber(token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume, not only on creation, so the label matches prefs after
        // returning from another screen.
        showCheckInStatus();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending step so the self-reposting loop stops and does not keep the finished
        // activity alive.
        adHandler.removeCallbacks(nextAdImage);
        super.onDestroy();
    }

    /** Logs out on an expired token; returns whether the call failed. */
    private boolean failed(boolean success, String message) {
        // Only the token-mismatch message logs out, and only while the activity is not already
        // finishing; other failures are just reported as failed.
        if (!success && StaticValue.TOKEN_MISMATCH.equals(message) && !isFinishing()) {
            onLogoutCozTokenExpire();
        }
        return !success;
    }

    @Override
    public void onCallBackResponseOfGetAdBannerData(boolean success, boolean isEmptyAdBanner, boolean isStoreData, String errorMessage) {
        // The banner is not taken from the response. Once the presenter reports stored data, it is
        // read back from the local banner tables.
        if (failed(success, errorMessage) || isEmptyAdBanner || !isStoreData) {
            return;
        }
        BannerMasterTableDAO master = new BannerMasterTableDAO(this);
        BannerChildTableDAO child = new BannerChildTableDAO(this);
        master.open();
        child.open();
        // Only the banner with the first stored sequence number is used. With no sequence numbers
        // the banner is null, adImages becomes null and no ad is shown.
        List<Integer> sequenceNos = master.getAllAdSequenceNo();
        AdBannerInfo banner = sequenceNos.isEmpty() ? null : master.findAdBannerMasterDataBySequenc(sequenceNos.get(0));
        adImages = banner == null ? null : child.findAdBannerDataListByBRID(banner.getBRID());
        master.close();
        child.close();
        if (adImages != null && !adImages.isEmpty()) {
            // The frequency is treated as seconds and clamped to at least 1, so 5 gives 5000 ms
            // and 0 or a negative value gives 1000 ms rather than a busy loop.
            adInterval = Math.max(1, banner.getDisplayFrequency()) * 1000;
            adPosition = 0;
            findViewById(R.id.ll_ad_mob).setVisibility(View.VISIBLE);
            // Cancels any running rotation first, so a second banner answer does not start a
            // second loop that doubles the pace.
            adHandler.removeCallbacks(nextAdImage);
            showNextAdImage();
        }
    }

    /** Shows the banner's next image, keeping its link as the tag, and schedules the one after. */
    private void showNextAdImage() {
        // The modulo wraps the counter: with 3 images, ticks 0, 1, 2, 3 show images 0, 1, 2, 0.
        AdBannerInfo image = adImages.get(adPosition++ % adImages.size());
        imgAdMob.setImageBitmap(new ImageManipulation().getBitmapImage(image.getBRImageFile()));
        imgAdMob.setTag(image.getLinkURL());
        // Reposts itself, so the rotation continues until onDestroy removes nextAdImage.
        adHandler.postDelayed(nextAdImage, adInterval);
    }

    @Override
    public void onCallBackResponseOfGetElectionStatus(boolean success, boolean isElectionIconShow, CommonObj electionStatusInfo, String message) {
        // The icon shows only when the call succeeded, the server asked for the icon and the info
        // is present. Otherwise it is GONE.
        boolean show = !failed(success, message) && isElectionIconShow && electionStatusInfo != null;
        electionInfo = electionStatusInfo;
        findViewById(R.id.img_election).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCallBackResponseOfGetCountEventNumber(boolean success, List<Integer> eventIdList, String message) {
        // A failed call passes null, which clears and hides the badge.
        showCount(R.id.tv_event_count, failed(success, message) ? null : eventIdList);
    }

    @Override
    public void onCallBackResponseOfGetCountMessageNumber(boolean success, List<Integer> messageIdList, String message) {
        showCount(R.id.tv_message_count, failed(success, message) ? null : messageIdList);
    }

    private void showCount(int badgeId, List<Integer> ids) {
        TextView badge = findViewById(badgeId);
        // For example, 3 ids give "3" and a visible badge. An empty list gives "0" but the next
        // line hides it.
        badge.setText(ids == null ? "" : String.valueOf(ids.size()));
        badge.setVisibility(ids == null || ids.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCallBackResponseOfSendCheckInData(boolean success, String message) {
        // CheckInActivity opens only after the server accepted the check-in and the new state has
        // been saved.
        if (saveCheckIn(success, message, true)) {
            startActivity(new Intent(this, CheckInActivity.class));
        }
    }

    @Override
    public void onCallBackResponseOfSendCheckOutData(boolean success, String message) {
        saveCheckIn(success, message, false);
    }

    /** Saves the new check-in state and arms or cancels the alarm; returns whether the call succeeded. */
    private boolean saveCheckIn(boolean success, String message, boolean checkedIn) {
        // failed() may already have started a logout. The error dialog is then shown only while
        // the activity is not finishing.
        if (failed(success, message)) {
            if (!isFinishing()) {
                showErrorMessage(message);
            }
            return false;
        }
        // Stored before showCheckInStatus, which reads the state back from prefs.
        prefs.setCheckInStatus(checkedIn);
        if (checkedIn) {
            new CheckOutReceiver().setAlarm(this);
        } else {
            new CheckOutReceiver().cancelAlarm(this);
        }
        showCheckInStatus();
        return true;
    }

    private void showCheckInStatus() {
        boolean checkedIn = prefs.getCheckInStatus();
        tvLocate.setText(checkedIn ? "Checked In" : "Check In");
        // The icon is dimmed to half opacity while not checked in.
        imgLocate.setAlpha(checkedIn ? 1f : 0.5f);
    }

    void openAdBrowser() {
        String link = (String) imgAdMob.getTag();
        // The tag is null until the first ad image has been shown, so a tap before that does
        // nothing.
        if (link != null && !link.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    void goToDirectoryActivity() {
        startActivity(new Intent(this, DirectoryActivity.class));
    }

    void goToNoticeActivity() {
        startActivity(new Intent(this, MessageActivity.class));
    }

    void goToContactActivity() {
        startActivity(new Intent(this, ContactActivity.class));
    }

    void onShowSearchDialog() {
        EditText keyword = new EditText(this);
        keyword.setHint("Name");
        // The trimmed text is passed under MemberSearchActivity.KEYWORD, which that screen reads
        // in load.
        new AlertDialog.Builder(this).setTitle("Search members").setView(keyword)
                .setPositiveButton("OK", (dialog, which) -> startActivity(new Intent(this, MemberSearchActivity.class)
                        .putExtra(MemberSearchActivity.KEYWORD, keyword.getText().toString().trim())))
                .setNegativeButton("Cancel", null)
                .show();
    }

    void goToEventsActivity() {
        startActivity(new Intent(this, EventActivity.class));
    }

    void goToFacilitiesActivity() {
        startActivity(new Intent(this, FacilitiesActivity.class));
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
        // While checked in, the same tile sends a check-out and skips the location steps.
        if (prefs.getCheckInStatus()) {
            mPresenter.sendCheckOutData(prefs.getToken());
            return;
        }
        // A null location leads to the permission branch below.
        Location location = CheckOutService.lastKnownLocation(this);
        if (location == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // This only asks for the permission; the check-in itself waits for the user's next
                // tap.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                showErrorMessage("Your location is not known yet, please try again");
            }
        } else if (CheckOutService.isInsideClub(prefs, location)) {
            // Coordinates are sent as decimal strings.
            mPresenter.sendCheckInData(prefs.getToken(), String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()), "Club");
        } else {
            showErrorMessage("You are outside the club, check in from the club premises");
        }
    }

    void goToSettingsActivity() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void goToAboutCslSoft() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the dialog simply reads "Version " with no number.
            version = "";
        }
        new AlertDialogManager(this).showAlertDialog(getString(R.string.app_name), "Version " + version, true);
    }
}
