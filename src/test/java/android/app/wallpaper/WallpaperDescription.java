package android.app.wallpaper;

/**
 * WallpaperManager under Robolectric 4.18.1 at sdk 35 refers to this class of a later Android;
 * this empty one fills that gap of the test host.
 */
public class WallpaperDescription {
}
