package com.google.firebase.database;

import com.google.gson.JsonObject;

/**
 * Replacement for Firebase Realtime Database, which no registry here serves: one JSON tree in
 * this process, shared by every caller, whose nodes references address by '/'-separated paths.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** The tree holds the database's root node under this one name. */
    static final String ROOT = "root";
    final JsonObject tree = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
