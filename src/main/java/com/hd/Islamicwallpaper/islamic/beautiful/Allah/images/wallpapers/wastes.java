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

    private ArrayList<Integer> letters;
    private ArrayList<Integer> remedial;
    private Gallery rainfall;
    private punishment secular;
    private Bitmap arivumani;
    private ImageView pathway;
    long kashmir;
    AppCompatActivity highways;
    long april;
    String causes;
    String crescent;
    int tyagraja;
    Activity active_activity;
    boolean spotted;
    String damien;
    SharedPreferences jayanta;
    SharedPreferences.Editor popular;
    String pies;
    String tracks;


    String terrorism;


    String role;


    String gateway;


    String diaries;


    String appname;


    String lighter;
    int sampler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A decode still running is cancelled so it does not update the views of a destroyed
        // activity.
        if (secular != null && secular.getStatus() != AsyncTask.Status.FINISHED) {
            secular.cancel(true);
            secular = null;
        }
    }

    private void rebates(Bitmap bitmap) {
        Intent defaultShare = new Intent(Intent.ACTION_SEND);
        defaultShare.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");

        // The image is shared through a MediaStore content Uri, so the receiving app reads it
        // without file access of its own.
        Uri uri = getContentResolver().insert(MediaStore.Images.
                        Media.EXTERNAL_CONTENT_URI,
                values);

        // A failed insert or write is only printed, and no chooser opens.
        try {
            OutputStream outstream = getContentResolver().
                    openOutputStream(uri);

            bitmap.compress(Bitmap.CompressFormat.JPEG, sampler,
                    outstream);

            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        defaultShare.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(defaultShare, "Share Image"));
    }

    private boolean nithilan(Bitmap bitmap, String fileName, String dirName) {

        File file;
        String folder_main = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // A null, empty or whitespace-only dirName keeps the Downloads root.
        if (dirName != null && !dirName.equals("") && !dirName.trim().equals("")) {
            folder_main = folder_main + "/" + dirName;
        }

        file = new File(folder_main);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            File outputFile = new File(file, fileName);

            // Deleting first lets a save under the same name replace the earlier file.
            if (outputFile.exists()) {
                outputFile.delete();
            }

            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, sampler, fos);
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
    // thumbnails go to letters, full images to remedial.
    private void prabhu(Resources resources, String name, int imagesArrayId, int thumbsArrayId) {
        String[] thumbNames = resources.getStringArray(thumbsArrayId);
        // getIdentifier returns 0 for a name that has no resource, and such entries are skipped.
        // crescent, read from the "styling" preference, is the resource type used for every
        // lookup.
        for (String entry : thumbNames) {
            int img = resources.getIdentifier(entry, crescent, name);
            if (img != 0) {
                letters.add(img);
            }
        }
        String[] imageNames = resources.getStringArray(imagesArrayId);
        for (String entry : imageNames) {
            int img = resources.getIdentifier(entry, crescent, name);
            if (img != 0) {
                remedial.add(img);
            }
        }
    }

    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.variety:
                position = rainfall.getSelectedItemPosition();
                final int resourceId = remedial.get(position);

                String zen = jayanta.getString("mariana", damien);
                String search = jayanta.getString("normally", damien);
                final Bitmap coalition = decodeWallpaper(resourceId);
                // ayau is indexed by the Gallery position like remedial. The file name matches the
                // image only while every name in threesome resolved in prabhu, since unresolved
                // names are dropped and shift the later positions.
                String[] ayau = wastes.this.getResources().getStringArray(R.array.threesome);

                // With causes "AB", zen "-", name "x1" and search "-y", the file is "AB-x1-y".
                final String celebrex = causes + zen + ayau[position] + search;

                // The file is written only when both storage permissions are granted. A denial
                // does nothing and shows nothing.
                Dexter.withContext(highways).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // An empty directory name writes the file directly into Downloads.
                            // A failed write records nothing and opens nothing.
                            if (!nithilan(coalition, celebrex, ""))
                                return;
                            // "lookingmontgomery" is the same preferences file as jayanta.
                            // "hollywood" gets the "temple" value followed by the saved file name.
                            highways.getSharedPreferences("lookingmontgomery", MODE_PRIVATE).
                                    edit().
                                    putString("hollywood", jayanta.getString("temple", damien) + celebrex).
                                    apply();

                            highways.startActivity(new Intent(highways, debts.class));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // The permission request continues at once without showing a rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();

                break;

            case R.id.savanna:
                // The WallpaperManager.setBitmap overload with home/lock flags exists from API 24.
                // Older devices get only setWallpaper, which sets the home screen.
                if (Build.VERSION.SDK_INT >= 24) {
                    slips();
                } else {
                    position = rainfall.getSelectedItemPosition();
                    try {
                        InputStream openRawResource = getResources().openRawResource(remedial.get(position));
                        setWallpaper(openRawResource);
                        openRawResource.close();
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("sail", e.getMessage());
                        // Nothing was set, so nothing is counted and debts is not opened.
                        break;
                    }

                    popular = jayanta.edit();
                    /// Just increase the set wall paper count...
                    popular.putLong("street", jayanta.getLong("street", 0) + 1);
                    popular.putString("hollywood", jayanta.getString("brandon", damien));
                    popular.putLong("arabia", jayanta.getLong("arabia", 0) + 1);
                    popular.apply();
                    jayanta = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                }
                break;

            case R.id.renault:
                position = rainfall.getSelectedItemPosition();
                final int resource_den = remedial.get(position);

                final Bitmap bitmap = decodeWallpaper(resource_den);

                Dexter.withContext(highways).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            rebates(bitmap);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
        }
    }

    private void reminders(String which) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        int position = rainfall.getSelectedItemPosition();
        final Bitmap bitmap = decodeWallpaper(remedial.get(position));
        try {
            // Only the three keys passed from slips are handled. Any other value sets nothing and
            // records nothing.
            switch (which) {
                case "home_and_lock": {
                    // Home and lock are set by two separate calls, one flag each.
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    // Each applied wallpaper adds 1 to "street" and "arabia" and copies "brandon"
                    // into "hollywood", the same bookkeeping as the pre-24 path.
                    popular = jayanta.edit();
                    popular.putLong("street", jayanta.getLong("street", 0) + 1);
                    popular.putString("hollywood", jayanta.getString("brandon", damien));
                    popular.putLong("arabia", jayanta.getLong("arabia", 0) + 1);
                    popular.apply();
                    jayanta = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                    break;
                }

                case "home": {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    popular = jayanta.edit();
                    popular.putLong("street", jayanta.getLong("street", 0) + 1);
                    popular.putLong("arabia", jayanta.getLong("arabia", 0) + 1);
                    popular.putString("hollywood", jayanta.getString("brandon", damien));
                    popular.apply();
                    jayanta = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                    break;
                }

                case "lock": {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    popular = jayanta.edit();
                    popular.putLong("street", jayanta.getLong("street", 0) + 1);
                    popular.putLong("arabia", jayanta.getLong("arabia", 0) + 1);
                    popular.putString("hollywood", jayanta.getString("brandon", damien));
                    popular.apply();
                    jayanta = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                    startActivity(new Intent(wastes.this, debts.class));
                    break;
                }
            }
        } catch (IOException e) {
            // On failure only a toast is shown. The counters are not updated and debts is not
            // opened.
            Toast.makeText(wastes.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        highways = wastes.this;
        kashmir = 0;
        april = 0;
        detectors.importSettings(this);
        detectors.startAds(this);
        detectors.syncConfig(this, false);
        jayanta = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
        popular = jayanta.edit();

        damien = "";

        pies = jayanta.getString("skirt", "");

        tracks = jayanta.getString("umapati", damien);


        crescent = jayanta.getString("styling", damien);


        terrorism = jayanta.getString("balanath", damien);


        role = jayanta.getString("hogan", damien);

        gateway = jayanta.getString("protectors", damien);

        diaries = jayanta.getString("spring", damien);

        appname = jayanta.getString("supporters", damien);
        // Spaces are removed from the app name because it becomes the start of saved file names.
        causes = appname.replace(" ", "");

        // The JPEG quality comes from "aperture", falling back to "skirt". It must parse as an
        // int, or onCreate throws NumberFormatException, and Bitmap.compress accepts 0 to 100.
        sampler = Integer.parseInt(jayanta.getString("aperture", pies));


        lighter = jayanta.getString("freebies", damien);

        tyagraja = 0;
        popular = jayanta.edit();
        popular.putString("lied", role);
        // "hicks" counts creations of this screen, and "lied" stores the "hogan" value.
        popular.putLong("hicks", jayanta.getLong("hicks", 0) + 1);
        popular.apply();
        jayanta = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
        setContentView(R.layout.diverse);
        Resources resources = getResources();
        // 24 is only the initial capacity. The lists grow with the resource arrays.
        this.remedial = new ArrayList(24);
        String name = getApplication().getPackageName();
        this.letters = new ArrayList(24);

        AdView adView = (AdView) findViewById(R.id.pans);
        AdRequest adca = new AdRequest.Builder().build();

        adView.loadAd(adca);

        prabhu(resources, name, R.array.threesome,

                R.array.brilliant);

        rainfall = (Gallery) findViewById(R.id.econo);
        rainfall.setAdapter(new ImageAdapter(this));
        rainfall.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires once when the Gallery settles,
        // not for every item that passes.
        rainfall.setCallbackDuringFling(false);


        findViewById(R.id.variety).setOnClickListener(this);
        findViewById(R.id.savanna).setOnClickListener(this);
        findViewById(R.id.renault).setOnClickListener(this);

        pathway = (ImageView) findViewById(R.id.baalaark);

    }


    private void slips() {
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.acdbentity);
        dialog.setCanceledOnTouchOutside(true);

        // The transparent window background lets the dialog layout supply its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button duplex = dialog.findViewById(R.id.nrupadh);
        Button pork = dialog.findViewById(R.id.pork);
        Button lock = dialog.findViewById(R.id.literature);
        ImageView close = dialog.findViewById(R.id.wallace);

        // Every dialog button dismisses the dialog, and the three wallpaper buttons apply their
        // choice first.
        close.setOnClickListener(view -> dialog.dismiss());

        duplex.setOnClickListener(view -> {
            reminders("home_and_lock");
            dialog.dismiss();
        });
        pork.setOnClickListener(view -> {
            reminders("home");
            dialog.dismiss();
        });
        lock.setOnClickListener(view -> {
            reminders("lock");
            dialog.dismiss();
        });
    }

    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // A new selection cancels the decode still in flight, so only the last selected image
        // reaches the preview.
        if (secular != null && secular.getStatus() != AsyncTask.Status.FINISHED) {
            secular.keys();
        }
        if (!spotted) {
            secular = (punishment) new punishment(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView adapterView) {
    }

    protected void onResume() {
        super.onResume();
        april += 1;

        tyagraja = 0;

        // april is 1 on the resume that follows onCreate, so detectors.preload runs only when the
        // user comes back to this screen.
        if (april > 1) {
            final SharedPreferences sharedPreferences = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
            final String isopen = sharedPreferences.getString("lied", "");
            final Gson gson = new Gson();
            String response = sharedPreferences.getString("checkboxes", "");
            // The "checkboxes" preference must already hold a JSON pfizer object: Gson returns
            // null for an empty string, and the fields below are read directly.
            pfizer lingsugurgoodman = gson.fromJson(response, pfizer.class);
            detectors.preload(highways, tracks, lingsugurgoodman.falkland11, gateway, lingsugurgoodman.falkland12, lighter, lingsugurgoodman.falkland13, false);
        }
    }

    class punishment extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options descent;
        wastes broccoli;

        punishment(wastes chomickiwise) {
            broccoli = chomickiwise;
            descent = new BitmapFactory.Options();
            descent.inDither = false;
            descent.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void keys() {
            // requestCancelDecode makes a decode already running in BitmapFactory stop early.
            // cancel(true) keeps onPostExecute from running for this task.
            descent.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... integerArr) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(broccoli.getResources(), ((Integer) broccoli.remedial.get(integerArr[0].intValue())).intValue(), descent);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // A bitmap that finished after cancellation was requested is released instead of
            // shown.
            if (isCancelled() || descent.mCancel) {
                bitmap.recycle();
                return;
            }
            // The previous preview bitmap is recycled before the new one replaces it, so arivumani
            // always holds the bitmap on screen.
            if (broccoli.arivumani != null) {
                broccoli.arivumani.recycle();
            }
            ImageView imageView = broccoli.pathway;
            imageView.setImageBitmap(bitmap);
            broccoli.arivumani = bitmap;
            Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            // Clearing secular marks that no decode is pending.
            broccoli.secular = null;
        }
    }

    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater recruit;
        wastes broccoli;

        ImageAdapter(wastes chomickiwise) {
            broccoli = chomickiwise;
            recruit = chomickiwise.getLayoutInflater();
        }

        public int getCount() {
            return broccoli.letters.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {

            // The adapter is built with this activity as broccoli, so this increment and
            // broccoli.tyagraja are the same counter.
            tyagraja++;
            // The first call to detectors.showInterstitial comes after 33 bound thumbnails, while kashmir is
            // 0, and every later one after 26. kashmir counts how often this has fired, and
            // tyagraja restarts at 0 after each call.
            if ((kashmir == 0 && broccoli.tyagraja > 32) || (kashmir != 0 && broccoli.tyagraja > 25)) {
                SharedPreferences sharedPreferences = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
                Gson gson = new Gson();
                String response = sharedPreferences.getString("checkboxes", "");
                // The same stored pfizer object as in onResume supplies the three falkland values.
                pfizer lingsugurgoodman = gson.fromJson(response, pfizer.class);
                kashmir += 1;
                detectors.showInterstitial(highways, tracks, lingsugurgoodman.falkland11, gateway, lingsugurgoodman.falkland12, lighter, lingsugurgoodman.falkland13);
                broccoli.tyagraja = 0;
            }
            int imageId = (Integer) broccoli.letters.get(i);
            android.widget.ImageView imageView;
            if (view == null) {
                imageView = (android.widget.ImageView) recruit.inflate(R.layout.outcomes, viewGroup, false);
            } else {
                imageView = (android.widget.ImageView) view;
            }
            imageView.setImageResource(imageId);

            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Object[] formatArgs = new Object[2];
                formatArgs[0] = imageId;
                formatArgs[1] = i;
                String message = String.format("data", formatArgs);
                Log.e("rehearsal", message);
            }
            return imageView;
        }
    }
}
