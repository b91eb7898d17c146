/*
 * Hides the on-screen keyboard for the window that holds a given view.
 */
package bd.com.cslsoft.clubmate.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Device {
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 asks for no special hide behaviour; the view's window token picks
        // which window's input is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
