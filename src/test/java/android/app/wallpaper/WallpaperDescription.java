// Host fix for the tests: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
// which the Android 15 jar it runs on lacks; without it WallpaperManager can't load in Robolectric.
package android.app.wallpaper;

/**
 * Needs no members: only a loadable class under this name matters.
 */
public final class WallpaperDescription {
}
