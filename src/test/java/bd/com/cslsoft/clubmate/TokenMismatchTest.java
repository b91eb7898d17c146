/*
 * Calls FounderPresenter.onGetFounderData with a token no session knows. A fake view records every
 * callback in calls, in order. The test passes only if the single callback is the logout, with no
 * error message and no populate call.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.FounderPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.FounderContractor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A failed answer carrying the token-mismatch text logs the user out, through the mapper and a presenter. */
public class TokenMismatchTest extends ClubTestSupport {
    /**
     * Each callback appends its tag, so the final text shows exactly which callbacks ran and in
     * what order.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void unknownTokenLogsOut() {
        new FounderPresenter(new FounderContractor.FounderView() {
            public Context context() {
                return RuntimeEnvironment.getApplication();
            }

            public void showErrorMessage(String message) {
                calls.append("error:").append(message);
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void onPopulateFounderDataToView(boolean success, List<MemberInfo> list, String errorMessage) {
                calls.append("populate:").append(errorMessage);
            }

            public void onLogoutCozTokenExpire() {
                calls.append("logout");
            }
        }).onGetFounderData("no-such-token");
        // The presenter answers off the test thread, so the test waits for the first callback. Any
        // other callback recorded by then makes the equality fail.
        waitFor(() -> calls.length() > 0);
        assertEquals("logout", calls.toString());
    }
}
