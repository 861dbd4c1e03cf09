package com.karumi.dexter;

import java.util.List;

/** Part of the Dexter replacement: the grants of one check, as they stood. */
public class MultiplePermissionsReport {
    private final List<String> deniedPermissions;

    MultiplePermissionsReport(List<String> deniedPermissions) {
        this.deniedPermissions = deniedPermissions;
    }

    public boolean areAllPermissionsGranted() {
        return deniedPermissions.isEmpty();
    }
}
