/*
 * Holds two app-wide checks: whether setting a wallpaper is blocked, and the Share chooser that
 * offers the app itself.
 */
package com.mivorio.dev623844.app698293;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

public final class FeatureCheck {
    /** True where this device keeps the app from setting a wallpaper. */
    public static boolean isRestricted() {
        // Reads the Application kept by MivorioApplication, so this may run only after that
        // class's onCreate.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    /** The app's own Share: its name and its store address. */
    public static Intent createShareIntent(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " market://details?id=" + activity.getPackageName());
        // The chooser is titled with share_using and carries the plain send intent as its
        // EXTRA_INTENT, so the user picks a target each time.
        return Intent.createChooser(share, activity.getString(R.string.share_using));
    }
}
