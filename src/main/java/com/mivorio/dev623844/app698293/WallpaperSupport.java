/*
 * Decides the wallpaper route: the chooser route is turned off, and the fallback is any app that
 * handles the system's set-wallpaper action.
 */
package com.mivorio.dev623844.app698293;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperSupport {
    /** Below API 9 the asset is set directly; the export-and-chooser route is not taken there. */
    public static boolean canUseChooser() {
        return false;
    }

    /** Whether an app on the device offers to set the wallpaper when none took the chooser. */
    public static boolean hasAlternative() {
        // Needs MivorioApplication to be created; a null resolve means no app handles the action.
        return MivorioApplication.getInstance().getPackageManager().resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), 0) != null;
    }

    public static void openAlternative(Activity activity) {
        // Call only after hasAlternative returns true; with no handler, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
