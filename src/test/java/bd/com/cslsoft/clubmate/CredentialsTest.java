/*
 * Drives the two flows that give an account new credentials end to end against the test API
 * server. Forgot password goes login → activation (membership number) → new user ID and password,
 * and the reset at first login goes login → reset screen. Each success case proves the change by
 * logging in through home with the new pair, which fails unless login opens HomeActivity; the
 * mismatch case proves nothing changed by logging in with the old pair.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import bd.com.cslsoft.clubmate.view.ActivationActivity;
import bd.com.cslsoft.clubmate.view.GenerateUseridAndPassword;
import bd.com.cslsoft.clubmate.view.LoginActivity;
import bd.com.cslsoft.clubmate.view.ResetUserCredentialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password and the reset at first login both give the account new credentials. */
public class CredentialsTest extends ClubTestSupport {

    /**
     * Stops right after tapping reset without waiting, so each caller decides whether to wait for
     * the screen to finish or to check that nothing happened; the membership number is always
     * PM-102.
     */
    private GenerateUseridAndPassword forgotPassword(String newUserId, String newPassword, String confirm) {
        LoginActivity login = launch();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ActivationActivity activation = next(login, ActivationActivity.class);
        type(activation, R.id.ed_membership_no, "PM-102");
        activation.findViewById(R.id.btn_next).performClick();
        GenerateUseridAndPassword generate = next(activation, GenerateUseridAndPassword.class);
        type(generate, R.id.ed_new_userid, newUserId);
        type(generate, R.id.ed_new_password, newPassword);
        type(generate, R.id.ed_confirm_new_password, confirm);
        generate.findViewById(R.id.btn_reset).performClick();
        return generate;
    }

    @Test
    public void forgotPasswordGivesNewCredentialsThatLogIn() {
        GenerateUseridAndPassword generate = forgotPassword("karim2", "secret9", "secret9");
        waitFor(generate::isFinishing);
        next(generate, LoginActivity.class);
        home("karim2", "secret9");
    }

    @Test
    public void mismatchedConfirmationSendsNothing() {
        GenerateUseridAndPassword generate = forgotPassword("karim2", "secret9", "secret8");
        // No dialog at all, not even a progress dialog, shows the mismatch is caught before any
        // request is made.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(generate.isFinishing());
        // The old pair still reaching home confirms the account's credentials were left as they
        // were.
        home("karim", "karim123");
    }

    @Test
    public void resetAtFirstLoginReplacesTheOldCredentials() {
        // This account's first login opens the reset screen instead of home, which next asserts.
        ResetUserCredentialActivity reset = next(login("nadia", "welcome1"), ResetUserCredentialActivity.class);
        type(reset, R.id.ed_new_userid, "nadia.islam");
        type(reset, R.id.ed_new_password, "n3wPass");
        type(reset, R.id.ed_confirm_new_password, "n3wPass");
        reset.findViewById(R.id.btn_reset).performClick();
        waitFor(reset::isFinishing);
        next(reset, LoginActivity.class);

        home("nadia.islam", "n3wPass");
        // After the reset, the old pair must be refused with the server's message.
        LoginActivity login = launch();
        type(login, R.id.ed_email, "nadia");
        type(login, R.id.ed_password, "welcome1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Invalid user ID or password", alertMessage());
    }
}
