package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in
 * its method signatures, which the SDK 35 android-all jar lacks; without it WallpaperManager cannot
 * be loaded under Robolectric at all (SetWallpaperTest fails with NoClassDefFoundError when the
 * app's WallpaperUtil first touches WallpaperManager). Nothing uses it.
 */
public final class WallpaperDescription {
}
