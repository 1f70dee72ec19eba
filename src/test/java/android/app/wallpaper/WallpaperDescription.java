package android.app.wallpaper;

/**
 * Robolectric 4.18's ShadowWallpaperManager names this Android 16 class in its method signatures;
 * android-all 15 lacks it, so WallpaperManager could not load in tests without this empty class.
 */
public final class WallpaperDescription {
}
