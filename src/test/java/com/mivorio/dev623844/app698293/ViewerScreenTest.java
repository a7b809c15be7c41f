/*
 * Drives the Gallery112548_Content viewer: opening at a photo, swiping, the caption toggle and
 * sharing. open starts the viewer with index_position set and idles so the pages exist. page
 * reaches the fragment that the pager adapter holds for a position and returns its view, so only
 * pages the pager has created can be read.
 */
package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewerScreenTest {
    static ActivityController<Gallery112548_Content> open(int index) {
        Intent intent = new Intent().putExtra("index_position", index);
        ActivityController<Gallery112548_Content> controller = Robolectric.buildActivity(Gallery112548_Content.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static View page(Gallery112548_Content viewer, int position) {
        // Reads the fragment reference the adapter keeps for that position; an unset or cleared
        // reference fails here.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    static int captionVisibility(Gallery112548_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption).getVisibility();
    }

    @Test
    public void showsTheTappedPhotoAndSwipesToTheNext() throws Exception {
        Gallery112548_Content viewer = open(2).get();
        Ui.awaitImages();
        View page = page(viewer, 2);
        // A left edge of 0 means page 2 sits exactly on screen, not merely created.
        assertEquals(0, page.getLeft());
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A blue placeholder photo", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());

        long now = SystemClock.uptimeMillis();
        // A leftward drag of 200 px, from x 250 to 50 within 100 ms, so the pager flings to the
        // next page.
        viewer.pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 200, 0));
        viewer.pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
        viewer.pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200, 0));
        ShadowLooper.idleMainLooper();
        // Page 3 is now current and scrolled fully into view.
        assertEquals(3, viewer.pager.getCurrentItem());
        assertEquals(0, page(viewer, 3).getLeft());
        assertEquals("Yellow", ((TextView) page(viewer, 3).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Gallery112548_Content> controller = open(2);
        Gallery112548_Content viewer = controller.get();
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // Pages 1 to 3 are the current page and its live neighbours, and all of them hide
        // together.
        for (int position = 1; position <= 3; position++) {
            assertEquals(View.GONE, captionVisibility(viewer, position));
        }
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // A second press shows the captions again.
        assertEquals(View.VISIBLE, captionVisibility(viewer, 2));
        assertEquals(View.VISIBLE, captionVisibility(viewer, 3));

        // Hidden again before recreate, which must bring back the hidden state on the new pages.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        viewer = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, captionVisibility(viewer, 2));
        assertEquals(View.GONE, captionVisibility(viewer, 1));
    }

    @Test
    public void sharesTheCurrentPhotoFromTheBarAndFromALongPress() {
        Gallery112548_Content viewer = open(2).get();
        Uri blue = Uri.parse(GalleryScreenTest.BLUE_URI);
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The bar's Share sends the current photo, page 2, as a JPEG through the provider.
        assertEquals("image/jpeg", share.getType());
        assertEquals(blue, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A long press on the photo opens the same two-item menu as the grid.
        AlertDialog menu = Ui.longPress(page(viewer, 2).findViewById(R.id.photo));
        assertEquals("Set as wallpaper|Share|", Ui.items(menu));
        Ui.pick(menu, "Share");
        share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(blue, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
