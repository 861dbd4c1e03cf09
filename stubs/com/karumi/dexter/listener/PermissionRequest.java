package com.karumi.dexter.listener;

/** Part of the Dexter replacement: one permission that is about to be asked for. */
public class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }
}
