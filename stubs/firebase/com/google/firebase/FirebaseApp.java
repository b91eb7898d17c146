package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Google's Firebase app (cloud messaging can't be reached here): it only remembers
 * the application context, which FirebaseInstanceId keeps its device token beside.
 */
public class FirebaseApp {
    private static Context context;

    public static FirebaseApp initializeApp(Context appContext) {
        context = appContext.getApplicationContext();
        return new FirebaseApp();
    }

    public static Context context() {
        return context;
    }
}
