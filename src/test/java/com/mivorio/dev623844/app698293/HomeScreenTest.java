/*
 * Drives the launcher HomeActivity: its first tile opens the gallery, the Share item builds the
 * app's own share chooser, Up closes a content screen, and a landscape display changes the grid's
 * column count. startHome creates the screen, idles the main looper so the grid lays out, and
 * keeps the activity for the assertions.
 */
package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HomeActivity home;

    private RecyclerView startHome() {
        home = Robolectric.setupActivity(HomeActivity.class);
        ShadowLooper.idleMainLooper();
        return home.findViewById(R.id.recycler);
    }

    @Test
    public void galleryTileOpensTheGallery() {
        // The first cell's first child is the tile text, which is labelled from the manifest.
        TextView tile = (TextView) ((ViewGroup) startHome().getChildAt(0)).getChildAt(0);
        assertEquals("Gallery", tile.getText().toString());
        tile.performClick();
        assertEquals(Gallery112548.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersTheAppAndItsStoreAddress() {
        startHome();
        // clickMenuItem returns true only when the screen handled the item.
        assertTrue(shadowOf(home).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        // The text is the app name, a space, and the store address built from the package name.
        assertEquals("Photo Gallery market://details?id=com.mivorio.dev623844.app698293", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upClosesAContentScreen() {
        Gallery112548_Content viewer = Robolectric.setupActivity(Gallery112548_Content.class);
        // android.R.id.home is the item id of the Up arrow.
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void wideDisplayGetsTheColumnsClosestToThePlannedWidth() {
        // Planned: 2 columns on the upright 320 px width, 160 each; 470 px wide fits 3 of 156.
        RecyclerView grid = startHome();
        assertEquals(3, grid.getNumColumns());
        // Attached again, it still plans from 2 columns and keeps 3.
        ViewGroup parent = (ViewGroup) grid.getParent();
        // Detaching and attaching again reruns the grid's attach handling.
        parent.removeView(grid);
        parent.addView(grid);
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getNumColumns());
    }
}
