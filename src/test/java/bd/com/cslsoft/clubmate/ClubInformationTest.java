/*
 * Robolectric tests that log in to reach home, open club information screens by clicking their
 * tiles, wait for the lists to fill, and then check titles, rows and the Intents that taps start.
 * The Geocoder shadow pins every address lookup to one fixed point, so the contact test can
 * compare an exact geo URI. The local helpers build on inherited ones to find views and to wait
 * for asynchronous answers before asserting.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.view.AffiliatedActivity;
import bd.com.cslsoft.clubmate.view.AffiliatedDetailsActivity;
import bd.com.cslsoft.clubmate.view.ContactActivity;
import bd.com.cslsoft.clubmate.view.DocumentActivity;
import bd.com.cslsoft.clubmate.view.ECActivity;
import bd.com.cslsoft.clubmate.view.EmployeeActivity;
import bd.com.cslsoft.clubmate.view.FacilitiesActivity;
import bd.com.cslsoft.clubmate.view.FacilityDetailsActivity;
import bd.com.cslsoft.clubmate.view.FounderActivity;
import bd.com.cslsoft.clubmate.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Contact, founders, committee, staff, affiliated clubs, documents and facilities, from their home tiles. */
@Config(shadows = ClubInformationTest.MapGeocoder.class)
public class ClubInformationTest extends ClubTestSupport {

    /** Finds every address at the club's centre. */
    @Implements(Geocoder.class)
    public static class MapGeocoder {
        /**
         * Replaces Geocoder.getFromLocationName for every name and max and returns a list of one
         * address. The contact test expects these two coordinates in its geo URI.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address address = new Address(Locale.US);
            address.setLatitude(23.7937);
            address.setLongitude(90.4066);
            return List.of(address);
        }
    }

    /**
     * Reads the tv_title TextView, so each screen checked with this helper must have that id in
     * its layout.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the tile's screen from home and waits for its list. */
    private <T extends Activity> T open(int tile, Class<T> screen) {
        // Logs in again on every call with the fixed test credentials before the tile is clicked.
        Activity home = home("rahim", "rahim123");
        home.findViewById(tile).performClick();
        // The started screen comes from next and goes through shown, so open returns only once the
        // screen's list has at least one row.
        return shown(next(home, screen));
    }

    private static <T extends Activity> T shown(T activity) {
        // Waits on the row count rather than on the request itself, so a screen that rightly loads
        // zero rows cannot pass through this helper.
        waitFor(() -> !rows(activity).isEmpty());
        return activity;
    }

    /**
     * Clicks a row through the ListView with a null view and id 0, then waits until the screen
     * starts something. peek leaves that Intent in place, so a later next call can still pick up
     * the started screen.
     */
    private static Intent tap(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.lv_list);
        list.performItemClick(null, row, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void contactAddressOpensTheMap() {
        ContactActivity contact = open(R.id.ll_contacts, ContactActivity.class);
        assertEquals("Lakeview Club", title(contact));
        assertEquals(List.of("Address: Road 50, Gulshan 2, Dhaka 1212", "Phone: +880 2 9881234", "Email: info@lakeviewclub.example",
                "Web site: https://lakeviewclub.example", "Fax: +880 2 9881235"), rows(contact));
        // Row 0 is the address. The expected coordinates are the ones MapGeocoder returns,
        // appearing both as the geo point and as the q query.
        Intent map = tap(contact, 0);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:23.7937,90.4066?q=23.7937,90.4066", map.getDataString());
    }

    @Test
    public void foundersAreListed() {
        // List equality compares element by element, so the founders must arrive in this exact
        // order.
        assertEquals(List.of("Rahim Uddin", "Nadia Islam", "Tanvir Hossain"), rows(open(R.id.ll_founder, FounderActivity.class)));
    }

    @Test
    public void committeesPageWithinTheirBounds() {
        ECActivity ec = open(R.id.ll_ec, ECActivity.class);
        assertEquals("Executive Committee 2024-2025", title(ec));
        assertEquals(List.of("Rahim Uddin - President", "Karim Ahmed - General Secretary", "Farhana Haque - Treasurer"), rows(ec));
        // On the first committee, Previous is disabled, and Next then steps to 2022-2023 and then
        // to 2020-2021.
        assertFalse(ec.findViewById(R.id.btn_previous).isEnabled());
        ec.findViewById(R.id.btn_next).performClick();
        // The test waits on the title suffix because the page changes only once the new answer is
        // shown.
        waitFor(() -> title(ec).endsWith("2022-2023"));
        ec.findViewById(R.id.btn_next).performClick();
        waitFor(() -> title(ec).endsWith("2020-2021"));
        assertEquals(List.of("Tanvir Hossain - President", "Sabrina Chowdhury - General Secretary"), rows(ec));
        // On the last of the three committees, Next is disabled.
        assertFalse(ec.findViewById(R.id.btn_next).isEnabled());
        ec.findViewById(R.id.btn_previous).performClick();
        waitFor(() -> title(ec).endsWith("2022-2023"));
        assertEquals(List.of("Nadia Islam - President", "Tanvir Hossain - Treasurer"), rows(ec));
        // A middle page must have both buttons enabled.
        assertTrue(ec.findViewById(R.id.btn_previous).isEnabled() && ec.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void staffAreListedUnderTheirCategories() {
        // Each row is a category name followed by its staff, each on its own line indented by four
        // spaces, so that layout is part of what is checked.
        assertEquals(List.of("Administration\n    Abdul Jalil - General Manager\n    Shirin Akter - Accountant",
                "Sports\n    Mofiz Mia - Swimming Coach"), rows(open(R.id.ll_stuff, EmployeeActivity.class)));
    }

    @Test
    public void affiliatedClubsByCountryOpenTheirFacilities() {
        AffiliatedActivity affiliated = open(R.id.ll_affiliated, AffiliatedActivity.class);
        // Three clubs show before any country is picked. Picking spinner position 2 leaves two.
        assertEquals(3, rows(affiliated).size());
        ((Spinner) affiliated.findViewById(R.id.sp_country)).setSelection(2);
        // The test waits on the size because the filtered list can arrive asynchronously.
        waitFor(() -> rows(affiliated).size() == 2);
        // startsWith is used because the row carries more text after the name and address lines.
        assertTrue(rows(affiliated).get(0).startsWith("Riverside Club\n8 Park Lane, Kolkata, India"));
        // The Intent is not needed here. next below fetches the details screen that the tap
        // started.
        tap(affiliated, 0);
        AffiliatedDetailsActivity details = shown(next(affiliated, AffiliatedDetailsActivity.class));
        assertEquals("Riverside Club", title(details));
        assertEquals(List.of("Dining: Restaurant and bar"), rows(details));
    }

    @Test
    public void affiliatedScreensClosedWhileLoadingGetNoAnswer() {
        home("rahim", "rahim123");
        // holdRequests is called before either screen is built, so both screens issue their calls
        // while it is in effect. closeWhileLoading then closes both screens, and the assertions
        // check that neither one was filled afterwards.
        holdRequests();
        ActivityController<AffiliatedActivity> clubs = Robolectric.buildActivity(AffiliatedActivity.class).setup();
        // club_id is a String extra while facility_id below is an int, matching clubId as String
        // and facilityId as int in the two service calls.
        ActivityController<AffiliatedDetailsActivity> details = Robolectric.buildActivity(AffiliatedDetailsActivity.class,
                new Intent().putExtra("club_id", "1")).setup();
        closeWhileLoading(clubs, details);
        // A spinner with no adapter means the country list was never bound.
        assertNull(((Spinner) clubs.get().findViewById(R.id.sp_country)).getAdapter());
        assertTrue(rows(details.get()).isEmpty());
    }

    @Test
    public void documentOpensItsUrl() {
        DocumentActivity documents = open(R.id.ll_documents, DocumentActivity.class);
        assertEquals(List.of("Club Constitution", "Dress Code"), rows(documents));
        // Row 1 is the second document, and its Intent carries that document's URL as data.
        Intent open = tap(documents, 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://lakeviewclub.example/docs/dress-code.pdf", open.getDataString());
    }

    @Test
    public void facilityOpensItsDetails() {
        FacilitiesActivity facilities = open(R.id.ll_facilities, FacilitiesActivity.class);
        assertEquals(List.of("Swimming Pool", "Gymnasium", "Tennis Court"), rows(facilities));
        tap(facilities, 0);
        // next fetches the screen that the tap started, and shown waits until its list has rows.
        FacilityDetailsActivity details = shown(next(facilities, FacilityDetailsActivity.class));
        assertEquals("Swimming Pool", title(details));
        assertEquals(List.of("Open 6 am to 10 pm; a lifeguard is on duty."), rows(details));
    }

    @Test
    public void unknownIdsShowTheServersMessage() {
        home("rahim", "rahim123");
        // Facility 99 and club 9 are unknown to the test server, so its error text must appear
        // unchanged as a toast.
        Robolectric.buildActivity(FacilityDetailsActivity.class, new Intent().putExtra("facility_id", 99)).setup();
        waitFor(() -> "No facility 99".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(AffiliatedDetailsActivity.class, new Intent().putExtra("club_id", "9")).setup();
        waitFor(() -> "No affiliated club 9".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredTokenLogsOut() {
        Activity home = home("rahim", "rahim123");
        // Replacing the stored token makes the committee call fail. The screen must then finish,
        // the login screen must start, and the stored token must be cleared.
        prefs().setToken("expired");
        home.findViewById(R.id.ll_ec).performClick();
        ECActivity ec = next(home, ECActivity.class);
        waitFor(ec::isFinishing);
        next(ec, LoginActivity.class);
        assertNull(prefs().getToken());
    }
}
