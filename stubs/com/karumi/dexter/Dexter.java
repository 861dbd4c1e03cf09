package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the Dexter permission library, which is served only as an AAR that needs
 * androidx.core and an activity of its own. It reads each permission's grant from the Context,
 * asks the Activity for the missing ones (through the rationale callback and its token when the
 * Activity says a rationale should be shown), and hands the listener a report of the grants as
 * they stand, on the main Looper.
 */
public class Dexter {
    private final Context context;
    private List<String> permissions = new ArrayList<>();
    private MultiplePermissionsListener listener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || !(context instanceof Activity)) {
            report();
            return;
        }
        Activity activity = (Activity) context;
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : missing) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationale.add(new PermissionRequest(permission));
            }
        }
        PermissionToken token = () -> {
            activity.requestPermissions(missing.toArray(new String[0]), 0);
            report();
        };
        if (rationale.isEmpty()) {
            token.continuePermissionRequest();
        } else {
            listener.onPermissionRationaleShouldBeShown(rationale, token);
        }
    }

    private boolean isGranted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void report() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    denied.add(permission);
                }
            }
            listener.onPermissionsChecked(new MultiplePermissionsReport(denied));
        });
    }
}
