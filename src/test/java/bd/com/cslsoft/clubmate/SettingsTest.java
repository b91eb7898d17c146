/*
 * Robolectric tests of the settings screen opened from the home screen's settings tile. They log
 * in as rahim, whose account has two child users, and check the list, deleting a user through a
 * confirm dialog, adding one, an add that is refused, and a screen closed while its add request is
 * held.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import bd.com.cslsoft.clubmate.view.HomeActivity;
import bd.com.cslsoft.clubmate.view.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: the member's child users, deleting and adding one. */
public class SettingsTest extends ClubTestSupport {

    private static SettingsActivity settings(HomeActivity home) {
        home.findViewById(R.id.ll_settings).performClick();
        // The tap comes before the wait here, the reverse of open() in NoticesEventsTest.
        waitFor(() -> true);
        return next(home, SettingsActivity.class);
    }

    /**
     * Joins the first line of each item's text with ";", so one string compares the whole list,
     * order included. For example, two users give "Salma Uddin (salma101);Tanvir Uddin
     * (tanvir101);".
     */
    private static String rows(SettingsActivity settings) {
        ListView list = settings.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter() != null);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(list.getAdapter().getItem(i).toString().split("\n")[0]).append(';');
        }
        return rows.toString();
    }

    private static SettingsActivity add(SettingsActivity settings, String firstName, String lastName) {
        // The list is loaded first, so the add's answer is not confused with the screen's first
        // load. The email and phone are fixed; only the names vary.
        rows(settings);
        type(settings, R.id.ed_first_name, firstName);
        type(settings, R.id.ed_last_name, lastName);
        type(settings, R.id.ed_email, "nabila@example.com");
        type(settings, R.id.ed_phone, "01711000113");
        settings.findViewById(R.id.btn_add).performClick();
        return settings;
    }

    @Test
    public void listsTheChildUsersAndDeletesOne() {
        HomeActivity home = home("rahim", "rahim123");
        SettingsActivity settings = settings(home);
        assertEquals("Salma Uddin (salma101);Tanvir Uddin (tanvir101);", rows(settings));

        ListView list = settings.findViewById(R.id.lv_list);
        list.performItemClick(null, 0, 0);
        // The positive button confirms deleting row 0, Salma.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Tanvir Uddin (tanvir101);", rows(settings));
        // A newly opened settings screen loads the list again and shows the deletion still in
        // place.
        assertEquals("Tanvir Uddin (tanvir101);", rows(settings(home)));
    }

    @Test
    public void anAddedChildUserIsListed() {
        SettingsActivity settings = add(settings(home("rahim", "rahim123")), "Nabila", "Uddin");
        ListView list = settings.findViewById(R.id.lv_list);
        // The added user is listed last, as the third row.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Salma Uddin (salma101);Tanvir Uddin (tanvir101);Nabila Uddin (nabila101);", rows(settings));
    }

    @Test
    public void anAddWithoutALastNameIsRefused() {
        SettingsActivity settings = add(settings(home("rahim", "rahim123")), "Nabila", "");
        // The refusal arrives as a toast, and the list keeps its two users.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Enter the first and last name", ShadowToast.getTextOfLatestToast());
        assertEquals("Salma Uddin (salma101);Tanvir Uddin (tanvir101);", rows(settings));
    }

    @Test
    public void aScreenClosedWhileAddingGetsNoAnswer() {
        home("rahim", "rahim123");
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The list is loaded before holdRequests(), so only the add's request is held.
        rows(screen.get());
        holdRequests();
        add(screen.get(), "Nabila", "Uddin");
        closeWhileLoading(screen);
        // With no answer reaching the closed screen, the first-name field still holds what was
        // typed.
        assertEquals("Nabila", ((EditText) screen.get().findViewById(R.id.ed_first_name)).getText().toString());
    }
}
