/*
 * Reads the display's shape for grid column planning from the given context's current metrics, so
 * both answers follow rotation.
 */
package com.mivorio.dev623844.app698293;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceUtils {
    /** Column counts are planned for the display's width held upright; a wider display adapts them. */
    public static boolean useAdaptiveColumns(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Equal sides fail the strict comparison, so a square display counts as upright.
        return metrics.widthPixels > metrics.heightPixels;
    }

    /** The width in pixels for which the starting column count is planned: the display's shorter side. */
    public static int getTargetWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
