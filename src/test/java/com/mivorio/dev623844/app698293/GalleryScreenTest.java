/*
 * Exercises the Gallery112548 screen and the pieces behind it: the thumbnail grid, tap and
 * long-press actions, the asset content provider, ThumbnailTarget and BitmapDecoder. Native
 * graphics mode gives bitmaps real pixels, which the thumbnail and decoder checks read. Each
 * screen test starts a new gallery through item, which stores it in the gallery field for the
 * later assertions.
 */
package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryScreenTest {
    /**
     * The path of one bundled photo inside the app's assets.
     */
    static final String BLUE = "Gallery112548/gallery_698293_623844_112548/blue.jpg";
    /**
     * The provider URI is the provider's authority followed by the asset path.
     */
    static final String BLUE_URI = "content://com.mivorio.dev623844.app698293.provider.FileAssetProvider/" + BLUE;

    private Gallery112548 gallery;

    /**
     * Returns the first child of the grid cell at that position, the view that takes taps and long
     * presses.
     */
    private View item(int position) {
        gallery = Robolectric.setupActivity(Gallery112548.class);
        // Idling runs the posted layout so the grid has children.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        return ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
    }

    /**
     * Reads the stream to its end and closes it.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void gridShowsEveryPhotosOwnThumbnail() throws Exception {
        item(0);
        // Thumbnails load on another thread; this wait lets their results reach the views.
        Ui.awaitImages();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Pixel (5, 5) samples each thumbnail's colour.
            colours.add(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));
        }
        assertEquals(4, grid.getChildCount());
        // Four distinct colours for four cells means no cell shows another cell's image.
        assertEquals(4, colours.size());
    }

    @Test
    public void tapOnTheThirdPhotoOpensTheViewerThere() {
        item(2).performClick();
        // The tap starts the viewer and carries the tapped position in index_position.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery112548_Content.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressSharesThePhotoThroughTheProvider() {
        AlertDialog menu = Ui.longPress(item(2));
        // Ui.items ends every title with a bar, so two items read A|B|.
        assertEquals("Set as wallpaper|Share|", Ui.items(menu));
        Ui.pick(menu, "Share");
        // The started intent is a chooser; the send intent travels in its EXTRA_INTENT.
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The shared stream is the provider URI, not a file path.
        assertEquals(Uri.parse(BLUE_URI), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void providerServesTheAssetAndDescribesIt() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(BLUE));
        // The provider must serve the asset's exact bytes.
        assertTrue(java.util.Arrays.equals(asset, read(resolver.openInputStream(Uri.parse(BLUE_URI)))));
        try (Cursor row = resolver.query(Uri.parse(BLUE_URI), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The display name is the last path segment, and the size is the asset's byte count.
            assertEquals("blue.jpg", row.getString(row.getColumnIndex("_display_name")));
            assertEquals(asset.length, row.getLong(row.getColumnIndex("_size")));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
        }
    }

    @Test
    public void providerReportsAMissingAsset() throws Exception {
        Uri missing = Uri.parse(BLUE_URI + ".gone");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            // For a missing asset the row has no _size column at all, yet it still names the file.
            assertEquals(-1, row.getColumnIndex("_size"));
            assertTrue(row.moveToFirst());
            assertEquals("blue.jpg.gone", row.getString(row.getColumnIndex("_display_name")));
        }
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // Opening fails with a FileNotFoundException whose message names the URI.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    @Test
    public void thumbnailTargetShowsOnlyWhatTheViewStillWaitsFor() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable image = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        view.setTag("b.jpg");
        // The tag names another path, so the result is dropped and the tag is kept.
        new ThumbnailTarget(view, "a.jpg").onLoaded(image);
        assertNull(view.getDrawable());
        assertEquals("b.jpg", view.getTag());
        // With a matching path, the image is shown and the tag is cleared.
        new ThumbnailTarget(view, "b.jpg").onLoaded(image);
        assertSame(image, view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void decoderSamplesDownNoFurtherThanTheSizeNeeds() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 400 px image asked for 100 uses sample 4 and gives 100. Asked for 150, 400/4 = 100
        // falls short, so sample 2 gives 200.
        assertEquals(100, BitmapDecoder.decode(new ByteArrayInputStream(png.toByteArray()), 100, 100).getWidth());
        assertEquals(200, BitmapDecoder.decode(new ByteArrayInputStream(png.toByteArray()), 150, 150).getWidth());
        // Three bytes are no image, so decode returns null instead of throwing.
        assertNull(BitmapDecoder.decode(new ByteArrayInputStream(new byte[]{1, 2, 3}), 100, 100));
    }
}
