package bd.com.cslsoft.clubmate;

import android.app.Application;
import android.graphics.Point;
import android.view.WindowManager;

/** Keeps the screen size the grids lay themselves out by. */
public class MyApplication extends Application {
    public static Point displaySize = new Point();
    private static float density = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        density = getResources().getDisplayMetrics().density;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(displaySize);
    }

    /** Density-independent pixels in screen pixels. */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }
}
