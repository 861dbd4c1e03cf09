package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Part of the Firebase Realtime Database replacement: one node, read at answer time. */
public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node turned into the given class, or null where nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : new Gson().fromJson(node, valueType);
    }
}
