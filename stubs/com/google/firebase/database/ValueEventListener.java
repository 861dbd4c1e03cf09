package com.google.firebase.database;

/** Part of the Firebase Realtime Database replacement: the answer to a value read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
