package bd.com.cslsoft.clubmate.utility;

import android.app.AlertDialog;
import android.content.Context;

/** Shows a titled message with an OK button; status picks a success or a failure icon. */
public class AlertDialogManager {
    private final Context context;

    public AlertDialogManager(Context context) {
        this.context = context;
    }

    public void showAlertDialog(String title, String message, Boolean status) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(Boolean.TRUE.equals(status) ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", null)
                .show();
    }
}
