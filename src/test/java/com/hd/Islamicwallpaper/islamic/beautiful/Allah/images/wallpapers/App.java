package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: launches the app as Android does and reads its one preferences file. */
final class App {
    static final String REMOTE = "config/wallpapers";

    private App() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches wastes with an empty remote database; decodes run on the main thread. */
    static wastes launch() {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        wastes activity = Robolectric.buildActivity(wastes.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that the given one started, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    /** Grants storage as a user's Allow would. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Saves the picked wallpaper with storage granted, and opens the prompt screen it starts. */
    static ActivityController<debts> saveAndPrompt(wastes gallery) {
        grantStorage();
        gallery.findViewById(R.id.variety).performClick();
        idle();
        return follow(gallery, debts.class);
    }

    /** The name of today's counter for a key: prefix "anunay" for shows, "seal" for clicks. */
    static String today(String prefix, String key) {
        return prefix + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + key;
    }

    /** Registers an activity of the given package for a view of the given address. */
    static void install(String packageName, String address) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = packageName + ".View";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }

    static String value(String key) {
        return prefs().getString(key, null);
    }

    static boolean near(int color, int rgb) {
        return Math.abs(Color.red(color) - (rgb >> 16 & 0xff)) < 8 && Math.abs(Color.green(color) - (rgb >> 8 & 0xff)) < 8
                && Math.abs(Color.blue(color) - (rgb & 0xff)) < 8;
    }
}
