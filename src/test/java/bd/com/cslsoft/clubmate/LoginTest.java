/*
 * Checks the login screen: a successful login stores the session in shared preferences, and empty
 * fields are flagged on the screen with no session saved. A refused or offline login shows a
 * message dialog while the screen stays open. failedLoginMessage runs that failing path and
 * returns the dialog text for each test to compare.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;
import bd.com.cslsoft.clubmate.view.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends ClubTestSupport {

    @Test
    public void loginSavesTheSessionAndOpensHome() {
        home("rahim", "rahim123");
        SharedPrefsHandler prefs = prefs();
        // Only the token's length is checked, since its value is issued by the server.
        assertTrue(prefs.getToken().length() > 10);
        assertEquals("101", prefs.getMemberID());
        assertEquals("Rahim Uddin", prefs.getLoginName());
        assertTrue(prefs.isMasterUser() && prefs.isAdminUser());
        assertEquals(300, prefs.getCentralRadius());
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Empty", ((EditText) login.findViewById(R.id.ed_email)).getError().toString());
        assertEquals("Empty", ((EditText) login.findViewById(R.id.ed_password)).getError().toString());
        // No started activity and no saved token together show the empty form stopped short of a
        // login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs().getToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        assertEquals("Invalid user ID or password", failedLoginMessage());
    }

    @Test
    public void offlineShowsTheOfflineMessage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, so the same wrong
        // password now yields the offline message instead of the server's.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("No Internet Connection Plase check your Internet Connetion", failedLoginMessage());
    }

    private String failedLoginMessage() {
        LoginActivity login = launch();
        type(login, R.id.ed_email, "rahim");
        type(login, R.id.ed_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        String message = alertMessage();
        // The screen must stay open after a failure so the user can try again.
        assertFalse(login.isFinishing());
        return message;
    }
}
