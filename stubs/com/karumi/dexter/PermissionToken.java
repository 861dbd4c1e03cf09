package com.karumi.dexter;

/** Part of the Dexter replacement: lets a rationale callback go on with the request. */
public interface PermissionToken {
    void continuePermissionRequest();
}
