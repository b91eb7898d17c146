/*
 * Wraps one private preferences file named clubmate with typed getters and setters. Login writes
 * all the session fields in a single edit. The token, device token, ad-banner flag and check-in
 * state also have their own setters. Writes use apply, so they reach memory at once and disk in
 * the background.
 */
package bd.com.cslsoft.clubmate.utility;

import android.content.Context;
import android.content.SharedPreferences;

/** The login session, the device token and the check-in state, kept across starts. */
public class SharedPrefsHandler {
    /**
     * These are the key names inside the preferences file; renaming one leaves values saved under
     * the old name unread.
     */
    private static final String TOKEN = "token";
    private static final String MEMBER_ID = "member_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_ID = "user_id";
    private static final String PASSWORD = "password";
    private static final String MASTER_USER = "master_user";
    private static final String ADMIN_USER = "admin_user";
    private static final String RESET = "reset";
    private static final String CENTRAL_LAT = "central_lat";
    private static final String CENTRAL_LON = "central_lon";
    private static final String CENTRAL_RADIUS = "central_radius";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String EMPTY_AD_BANNER = "empty_ad_banner";
    private static final String CHECK_IN = "check_in";

    private final SharedPreferences prefs;

    public SharedPrefsHandler(Context context) {
        prefs = context.getSharedPreferences("clubmate", Context.MODE_PRIVATE);
    }

    /**
     * Every value goes into one editor and one apply, so the session fields change together in
     * memory. The centre coordinates are stored as strings, and getCentralLat and getCentralLon
     * parse them back.
     */
    public void saveLoginCredentials(String token, String memberId, String userName, String userId, String password,
                                     boolean isMasterUser, boolean isAdminUser, boolean isReset, String centralLat,
                                     String centralLon, int centralRadius) {
        prefs.edit().putString(TOKEN, token).putString(MEMBER_ID, memberId).putString(USER_NAME, userName)
                .putString(USER_ID, userId).putString(PASSWORD, password).putBoolean(MASTER_USER, isMasterUser)
                .putBoolean(ADMIN_USER, isAdminUser).putBoolean(RESET, isReset).putString(CENTRAL_LAT, centralLat)
                .putString(CENTRAL_LON, centralLon).putInt(CENTRAL_RADIUS, centralRadius).apply();
    }

    /**
     * Returns null until saveLoginCredentials or setToken has stored a token.
     */
    public String getToken() {
        return prefs.getString(TOKEN, null);
    }

    public void setToken(String token) {
        prefs.edit().putString(TOKEN, token).apply();
    }

    public String getMemberID() {
        return prefs.getString(MEMBER_ID, null);
    }

    public String getLoginName() {
        return prefs.getString(USER_NAME, null);
    }

    public String getUserID() {
        return prefs.getString(USER_ID, null);
    }

    public String getPassword() {
        return prefs.getString(PASSWORD, null);
    }

    public boolean isMasterUser() {
        return prefs.getBoolean(MASTER_USER, false);
    }

    public boolean isAdminUser() {
        return prefs.getBoolean(ADMIN_USER, false);
    }

    /**
     * Parses the stored string. With nothing saved, the default "0" gives 0.0, and a saved value
     * that is not a number throws NumberFormatException.
     */
    public double getCentralLat() {
        return Double.parseDouble(prefs.getString(CENTRAL_LAT, "0"));
    }

    public double getCentralLon() {
        return Double.parseDouble(prefs.getString(CENTRAL_LON, "0"));
    }

    /**
     * Returns 0 when no login has saved a radius. CheckOutService compares it with the output of
     * Location.distanceBetween, which is in metres.
     */
    public int getCentralRadius() {
        return prefs.getInt(CENTRAL_RADIUS, 0);
    }

    /**
     * Returns null until setFcmToken stores one.
     */
    public String getFcmToken() {
        return prefs.getString(FCM_TOKEN, null);
    }

    public void setFcmToken(String fcmToken) {
        prefs.edit().putString(FCM_TOKEN, fcmToken).apply();
    }

    /**
     * Defaults to true, so before any banner result is saved the banner set counts as empty.
     */
    public boolean isEmptyAdBanner() {
        return prefs.getBoolean(EMPTY_AD_BANNER, true);
    }

    public void setIsEmptyAdBanner(boolean isEmptyAdBanner) {
        prefs.edit().putBoolean(EMPTY_AD_BANNER, isEmptyAdBanner).apply();
    }

    /**
     * Stays false until setCheckInStatus(true) is written. CheckOutService reads it before
     * checking out and clears it after a successful check-out.
     */
    public boolean getCheckInStatus() {
        return prefs.getBoolean(CHECK_IN, false);
    }

    public void setCheckInStatus(boolean checkedIn) {
        prefs.edit().putBoolean(CHECK_IN, checkedIn).apply();
    }
}
