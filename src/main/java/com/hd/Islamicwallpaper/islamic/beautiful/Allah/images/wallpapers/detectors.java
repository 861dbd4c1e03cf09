/*
 * Runs interstitial ads from three networks, AdMob, Audience Network and Unity Ads, using settings
 * kept in the private 'lookingmontgomery' SharedPreferences file. importSettings first fills that
 * file from an encoded raw resource. startAds then starts the SDKs and rolls per-launch values,
 * and syncConfig stores a JSON snapshot of placement configs and syncs it with a versioned
 * Firebase Realtime Database record. applyConfig reads the snapshot, decides whether ads run this
 * launch and calls preload, which loads the first of three placements still under its daily show
 * and click caps; showInterstitial later shows that ad when canShow and checkFrequency allow.
 * Every piece of state is a static field shared by these calls and the SDK callbacks, and daily
 * counters live in preference keys built from a prefix, the date digits and a placement key.
 */
package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class detectors {
    /**
     * Activity used by the ad callbacks to open preferences and show toasts. showInterstitial,
     * canShow and load each overwrite it, so it always holds the most recent caller.
     */
    private static Activity activity;
    /**
     * Audience Network ad from the last load. It is null when that load was for another network,
     * and it is cleared again on dismissal, click or load error.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Network names read in startAds from the 'voodoo', 'hemendu' and 'smiled' settings. A
     * config's network string is compared with these three to pick the SDK.
     */
    private static String audienceNetworkType;
    private static String unityType;
    private static String adMobType;
    /**
     * The six arguments of the last preload call. AdMob and Audience Network load-failure handlers
     * use them to rerun preload with the same three candidates.
     */
    private static String primaryKey;
    private static String secondaryKey;
    private static String primaryConfig;
    /**
     * Copied from loadFlag by load. When it is true, a load callback shows the ad as soon as it
     * arrives, provided checkFrequency allows it.
     */
    private static boolean autoShow;
    private static String tertiaryKey;
    /**
     * Activity passed to syncConfig. The Firebase listeners use it because they run after
     * syncConfig has returned.
     */
    private static Activity rootActivity;
    private static String tertiaryConfig;
    private static String secondaryConfig;
    /**
     * Key picked by showInterstitial, or a single space when no candidate qualified.
     */
    private static String shownKey;
    private static Activity shownActivity;
    private static SharedPreferences preferences;
    /**
     * Set to true by startAds and rolled again by every applyConfig. preload and showInterstitial
     * load or show nothing while it is false.
     */
    public static boolean adsEnabled;
    /**
     * Set in syncConfig only when the device is online. uploadToFirebase and downloadFromFirebase
     * rely on it already being set.
     */
    private static FirebaseDatabase database;
    /**
     * Key of the placement being loaded. showAd counts shows under it, and the load-failure
     * handlers cap it for the day.
     */
    private static String placementKey;
    /**
     * Parsed from the 'aperture' setting in startAds. It is the version stored with a freshly
     * built local snapshot and written with an uploaded record.
     */
    private static long defaultVersion;
    /**
     * Set to "" by startAds and used as the default for string preference reads across the class.
     */
    private static String emptyValue;
    private static String chosenKey;
    private static String separator;
    private static String defaultNumber;
    private static int limitValue;
    private static long defaultTime;
    /**
     * Number of load calls since the last startAds. canShow reports nothing ready while it is 0.
     */
    private static int loadCount = 0;
    /**
     * Version read from the Firebase record, or defaultVersion after this device uploads a missing
     * record.
     */
    private static Long remoteTime;
    /**
     * Version of the locally stored snapshot, or 0 when no snapshot exists yet.
     */
    private static Long lastSyncTime;
    /**
     * The two halves of a Unity placement id, set in load and used again by showAd.
     */
    private static String unityGameId = "";
    private static String unityPlacement = "";
    /**
     * Created in load for Unity only. canShow treats null as not ready, and showAd passes it to
     * UnityAds.show.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static boolean unityLoaded;
    /**
     * Config picked by the latest showInterstitial or successful preload.
     */
    private static holmes chosenHolmes;
    /**
     * Config being loaded. Load callbacks read its skipFirst, everyNth and launchRollBelow when
     * they auto-show.
     */
    private static holmes currentHolmes;
    /**
     * AdMob ad delivered by the last successful load. It is cleared once the ad starts showing, so
     * a shown ad cannot be shown again.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    private static AdRequest adRequest;
    /**
     * Placement id and network of the last load. canShow requires both to match the placement
     * being asked about, and preload sets both to null when no candidate qualifies.
     */
    private static String placementId;
    private static String network;


    /**
     * startAds must run first, because it sets emptyValue, defaultVersion and the network names
     * that everything below relies on. Without emptyValue, the 'checkboxes' check could call
     * equals on null.
     */
    public static void syncConfig(Activity activity1, boolean fallbackEnabled) {
        startAds(activity1);
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        // Reset so that a leftover value from an earlier call cannot stand in for this launch's
        // stored version.
        lastSyncTime = 0L;
        rootActivity = activity1;
        // This must be set before applyConfig, which passes it to preload as the autoShow flag. A
        // later downloadFromFirebase reuses the same value.
        detectors.fallbackEnabled = fallbackEnabled;

        // A stored snapshot under 'checkboxes' means 'attributes' holds its version. With no
        // snapshot the version stays 0, which triggers the default write below.
        String testStr = preferences1.getString("checkboxes", emptyValue);
        if (!testStr.equals(emptyValue))
            lastSyncTime = preferences1.getLong("attributes", 0L);

        if (lastSyncTime == 0L) {
            // saveDefaults stores defaultVersion with the new snapshot, so lastSyncTime is set to
            // the same value to keep memory and storage in step.
            saveDefaults(activity1);
            lastSyncTime = defaultVersion;
        }
        // This runs before the Firebase request, so this launch's ad setup uses the local
        // snapshot. A newer remote snapshot takes effect later through downloadFromFirebase.
        applyConfig(activity1);

        // When offline, no sync is attempted and the local snapshot stays in force.
        if (isOnline(activity1)) {
            try {
                remoteTime = null;
                FirebaseApp.initializeApp(activity1);
                database = FirebaseDatabase.getInstance();
                String flavor = preferences1.getString("fudge", emptyValue);
                String variant = preferences1.getString("successive", emptyValue);
                // The record lives at the path formed by joining the 'fudge' and 'successive'
                // settings. Its 'unwilling' child holds the remote version number.
                database.getReference(flavor + variant).child("unwilling").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue returns null when the 'unwilling' node does not exist.
                        remoteTime = dataSnapshot.getValue(Long.class);

                        // A missing remote record is created from the local snapshot, and the
                        // remote version is then taken as defaultVersion.
                        if (remoteTime == null) {
                            uploadToFirebase(rootActivity);
                            remoteTime = defaultVersion;
                        }
                        // Only a strictly newer remote version is downloaded. With local 5, remote
                        // 7 downloads, while remote 5 or remote 3 leaves both sides unchanged.
                        if (remoteTime > lastSyncTime)
                            downloadFromFirebase(rootActivity);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Read errors are shown only in debug mode.
                        if (debugMode)
                            Toast.makeText(rootActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception exception) {
                if (debugMode)
                    Toast.makeText(activity1, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the first local snapshot from the imported settings. Four numeric fields go through
     * Long.parseLong, so a missing or non-numeric setting, read as "", throws
     * NumberFormatException out of this method.
     */
    private static void saveDefaults(Activity activity1) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        pfizer snapshot = new pfizer();
        // introduce is always written as 0 in a locally built snapshot.
        snapshot.introduce = 0L;
        snapshot.falkland12 = preferences1.getString("migration12", "");
        snapshot.falkland14 = preferences1.getString("migration14", "");
        snapshot.kontakt = Long.parseLong(preferences1.getString("raghu", emptyValue));
        snapshot.alto = Long.parseLong(preferences1.getString("failure", emptyValue));
        snapshot.falkland33 = preferences1.getString("migration33", "");
        snapshot.falkland22 = preferences1.getString("migration22", "");
        snapshot.judaism = Long.parseLong(preferences1.getString("laugh", emptyValue));
        snapshot.falkland23 = preferences1.getString("migration23", "");
        snapshot.falkland32 = preferences1.getString("migration32", "");
        snapshot.falkland31 = preferences1.getString("migration31", "");
        snapshot.falkland15 = preferences1.getString("migration15", "");
        snapshot.prajin = preferences1.getString("bump", emptyValue);
        snapshot.falkland16 = preferences1.getString("migration16", "");
        snapshot.alien = preferences1.getString("nile", emptyValue);
        snapshot.falkland26 = preferences1.getString("migration26", "");
        snapshot.panoramic = preferences1.getString("procedural", emptyValue);
        snapshot.falkland35 = preferences1.getString("migration35", "");
        snapshot.discovered = preferences1.getString("grid", emptyValue);
        snapshot.falkland36 = preferences1.getString("migration36", "");
        snapshot.falkland13 = preferences1.getString("migration13", "");
        snapshot.falkland25 = preferences1.getString("migration25", "");
        snapshot.falkland24 = preferences1.getString("migration24", "");
        snapshot.falkland11 = preferences1.getString("migration11", "");
        snapshot.rituals = Long.parseLong(preferences1.getString("titles", emptyValue));
        snapshot.falkland21 = preferences1.getString("migration21", "");
        snapshot.falkland34 = preferences1.getString("migration34", "");
        // The snapshot is stored as JSON under 'checkboxes' together with defaultVersion under
        // 'attributes'. This is the pair that syncConfig and startAds test and that applyConfig
        // parses.
        Gson gsonObj = new Gson();
        String snapshotJson = gsonObj.toJson(snapshot);
        SharedPreferences.Editor editor = preferences1.edit();
        editor.putLong("attributes", defaultVersion);
        editor.putString("checkboxes", snapshotJson);
        editor.apply();
    }

    private static boolean isOnline(Activity activity1) {
        // No active network gives a null NetworkInfo, which counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity1.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private static String lastPlacement;

    private static boolean debugMode;
    private static boolean showing;

    /**
     * Returns today's click count for a key, stored as 'seal' plus the eight date digits plus the
     * key. Because the date is part of the key, each new day starts from 0.
     */
    private static long getClickCount(Activity activity1, String keyPrefix) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        // java.sql.Date.toString formats the current local date as yyyy-mm-dd, and removing the
        // dashes leaves the eight digits used in the key.
        java.sql.Date dateNow = new java.sql.Date(System.currentTimeMillis());
        String dateStr = dateNow.toString();
        if (dateStr == null) {
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateStr = dtFormat.format(new java.util.Date());
        }
        dateStr = "seal" + dateStr.replace("-", "") + keyPrefix;
        return preferences1.getLong(dateStr, 0L);
    }

    /**
     * Returns today's show count for a key, stored as 'anunay' plus the date digits plus the key.
     * showAd raises it, and a load failing with certain codes forces it to 9999.
     */
    public static long getShowCount(Activity activity1, String keyPrefix) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        java.sql.Date dateNow = new java.sql.Date(System.currentTimeMillis());
        String dateStr = dateNow.toString();
        if (dateStr == null) {
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateStr = dtFormat.format(new java.util.Date());
        }
        // The same daily scheme as clicks, but with the 'anunay' prefix, so show and click counts
        // for one key never collide.
        dateStr = "anunay" + dateStr.replace("-", "");
        String keyName = dateStr + keyPrefix;
        return preferences1.getLong(keyName, 0L);
    }

    /**
     * Builds the same set of snapshot fields as saveDefaults. They are wrapped in a recorders
     * object carrying defaultVersion and written to Firebase, with the same NumberFormatException
     * on a missing numeric setting.
     */
    private static void uploadToFirebase(Activity activity1) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        pfizer snapshot = new pfizer();
        snapshot.falkland35 = preferences1.getString("migration35", "");
        snapshot.falkland32 = preferences1.getString("migration32", "");
        snapshot.falkland15 = preferences1.getString("migration15", "");
        snapshot.falkland21 = preferences1.getString("migration21", "");
        snapshot.introduce = 0L;
        snapshot.falkland34 = preferences1.getString("migration34", "");
        snapshot.falkland31 = preferences1.getString("migration31", "");
        snapshot.alien = preferences1.getString("nile", emptyValue);
        snapshot.alto = Long.parseLong(preferences1.getString("failure", emptyValue));
        snapshot.falkland11 = preferences1.getString("migration11", "");
        snapshot.falkland13 = preferences1.getString("migration13", "");
        snapshot.falkland22 = preferences1.getString("migration22", "");
        snapshot.prajin = preferences1.getString("bump", emptyValue);
        snapshot.rituals = Long.parseLong(preferences1.getString("titles", emptyValue));
        snapshot.panoramic = preferences1.getString("procedural", emptyValue);
        snapshot.discovered = preferences1.getString("grid", emptyValue);
        snapshot.falkland14 = preferences1.getString("migration14", "");
        snapshot.falkland36 = preferences1.getString("migration36", "");
        snapshot.kontakt = Long.parseLong(preferences1.getString("raghu", emptyValue));
        snapshot.falkland12 = preferences1.getString("migration12", "");
        snapshot.falkland23 = preferences1.getString("migration23", "");
        snapshot.falkland33 = preferences1.getString("migration33", "");
        snapshot.falkland25 = preferences1.getString("migration25", "");
        snapshot.judaism = Long.parseLong(preferences1.getString("laugh", emptyValue));
        snapshot.falkland16 = preferences1.getString("migration16", "");
        snapshot.falkland26 = preferences1.getString("migration26", "");
        snapshot.falkland24 = preferences1.getString("migration24", "");
        // unwilling carries the version that syncConfig reads back, and grading carries the
        // snapshot that downloadFromFirebase stores.
        recorders record = new recorders();
        record.unwilling = defaultVersion;
        record.grading = snapshot;
        String flavor = preferences1.getString("fudge", emptyValue);
        String variant = preferences1.getString("successive", emptyValue);
        // setValue replaces the whole node at this path, including its version child.
        database.getReference(flavor + variant).setValue(record);

    }

    /**
     * Copies the bundled settings into the shared preferences. startAds and saveDefaults parse
     * numbers from these values, and parsing an empty string throws NumberFormatException.
     */
    public static void importSettings(Activity activity1) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);

        BufferedReader reader = null;
        try {
            // The resource holds hex text, two digits per character, that decode turns into the
            // settings file.
            InputStream inputStream = activity1.getResources().openRawResource(R.raw.atmananda);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            char[] buf = new char[inputStream.available()];
            reader.read(buf);
            reader.close();
            String data = new String(buf);
            // The decode key is not stored directly. It is the hex output of encode applied to
            // these two fixed strings, so changing either string changes the key and the resource
            // no longer decodes.
            String keyStr = "com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapersgoogle";
            String reverseData = "srepapllaw.segami.hallA.lufituaeb.cimalsi.repapllawcimalsI.dh.moc";
            String txt = decode(data, encode(keyStr, reverseData));
            SharedPreferences.Editor preferencesEditor = preferences1.edit();
            // Each decoded line is split on double quotes. A line of the form "a" : "b" gives the
            // tokens "", "a", " : " and "b", so tokens[1] becomes the key and tokens[3] the value.
            // Lines with fewer than four tokens are skipped.
            String[] lines = txt.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String[] tokens = lines[i].split("\"");
                if (tokens.length > 3)
                    preferencesEditor.putString(tokens[1], tokens[3]);
            }
            // apply updates the in-memory preferences at once, so later reads in the same launch
            // already see the imported values.
            preferencesEditor.apply();
        } catch (IOException ioException) {
            Log.e("ContentValues", ioException.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException eIOException) {
                    Log.e("ContentValues", eIOException.getMessage());
                }
            }
        }
    }

    // Reverses encode(): every two hex digits are one character XOR-ed with the key
    private static String decode(String data, String keyStr) {
        StringBuilder builder = new StringBuilder();
        // The key is doubled until it has at least one character per output character, because
        // each pair of hex digits yields one character.
        while (keyStr.length() < data.length() / 2) {
            keyStr = keyStr + keyStr;
        }
        for (int i = 0; i < data.length(); i += 2) {
            // Each pair is read as a byte from 0 to 255. An odd-length input makes the last
            // substring call throw.
            int value = Integer.parseInt(data.substring(i, i + 2), 16);
            // Character i/2 of the key pairs with output character i/2, mirroring encode, so
            // XOR-ing again restores the original text.
            builder.append((char) (keyStr.charAt(i / 2) ^ value));
        }
        return builder.toString();
    }

    /**
     * Fetches the whole record, stores its snapshot and version locally, then reapplies the
     * configuration.
     */
    private static void downloadFromFirebase(Activity activity1) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);

        String flavor = preferences1.getString("fudge", emptyValue);
        String variant = preferences1.getString("successive", emptyValue);
        database.getReference(flavor + variant).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node gives null, in which case nothing is stored.
                recorders record = dataSnapshot.getValue(recorders.class);
                if (record != null) {
                    SharedPreferences.Editor preferencesEditor = rootActivity.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE).edit();
                    Gson gsonObj = new Gson();
                    // The snapshot is stored back as JSON in the same format saveDefaults writes,
                    // so applyConfig can parse either one.
                    String snapshotJson = gsonObj.toJson(record.grading);
                    preferencesEditor.putString("checkboxes", snapshotJson);
                    // Storing the remote version means the next syncConfig downloads again only if
                    // the remote version rises further.
                    preferencesEditor.putLong("attributes", record.unwilling);
                    preferencesEditor.apply();

                    // Reapplying rolls adsEnabled and debugMode again and preloads with the downloaded
                    // settings.
                    applyConfig(rootActivity);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the error in syncConfig, this toast is shown whether or not debug mode is
                // on.
                Toast.makeText(rootActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();

            }

        });
    }

    /**
     * Set by syncConfig and passed by applyConfig to preload as loadFlag. It decides whether a
     * config-driven load shows its ad as soon as it arrives.
     */
    private static boolean fallbackEnabled;

    /**
     * Picks the first eligible of three placements using the same rules as preload, then shows its ad
     * if one is ready and the frequency check allows it.
     */
    public static boolean showInterstitial(Activity activity1, String key1, String config1, String key2, String config2, String key3, String config3) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);

        // Stored before any check, because the load callbacks use this activity for preferences
        // and showing.
        activity = activity1;
        String configLine1, configLine2, configLine3;
        if (config1 == null)
            configLine1 = "";
        else
            configLine1 = config1;
        holmes holmesObj1 = new holmes(configLine1);
        if (config2 == null)
            configLine2 = "";
        else
            configLine2 = config2;
        holmes holmesObj2 = new holmes(configLine2);
        if (config3 == null)
            configLine3 = "";
        else
            configLine3 = config3;
        holmes holmesObj3 = new holmes(configLine3);

        // While ads are off for this launch, the method returns false without loading or showing
        // anything.
        if (adsEnabled) {
            long showCount1 = getShowCount(activity1, key1);
            long clickCount1 = getClickCount(activity1, key1);
            chosenHolmes = null;
            // Reset before the selection so a key from an earlier call cannot be reused when no
            // candidate qualifies.
            shownKey = " ";
            if (!holmesObj1.placementId.equals("") && showCount1 < holmesObj1.showCap && clickCount1 < holmesObj1.clickCap) {
                chosenHolmes = holmesObj1;
                shownKey = key1;
            } else {
                long showCount2 = getShowCount(activity1, key2);
                long clickCount2 = getClickCount(activity1, key2);
                if (!holmesObj2.placementId.equals("") && showCount2 < holmesObj2.showCap && clickCount2 < holmesObj2.clickCap) {
                    chosenHolmes = holmesObj2;
                    shownKey = key2;
                } else {
                    long showCount3 = getShowCount(activity1, key3);
                    long clickCount3 = getClickCount(activity1, key3);
                    if (!holmesObj3.placementId.equals("") && showCount3 < holmesObj3.showCap && clickCount3 < holmesObj3.clickCap) {
                        chosenHolmes = holmesObj3;
                        shownKey = key3;
                    }
                }
            }

            if (chosenHolmes != null) {
                // When the chosen placement has no ready ad, a load starts with auto-show on, so
                // the ad appears from the load callback once it arrives and checkFrequency allows
                // it. True is returned although nothing is on screen yet, and the load does
                // nothing if another load is still running.
                if (!canShow(activity1, chosenHolmes.network, chosenHolmes.placementId)) {
                    load(chosenHolmes, activity1, shownKey, true);
                    return true;
                }

                // checkFrequency is reached only when an ad is ready, and it adds one to this
                // key's request count on every call. When it asks to skip, control falls through
                // to the final return false.
                if (!checkFrequency(activity1, shownKey, chosenHolmes.skipFirst, chosenHolmes.everyNth, chosenHolmes.launchRollBelow)) {
                    try {
                        {
                            shownActivity = activity1;
                            toastContext = activity1.getApplicationContext();
                            // toastContext is set first so that error toasts raised inside
                            // showAd have a context.
                            showAd(activity1, chosenHolmes.network, shownKey);
                            return true;
                        }
                    } catch (Exception exception) {
                        Log.e("jaipal", exception.getMessage() + errorSuffix);
                        if (debugMode)
                            Toast.makeText(toastContext, exception.getMessage(), Toast.LENGTH_LONG).show();

                    }
                    // Reached only after an exception while showing.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Ready only when the last load was for this same network and placement id, at least one load has run
     * since startAds, and that network's own ready flag is set.
     */
    private static boolean canShow(Activity activity1, String systemRef, String placementTag) {
        activity = activity1;
        // Before the first load, and after preload found no candidate, the network is null and
        // nothing is ready.
        if (network == null)
            return false;
        if (!network.equals(systemRef))
            return false;

        // placementId is set by the same load that sets network, so it has a value whenever the
        // network check above passed.
        if (!placementId.equals(placementTag))
            return false;

        // currentActivity is first set by load, so it is null until some load has run.
        if (currentActivity == null)
            return false;

        if (activity1 == null)
            return false;

        try {
            // loadCount is reset to 0 in startAds, so nothing counts as ready until the first load
            // of this launch.
            if (loadCount == 0)
                return false;

            // Each network has its own readiness test. AdMob needs both the ad object and the flag
            // set in onAdLoaded, Audience Network asks the SDK, and Unity needs the show listener
            // plus the flag set in onUnityAdsAdLoaded. Any other network name gives false.
            if (systemRef.equals(adMobType)) {
                if (adMobInterstitial == null)
                    return false;
                else
                    return interstitialLoaded;

            } else if (systemRef.equals(audienceNetworkType)) {
                if (interstitialAd == null)
                    return false;
                else
                    return interstitialAd.isAdLoaded();

            } else if (systemRef.equals(unityType)) {
                if (unityShowListener == null)
                    return false;
                else
                    return unityLoaded;
            }
        } catch (Exception exception) {
            Log.e("jaipal", exception.getMessage() + errorSuffix);
            if (debugMode)
                Toast.makeText(toastContext, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Starts a load for one config, records what is being loaded for canShow and the callbacks,
     * and installs that network's listeners.
     */
    private static void load(holmes holmesObj, Activity activity1, String key, boolean loadFlag) {
        // Only one load runs at a time. The loading flag is cleared in every load-result callback
        // and in every early return or exception below.
        if (loading)
            return;

        loading = true;
        preferences = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        appContext = activity1.getApplicationContext();
        placementId = holmesObj.placementId;
        autoShow = loadFlag;
        placementKey = key;
        network = holmesObj.network;
        activity = activity1;
        currentActivity = activity1;
        defaultTime = holmesObj.aquatic;
        // Counted before the request is sent, so canShow can pass the loadCount check while the
        // request is still in progress; the per-network ready flags still block it.
        loadCount++;
        currentHolmes = holmesObj;

        try {
            // Objects and flags from the previous load are cleared first, so canShow cannot report
            // an ad left over from another network or placement.
            interstitialAd = null;
            interstitialLoaded = false;
            unityLoaded = false;
            popped = false;
            unityShowListener = null;
            adMobInterstitial = null;

            if (network.equals(adMobType)) {
                // The global AdMob request configuration is set again before every AdMob load.
                RequestConfiguration configuration = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();
                MobileAds.setRequestConfiguration(configuration);
                adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad starts showing, so canShow and showAd cannot
                        // reuse an ad already shown.
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal clears both flags, so the next load and the next show are free
                        // to start.
                        loading = false;
                        showing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        loading = false;
                        showing = false;
                    }

                    @Override
                    public void onAdClicked() {
                        // A click is counted for today under the key of the last shown ad and
                        // under the key named by 'tyres'. These 'seal' counts are what clickCap is
                        // checked against.
                        SharedPreferences sharedFile = activity.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferencesEditor = sharedFile.edit();
                        java.sql.Date dateObj = new java.sql.Date(System.currentTimeMillis());
                        String dateStr = dateObj.toString();

                        if (dateStr == null) {
                            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            dateStr = dtFormat.format(new java.util.Date());
                        }
                        dateStr = "seal" + dateStr.replace("-", "");
                        // lastPlacement is the key last given to showAd, so the click is charged
                        // to the ad the user actually saw.
                        String keyTag = dateStr + lastPlacement;
                        long tagVal = sharedFile.getLong(keyTag, 0L);
                        preferencesEditor.putLong(keyTag, tagVal + 1L);
                        // 'tyres' names one shared key that is counted on every click, alongside
                        // the placement's own key.
                        String name = sharedFile.getString("tyres", emptyValue);
                        String sealTag = dateStr + name;
                        long sealVal = sharedFile.getLong(sealTag, 0L);
                        preferencesEditor.putLong(sealTag, sealVal + 1L);
                        preferencesEditor.apply();
                        showing = false;
                    }
                };


                InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAds) {

                        // Cleared before the auto-show, so that a new load can start once this ad
                        // is gone.
                        loading = false;

                        adMobInterstitial = interstitialAds;
                        interstitialLoaded = true;
                        // The full-screen callback is attached before any show, so the show,
                        // dismiss and click events of this ad reach the handlers above.
                        adMobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        if (autoShow) {
                            if (!checkFrequency(activity, placementKey, currentHolmes.skipFirst, currentHolmes.everyNth, currentHolmes.launchRollBelow)) {
                                showAd(activity, currentHolmes.network, placementKey);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("patent", loadAdError.getMessage());
                        adMobInterstitial = null;
                        // loading is cleared first. Otherwise the preload rerun below would reach
                        // load while the flag was still set and return at once.
                        loading = false;
                        // Only these two error codes cap the key. Other errors just clear the ad
                        // and leave the key eligible for the next request.
                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences sharedFile2 = activity.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
                            SharedPreferences.Editor preferencesEditor2 = sharedFile2.edit();
                            java.sql.Date dateObj = new java.sql.Date(System.currentTimeMillis());
                            String dateStr2 = dateObj.toString();

                            if (dateStr2 == null) {
                                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                dateStr2 = dtFormat.format(new java.util.Date());
                            }
                            dateStr2 = "anunay" + dateStr2.replace("-", "");
                            String keyTag2 = dateStr2 + placementKey;
                            // 9999 pushes today's show count past the cap, so preload skips this key
                            // for the rest of the day unless its showCap is above 9999. preload is
                            // then rerun with the stored arguments to load the next candidate.
                            preferencesEditor2.putLong(keyTag2, 9999);
                            preferencesEditor2.apply();
                            preload(activity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig, autoShow);
                        }
                    }


                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(currentActivity, placementId, adRequest, callback);
            } else if (network.equals(audienceNetworkType)) {

                // The ad object exists from here on, so canShow can ask the SDK whether it has
                // loaded.
                interstitialAd = new InterstitialAd(currentActivity, placementId);
                InterstitialAdListener adListener = new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showing = false;
                        // A dismissed ad is used up. Clearing it makes canShow and showAd treat
                        // this network as not ready until the next load.
                        interstitialAd = null;
                    }

                    public void onLoggingImpression(Ad ad) {
                        showing = false;

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        showing = false;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences sharedFile2 = activity.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferencesEditor2 = sharedFile2.edit();
                        java.sql.Date dateObj = new java.sql.Date(System.currentTimeMillis());
                        String dateStr = dateObj.toString();
                        if (dateStr == null) {
                            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            dateStr = dtFormat.format(new java.util.Date());
                        }
                        dateStr = "seal" + dateStr.replace("-", "");
                        String keyTag = dateStr + lastPlacement;
                        long tagVal = sharedFile2.getLong(keyTag, 0L);
                        preferencesEditor2.putLong(keyTag, tagVal + 1L);
                        String name = sharedFile2.getString("tyres", emptyValue);
                        String sealTag = dateStr + name;
                        long sealVal = sharedFile2.getLong(sealTag, 0L);
                        preferencesEditor2.putLong(sealTag, sealVal + 1L);
                        preferencesEditor2.apply();
                        // The clicked ad is dropped, and the click is counted the same way as in
                        // the AdMob handler.
                        interstitialAd = null;
                        showing = false;
                    }

                    // Interstitial ad is loaded and ready to be displayed
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // As with AdMob, the flag is cleared before any auto-show.
                        loading = false;
                        if (autoShow) {
                            if (!checkFrequency(activity, placementKey, currentHolmes.skipFirst, currentHolmes.everyNth, currentHolmes.launchRollBelow)) {
                                showAd(activity, currentHolmes.network, placementKey);
                            }
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loading = false;
                        interstitialAd = null;
                        showing = false;
                        System.out.println(adError.getErrorMessage());
                        if (debugMode)
                            Toast.makeText(activity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        // These five error codes cap the key for today and rerun preload, as the
                        // AdMob no-fill branch does. Other codes only clear state.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences sharedFile2 = activity.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
                            SharedPreferences.Editor preferencesEditor2 = sharedFile2.edit();
                            java.sql.Date dateObj = new java.sql.Date(System.currentTimeMillis());
                            String dateStr = dateObj.toString();

                            if (dateStr == null) {
                                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                dateStr = dtFormat.format(new java.util.Date());
                            }
                            dateStr = "anunay" + dateStr.replace("-", "");
                            String key = dateStr + placementKey;
                            preferencesEditor2.putLong(key, 9999);
                            preferencesEditor2.apply();
                            preload(activity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig, autoShow);
                        }
                    }
                };
                // The listener travels in the load config, so every event of this ad reaches the
                // handlers above.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());

            } else if (network.equals(unityType)) {
                // Unity placement ids are written as 'gameId#placement' with exactly two parts. For
                // example, '1234#video' gives game '1234' and placement 'video'. Any other form
                // loads nothing.
                String[] unitySegments = placementId.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (unitySegments.length == 2) {
                    unityGameId = unitySegments[0];
                    unityPlacement = unitySegments[1];
                } else {
                    loading = false;
                    return;
                }
                // Each show event clears the showing flag, so a failed, started or finished show
                // all free the next showAd.
                unityShowListener = new IUnityAdsShowListener() {

                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        showing = false;
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        showing = false;
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        // The click is counted under lastPlacement and the 'tyres' key, the same
                        // as on the other two networks.
                        showing = false;
                        SharedPreferences sharedFile2 = activity.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferencesEditor2 = sharedFile2.edit();
                        java.sql.Date dateObj = new java.sql.Date(System.currentTimeMillis());
                        String dateStr = dateObj.toString();

                        if (dateStr == null) {
                            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            dateStr = dtFormat.format(new java.util.Date());
                        }
                        dateStr = "seal" + dateStr.replace("-", "");
                        String keyTag = dateStr + lastPlacement;
                        long tagVal = sharedFile2.getLong(keyTag, 0L);
                        preferencesEditor2.putLong(keyTag, tagVal + 1L);
                        String name = sharedFile2.getString("tyres", emptyValue);
                        String sealTag = dateStr + name;
                        long sealVal = sharedFile2.getLong(sealTag, 0L);
                        preferencesEditor2.putLong(sealTag, sealVal + 1L);
                        preferencesEditor2.apply();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        showing = false;
                    }
                };
                IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        // A failed Unity load only clears the flag. Unlike the other networks it
                        // neither caps the key nor reruns preload.
                        loading = false;
                        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                    }

                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        // This flag is what canShow checks for Unity, and showAd clears it again.
                        unityLoaded = true;
                        loading = false;

                        if (autoShow) {
                            if (!checkFrequency(activity, placementKey, currentHolmes.skipFirst, currentHolmes.everyNth, currentHolmes.launchRollBelow)) {
                                // showAd counts the show, as for the other networks.
                                showAd(activity, currentHolmes.network, placementKey);
                            }
                        }
                    }

                };
                IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        // The placement is loaded only after initialization completes, and
                        // initialize is called again on every Unity load.
                        UnityAds.load(unityPlacement, loadListener);
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        loading = false;
                    }
                };
                // The third argument turns the SDK's test mode off.
                UnityAds.initialize(currentActivity, unityGameId, false, initializationListener);
            } else {
                // A network name matching none of the three loads nothing. In debug mode the
                // 'shortcuts' setting is shown as a toast.
                loading = false;
                if (debugMode) {
                    SharedPreferences preferences = appContext.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
                    Toast.makeText(appContext, preferences.getString("shortcuts", emptyValue), Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception eException) {
            // Any exception during setup ends the load, so the next load is not blocked.
            loading = false;
            System.out.println(eException.getMessage());
            Log.e("jaipal", eException.getMessage() + errorSuffix);
            if (debugMode)
                Toast.makeText(appContext, eException.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns the key of the ad last passed to showAd, or null before any show.
     */
    public static String getLastShownKey() {
        return lastPlacement;
    }

    /**
     * Starts the ad SDKs and reads the network names and numeric limits. It also gives each
     * placement key a fresh launch roll and makes sure a local snapshot exists. importSettings
     * must have filled the preferences first, because 'aperture' and 'engineers' are parsed here.
     */
    public static void startAds(Activity activity1) {
        MobileAds.initialize(activity1, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(activity1);
        emptyValue = "";
        separator = "-";
        SharedPreferences preferences = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);

        // 'skirt' is the fallback whenever 'aperture' or 'engineers' is missing.
        defaultNumber = preferences.getString("skirt", emptyValue);
        // The same 'aperture' string is parsed twice: as an int bound for the launch rolls and as
        // a long default version.
        int multiplier = Integer.parseInt(preferences.getString("aperture", defaultNumber));
        defaultVersion = Long.parseLong(preferences.getString("aperture", defaultNumber));

        // Eighteen placement key names are read from the settings. They become suffixes of the
        // 'theatres' roll keys below.
        String yugmaKey = preferences.getString("yugma", emptyValue);
        String styleKey = preferences.getString("style", emptyValue);
        String interestedKey = preferences.getString("interested", emptyValue);
        String neutralKey = preferences.getString("neutral", emptyValue);
        String equallyKey = preferences.getString("equally", emptyValue);
        String updatingKey = preferences.getString("updating", emptyValue);

        String freebiesKey = preferences.getString("freebies", emptyValue);
        String umapatiKey = preferences.getString("umapati", emptyValue);
        String minhKey = preferences.getString("minh", emptyValue);
        String pesoKey = preferences.getString("peso", emptyValue);
        String lotsKey = preferences.getString("lots", emptyValue);
        String domeKey = preferences.getString("dome", emptyValue);
        String protectorsKey = preferences.getString("protectors", emptyValue);
        String magnitudeKey = preferences.getString("magnitude", emptyValue);
        String ultrasoundKey = preferences.getString("ultrasound", emptyValue);
        String borrowerKey = preferences.getString("borrower", emptyValue);
        String sudhanKey = preferences.getString("sudhan", emptyValue);
        String jakeKey = preferences.getString("jake", emptyValue);
        // Flags are reset on every start, so a show or load left unfinished in an earlier run
        // cannot block this launch.
        adsEnabled = true;
        debugMode = false;
        showing = false;
        loading = false;
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        // These three counters are set to 0 on every start.
        preferencesEditor.putLong("bangkok", 0L);
        preferencesEditor.putLong("codec", 0L);
        preferencesEditor.putLong("arabia", 0L);

        // Each placement key gets a random value from 1 to multiplier for this launch, and
        // checkFrequency allows ads for the key only while that value is below its launchRollBelow. With
        // multiplier 10 and launchRollBelow 4, the values 1 to 3 pass, so about 3 launches in 10 allow
        // ads. A multiplier of 0 or less makes nextInt throw.
        // The 'theatres' suffixes are the same key strings that preload and showInterstitial receive, so they
        // match the lookup in checkFrequency. If two settings hold the same string, they share one
        // entry and the last write wins.
        preferencesEditor.putLong("theatres" + freebiesKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + ultrasoundKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + domeKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + lotsKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + equallyKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + updatingKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + protectorsKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + magnitudeKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + sudhanKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + yugmaKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + styleKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + interestedKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + minhKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + neutralKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + borrowerKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + jakeKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + pesoKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.putLong("theatres" + umapatiKey, new Random().nextInt(multiplier) + 1);
        preferencesEditor.apply();

        // Reset so canShow reports nothing ready until this launch's first load.
        loadCount = 0;
        // errorSuffix is appended to the messages logged under the 'jaipal' tag.
        errorSuffix = preferences.getString("african", emptyValue);
        defaultNumber = preferences.getString("skirt", emptyValue);
        audienceNetworkType = preferences.getString("voodoo", emptyValue);
        unityType = preferences.getString("hemendu", emptyValue);
        adMobType = preferences.getString("smiled", emptyValue);
        // Parsed as an int, so a non-numeric 'engineers' setting, together with a non-numeric
        // 'skirt' fallback, throws NumberFormatException.
        limitValue = Integer.parseInt(preferences.getString("engineers", defaultNumber));
        lastSyncTime = 0L;

        String testStr = preferences.getString("checkboxes", emptyValue);
        if (!testStr.equals(emptyValue))
            lastSyncTime = preferences.getLong("attributes", 0L);

        // The same first-run check as in syncConfig, so a snapshot exists before applyConfig parses it.
        if (lastSyncTime == 0L) {
            saveDefaults(activity1);
            lastSyncTime = defaultVersion;
        }
    }

    private static String errorSuffix;

    private static boolean interstitialLoaded;

    /**
     * Shows the current ad of the given network, counting the show under today's 'anunay' keys
     * first. Only one ad may be showing at a time.
     */
    private static void showAd(Activity activity1, String adSource, String dataKey) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        // Recorded even when nothing is shown, and used as the key when a later click is counted.
        lastPlacement = dataKey;
        try {
            String adText = preferences1.getString("spring", emptyValue);
            if (adSource.equals(adMobType)) {
                if (adMobInterstitial != null) {
                    // The 'spring' setting is copied to 'lied' just before each show attempt.
                    preferences1.edit().putString("lied", adText).apply();
                    // A call made while an ad is already showing does nothing. The network
                    // callbacks clear the flag when that ad ends.
                    if (showing) {
                        return;
                    } else {
                        showing = true;
                    }
                    SharedPreferences.Editor preferencesEditor = preferences1.edit();
                    java.sql.Date dateInfo = new java.sql.Date(System.currentTimeMillis());
                    String dateStr = dateInfo.toString();
                    if (dateStr == null) {
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        dateStr = dtFormat.format(new java.util.Date());
                    }
                    dateStr = "anunay" + dateStr.replace("-", "");

                    // The show is counted under placementKey, the key of the last load, and not
                    // under dataKey. These match whenever the ad was loaded for the key being
                    // shown.
                    String keyVal = dateStr + placementKey;
                    preferencesEditor.putLong(keyVal, preferences1.getLong(keyVal, 0) + 1);

                    // Every show also raises the shared daily count under the key named by
                    // 'tyres'.
                    String nameVal = preferences1.getString("tyres", emptyValue);
                    String anunayKey = dateStr + nameVal;
                    preferencesEditor.putLong(anunayKey, preferences1.getLong(anunayKey, 0) + 1);
                    preferencesEditor.apply();
                    adMobInterstitial.show(activity1);
                }

            } else if (adSource.equals(audienceNetworkType)) {
                // The Audience Network branch counts and shows in the same way as the AdMob
                // branch.
                if (interstitialAd != null) {
                    preferences1.edit().putString("lied", adText).apply();
                    if (showing) {
                        return;
                    } else {
                        showing = true;
                    }

                    SharedPreferences.Editor preferencesEditor = preferences1.edit();
                    java.sql.Date dateInfo = new java.sql.Date(System.currentTimeMillis());
                    String dateStr = dateInfo.toString();
                    if (dateStr == null) {
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        dateStr = dtFormat.format(new java.util.Date());
                    }
                    dateStr = "anunay" + dateStr.replace("-", "");

                    String keyVal = dateStr + placementKey;
                    preferencesEditor.putLong(keyVal, preferences1.getLong(keyVal, 0) + 1);

                    String nameVal = preferences1.getString("tyres", emptyValue);
                    String anunayKey = dateStr + nameVal;
                    preferencesEditor.putLong(anunayKey, preferences1.getLong(anunayKey, 0) + 1);
                    preferencesEditor.apply();
                    interstitialAd.show();
                }
            }
            else if (adSource.equals(unityType)) {
                // This branch has no ad-object check. Callers reach it only after canShow or
                // onUnityAdsAdLoaded has seen unityLoaded set.
                preferences1.edit().putString("lied", adText).apply();
                if (showing) {
                    return;
                } else {
                    showing = true;
                }

                SharedPreferences.Editor preferencesEditor = preferences1.edit();
                java.sql.Date dateInfo = new java.sql.Date(System.currentTimeMillis());
                String dateStr = dateInfo.toString();
                if (dateStr == null) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    dateStr = dtFormat.format(new java.util.Date());
                }
                dateStr = "anunay" + dateStr.replace("-", "");

                String keyVal = dateStr + placementKey;
                preferencesEditor.putLong(keyVal, preferences1.getLong(keyVal, 0) + 1);
                String nameVal = preferences1.getString("tyres", emptyValue);
                String anunayKey = dateStr + nameVal;
                preferencesEditor.putLong(anunayKey, preferences1.getLong(anunayKey, 0) + 1);
                preferencesEditor.apply();
                // A shown Unity ad is used up, so canShow reports nothing ready until a new load.
                unityLoaded = false;
                UnityAds.show(activity1, unityPlacement, new UnityAdsShowOptions(), unityShowListener);
            }
            else {
                // An unknown network shows nothing. In debug mode the 'shortcuts' setting is shown
                // instead.
                if (debugMode)
                    Toast.makeText(toastContext, preferences1.getString("shortcuts", emptyValue), Toast.LENGTH_LONG).show();

            }
        } catch (Exception exception) {
            Log.e("jaipal", exception.getMessage());
            if (debugMode)
                Toast.makeText(toastContext, exception.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Set by load. canShow requires it, and the SDK load calls receive it.
     */
    private static Activity currentActivity;
    private static boolean loading;
    private static boolean popped;

    /**
     * toastContext is set by showInterstitial and appContext by load. Both are application
     * contexts used for error toasts.
     */
    private static Context toastContext;
    private static Context appContext;

    /**
     * Parses the stored snapshot, rolls whether ads run this launch, sets debug mode and starts a
     * preload of the three configured placements. A snapshot must already be stored under
     * 'checkboxes', which startAds and syncConfig ensure.
     */
    private static void applyConfig(Activity activity1) {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        Gson gsonObj = new Gson();

        pfizer snapshot = gsonObj.fromJson(preferences1.getString("checkboxes", emptyValue),
                pfizer.class);
        Random randomHandle = new Random();
        // percentRand runs from 1 to 100, so rituals works as the percentage of launches with ads
        // on. With rituals 30, a roll from 1 to 30 keeps adsEnabled true. A value of 0 or less always
        // turns ads off, and 100 or more always leaves them on.
        int percentRand = randomHandle.nextInt(100) + 1;
        if (percentRand > snapshot.rituals)
            adsEnabled = false;

        else
            adsEnabled = true;
        // Debug mode is on only when the snapshot's discovered value equals the 'haashim' setting.
        String activatedDebug = preferences1.getString("haashim", emptyValue);
        if (snapshot.discovered.equals(activatedDebug))
            debugMode = true;
        else
            debugMode = false;

        // The candidates in priority order are the 'umapati' key with falkland11, the 'protectors'
        // key with falkland12 and the 'freebies' key with falkland13.
        String protectorsKey = preferences1.getString("protectors", emptyValue);
        String freebiesKey = preferences1.getString("freebies", emptyValue);
        preload(activity1, preferences1.getString("umapati", emptyValue), snapshot.falkland11, protectorsKey, snapshot.falkland12, freebiesKey, snapshot.falkland13, fallbackEnabled);
    }

    // Counts the request for this placement and decides whether the ad is skipped this time
    private static Boolean checkFrequency(Activity activity1, String placementKey,
            Long skipFirst, Long everyNth, Long launchRollBelow)
    {
        SharedPreferences preferences1 = activity1.getSharedPreferences("lookingmontgomery", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences1.edit();
        // The 'jelly' request count grows on every call and this class never resets it, so offsets
        // keep counting across launches and days.
        String requestKey = "jelly" + placementKey;
        Long requestCount = preferences1.getLong(requestKey, 0) + 1;
        preferencesEditor.putLong(requestKey, requestCount);
        preferencesEditor.apply();
        // A key with no 'theatres' entry reads as 0, so it passes whenever launchRollBelow is above 0.
        Long launchRoll = preferences1.getLong("theatres" + placementKey, 0);

        Long offset = requestCount - skipFirst - 1;
        // A false result means show: the count must be past skipFirst, fall on every everyNth-th
        // request after that, and this launch's 'theatres' value must be below launchRollBelow. With
        // skipFirst 2 and everyNth 3, requests 3, 6 and 9 give offsets 0, 3 and 6 and are shown. A
        // everyNth of 0 makes the remainder throw ArithmeticException, and a null argument throws
        // on unboxing.
        if (requestCount > skipFirst && offset % everyNth == 0 && launchRoll < launchRollBelow) {
            return false;
        } else {
            return true;
        }
    }

    // Hex string of the data XOR-ed character by character with the repeated key
    private static String encode(String data, String keyStr) {
        // The key is doubled until it is at least as long as the data, so every character has a
        // key character.
        while (keyStr.length() < data.length()) {
            keyStr = keyStr + keyStr;
        }
        String result = "";
        for (int i = 0; i < data.length(); i++) {
            String partLetter;
            // Two digits per character hold only while the XOR result stays below 256. For
            // example, 'A' (0x41) XOR 'B' (0x42) gives 3, which is padded to "03".
            partLetter = Integer.toHexString(data.charAt(i) ^ keyStr.charAt(i));
            if (partLetter.length() < 2)
                partLetter = "0" + partLetter;

            if (i == 0)
                result = partLetter;
            else
                result = result + partLetter;
        }

        return result;
    }

    /**
     * Chooses the first eligible of three placements and starts loading it. The six arguments are
     * kept for the failure handlers to rerun.
     */
    public static boolean preload(Activity activity1, String firstKey, String firstConfig, String secondKey, String secondConfig, String thirdKey, String thirdConfig, boolean loadFlag)
    {
        tertiaryConfig = thirdConfig;
        primaryKey = firstKey;
        secondaryConfig = secondConfig;
        secondaryKey = secondKey;
        tertiaryKey = thirdKey;
        primaryConfig = firstConfig;
        // A null config is replaced by an empty string before it is parsed. Its placement id is then
        // expected to be empty, so it never qualifies.
        if (primaryConfig == null) {
            primaryConfig = "";
        }
        holmes holmesObj1 = new holmes(primaryConfig);
        if (secondaryConfig == null) {
            secondaryConfig = "";
        }
        holmes holmesObj2 = new holmes(secondaryConfig);
        if (tertiaryConfig == null) {
            tertiaryConfig = "";
        }
        holmes holmesObj3 = new holmes(tertiaryConfig);

        // With adsEnabled false, nothing is changed or loaded and the result is false.
        if (adsEnabled) {
            long showCount1 = getShowCount(activity1, primaryKey);
            long clickCount1 = getClickCount(activity1, primaryKey);
            candidateHolmes = null;
            chosenKey = " ";
            // A candidate qualifies when its placement id is non-empty, today's show count is below
            // showCap and today's click count is below clickCap. The first match wins, so argument
            // order sets priority.
            if (!holmesObj1.placementId.equals("") && showCount1 < holmesObj1.showCap && clickCount1 < holmesObj1.clickCap) {
                candidateHolmes = holmesObj1;
                chosenKey = primaryKey;
            } else {
                long showCount2 = getShowCount(activity1, secondaryKey);
                long clickCount2 = getClickCount(activity1, secondaryKey);
                if (!holmesObj2.placementId.equals("") && showCount2 < holmesObj2.showCap && clickCount2 < holmesObj2.clickCap) {
                    candidateHolmes = holmesObj2;
                    chosenKey = secondaryKey;
                } else {
                    long showCount3 = getShowCount(activity1, tertiaryKey);
                    long clickCount3 = getClickCount(activity1, tertiaryKey);
                    if (!holmesObj3.placementId.equals("") && showCount3 < holmesObj3.showCap && clickCount3 < holmesObj3.clickCap) {
                        candidateHolmes = holmesObj3;
                        chosenKey = tertiaryKey;
                    }
                }
            }

            if (candidateHolmes != null) {
                // chosenHolmes is updated only when a candidate exists, and the load is started
                // with the caller's auto-show flag.
                chosenHolmes = candidateHolmes;
                load(candidateHolmes, activity1, chosenKey, loadFlag);
            } else {
                // Clearing these makes canShow return false until the next load, so showInterstitial cannot
                // show an ad left over from an earlier choice.
                network = null;
                placementId = null;
                return false;
            }
        } else {
            return false;
        }
        // True means a load was requested, even when load returned early because another load was
        // still running.
        return true;
    }

    /**
     * preload's working pick, copied to chosenHolmes only when one qualifies.
     */
    private static holmes candidateHolmes;

}
