/*
 * Tests wastes, the launcher gallery, under the platform shadows with native graphics so decoded
 * bitmaps have real pixels. Launch imports settings, leaves the snapshot in the remote database
 * and fills a three-cell gallery whose picks decode into the preview. Save, set and share then
 * turn the current pick into a Downloads JPEG, a home or lock wallpaper, or a MediaStore row sent
 * through a chooser. The wallpapers are flat colours, so one pixel compared by near() shows which
 * reached each target, and most actions end by starting the debts prompt.
 */
package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.grantStorage;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.idle;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.launch;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.near;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.prefs;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WastesTest {
    /**
     * Flat colours in gallery order: position 0 emerald, 1 midnight, 2 sand, as the save and set
     * tests pair them.
     */
    private static final int EMERALD = 0x1b7f4f, MIDNIGHT = 0x1a237e, SAND = 0xd8b06a;

    private static int previewColor(wastes activity) {
        ImageView preview = activity.findViewById(R.id.baalaark);
        // near() accepts a difference under 8 per channel, which allows for decoding loss.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static void pick(wastes activity, int position) {
        ((Gallery) activity.findViewById(R.id.econo)).setSelection(position);
        // Selecting fires the pick, and idle runs the decode, which launch set to run on the main
        // thread.
        idle();
    }

    @Test
    public void openingImportsSettingsSyncsAndFillsTheGallery() {
        wastes activity = launch();
        // Each of these keys must be written during launch.
        for (String key : new String[] {"aperture", "migration11", "migration36", "yaalvendan", "styling", "string", "runners"}) {
            assertNotNull(key, value(key));
        }
        // Each placement has a launch roll stored under theatres plus its key.
        assertTrue(prefs().getLong("theatresgalleryfirst", 0) >= 1);
        assertTrue(prefs().getLong("theatrespromptthird", 0) >= 1);
        assertTrue(value("checkboxes").contains("gallery-admob"));
        assertEquals(90L, prefs().getLong("attributes", 0));
        // After one launch hicks reads 1, and lied reads launched.
        assertEquals(1L, prefs().getLong("hicks", 0));
        assertEquals("launched", value("lied"));
        assertTrue(activity.findViewById(R.id.pans) instanceof AdView);
        assertEquals(3, ((Gallery) activity.findViewById(R.id.econo)).getAdapter().getCount());
        assertTrue(near(previewColor(activity), EMERALD));

        List<recorders> remote = new ArrayList<>();
        // launch() emptied the remote path, so reading it back shows launch stored the local
        // snapshot there at version 90 with its gallery line.
        FirebaseDatabase.getInstance().getReference(App.REMOTE).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                remote.add(snapshot.getValue(recorders.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertEquals(90L, remote.get(0).unwilling);
        assertEquals("5,30,2,0,1,100,admob,gallery-admob", remote.get(0).grading.falkland11);
    }

    @Test
    public void pickDecodesIntoThePreviewAndANewerPickCancelsTheOlder() {
        wastes activity = launch();
        pick(activity, 2);
        assertTrue(near(previewColor(activity), SAND));

        List<Runnable> decodes = new ArrayList<>();
        // From here decodes are queued instead of run, so the test controls the order in which
        // they finish.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        pick(activity, 1);
        pick(activity, 0);
        // The newest decode finishes first; the older ones, cancelled, must not replace it.
        for (int i = decodes.size() - 1; i >= 0; i--) {
            decodes.get(i).run();
        }
        idle();
        assertTrue(near(previewColor(activity), EMERALD));
    }

    @Test
    public void saveWritesTheJpegIntoDownloadsAndOpensThePrompt() throws Exception {
        wastes activity = launch();
        pick(activity, 1);
        grantStorage();
        activity.findViewById(R.id.variety).performClick();
        idle();

        // The file is named after the picked wallpaper, and the message under hollywood is the one
        // the prompt shows.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "WallpaperApp_wall_midnight.jpg");
        Bitmap saved = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(file)));
        assertTrue(near(saved.getPixel(5, 5), MIDNIGHT));
        assertEquals("Saved to Downloads: WallpaperApp_wall_midnight.jpg", value("hollywood"));
        assertEquals(debts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWithoutPermissionWritesNothing() {
        wastes activity = launch();
        // Without granted storage the click only asks for permissions: nothing is written, no
        // message is stored, and no second activity starts.
        activity.findViewById(R.id.variety).performClick();
        idle();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads, "WallpaperApp_wall_emerald.jpg").exists());
        assertNull(value("hollywood"));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // The first read took the permission request, so null here shows the prompt was not
        // started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Dialog openSetDialog(wastes activity, int position) {
        pick(activity, position);
        // savanna opens the set dialog whose nrupadh, pork, literature and wallace buttons are
        // used by the tests below.
        activity.findViewById(R.id.savanna).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertWallpapers(wastes activity, Integer system, Integer lock) {
        idle();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap locked = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        // A null colour means that target must hold no wallpaper.
        assertTrue(system == null ? home == null : near(home.getPixel(1, 1), system));
        assertTrue(lock == null ? locked == null : near(locked.getPixel(1, 1), lock));
        // Each set writes street and arabia once, stores Wallpaper set under hollywood and starts
        // the prompt.
        assertEquals(1L, prefs().getLong("street", 0));
        assertEquals(1L, prefs().getLong("arabia", 0));
        assertEquals("Wallpaper set", value("hollywood"));
        assertEquals(debts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setHomeAndLockSetsBothAndOpensThePrompt() {
        wastes activity = launch();
        Dialog dialog = openSetDialog(activity, 2);
        dialog.findViewById(R.id.nrupadh).performClick();
        // The choice also dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertWallpapers(activity, SAND, SAND);
    }

    @Test
    public void setHomeSetsOnlyTheSystemWallpaper() {
        wastes activity = launch();
        openSetDialog(activity, 1).findViewById(R.id.pork).performClick();
        assertWallpapers(activity, MIDNIGHT, null);
    }

    @Test
    public void setLockSetsOnlyTheLockWallpaper() {
        wastes activity = launch();
        openSetDialog(activity, 0).findViewById(R.id.literature).performClick();
        assertWallpapers(activity, null, EMERALD);
    }

    @Test
    public void closingTheSetDialogOnlyDismissesIt() {
        wastes activity = launch();
        Dialog dialog = openSetDialog(activity, 0);
        dialog.findViewById(R.id.wallace).performClick();
        assertFalse(dialog.isShowing());
        // Closing sets no wallpaper, records no count and starts nothing.
        assertEquals(0L, prefs().getLong("street", 0));
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareInsertsTheJpegAndOpensAChooser() {
        wastes activity = launch();
        grantStorage();
        // This is the row the shadow resolver hands out for the first insert; registering a stream
        // for it captures the bytes the app writes.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(row, written);
        activity.findViewById(R.id.renault).performClick();
        idle();
        byte[] jpeg = written.toByteArray();
        // The emerald pick, untouched since launch, must be what was written as a JPEG.
        assertTrue(near(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(5, 5), EMERALD));

        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The chooser wraps an ACTION_SEND of image/jpeg whose stream is the inserted row.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
