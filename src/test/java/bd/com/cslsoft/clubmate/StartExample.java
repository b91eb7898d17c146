/*
 * Starts a ClubApiServer and sets the API URL property to its address before any activity is
 * built. It then launches the activity the manifest names as launcher, prints the screen's visible
 * texts and field hints, and draws the window into target/start-screen.png. Native graphics mode
 * makes the drawing produce real pixels. At mdpi one dp is one pixel, so the 360x640 layout
 * matches the 360x640 bitmap.
 */
package bd.com.cslsoft.clubmate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.webapi.ServiceFactory;

import clubapi.ClubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): runs the club API stand-in, points the app at it, launches the manifest's
 * launcher activity under Robolectric, prints what the screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        ClubApiServer api = new ClubApiServer();
        System.setProperty(ServiceFactory.API_URL_PROPERTY, api.url());
        // The launch intent comes from the package manager, so the test follows whatever the
        // manifest declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, with the launch intent.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();

        System.out.println("Club API stand-in at " + api.url());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view is measured and laid out at exactly the bitmap's size before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        api.stop();
    }

    /**
     * Walks the view tree depth first. A view that is not visible is skipped together with all its
     * children. EditText is checked before TextView because it is one, and fields are printed by
     * their hint. TextViews with no text are left out.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            System.out.println("  [field] " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
