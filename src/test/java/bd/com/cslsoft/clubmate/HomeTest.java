/*
 * Covers the home screen and the check-in feature. checkIn logs in, places the device inside the
 * club's radius through the shadow LocationManager and taps the locate button. Check-in is then
 * seen in the saved check-in status, the scheduled auto-checkout alarm and the CheckInActivity
 * list. Other tests fire that alarm after moving the device away, replay a boot broadcast, and
 * cover no permission, a point outside the radius and an expired token. locate must run before the
 * tap, since the app reads the last known GPS location.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.receiver.AutoCheckOutBootReceiver;
import bd.com.cslsoft.clubmate.service.CheckOutService;
import bd.com.cslsoft.clubmate.view.CheckInActivity;
import bd.com.cslsoft.clubmate.view.HomeActivity;
import bd.com.cslsoft.clubmate.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's banner, counts and election marker; check in and out, by hand and by the alarm. */
public class HomeTest extends ClubTestSupport {
    /**
     * Robolectric's application, through which the shadows for location, alarms and started
     * services are reached.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsBannerCountsAndElection() {
        HomeActivity home = home("karim", "karim123");
        View election = home.findViewById(R.id.img_election);
        // The banner, counts and election marker fill in as background work posts back, so one
        // wait covers all of them before any assertion.
        waitFor(() -> election.isShown() && text(home, R.id.tv_event_count).equals("4")
                && text(home, R.id.tv_message_count).equals("5") && home.findViewById(R.id.ll_ad_mob).isShown());
        ImageView banner = home.findViewById(R.id.img_ad_mob);
        assertNotNull(banner.getDrawable());
        election.performClick();
        assertEquals("Club Election 2027", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        banner.performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://bank.example/offers", browse.getDataString());
        // Runs what is queued on the main looper once, such as the click debounce being released,
        // so the next click is not swallowed.
        waitFor(() -> true);
        home.findViewById(R.id.ll_clubmate_dev_by).performClick();
        assertEquals("Version 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void checkInInsideTheRadiusListsTheMember() {
        HomeActivity home = checkIn();
        assertEquals("Checked In", text(home, R.id.tv_locate));
        // Check-in schedules the alarm that later checks the member out.
        assertNotNull(alarms().peekNextScheduledAlarm());
        assertEquals("[Rahim Uddin]", checkedIn(next(home, CheckInActivity.class)));
    }

    @Test
    public void checkingOutRemovesTheMemberAndTheAlarm() {
        HomeActivity home = checkIn();
        // Idles once so the second click on the same button is not dropped by the debounce.
        waitFor(() -> true);
        home.findViewById(R.id.ll_locate).performClick();
        // Check-out is awaited through the saved status, which turns false once it completes.
        waitFor(() -> !prefs().getCheckInStatus());
        assertEquals("Check In", text(home, R.id.tv_locate));
        assertNull(alarms().peekNextScheduledAlarm());
        // A freshly built list screen loads the server's current list, here empty.
        assertEquals("[]", checkedIn(Robolectric.buildActivity(CheckInActivity.class).setup().get()));
    }

    @Test
    public void alarmChecksOutAMemberWhoHasLeft() {
        checkIn();
        // This point is about 0.016° north and 0.003° east of the club point used by checkIn,
        // roughly 1.8 km away.
        locate(23.81, 90.41);
        // Firing the alarm only starts CheckOutService; Robolectric does not run it, so the test
        // builds the service from the started intent and handles it by hand.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CheckOutService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(CheckOutService.class, started).handleIntent();
        assertFalse(prefs().getCheckInStatus());
        assertEquals("[]", checkedIn(Robolectric.buildActivity(CheckInActivity.class).setup().get()));
    }

    @Test
    public void bootReArmsTheAlarmWhileCheckedIn() {
        checkIn();
        // Clearing all alarms first means the alarm found afterwards can only have come from the
        // boot receiver.
        ShadowAlarmManager.reset();
        new AutoCheckOutBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void noLocationOrOutsideTheRadiusSendsNothing() {
        HomeActivity home = home("rahim", "rahim123");
        home.findViewById(R.id.ll_locate).performClick();
        // Without the location permission the first tap asks for fine location rather than
        // checking in.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        waitFor(() -> true);
        // locate grants the permission and sets a far point, so the second tap gets past the
        // permission step and only shows a toast.
        locate(23.81, 90.41);
        home.findViewById(R.id.ll_locate).performClick();
        assertEquals("You are outside the club, check in from the club premises", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", checkedIn(Robolectric.buildActivity(CheckInActivity.class).setup().get()));
    }

    @Test
    public void expiredTokenLogsOut() {
        HomeActivity home = home("rahim", "rahim123");
        locate(23.7937, 90.4066);
        // An unknown token makes the check-in request be refused, which logs the user out with the
        // check-in status still false.
        prefs().setToken("expired");
        home.findViewById(R.id.ll_locate).performClick();
        waitFor(home::isFinishing);
        next(home, LoginActivity.class);
        assertFalse(prefs().getCheckInStatus());
    }

    /** Rahim checks in at the club; returns the home screen once it has opened the checked-in list. */
    private HomeActivity checkIn() {
        HomeActivity home = home("rahim", "rahim123");
        // This point lies inside the club radius; the app reads it as the last known GPS location.
        locate(23.7937, 90.4066);
        home.findViewById(R.id.ll_locate).performClick();
        waitFor(() -> prefs().getCheckInStatus());
        return home;
    }

    private void locate(double lat, double lon) {
        // Granting here lets the app read the location without the permission request seen in
        // noLocationOrOutsideTheRadiusSendsNothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The names the checked-in list shows once it has loaded. */
    private static String checkedIn(CheckInActivity screen) {
        ListView list = screen.findViewById(R.id.lv_list);
        // Waits for the adapter because the list loads in the background; the names are joined
        // like List.toString, so assertions read as "[A, B]" or "[]".
        waitFor(() -> list.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(names.length() > 0 ? ", " : "").append(list.getAdapter().getItem(i));
        }
        return "[" + names + "]";
    }
}
