/*
 * Checks rebecca, the links screen, for its tile texts, black background, close control and what
 * each tile opens. open() seeds set_or_save_count to 2 so the save lands in links mode, clicks the
 * prompt's action, then opens the activity that click started.
 */
package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.launch;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.prefs;
import static com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers.App.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RebeccaTest {
    /** Opens the links screen from the prompt screen's links mode, after a save. */
    private static ActivityController<rebecca> open() {
        wastes gallery = launch();
        prefs().edit().putLong("set_or_save_count", 2).apply();
        debts prompt = App.saveAndPrompt(gallery).get();
        prompt.findViewById(R.id.resolving).performClick();
        return App.follow(prompt, rebecca.class);
    }

    private static String text(rebecca screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTilesOnBlackAndMarksTheVisitUntilClosed() {
        ActivityController<rebecca> controller = open();
        rebecca screen = controller.get();
        // Opening the screen writes linksopened under lied, the marker that makes the prompt
        // finish when it resumes.
        assertEquals("linksopened", value("lied"));
        assertEquals("Videos", text(screen, R.id.beloved));
        assertEquals("Shop", text(screen, R.id.peugeot));
        assertEquals("Events", text(screen, R.id.hazel));
        assertEquals("Tap to open", text(screen, R.id.gradual));
        assertEquals("Tap to open", text(screen, R.id.marshall));
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.yankee).getBackground()).getColor());

        // harshad finishes the screen; after lied is overwritten with idle, the test expects it to
        // read linksopened again once the screen is destroyed.
        screen.findViewById(R.id.harshad).performClick();
        assertTrue(screen.isFinishing());
        prefs().edit().putString("lied", "idle").apply();
        controller.destroy();
        assertEquals("linksopened", value("lied"));
    }

    @Test
    public void tileOpensTheIdReadAtTapTimeOnTheWebWithoutTheStoreApp() {
        rebecca screen = open().get();
        // percentile changes after the screen is open, and the richmond tile reads it on tap, so
        // the new id is used; with no store app the https page opens with no component.
        prefs().edit().putString("percentile", "com.example.newshop").apply();
        screen.findViewById(R.id.richmond).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://store.example.com/details?id=com.example.newshop", opened.getDataString());
        assertNull(opened.getComponent());
    }

    @Test
    public void tileOpensInTheStoreAppWhenOneHandlesIt() {
        App.install("com.example.store", "store://details?id=com.example.events");
        rebecca screen = open().get();
        screen.findViewById(R.id.maximizing).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("store://details?id=com.example.events", opened.getDataString());
        assertEquals("com.example.store", opened.getComponent().getPackageName());
    }
}
