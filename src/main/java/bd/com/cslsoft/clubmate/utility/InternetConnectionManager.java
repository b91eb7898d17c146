package bd.com.cslsoft.clubmate.utility;

import android.content.Context;

/** Connection check bound to one context, for the older screens. */
public class InternetConnectionManager {
    private final Context context;

    public InternetConnectionManager(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return Connection.isConnectingToInternet(context);
    }
}
