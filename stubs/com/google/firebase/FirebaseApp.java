// Stand-in for Firebase core (not the real library): the default app, set up by FirebaseInitProvider at process start,
// holds the application context for the other Firebase stand-ins. A new Application (a new process, or the next
// Robolectric test) gets a new default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        FirebaseApp app = new FirebaseApp(context);
        // A new application context replaces the default; the real call keeps the first.
        if (defaultApp == null || defaultApp.applicationContext != app.applicationContext) {
            defaultApp = app;
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
