/*
 * Decodes a photo from a stream at a reduced power-of-two scale. It reads the stream into memory
 * once, so the bounds pass and the pixel pass can both use the same bytes. The static width and
 * height hold a size that isSizeSet reports as usable only when both are positive. decode takes
 * its own target size as arguments.
 */
package com.mivorio.dev623844.app698293;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    static int width;
    static int height;

    public static boolean isSizeSet() {
        return width > 0 && height > 0;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    /**
     * Decodes the image, halving it while it stays at least the given size; null when it can't be
     * decoded.
     */
    public static Bitmap decode(InputStream stream, int width, int height) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        // The stream is read to its end but not closed; the caller keeps ownership of it.
        byte[] data = bytes.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        // Example: a 400 px square asked for 100 doubles to 2 and then to 4, since 200 and 100
        // still reach 100. It stops at 50, so 4 gives 100 px. Unreadable bytes leave outWidth at
        // -1, so the loop never runs and the second decode returns null.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
