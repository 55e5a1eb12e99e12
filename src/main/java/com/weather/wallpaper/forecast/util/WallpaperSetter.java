/*
 * Sets the device wallpaper from one of three sources: a random Unsplash photo, a random Unsplash
 * photo narrowed by a keyword, or the bitmap already shown in an ImageView. The two download
 * methods read the screen size stored in default SharedPreferences and post a Glide load to the
 * main looper. A custom target then hands the decoded bitmap to setWallpaper. setWallpaper is the
 * one place here that calls WallpaperManager and reports success with a toast. A null bitmap
 * reaching it ends quietly with the wallpaper unchanged.
 */
package com.weather.wallpaper.forecast.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.support.v7.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.weather.wallpaper.forecast.MainActivity;
import com.weather.wallpaper.forecast.R;

import java.io.IOException;

public class WallpaperSetter {
    private static final String TAG = WallpaperSetter.class.getSimpleName();

    /**
     * fetches a random image from unsplash.com in screen resolution
     * and sets it as the wallpaper
     */
    public static void setRandomWallpaper(final Context context) {
        // A Glide target with no view attached; it passes the decoded drawable's bitmap straight
        // to setWallpaper.
        final BaseTarget target = new BaseTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(final BitmapDrawable drawable, final Transition<? super BitmapDrawable> transition) {
                setWallpaper(context, drawable.getBitmap());
            }

            // Nothing to unregister, since getSize answers synchronously and never keeps the
            // callback.
            @Override
            public void removeCallback(final SizeReadyCallback cb) {
            }

            @Override
            public void getSize(final SizeReadyCallback cb) {
                // load the resource at its original size
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        };

        final SharedPreferences sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        // Falls back to 720 wide by 1280 high when no screen size has been stored.
        final int screenHeight = sharedPrefs.getInt(context.getString(R.string.screen_height),1280);
        final int screenWidth = sharedPrefs.getInt(context.getString(R.string.screen_width),720);
        // With the defaults this yields .../random/720x1280, and the same string is requested on
        // every call.
        final String url = "https://source.unsplash.com/random/" + screenWidth + "x" + screenHeight;
        // Glide's into() must run on the main thread, so the load is posted to the main looper and
        // callers may be on any thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Disk and memory caches are skipped so that a repeated call does not get back the
                // previously fetched image for the identical URL.
                GlideApp.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .override(screenWidth, screenHeight)
                        .clone()
                        .into(target);
            }
        });
    }

    /**
     * Does nothing for a null bitmap. The success toast is posted to the main looper so it can
     * show whatever thread the caller is on. An IOException is only printed, and no toast appears.
     */
    public static void setWallpaper(final Context context, final Bitmap bitmap) {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (bitmap != null) {
            try {
                wallpaperManager.setBitmap(bitmap);
                new Handler(context.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(context, "wallpaper set successfully", Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set the wallpaper from the current imageview
     */
    public static void setWallpaperFromView(final Context context, final ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        // A TransitionDrawable inside MainActivity gets a retry message instead of being set.
        // Any other drawable that is not a BitmapDrawable (none loaded yet) sets nothing.
        if (drawable instanceof TransitionDrawable && context instanceof MainActivity) {

            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), "please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // A TransitionDrawable outside MainActivity, or any drawable that is not a
            // BitmapDrawable, becomes null here, so setWallpaper does nothing.
            final Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            setWallpaper(context, bitmap);
        }
    }

    /**
     * fetches a random wallpaper in screen resolution
     * with the given keyword/query from unsplash.com and sets as wallpaper
     */
    public static void setWallpaperForQuery(final Context context, final String query) {

        // Same size-ready and delivery behaviour as the target in setRandomWallpaper.
        final BaseTarget target = new BaseTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(final BitmapDrawable resource, final Transition<? super BitmapDrawable> transition) {
                final Bitmap bitmap = resource.getBitmap();
                setWallpaper(context, bitmap);

            }

            @Override
            public void removeCallback(final SizeReadyCallback cb) {
            }

            @Override
            public void getSize(final SizeReadyCallback cb) {
                // load the resource at its original size
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        };
        final SharedPreferences sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        final int screenHeight = sharedPrefs.getInt(context.getString(R.string.screen_height),1280);
        final int screenWidth = sharedPrefs.getInt(context.getString(R.string.screen_width),720);
        // Only the last word of the query is appended; with default dimensions, "light rain" gives
        // .../random/720x1280/?rain.
        final String url = "https://source.unsplash.com/random/" + screenWidth + "x" + screenHeight + "/?" + WeatherFormatter.getLastWord(query);
        // Posted to the main looper and loaded uncached for the same reasons as in
        // setRandomWallpaper.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GlideApp.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .override(screenWidth, screenHeight)
                        .clone()
                        .into(target);
            }
        });
    }

}
