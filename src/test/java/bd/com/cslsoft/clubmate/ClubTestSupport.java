package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;
import bd.com.cslsoft.clubmate.view.HomeActivity;
import bd.com.cslsoft.clubmate.view.LoginActivity;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;

import clubapi.ClubApiServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs each test against a fresh club API stand-in and a fresh app database. */
@RunWith(RobolectricTestRunner.class)
public abstract class ClubTestSupport {
    protected ClubApiServer api;
    private final TestScheduler heldRequests = new TestScheduler();

    @Before
    public void startApi() throws Exception {
        api = new ClubApiServer();
        System.setProperty(ServiceFactory.API_URL_PROPERTY, api.url());
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopApi() {
        // Runs what is still queued, e.g. ButterKnife re-enabling clicks after its debounce.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        api.stop();
    }

    protected static SharedPrefsHandler prefs() {
        return new SharedPrefsHandler(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Holds back the requests screens start from now on, until closeWhileLoading. */
    protected void holdRequests() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> heldRequests);
    }

    /** Closes the screens, then runs their held requests and delivers the answers (a closed screen must get none). */
    protected void closeWhileLoading(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        heldRequests.triggerActions();
        waitFor(() -> true);
    }

    /** Waits for a message dialog (not a progress dialog) and returns its message. */
    protected static String alertMessage() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Starts the activity the given one opened last, checking that it is the expected one. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The rows the screen's list (R.id.lv_list) shows. */
    protected static List<String> rows(Activity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.lv_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The app's launcher with a device token ready, as a user finds it. */
    protected static LoginActivity launch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> prefs().getFcmToken() != null);
        return login;
    }

    /** Logs in through the login screen; returns it once it has opened the next screen. */
    protected static LoginActivity login(String userId, String password) {
        LoginActivity login = launch();
        type(login, R.id.ed_email, userId);
        type(login, R.id.ed_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    protected static HomeActivity home(String userId, String password) {
        return next(login(userId, password), HomeActivity.class);
    }
}
