package bd.com.cslsoft.clubmate.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.receiver.CheckOutReceiver;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.APIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.HomeApiService;

/**
 * Started by CheckOutReceiver while the member is checked in: when the device's last known
 * location lies outside the club radius, checks the member out.
 */
public class CheckOutService extends IntentService {
    private static final String TAG = CheckOutService.class.getName();

    public CheckOutService() {
        super("CheckOutService");
    }

    /** The device's last known location, or null when none is known or location is not allowed. */
    public static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Whether the location lies within the club radius saved at login. */
    public static boolean isInsideClub(SharedPrefsHandler prefs, Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(prefs.getCentralLat(), prefs.getCentralLon(), location.getLatitude(),
                location.getLongitude(), distance);
        return distance[0] <= prefs.getCentralRadius();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            SharedPrefsHandler prefs = new SharedPrefsHandler(this);
            Location location = lastKnownLocation(this);
            if (prefs.getCheckInStatus() && location != null && !isInsideClub(prefs, location)) {
                HomeApiService service = ServiceFactory.createService(HomeApiService.class, "https://api.example/mobileapp.asmx/");
                APIResponseData data = new UserEntityDataMapper()
                        .transferCheckInCheckOut(service.sendCheckOutData("asd", prefs.getToken()).blockingFirst());
                if (data.isApiResposeSuccess()) {
                    // CheckOutReceiver cancels the alarm at its next firing.
                    prefs.setCheckInStatus(false);
                }
                Log.d(TAG, "auto check-out: " + data.getErrorMessage());
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "auto check-out failed: " + e.getMessage());
        } finally {
            CheckOutReceiver.completeWakefulIntent(intent);
        }
    }
}
