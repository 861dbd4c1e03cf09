/*
 * Drives the prompt screen debts through a real save in the launched gallery, seeding stored
 * counters first so each test lands in a chosen mode. The tests then check which of the rate,
 * store-page and links modes is picked, what the action button opens or records under lied, and
 * when the screen finishes. Preferences persist across the several prompts opened inside one test,
 * so a later seed overwrites an earlier one and the save counter carries over.
 */
package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.idle;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.launch;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.prefs;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebtsTest {
    private static final String PACKAGE = "com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers";

    /** Opens the prompt after a save, with the given earlier creations, ratings and shows today. */
    private static ActivityController<debts> prompt(long earlier, long ratings, long showsToday) {
        // The seeds are written after launch and before the save, so the save and the prompt it
        // starts read these values.
        wastes gallery = launch();
        // set_or_save_count holds earlier creations, diego the rating count, and the today-stamped
        // anunay allshows key the interstitials shown today.
        prefs().edit().putLong("set_or_save_count", earlier).putLong("diego", ratings)
                .putLong(App.today("anunay", "allshows"), showsToday).apply();
        // The save raises set_or_save_count by one, so prompt(2, 0, 0) leaves it at 3, as the
        // first test checks.
        return App.saveAndPrompt(gallery);
    }

    private static String info(debts screen) {
        return ((TextView) screen.findViewById(R.id.nahusha)).getText().toString();
    }

    private static boolean shows(debts screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void beforeAnyRatingTheModesCycleRateStorePageLinks() {
        // With no rating the creation count picks the mode in a cycle of three: 0 gives rate, 1
        // the store page, 2 links, and 3 rate again.
        debts rate = prompt(0, 0, 0).get();
        assertEquals("Do you like these wallpapers? Please rate them.", info(rate));
        assertTrue(shows(rate, R.id.mindless));
        assertTrue(shows(rate, R.id.michel));
        assertEquals("Thank you!", ((TextView) rate.findViewById(R.id.piyush)).getText().toString());
        // No pick was made after launch, so the first gallery cell, emerald, is the one saved
        // under this name.
        assertEquals("Saved to Downloads: WallpaperApp_wall_emerald.jpg", ((TextView) rate.findViewById(R.id.rubin)).getText().toString());

        debts store = prompt(1, 0, 0).get();
        assertEquals("See more of our apps in the store.", info(store));
        assertFalse(shows(store, R.id.mindless));

        assertEquals("Find more links on the next screen.", info(prompt(2, 0, 0).get()));
        assertEquals(3L, prefs().getLong("set_or_save_count", 0));
    }

    @Test
    public void afterARatingOrFourShowsTodayTheModesAlternate() {
        // Once diego holds a rating the count alternates between two modes: 4 gives the store page
        // and 5 links, and rate is no longer chosen.
        assertEquals("See more of our apps in the store.", info(prompt(4, 1, 0).get()));
        assertEquals("Find more links on the next screen.", info(prompt(5, 1, 0).get()));
        // Four interstitials shown today act like a rating: count 0 alone would give rate, yet the
        // store page appears.
        assertEquals("See more of our apps in the store.", info(prompt(0, 0, 4).get()));
    }

    @Test
    public void rateModeHidesTheRateButtonFromTheFourthCreation() {
        // Count 3 wraps back to rate mode, but from the fourth creation mindless stays while
        // michel is hidden.
        debts screen = prompt(3, 0, 0).get();
        assertTrue(shows(screen, R.id.mindless));
        assertFalse(shows(screen, R.id.michel));
    }

    @Test
    public void withAdsOffAndNoRatingRateModeIsForcedWithoutTheRateButton() {
        // Count 1 alone would give the store page; with adsEnabled turned off after launch and no
        // rating, rate mode is forced instead, still without michel.
        wastes gallery = launch();
        prefs().edit().putLong("set_or_save_count", 1).apply();
        detectors.adsEnabled = false;
        debts screen = App.saveAndPrompt(gallery).get();
        assertEquals("Do you like these wallpapers? Please rate them.", info(screen));
        assertFalse(shows(screen, R.id.michel));
    }

    @Test
    public void cancelClosesTheScreen() {
        debts screen = prompt(0, 0, 0).get();
        screen.findViewById(R.id.sukumaran).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storePageActionOpensTheStoreIdWithThePrefixOfItsKind() {
        debts screen = prompt(1, 0, 0).get();
        // resolving is the one action button whose label and target depend on the mode.
        Button action = screen.findViewById(R.id.resolving);
        assertEquals("Continue", action.getText().toString());
        action.performClick();
        // The click leaves storeopened under lied, the kind of marker the last test's resume check
        // reads.
        assertEquals("storeopened", value("lied"));
        // Without a stored procedural value the link ends in the /app/1000001 form.
        assertEquals("https://store.example.com/app/1000001", shadowOf(screen).getNextStartedActivity().getDataString());

        // procedural is read at click time, so storing a name switches the same button to the
        // developer?id= form without reopening the screen.
        prefs().edit().putString("procedural", "example.maker").apply();
        action.performClick();
        assertEquals("https://store.example.com/developer?id=example.maker", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void linksActionOpensTheLinksScreen() {
        debts screen = prompt(2, 0, 0).get();
        screen.findViewById(R.id.resolving).performClick();
        // In links mode the action starts rebecca inside the app rather than an outside link.
        assertEquals(rebecca.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateActionFallsBackToTheWebStoreAndTurnsIntoBack() {
        debts screen = prompt(0, 0, 0).get();
        // No activity handles the store scheme here, so the click records storeopened, raises
        // diego from 0 to 1, posts a toast and falls back to the https page.
        screen.findViewById(R.id.resolving).performClick();
        assertEquals("storeopened", value("lied"));
        assertEquals(1L, prefs().getLong("diego", 0));
        idle();
        assertEquals("The Play Store is not installed on this device", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://store.example.com/details?id=" + PACKAGE, opened.getDataString());
        // A null component means the fallback is an implicit view intent left to whatever handles
        // https.
        assertNull(opened.getComponent());

        // After the rate action michel is reused as a BACK button with the contain drawable, the
        // other three views are hidden, and its click finishes the screen.
        Button back = screen.findViewById(R.id.michel);
        assertTrue(shows(screen, R.id.michel));
        assertEquals("BACK", back.getText().toString());
        assertEquals(R.drawable.contain, shadowOf(back.getBackground()).getCreatedFromResId());
        assertFalse(shows(screen, R.id.mindless));
        assertFalse(shows(screen, R.id.nahusha));
        assertFalse(shows(screen, R.id.resolving));
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateActionUsesTheStoreAppWhenOneIsInstalled() {
        App.install("com.example.store", "store://details?id=" + PACKAGE);
        debts screen = prompt(0, 0, 0).get();
        screen.findViewById(R.id.resolving).performClick();
        idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("store://details?id=" + PACKAGE, opened.getDataString());
        assertEquals("com.example.store", opened.getComponent().getPackageName());
    }

    @Test
    public void rateButtonStaysWhenAnAdOpensAndClosesWhenNothingOpens() {
        // With a rating and count 4 the screen is in store-page mode, yet michel still reads Rate.
        debts screen = prompt(4, 1, 0).get();
        Button rate = screen.findViewById(R.id.michel);
        assertEquals("Rate", rate.getText().toString());
        // With ads on, the Rate click shows an interstitial counted today under promptfirst and
        // the screen stays open.
        rate.performClick();
        assertFalse(screen.isFinishing());
        assertEquals(1L, prefs().getLong(App.today("anunay", "promptfirst"), 0));

        // With ads off nothing can be shown, so the same click finishes the screen.
        detectors.adsEnabled = false;
        rate.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comingBackClosesOnlyAfterWhatTheScreenOpened() {
        ActivityController<debts> controller = prompt(1, 0, 0);
        // Before the screen has opened anything, a pause and resume leaves it open.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        // With lied set to linksopened, as the links screen sets it, the next resume finishes the
        // prompt, and destroy resets lied to idle.
        prefs().edit().putString("lied", "linksopened").apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals("idle", value("lied"));
    }
}
