/*
 * Shows a gallery of wallpaper thumbnails with a large preview of the selected picture, and three
 * buttons that save, set or share the full image. onCreate reads its settings from the
 * "lookingmontgomery" preferences, turns two string arrays into resource id lists and binds the
 * gallery adapter. Each selection starts a background decode (punishment) that fills the preview.
 * The adapter counts bound thumbnails to decide when to call detectors.showInterstitial. Saving or
 * setting a wallpaper updates preference counters and opens debts, and every path reads the lists,
 * prefs and counters that onCreate sets up.
 */
package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class wastes extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Thumbnail resource ids, one per gallery item; the adapter's item count is this list's size.
     */
    private ArrayList<Integer> thumbIds;
    /**
     * Full-size resource ids, read with the gallery position by the save, set, share and preview
     * paths.
     */
    private ArrayList<Integer> imageIds;
    private Gallery gallery;
    /**
     * Preview decode that may still be running; it is null when none was started or after the last
     * one delivered its bitmap.
     */
    private punishment decodeTask;
    /**
     * Bitmap now shown in preview, kept so it can be recycled when a newer decode replaces it.
     */
    private Bitmap previewBitmap;
    private ImageView preview;
    /**
     * Number of times the adapter has called detectors.showInterstitial; it picks which threshold
     * applies to boundSinceAd.
     */
    long galleryAdCount;
    AppCompatActivity activity;
    /**
     * Count of onResume calls since onCreate reset it to 0.
     */
    long resumeCount;
    /**
     * appname with its spaces removed, used as the first part of saved file names.
     */
    String fileAppName;
    String resourceType;
    /**
     * Thumbnails bound since the last interstitial call or the last onResume, whichever came
     * later.
     */
    int boundSinceAd;
    Activity active_activity;
    /**
     * While true, selecting an item starts no preview decode.
     */
    boolean spotted;
    /**
     * Default value for most preference reads; it is assigned in onCreate before those reads.
     */
    String emptyString;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Default text for the "aperture" lookup, read from "skirt".
     */
    String defaultNumber;
    String umapatiKey;


    String balanathValue;


    String hoganValue;


    String protectorsKey;


    String springValue;


    String appname;


    String freebiesKey;
    /**
     * JPEG quality handed to Bitmap.compress for saved and shared images, parsed from the
     * "aperture" preference.
     */
    int jpegQuality;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An unfinished decode is cancelled, so AsyncTask calls onCancelled instead of
        // onPostExecute and the preview of this destroyed activity is not touched.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }

    /**
     * Writes the bitmap as a JPEG into a new MediaStore image row and offers that row to a share
     * chooser, so each share adds another image titled "title".
     */
    private void shareImage(Bitmap bitmap) {
        Intent defaultShare = new Intent(Intent.ACTION_SEND);
        defaultShare.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");

        Uri uri = getContentResolver().insert(MediaStore.Images.
                        Media.EXTERNAL_CONTENT_URI,
                values);

        // A failed insert or write is only printed, and no chooser opens.
        try {
            OutputStream outstream = getContentResolver().
                    openOutputStream(uri);

            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality,
                    outstream);

            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        // The chooser gets the content uri of the row just written, and the receiving app reads
        // the image from there.
        defaultShare.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(defaultShare, "Share Image"));
    }

    /**
     * Writes the bitmap as a JPEG under the public Downloads folder and returns true only when
     * compress, flush and close all finished without an exception.
     */
    private boolean saveImage(Bitmap bitmap, String fileName, String dirName) {

        File file;
        String folder_main = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // A null, empty or all-space dirName keeps the Downloads folder itself; "x" makes the
        // target Downloads plus "/x".
        if (dirName != null && !dirName.equals("") && !dirName.trim().equals("")) {
            folder_main = folder_main + "/" + dirName;
        }

        file = new File(folder_main);
        try {
            // If mkdirs fails the folder is still missing, so the FileOutputStream below throws
            // and the method returns false.
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            File outputFile = new File(file, fileName);

            // A file with the same name is replaced, so saving the same picture twice leaves one
            // file.
            if (outputFile.exists()) {
                outputFile.delete();
            }

            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // Decodes a wallpaper resource at full size and closes its stream.
    private Bitmap decodeWallpaper(int resourceId) {
        InputStream image = getResources().openRawResource(resourceId);
        Bitmap bitmap = BitmapFactory.decodeStream(image);
        try {
            image.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Resolves the resource names listed in the two string arrays into resource ids:
    // thumbnails go to thumbIds, full images to imageIds.
    private void loadImageIds(Resources resources, String name, int imagesArrayId, int thumbsArrayId) {
        String[] thumbNames = resources.getStringArray(thumbsArrayId);
        // getIdentifier returns 0 for a name that has no resource, and such entries are skipped.
        // resourceType, read from the "styling" preference, is the resource type used for every
        // lookup.
        for (String entry : thumbNames) {
            int img = resources.getIdentifier(entry, resourceType, name);
            if (img != 0) {
                thumbIds.add(img);
            }
        }
        String[] imageNames = resources.getStringArray(imagesArrayId);
        for (String entry : imageNames) {
            int img = resources.getIdentifier(entry, resourceType, name);
            if (img != 0) {
                imageIds.add(img);
            }
        }
    }

    /**
     * Runs one of three actions on the image selected in the gallery, chosen by the id of the
     * clicked button.
     */
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            // Save: writes the selected picture to Downloads, records the file name and opens
            // debts.
            case R.id.variety:
                position = gallery.getSelectedItemPosition();
                final int resourceId = imageIds.get(position);

                // The file name pieces come from the "mariana" and "normally" preferences.
                String separator = prefs.getString("mariana", emptyString);
                String suffix = prefs.getString("normally", emptyString);
                // The full bitmap is decoded on the UI thread before the permission check, so it
                // is ready when the listener runs.
                final Bitmap image = decodeWallpaper(resourceId);
                // imageNames is indexed by the Gallery position like imageIds. The file name matches the
                // image only while every name in threesome resolved in loadImageIds, since unresolved
                // names are dropped and shift the later positions.
                String[] imageNames = wastes.this.getResources().getStringArray(R.array.threesome);

                // With fileAppName "AB", separator "-", name "x1" and suffix "-y", the file is "AB-x1-y".
                final String fileName = fileAppName + separator + imageNames[position] + suffix;

                // Dexter asks for both storage permissions; the save runs only when every one of
                // them is granted, and a denial does nothing.
                Dexter.withContext(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // An empty directory name writes the file directly into Downloads.
                            // A failed write records nothing and opens nothing.
                            if (!saveImage(image, fileName, ""))
                                return;
                            // "lookingmontgomery" is the same preferences file as prefs.
                            // "hollywood" gets the "temple" value followed by the saved file name.
                            activity.getSharedPreferences("lookingmontgomery", MODE_PRIVATE).
                                    edit().
                                    putString("hollywood", prefs.getString("temple", emptyString) + fileName).
                                    apply();

                            activity.startActivity(new Intent(activity, debts.class));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the token lets the system permission dialog appear without
                        // any rationale screen of its own.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();

                break;

            // Set wallpaper: from Android N (API 24), where WallpaperManager takes home and lock
            // flags, a dialog offers that choice; older releases set the picture directly from its
            // raw stream.
            case R.id.savanna:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showSetDialog();
                } else {
                    position = gallery.getSelectedItemPosition();
                    try {
                        InputStream openRawResource = getResources().openRawResource(imageIds.get(position));
                        // The raw resource stream is handed to the Context setWallpaper method,
                        // which takes no home or lock target.
                        setWallpaper(openRawResource);
                        openRawResource.close();
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("sail", e.getMessage());
                        // Nothing was set, so nothing is counted and debts is not opened.
                        break;
                    }

                    // These are the same counter updates the dialog path makes: "street" and
                    // "arabia" each go up by one (for example 4 becomes 5) and "hollywood" takes
                    // the "brandon" value.
                    editor = prefs.edit();
                    /// Just increase the set wall paper count...
                    editor.putLong("street", prefs.getLong("street", 0) + 1);
                    editor.putString("hollywood", prefs.getString("brandon", emptyString));
                    editor.putLong("arabia", prefs.getLong("arabia", 0) + 1);
                    editor.apply();
                    // prefs is fetched again from the same preferences file after the edit.
                    prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                }
                break;

            // Share: decodes the selected picture and, once both storage permissions are granted,
            // sends it through shareImage.
            case R.id.renault:
                position = gallery.getSelectedItemPosition();
                final Bitmap bitmap = decodeWallpaper(imageIds.get(position));

                Dexter.withContext(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            shareImage(bitmap);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
        }
    }

    /**
     * Decodes the selected full image and sets it as wallpaper for the chosen target, then records
     * the counters and opens debts.
     */
    private void applyWallpaper(String which) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        final Bitmap bitmap = decodeWallpaper(imageIds.get(position));
        try {
            // Only the three keys passed from showSetDialog are handled. Any other value sets nothing and
            // records nothing.
            switch (which) {
                case "home_and_lock": {
                    // A null crop hint uses the whole bitmap and false turns off backup; home and
                    // lock are set by two calls, one flag each.
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("street", prefs.getLong("street", 0) + 1);
                    editor.putString("hollywood", prefs.getString("brandon", emptyString));
                    editor.putLong("arabia", prefs.getLong("arabia", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                    break;
                }

                case "home": {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putLong("street", prefs.getLong("street", 0) + 1);
                    editor.putLong("arabia", prefs.getLong("arabia", 0) + 1);
                    editor.putString("hollywood", prefs.getString("brandon", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                    break;
                }

                case "lock": {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("street", prefs.getLong("street", 0) + 1);
                    editor.putLong("arabia", prefs.getLong("arabia", 0) + 1);
                    editor.putString("hollywood", prefs.getString("brandon", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                    break;
                }
            }
        } catch (IOException e) {
            // On an IOException the message is shown as a toast, and no counters change and debts
            // is not opened.
            Toast.makeText(wastes.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every later method reads the prefs, lists and settings prepared here, so they must be ready
     * before the gallery is bound.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = wastes.this;
        galleryAdCount = 0;
        resumeCount = 0;
        // The three detectors calls run before any preference is read.
        detectors.importSettings(this);
        detectors.startAds(this);
        detectors.syncConfig(this, false);
        prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
        editor = prefs.edit();

        // emptyString must hold "" before the lookups below use it as their default.
        emptyString = "";

        defaultNumber = prefs.getString("skirt", "");

        umapatiKey = prefs.getString("umapati", emptyString);


        resourceType = prefs.getString("styling", emptyString);


        balanathValue = prefs.getString("balanath", emptyString);


        hoganValue = prefs.getString("hogan", emptyString);

        protectorsKey = prefs.getString("protectors", emptyString);

        springValue = prefs.getString("spring", emptyString);

        appname = prefs.getString("supporters", emptyString);
        // For example "My App" becomes "MyApp".
        fileAppName = appname.replace(" ", "");

        // Integer.parseInt throws NumberFormatException unless "aperture", or "skirt" when that is
        // absent, holds a whole number.
        jpegQuality = Integer.parseInt(prefs.getString("aperture", defaultNumber));


        freebiesKey = prefs.getString("freebies", emptyString);

        boundSinceAd = 0;
        editor = prefs.edit();
        // "lied" takes the "hogan" value and "hicks" counts how many times onCreate has run.
        editor.putString("lied", hoganValue);
        editor.putLong("hicks", prefs.getLong("hicks", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
        setContentView(R.layout.diverse);
        Resources resources = getResources();
        // 24 is only the starting capacity; the lists grow to fit however many names resolve.
        this.imageIds = new ArrayList<>(24);
        String name = getApplication().getPackageName();
        this.thumbIds = new ArrayList<>(24);

        AdView adView = findViewById(R.id.pans);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // threesome lists the full images and brilliant the thumbnails.
        loadImageIds(resources, name, R.array.threesome,

                R.array.brilliant);

        gallery = findViewById(R.id.econo);
        // The adapter reads thumbIds, so loadImageIds must run before this line.
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Without callbacks during a fling, the selection listener fires only once the gallery
        // settles, so no decode is started for every item that flies past.
        gallery.setCallbackDuringFling(false);


        findViewById(R.id.variety).setOnClickListener(this);
        findViewById(R.id.savanna).setOnClickListener(this);
        findViewById(R.id.renault).setOnClickListener(this);

        // preview is assigned here, before any decode started by a selection can reach
        // onPostExecute on the UI thread.
        preview = findViewById(R.id.baalaark);

    }


    /**
     * Shows a dialog with home, lock and both choices; each choice calls applyWallpaper with its
     * key and then dismisses the dialog.
     */
    private void showSetDialog() {
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.acdbentity);
        dialog.setCanceledOnTouchOutside(true);

        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button homeAndLock = dialog.findViewById(R.id.nrupadh);
        Button home = dialog.findViewById(R.id.pork);
        Button lock = dialog.findViewById(R.id.literature);
        ImageView close = dialog.findViewById(R.id.wallace);

        // The close icon dismisses the dialog without setting anything.
        close.setOnClickListener(view -> dialog.dismiss());

        homeAndLock.setOnClickListener(view -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
        home.setOnClickListener(view -> {
            applyWallpaper("home");
            dialog.dismiss();
        });
        lock.setOnClickListener(view -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });
    }

    /**
     * Cancels any decode still running so that only the newest selection updates the preview, then
     * starts a decode for the new position.
     */
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancelDecode();
        }
        if (!spotted) {
            // The position is passed as the task's parameter; doInBackground turns it into an id
            // through imageIds.
            decodeTask = (punishment) new punishment(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView adapterView) {
    }

    /**
     * Restarts the thumbnail count and, on every resume but the first, calls detectors.preload
     * with the stored keys and settings.
     */
    protected void onResume() {
        super.onResume();
        resumeCount += 1;

        boundSinceAd = 0;

        // resumeCount is 1 on the resume that follows onCreate, so detectors.preload runs only when the
        // user comes back to this screen.
        if (resumeCount > 1) {
            final SharedPreferences sharedPreferences = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
            final Gson gson = new Gson();
            String response = sharedPreferences.getString("checkboxes", "");
            // "checkboxes" holds JSON for a pfizer object whose falkland11 to falkland13 fields
            // are passed next to the three keys.
            pfizer appSettings = gson.fromJson(response, pfizer.class);
            detectors.preload(activity, umapatiKey, appSettings.falkland11, protectorsKey, appSettings.falkland12, freebiesKey, appSettings.falkland13, false);
        }
    }

    /**
     * Decodes one full image off the UI thread and shows it in the owner's preview, dropping the
     * result if the task was cancelled meanwhile.
     */
    class punishment extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        wastes owner;

        punishment(wastes owner) {
            this.owner = owner;
            // ARGB_8888 keeps full color for the preview, and dithering is off during decoding.
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to stop a decode already in progress, and
         * cancel(true) marks the task cancelled and interrupts its thread.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... integerArr) {
            // A task cancelled before it started returns at once without decoding.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(owner.getResources(), owner.imageIds.get(integerArr[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // options.mCancel is set by requestCancelDecode; a bitmap decoded despite that request
            // is recycled and never shown.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }
            // The previous preview bitmap is recycled before the new one replaces it, so previewBitmap
            // always holds the bitmap on screen.
            if (owner.previewBitmap != null) {
                owner.previewBitmap.recycle();
            }
            ImageView imageView = owner.preview;
            imageView.setImageBitmap(bitmap);
            owner.previewBitmap = bitmap;
            Drawable drawable = imageView.getDrawable();
            // Filtering and dithering smooth the bitmap when the ImageView scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            // Clearing decodeTask marks that no decode is pending.
            owner.decodeTask = null;
        }
    }

    /**
     * Feeds thumbnail views to the gallery from thumbIds; items and ids are just the positions.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        wastes owner;

        ImageAdapter(wastes owner) {
            this.owner = owner;
            inflater = owner.getLayoutInflater();
        }

        public int getCount() {
            return owner.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds the thumbnail at position i, reusing the passed view when there is one, and counts
         * each bind toward the next interstitial.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {

            // The adapter is built with this activity as owner, so this increment and
            // owner.boundSinceAd are the same counter.
            boundSinceAd++;
            // The first call to detectors.showInterstitial comes after 33 bound thumbnails, while galleryAdCount is
            // 0, and every later one after 26. galleryAdCount counts how often this has fired, and
            // boundSinceAd restarts at 0 after each call.
            if ((galleryAdCount == 0 && owner.boundSinceAd > 32) || (galleryAdCount != 0 && owner.boundSinceAd > 25)) {
                SharedPreferences sharedPreferences = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                Gson gson = new Gson();
                String response = sharedPreferences.getString("checkboxes", "");
                pfizer appSettings = gson.fromJson(response, pfizer.class);
                galleryAdCount += 1;
                detectors.showInterstitial(activity, umapatiKey, appSettings.falkland11, protectorsKey, appSettings.falkland12, freebiesKey, appSettings.falkland13);
                owner.boundSinceAd = 0;
            }
            // The same thumbIds order that the gallery shows is used, so position i here matches
            // position i in imageIds only while both arrays resolved fully.
            int imageId = owner.thumbIds.get(i);
            ImageView imageView;
            // A null view means no recycled item is available, so a new one is inflated from the
            // outcomes layout.
            if (view == null) {
                imageView = (ImageView) inflater.inflate(R.layout.outcomes, viewGroup, false);
            } else {
                imageView = (ImageView) view;
            }
            imageView.setImageResource(imageId);

            Drawable drawable = imageView.getDrawable();
            // If no drawable was created for the id, the failure is logged under "rehearsal" and
            // the empty view is still returned.
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                String message = String.format("data", imageId, i);
                Log.e("rehearsal", message);
            }
            return imageView;
        }
    }
}
