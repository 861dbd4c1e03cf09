/*
 * Exercises the static calls of detectors: preload and showInterstitial take up to three key and
 * config-line pairs in priority order, syncConfig compares the stored snapshot with the remote
 * record, and getShowCount reads today's per-key count. Config lines are parsed by holmes into two
 * caps, a skip-first count, an every-nth step, a launch-roll bound, a network and a placement id.
 * State shared between calls lives in the preferences file, as today-stamped anunay and seal
 * counters, jelly request counts, theatres rolls, the checkboxes snapshot and its attributes
 * version, and in the static adsEnabled flag. Most steps call idle() after a preload or show so
 * the stub ad loads and its callbacks run.
 */
package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.idle;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.launch;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.prefs;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.today;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetectorsTest {
    /**
     * Each line reads show cap 9, aquatic 30, click cap 9, skip 0, every 1st and roll bound 100,
     * then network and placement id, so a key with no shows or clicks today passes the caps.
     */
    private static final String ADMOB = "9,30,9,0,1,100,admob,test-admob";
    private static final String AUDIENCE = "9,30,9,0,1,100,audience,test-audience";
    /**
     * The unity placement id carries a '#'; the nohash line in a later test shows that a load
     * without one cannot start.
     */
    private static final String UNITY = "9,30,9,0,1,100,unity,7#test";

    /**
     * getShowCount reads today's anunay counter for the key.
     */
    private static long shows(wastes activity, String key) {
        return detectors.getShowCount(activity, key);
    }

    private static void setShows(String key, long count) {
        prefs().edit().putLong(today("anunay", key), count).apply();
    }

    private static pfizer snapshot() {
        // checkboxes holds the Gson form of the pfizer snapshot.
        return new Gson().fromJson(value("checkboxes"), pfizer.class);
    }

    private static void store(pfizer settings) {
        prefs().edit().putString("checkboxes", new Gson().toJson(settings)).apply();
    }

    /** Puts a remote record of this version: the local snapshot with another gallery line and roll. */
    private static void putRemote(long version, long rituals) {
        // Starting from the local snapshot keeps every other field equal, so only the version,
        // falkland11 and rituals set the remote record apart.
        recorders record = new recorders();
        record.unwilling = version;
        record.grading = snapshot();
        record.grading.falkland11 = "1,30,1,0,1,100,admob,remote-admob";
        record.grading.rituals = rituals;
        FirebaseDatabase.getInstance().getReference(App.REMOTE).setValue(record);
    }

    private static void assertLocalSnapshotKept() {
        // attributes holds the local snapshot's version, 90 after launch.
        assertEquals(90L, prefs().getLong("attributes", 0));
        assertEquals("5,30,2,0,1,100,admob,gallery-admob", snapshot().falkland11);
    }

    @Test
    public void holmesReadsOnlyWellFormedLines() {
        // Spaces are dropped and the network lowercased, so "AD Mob" becomes admob and "x y"
        // becomes xy; an every-nth of 0 is read as 1.
        holmes line = new holmes(" 5, 10,2,3,0,7,AD Mob,x y");
        assertEquals(5, line.showCap);
        assertEquals(10, line.aquatic);
        assertEquals(2, line.clickCap);
        assertEquals(3, line.skipFirst);
        assertEquals(1, line.everyNth);
        assertEquals(7, line.launchRollBelow);
        assertEquals("admob", line.network);
        assertEquals("xy", line.placementId);
        // A line with seven fields, or with a non-number, blank or empty numeric field, leaves
        // every field zero or empty rather than partly filled.
        for (String bad : new String[] {"5,10,2,3,1,7,admob", "5,x,2,3,1,7,admob,id", "5,10,2, ,1,7,admob,id", "5,10,2,3,,7,admob,id", "5,10,2,x,1,7,admob,id", "5,10,2,3,1,x,admob,id"}) {
            holmes empty = new holmes(bad);
            assertEquals(bad, 0, empty.showCap + empty.everyNth + empty.launchRollBelow);
            assertEquals(bad, "", empty.network + empty.placementId);
        }
    }

    @Test
    public void eachNetworkLoadsTheFirstEligiblePlacementAndShowsIt() {
        wastes activity = launch();
        String[] configs = {ADMOB, AUDIENCE, UNITY};
        // For each network in turn: preload returns true when a load starts, showInterstitial true
        // when it shows, and the per-key count, the allshows total and the untouched later key are
        // checked.
        for (int i = 0; i < configs.length; i++) {
            String key = "key" + i;
            assertTrue(detectors.preload(activity, "unset", "", key, configs[i], "later", ADMOB, false));
            idle();
            assertTrue(detectors.showInterstitial(activity, "unset", "", key, configs[i], "later", ADMOB));
            idle();
            assertEquals(configs[i], 1, shows(activity, key));
            assertEquals(i + 1, shows(activity, "allshows"));
            assertEquals(0, shows(activity, "later"));
        }
        // Showing an ad leaves adshown under lied.
        assertEquals("adshown", value("lied"));
    }

    @Test
    public void placementsAtTheirShowOrClickCapArePassedOver() {
        wastes activity = launch();
        // first is at its show cap of 9 and second, through the seal counter, at its click cap of
        // 9, so only third is eligible.
        setShows("first", 9);
        prefs().edit().putLong(today("seal", "second"), 9).apply();
        detectors.preload(activity, "first", ADMOB, "second", AUDIENCE, "third", UNITY, false);
        idle();
        assertTrue(detectors.showInterstitial(activity, "first", ADMOB, "second", AUDIENCE, "third", UNITY));
        idle();
        assertEquals(1, shows(activity, "third"));
        assertEquals(0, shows(activity, "second"));
    }

    @Test
    public void withNoEligiblePlacementAnEarlierAdIsNotShownAndANewOneShowsOnArrival() {
        wastes activity = launch();
        detectors.preload(activity, "first", ADMOB, "", "", "", "", false);
        idle();
        // After first's ad has loaded, raising its shows to the cap makes the next preload find
        // nothing eligible and return false.
        setShows("first", 9);
        assertFalse(detectors.preload(activity, "first", ADMOB, "", "", "", "", false));

        // A new key returns true at once but counts nothing until idle delivers its load, which is
        // shown on arrival; the ad already loaded for first is not used.
        assertTrue(detectors.showInterstitial(activity, "fresh", ADMOB, "", "", "", ""));
        assertEquals(0, shows(activity, "fresh"));
        idle();
        assertEquals(1, shows(activity, "fresh"));
    }

    @Test
    public void withAdsOffNothingLoadsOrShows() {
        wastes activity = launch();
        // With adsEnabled off both calls return false and nothing is counted.
        detectors.adsEnabled = false;
        assertFalse(detectors.preload(activity, "first", ADMOB, "", "", "", "", false));
        assertFalse(detectors.showInterstitial(activity, "first", ADMOB, "", "", "", ""));
        idle();
        assertEquals(0, shows(activity, "first"));
    }

    @Test
    public void onlyOneLoadRunsAtATime() {
        wastes activity = launch();
        detectors.preload(activity, "first", ADMOB, "", "", "", "", false);
        // This preload arrives while the first load is still running and is dropped, so the ad
        // shown belongs to first.
        detectors.preload(activity, "second", AUDIENCE, "", "", "", "", false);
        idle();
        assertTrue(detectors.showInterstitial(activity, "first", ADMOB, "", "", "", ""));
        assertEquals(1, shows(activity, "first"));
    }

    @Test
    public void aLoadThatCannotStartDoesNotBlockTheNext() {
        wastes activity = launch();
        // A unity id without '#' and an unknown network each fail before a load begins; the
        // preload of first that follows must still run, so its count reaches i + 1.
        String[] broken = {"9,30,9,0,1,100,unity,nohash", "9,30,9,0,1,100,other,x"};
        for (int i = 0; i < broken.length; i++) {
            detectors.preload(activity, "broken", broken[i], "", "", "", "", false);
            detectors.preload(activity, "first", ADMOB, "", "", "", "", false);
            idle();
            detectors.showInterstitial(activity, "first", ADMOB, "", "", "", "");
            idle();
            assertEquals(broken[i], i + 1, shows(activity, "first"));
        }
    }

    @Test
    public void aUnityAdShownOnArrivalCountsOnceAndIsNotShownAgain() {
        wastes activity = launch();
        // With nothing preloaded, the request starts a load and shows the ad when it arrives,
        // counting it once under auto and allshows.
        assertTrue(detectors.showInterstitial(activity, "auto", UNITY, "", "", "", ""));
        idle();
        assertEquals(1, shows(activity, "auto"));
        assertEquals(1, shows(activity, "allshows"));
        // A second request returns true but does not replay the shown ad; the count stays 1 until
        // a fresh load arrives and shows, making 2.
        assertTrue(detectors.showInterstitial(activity, "auto", UNITY, "", "", "", ""));
        assertEquals(1, shows(activity, "auto"));
        idle();
        assertEquals(2, shows(activity, "auto"));
    }

    @Test
    public void frequencySkipsTheFirstRequestsThenAllowsEveryNthWhileTheLaunchRollIsBelowItsBound() {
        wastes activity = launch();
        // Skip the first 2 requests, then allow every 3rd: requests 3 and 6 show, so counts after
        // requests 1 to 7 are 0,0,1,1,1,2,2, while the caps of 99 never bind.
        String config = "99,30,99,2,3,100,unity,7#often";
        detectors.preload(activity, "often", config, "", "", "", "", false);
        idle();
        List<Long> shown = new ArrayList<>();
        for (int request = 1; request <= 7; request++) {
            detectors.showInterstitial(activity, "often", config, "", "", "", "");
            idle();
            shown.add(shows(activity, "often"));
        }
        assertEquals(List.of(0L, 0L, 1L, 1L, 1L, 2L, 2L), shown);
        // jellyoften counts every request, shown or not.
        assertEquals(7L, prefs().getLong("jellyoften", 0));

        // A stored roll of 100 for rare is not below the line's bound of 100, so showInterstitial
        // refuses.
        prefs().edit().putLong("theatresrare", 100).apply();
        String rare = "99,30,99,0,1,100,unity,7#rare";
        detectors.preload(activity, "rare", rare, "", "", "", "", false);
        idle();
        assertFalse(detectors.showInterstitial(activity, "rare", rare, "", "", "", ""));
    }

    @Test
    public void admobNoFillRetiresTheKeyForTheDayAndLoadsTheNextCandidate() {
        wastes activity = launch();
        // A failure with code 3 sets first's shows to 9999, retiring it for the day, and the load
        // moves on to second.
        InterstitialAd.failNextLoad(3);
        detectors.preload(activity, "first", ADMOB, "second", AUDIENCE, "", "", false);
        idle();
        assertEquals(9999, shows(activity, "first"));
        assertTrue(detectors.showInterstitial(activity, "first", ADMOB, "second", AUDIENCE, "", ""));
        assertEquals(1, shows(activity, "second"));
    }

    @Test
    public void otherAdmobErrorsOnlyEndTheLoad() {
        wastes activity = launch();
        // A failure with code 2 only ends the load: first keeps 0 shows, second is not tried, and
        // a later preload loads first again.
        InterstitialAd.failNextLoad(2);
        detectors.preload(activity, "first", ADMOB, "second", AUDIENCE, "", "", false);
        idle();
        assertEquals(0, shows(activity, "first"));
        detectors.preload(activity, "first", ADMOB, "second", AUDIENCE, "", "", false);
        idle();
        assertTrue(detectors.showInterstitial(activity, "first", ADMOB, "second", AUDIENCE, "", ""));
        assertEquals(1, shows(activity, "first"));
        assertEquals(0, shows(activity, "second"));
    }

    @Test
    public void launchRollFollowsTitlesAndDebugToastsNeedTheMatchingWord() {
        wastes activity = launch();
        // With the snapshot as launched, the unknown network gives no toast.
        detectors.preload(activity, "odd", "1,1,1,0,1,100,other,x", "", "", "", "", false);
        assertNull(ShadowToast.getLatestToast());

        pfizer settings = snapshot();
        // A stored rituals of 0 makes syncConfig turn ads off; discovered is set to quiet in the
        // same snapshot.
        settings.rituals = 0;
        settings.discovered = "quiet";
        store(settings);
        detectors.syncConfig(activity, false);
        idle();
        assertFalse(detectors.adsEnabled);

        // With rituals 100 ads come back on, and with discovered now quiet the same unknown
        // network line shows the toast.
        settings.rituals = 100;
        store(settings);
        detectors.syncConfig(activity, false);
        idle();
        assertTrue(detectors.adsEnabled);
        detectors.preload(activity, "odd", "1,1,1,0,1,100,other,x", "", "", "", "", false);
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerRemoteRecordIsDownloadedAndApplied() {
        wastes activity = launch();
        // Version 91 is newer than the local 90, so syncConfig applies it: the version, the
        // gallery line and a rituals of 0 all take effect.
        putRemote(91, 0);
        detectors.syncConfig(activity, false);
        idle();
        assertEquals(91L, prefs().getLong("attributes", 0));
        assertEquals("1,30,1,0,1,100,admob,remote-admob", snapshot().falkland11);
        assertFalse(detectors.adsEnabled);
    }

    @Test
    public void anEqualOrOlderRemoteRecordIsNotDownloaded() {
        wastes activity = launch();
        // Neither an equal nor an older version replaces the local snapshot.
        for (long version : new long[] {90, 89}) {
            putRemote(version, 100);
            detectors.syncConfig(activity, false);
            idle();
            assertLocalSnapshotKept();
        }
    }

    @Test
    public void offlineNothingIsSyncedAndTheStoredSnapshotStays() {
        wastes activity = launch();
        putRemote(91, 100);
        // Clearing the active network makes syncConfig skip even a newer record.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detectors.syncConfig(activity, false);
        idle();
        assertLocalSnapshotKept();
    }

    @Test
    public void theGalleryAsksForAnInterstitialAfter33BoundThumbnails() {
        wastes activity = launch();
        // Retiring galleryfirst and gallerysecond for the day leaves gallerythird as the only
        // eligible gallery placement.
        setShows("galleryfirst", 9999);
        setShows("gallerysecond", 9999);
        Gallery gallery = activity.findViewById(R.id.econo);
        // Binding 33 thumbnails, all at position 0, is what makes the gallery request an
        // interstitial.
        for (int bound = 0; bound < 33; bound++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        idle();
        assertTrue(shows(activity, "gallerythird") > 0);
        assertEquals("adshown", value("lied"));
    }
}
