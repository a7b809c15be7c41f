/*
 * Supplies the target size for full-screen photo decoding from the system's display metrics, so it
 * needs no Context.
 */
package com.mivorio.dev623844.app698293;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class BitmapSizes {
    /** The display's longer side, so that a decoded photo fills the screen either way up. */
    public static int getDefaultSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
