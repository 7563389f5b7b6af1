package android.app.wallpaper;

/**
 * Test support only: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the
 * SDK 35 runtime lacks, so WallpaperManager can't load in tests without it.
 */
public final class WallpaperDescription {
}
