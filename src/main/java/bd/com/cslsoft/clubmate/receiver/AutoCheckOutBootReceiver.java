/*
 * Re-arms the half-hourly checkout alarm after the device boots, but only while the stored
 * check-in status is true. Any other broadcast action is ignored.
 */
package bd.com.cslsoft.clubmate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;

public class AutoCheckOutBootReceiver extends BroadcastReceiver {
    CheckOutReceiver alarm = new CheckOutReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AutoCheckOutBootReceiver", "AutoCheckOutBootReceiver -> onReceive ");
        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        // Alarms do not survive a reboot, so this boot broadcast is the point where the alarm must
        // be set again.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            if (sharedPrefsHandler.getCheckInStatus()) {
                alarm.setAlarm(context);
            }
        }
    }
}
