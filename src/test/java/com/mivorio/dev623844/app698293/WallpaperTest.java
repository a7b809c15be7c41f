/*
 * Robolectric tests of the wallpaper export from both screens: the photo grid of Gallery112548 and
 * the single-photo Gallery112548_Content viewer. Each test reaches the export in one of two ways:
 * a long press on a grid cell, or the viewer's set_as_wallpaper menu item. It then drives the
 * storage permission flow by hand: the request with code 2, the rationale dialog, or
 * onRequestPermissionsResult with a chosen grant. Exported bytes are compared with the bundled
 * asset. The expected names show a number added once the plain name is taken: wallpaper.jpg, then
 * wallpaper1.jpg, then wallpaper2.jpg.
 */
package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The exact permission string that assertAskedForStorage compares against; the tests also pass
     * it to the shadow application and to onRequestPermissionsResult.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The folder where every export is expected: Candy Wallpaper under the shared Pictures
     * directory.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Candy Wallpaper");

    private static Gallery112548 gallery() {
        Gallery112548 gallery = Robolectric.setupActivity(Gallery112548.class);
        // Runs the work the activity posted during setup, so its views are filled before a test
        // reads them.
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    /** Long-presses the gallery's third photo and picks Set as wallpaper. */
    private static void setThirdAsWallpaper(Gallery112548 gallery) {
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // Child 2 is the third cell, and GridView children are only laid-out cells, so that photo
        // must be on screen. The RecyclerView here wraps each item in a FrameLayout, so the cell's
        // first child is the item view that takes the long press.
        Ui.pick(Ui.longPress(((ViewGroup) grid.getChildAt(2)).getChildAt(0)), "Set as wallpaper");
    }

    private static void assertAskedForStorage(ShadowActivity screen) {
        // Both screens must use request code 2, the same code the tests hand back to
        // onRequestPermissionsResult.
        assertEquals(2, screen.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE}, screen.getLastRequestedPermission().requestedPermissions);
    }

    /** The host's media store refuses the first commit's insert of a _data row. */
    private static void assertMediaStoreRefuses(Runnable step) {
        try {
            step.run();
            // fail() makes the test fail if the step returns normally, so every export here must
            // end in this exception after the file is written, as assertExported then checks.
            fail();
        } catch (IllegalArgumentException e) {
            // The message check keeps any other IllegalArgumentException from passing as this
            // refusal.
            assertEquals("Mutation of _data is not allowed", e.getMessage());
        }
    }

    private void assertExported(String name, String asset) throws Exception {
        // Reads the asset and the exported file whole and compares them byte for byte, so any
        // re-encoding or truncation fails; a missing file throws instead.
        byte[] expected = GalleryScreenTest.read(RuntimeEnvironment.getApplication().getAssets().open(asset));
        assertArrayEquals(expected, GalleryScreenTest.read(new FileInputStream(new File(folder, name))));
    }

    @Test
    public void withoutPermissionBothScreensAskForStorageAndADenialExportsNothing() {
        Gallery112548 gallery = gallery();
        setThirdAsWallpaper(gallery);
        assertAskedForStorage(shadowOf(gallery));
        gallery.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});

        Gallery112548_Content viewer = ViewerScreenTest.open(2).get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertAskedForStorage(shadowOf(viewer));
        viewer.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Checked once, after both denials, so neither screen may have written even the first
        // name.
        assertFalse(new File(folder, "wallpaper.jpg").exists());
    }

    private static void assertDialogAsksOnlyOnItsPositiveButton(ShadowActivity screen) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
        // Negative first: it must close the dialog without asking, so no permission request is
        // recorded yet.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(screen.getLastRequestedPermission());
        // Only the positive button may then issue the code-2 request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertAskedForStorage(screen);
    }

    @Test
    public void rationaleDialogAsksOnlyOnItsPositiveButton() {
        // The shadow package manager now says a rationale should be shown, so each screen must
        // show the dialog instead of asking at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Gallery112548 gallery = gallery();
        setThirdAsWallpaper(gallery);
        assertDialogAsksOnlyOnItsPositiveButton(shadowOf(gallery));

        Gallery112548_Content viewer = ViewerScreenTest.open(2).get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertDialogAsksOnlyOnItsPositiveButton(shadowOf(viewer));
    }

    @Test
    public void grantedExportsTheChosenPhotoUnderANewNameEachTime() throws Exception {
        String blue = GalleryScreenTest.BLUE;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Gallery112548 gallery = gallery();
        // With the permission already held, the export runs at once, and the first file takes the
        // plain name.
        assertMediaStoreRefuses(() -> setThirdAsWallpaper(gallery));
        assertExported("wallpaper.jpg", blue);
        // Same photo again: wallpaper.jpg now exists, so the expected name gains the number 1.
        assertMediaStoreRefuses(() -> setThirdAsWallpaper(gallery));
        assertExported("wallpaper1.jpg", blue);

        // The permission is denied only while the menu item is clicked, so that click asks instead
        // of exporting. It is granted again before the result arrives, and the export then runs
        // from onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE);
        Gallery112548_Content viewer = ViewerScreenTest.open(3).get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        assertMediaStoreRefuses(() -> viewer.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED}));
        // A different photo exported from the other screen continues the numbering, to
        // wallpaper2.jpg.
        assertExported("wallpaper2.jpg", "Gallery112548/gallery_698293_623844_112548/yellow.jpg");
    }

    @Test
    public void wallpaperChangeThatNoScreenStartedShowsNoToast() {
        gallery();
        ViewerScreenTest.open(2);
        // A wallpaper change broadcast that no export started must not make either open screen
        // show a toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
