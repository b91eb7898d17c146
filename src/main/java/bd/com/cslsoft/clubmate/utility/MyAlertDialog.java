/*
 * Each call to getInstence makes a fresh instance. That instance keeps only the last dialog its
 * createAndShow displayed, and dismiss closes that one.
 */
package bd.com.cslsoft.clubmate.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** A message dialog whose buttons run the given click listeners; a null text leaves that button out. */
public class MyAlertDialog {
    private final Activity activity;
    private AlertDialog dialog;

    private MyAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public static MyAlertDialog getInstence(Activity activity) {
        return new MyAlertDialog(activity);
    }

    public void createAndShow(String message, String positiveText, String negativeText, DialogBoxIconType iconType,
                              View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable);
        if (iconType == DialogBoxIconType.WARNING) {
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }
        // Both buttons are first added with no listener so that they exist once the dialog is
        // shown. The View listeners set below then replace the default click handling, so a click
        // closes the dialog only if the listener itself dismisses it.
        DialogInterface.OnClickListener none = null;
        if (positiveText != null) builder.setPositiveButton(positiveText, none);
        if (negativeText != null) builder.setNegativeButton(negativeText, none);
        // getButton returns the buttons only after the dialog is shown, which is why the listeners
        // are attached after this line.
        dialog = builder.show();
        if (positiveListener != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        if (negativeListener != null) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
    }

    public void dismiss() {
        // Does nothing when no dialog has been shown yet.
        if (dialog != null) dialog.dismiss();
    }
}
