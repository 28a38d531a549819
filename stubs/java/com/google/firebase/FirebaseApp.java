/*
 * Stand-in for Firebase (com.google.firebase), whose instance ids, messaging and analytics need Google's servers,
 * which can't be reached here. The app initialises it first in App.onCreate; the other stand-ins work on the
 * application context kept here. The served firebase AARs are left out of the build (pom.xml).
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
