/*
 * Checks the notice, event, birthday and anniversary screens that the home screen's tiles open.
 * Each test logs in with home() and keeps the result in the home field, opens a screen with
 * open(), and fills a date range with show(). It then compares the list rows with fixed texts.
 * Some tests also read the app's database straight through db(), to check what a refresh writes
 * into the cache and that read marks survive it. One test turns the network off and expects the
 * same rows from the cache alone.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.db.tables.EventInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MessageInfoTbl;
import bd.com.cslsoft.clubmate.view.AnniversaryActivity;
import bd.com.cslsoft.clubmate.view.BirthdayActivity;
import bd.com.cslsoft.clubmate.view.EventActivity;
import bd.com.cslsoft.clubmate.view.HomeActivity;
import bd.com.cslsoft.clubmate.view.MessageActivity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Notices (with the admin broadcast), events, birthdays and anniversaries, opened from the home tiles. */
public class NoticesEventsTest extends ClubTestSupport {
    /**
     * These are the rows expected for 2026-12-01 to 2026-12-31, in date order. A row of an event
     * that has been read loses its leading "• ", so the cache test strips two characters from the
     * first row after reading it.
     */
    private static final List<String> DECEMBER_EVENTS = Arrays.asList(
            "• Victory Day Dinner\n2026-12-16, Main Hall\n1 poster(s), sponsors: Prime Bank, Uddin Group",
            "• Winter Tennis Tournament\n2026-12-19, Tennis Court\n1 poster(s)",
            "• New Year's Eve Gala\n2026-12-31, Lawn\n2 poster(s), sponsors: BuildWell Ltd");
    /**
     * open() taps tiles on this screen, so each test that calls open() sets it first through
     * home().
     */
    private HomeActivity home;

    /**
     * Taps a home tile and returns the screen that next() finds started from home, typed as the
     * class asked for.
     */
    private <T extends Activity> T open(int tile, Class<T> screen) {
        waitFor(() -> true);
        home.findViewById(tile).performClick();
        return next(home, screen);
    }

    /** Types the dates, taps Show and returns the rows of the list it fills. */
    private static List<String> show(Activity screen, String start, String end) {
        ListView list = screen.findViewById(R.id.lv_list);
        // The adapter in place before Show is kept so the wait below ends only once Show has set a
        // different one. Without it, a second show() on the same screen could read the previous
        // range's rows.
        Object before = list.getAdapter();
        type(screen, R.id.ed_start_date, start);
        type(screen, R.id.ed_end_date, end);
        screen.findViewById(R.id.btn_show).performClick();
        waitFor(() -> list.getAdapter() != before);
        return rows(screen);
    }

    /**
     * This is the database of the test application, the one the screens write their cache to.
     */
    private static AppDatabase db() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the DAO call on RxJava's io scheduler while the test thread blocks for its result.
     * blockingGet rethrows any error the callable throws.
     */
    private static <T> T query(Callable<T> query) {
        return Single.fromCallable(query).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The title and text of the dialog shown last, once it is not the loading one. */
    private static String dialogText() {
        // ProgressDialog is a subclass of AlertDialog, so the latest alert dialog can still be the
        // loading one; the wait skips past it. The result joins title and message with ": ".
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    @Test
    public void noticesOfTheChosenRangeShow() {
        // Sabrina's account sees no broadcast section, unlike rahim's in broadcast().
        home = home("sabrina", "sabrina1");
        // The home screen's count stores every notice in the cache, which the screen reads first.
        waitFor(() -> cachedNotices().size() == 5);
        MessageActivity notices = open(R.id.ll_message, MessageActivity.class);
        assertEquals(View.GONE, notices.findViewById(R.id.ll_broadcast).getVisibility());
        // Three notices fall in the range, listed newest first, each row as the title, then the
        // date and the category.
        assertEquals(Arrays.asList("• Victory Day dinner\n2026-12-12, Events", "• Pool maintenance\n2026-12-10, General",
                "• Tennis tournament\n2026-12-01, Sports"), show(notices, "2026-12-01", "2026-12-12"));
        assertEquals("Notices: General, Events, Sports", ((TextView) notices.findViewById(R.id.tv_title)).getText().toString());
        // This narrower range keeps only the 2026-12-01 notice, on the same screen, which shows
        // that show() can be repeated.
        assertEquals(Arrays.asList("• Tennis tournament\n2026-12-01, Sports"), show(notices, "2026-11-30", "2026-12-05"));
    }

    /**
     * Logs in as rahim, whose notice screen shows the broadcast section, fills the title and a
     * fixed body, and taps Send. It returns at once, so callers wait for the rows or the toast
     * themselves.
     */
    private MessageActivity broadcast(String title) {
        home = home("rahim", "rahim123");
        MessageActivity notices = open(R.id.ll_message, MessageActivity.class);
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_broadcast).getVisibility());
        type(notices, R.id.ed_notice_title, title);
        type(notices, R.id.ed_notice_body, "Closed on Friday.");
        notices.findViewById(R.id.btn_send).performClick();
        return notices;
    }

    @Test
    public void anAdminsBroadcastAppearsInTheList() {
        MessageActivity notices = broadcast("Gym closed");
        // The list fills some time after Send, so the test waits for it. The new notice is row 0
        // because rows run newest first.
        waitFor(() -> !rows(notices).isEmpty());
        assertTrue(rows(notices).get(0).startsWith("• Gym closed\n"));
    }

    @Test
    public void aBroadcastWithoutTitleShowsTheServersRefusal() {
        // An empty title is sent, so the only answer expected is the refusal toast.
        MessageActivity notices = broadcast("");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a title for the notice", ShadowToast.getTextOfLatestToast());
        // After the refusal nothing is listed.
        assertTrue(rows(notices).isEmpty());
    }

    /**
     * Reads the notice cache on the calling thread through the DAO's blockingGet, unlike
     * cachedEvents(), which goes through query().
     */
    private static List<MessageInfoTbl> cachedNotices() {
        return db().messageInfoTblDao().getAll().blockingGet();
    }

    @Test
    public void aReadNoticeStaysReadAfterARefresh() {
        MessageActivity notices = broadcast("Gym closed");
        // The test waits for the broadcast's row and for the five notices the home count cached.
        // Only then does the drop to three below come from the range's answer.
        waitFor(() -> !rows(notices).isEmpty() && cachedNotices().size() == 5);
        show(notices, "2026-12-01", "2026-12-12");
        // The range's answer rewrites the cache that the home screen's count filled.
        waitFor(() -> cachedNotices().size() == 3);
        ((ListView) notices.findViewById(R.id.lv_list)).performItemClick(null, 1, 0);
        // Row 1 is the pool notice. Its dialog reads "title: date, category", then a blank line,
        // then the body.
        assertEquals("Pool maintenance: 2026-12-10, General\n\nThe swimming pool is closed on 14 and 15 December for maintenance.", dialogText());
        // Once read, the row is shown without its "• ".
        assertEquals("Pool maintenance\n2026-12-10, General", rows(notices).get(1));
        // Cache row 1 is the same notice as list row 1, so its readMessage must turn true.
        waitFor(() -> cachedNotices().get(1).readMessage);

        // The refresh brings the broadcast notice too, so the rewritten cache has six rows.
        show(open(R.id.ll_message, MessageActivity.class), "2026-11-01", "2099-12-31");
        // This wide range also brings back the broadcast notice, so the cache is rewritten with
        // six rows.
        waitFor(() -> cachedNotices().size() == 6);
        // After the rewrite, only the notice read above, id 3, keeps readMessage true; every other
        // row must be false.
        for (MessageInfoTbl row : cachedNotices()) {
            assertEquals(row.messageId == 3, row.readMessage);
        }
    }

    @Test
    public void eventsShowWithPostersAndSponsors() {
        home = home("sabrina", "sabrina1");
        // Karim's account is not used here: any logged-in member sees the same three December
        // events.
        assertEquals(DECEMBER_EVENTS, show(open(R.id.ll_events, EventActivity.class), "2026-12-01", "2026-12-31"));
    }

    /**
     * Runs on the io scheduler through query(), unlike cachedNotices().
     */
    private static List<EventInfoTbl> cachedEvents() {
        return query(() -> db().eventInfoTblDao().getAllOldData());
    }

    @Test
    public void theEventCacheIsReadBackWithTheReadMarkAfterARefresh() {
        home = home("karim", "karim123");
        EventActivity events = open(R.id.ll_events, EventActivity.class);
        show(events, "2026-12-01", "2026-12-31");
        // The three events of the range must be cached before the first one is tapped.
        waitFor(() -> cachedEvents().size() == 3);
        ((ListView) events.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        // The sponsors are appended to the end of the event's dialog message.
        assertEquals("Victory Day Dinner: 2026-12-16, Main Hall\n\nDinner and cultural programme., sponsors: Prime Bank, Uddin Group", dialogText());
        // The read mark is kept in a separate read/unread table, queried here with the widest
        // bounds a long allows.
        waitFor(() -> query(() -> db().readUnreadEventTblDao().getAllData(0, Long.MAX_VALUE)).get(0).readEvent);

        // Reopening and refreshing rewrites the event cache. The wait then checks that event 0
        // keeps its read mark.
        show(open(R.id.ll_events, EventActivity.class), "2026-12-01", "2026-12-31");
        waitFor(() -> cachedEvents().size() == 3 && cachedEvents().get(0).readEvent);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next refresh must fall back to the cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<String> expected = new ArrayList<>(DECEMBER_EVENTS);
        expected.set(0, expected.get(0).substring(2));
        // Offline, the same three events come back from the cache, and the read first event has no
        // bullet.
        assertEquals(expected, show(open(R.id.ll_events, EventActivity.class), "2026-12-01", "2026-12-31"));
    }

    /**
     * Waits for the adapter the screen sets when it opens, so show() compares against it. The end
     * date is left empty because these screens take a single day, 2026-12-17.
     */
    private List<String> membersOn(int tile, Class<? extends Activity> screen) {
        home = home("sabrina", "sabrina1");
        Activity day = open(tile, screen);
        waitFor(() -> ((ListView) day.findViewById(R.id.lv_list)).getAdapter() != null);
        return show(day, "2026-12-17", "");
    }

    @Test
    public void birthdaysListTheMembersOfTheChosenDay() {
        assertEquals(Arrays.asList("Karim Ahmed", "Farhana Haque"), membersOn(R.id.ll_birthday, BirthdayActivity.class));
    }

    @Test
    public void anniversariesListTheMembersOfTheChosenDay() {
        assertEquals(Arrays.asList("Rahim Uddin", "Farhana Haque"), membersOn(R.id.ll_anniversary, AnniversaryActivity.class));
    }

    @Test
    public void anAnniversaryScreenClosedWhileLoadingGetsNoAnswer() {
        // The login only sets up the session; the returned home screen is not needed.
        home("sabrina", "sabrina1");
        // Requests are held before the screen is built, so its loading request is still pending
        // when closeWhileLoading closes it.
        holdRequests();
        ActivityController<AnniversaryActivity> day = Robolectric.buildActivity(AnniversaryActivity.class).setup();
        closeWhileLoading(day);
        // No answer may reach the closed screen, so its list stays empty.
        assertTrue(rows(day.get()).isEmpty());
    }
}
