package com.google.firebase;

import android.content.Context;

/**
 * Part of the replacement for Firebase Realtime Database, which no registry here serves. The
 * database lives in this process, so there is no app to configure.
 */
public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
