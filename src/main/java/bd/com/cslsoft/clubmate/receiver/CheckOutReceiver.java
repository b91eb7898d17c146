/*
 * Runs a repeating checkout alarm. setAlarm schedules a half-hourly broadcast back to this
 * receiver and enables the boot receiver. Each firing then either starts CheckOutService under a
 * wake lock, while the user is checked in, or cancels the alarm and disables the boot receiver
 * once they are checked out. setAlarm and cancelAlarm must build the same PendingIntent, with
 * request code 101 and this class as target, or the cancel will not match the scheduled alarm.
 */
package bd.com.cslsoft.clubmate.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import bd.com.cslsoft.clubmate.service.CheckOutService;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;

public class CheckOutReceiver extends WakefulBroadcastReceiver {

    /**
     * Cached only on this instance. A receiver the system creates for a broadcast starts with both
     * fields null, so cancelAlarm rebuilds them in that case.
     */
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefsHandler sharedPrefsHandler = new SharedPrefsHandler(context);
        // The alarm keeps firing until a firing finds the user checked out, so this status check
        // is what ends the cycle.
        if(sharedPrefsHandler.getCheckInStatus()){
            Intent myIntent = new Intent(context, CheckOutService.class);
            // startWakefulService holds a wake lock while the service starts, because the alarm
            // may fire while the device is asleep.
            startWakefulService(context, myIntent);
        }else{
            cancelAlarm(context);
        }



    }

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, CheckOutReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 101, intent, 0);
        // The first firing comes half an hour from now on the elapsedRealtime clock, then about
        // every half hour.
        alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);

        Log.d("PIN", "INTERVAL_HALF_HOUR Alart set Successfully! Alart Time" + SystemClock.elapsedRealtime());
        // Enabling the boot receiver lets the alarm be set again after a restart, since scheduled
        // alarms are cleared on reboot.
        ComponentName receiver = new ComponentName(context, AutoCheckOutBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelAlarm(Context context) {

        Log.d("PIN", "INTERVAL_HALF_HOUR Alart Cancel Successfully!101");
        // If the alarm has been set, cancel it.
        if (alarmMgr!= null && alarmIntent!=null) {
            alarmMgr.cancel(alarmIntent);
        }else{
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, CheckOutReceiver.class);
            alarmIntent = PendingIntent.getBroadcast(context, 101, intent, 0);
            alarmMgr.cancel(alarmIntent);
        }
        // Disable {@code AutoCheckOutBootReceiver} so that it doesn't automatically restart the
        // alarm when the device is rebooted.
        ComponentName receiver = new ComponentName(context, AutoCheckOutBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
