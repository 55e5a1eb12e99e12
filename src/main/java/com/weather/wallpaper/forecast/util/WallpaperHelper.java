/*
 * Chooses the main screen's photos. It reads the weather type of the chosen week row from the
 * daily table, builds a request sized from the screen dimensions MainActivity stored, and lets
 * Glide load it into the full view and a shrunken copy.
 */
package com.weather.wallpaper.forecast.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.preference.PreferenceManager;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weather.wallpaper.forecast.R;
import com.weather.wallpaper.forecast.data.WeatherContract.WeatherEntry;

/**
 * Sets the main screen's background images for the selected day.
 */
public final class WallpaperHelper {
    // The blurred copy is this many times smaller, and its ImageView scales it back up.
    private static final int BLUR_FACTOR = 8;

    public static void resetImage(final ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    /**
     * Loads a photo for the weather type of the week row at position into realImageView, and a
     * blurred copy of it into blurredImageView.
     */
    public static void setWallpaperImages(final Context context, final ImageView realImageView,
                                          final ImageView blurredImageView, final int position) {
        // The query runs on the calling thread in the same date-ascending order as MainActivity's
        // week loader, so position picks the row the list shows.
        final Cursor cursor = context.getContentResolver().query(WeatherEntry.DAILY_CONTENT_URI,
                new String[]{WeatherEntry.COLUMN_TYPE}, null, null, WeatherEntry.COLUMN_DATE + " ASC");
        final String type;
        try {
            cursor.moveToPosition(position);
            type = cursor.getString(0);
        } finally {
            cursor.close();
        }

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Width 720 and height 1280 are used when MainActivity has not yet stored the metrics.
        final int screenHeight = sharedPrefs.getInt(context.getString(R.string.screen_height), 1280);
        final int screenWidth = sharedPrefs.getInt(context.getString(R.string.screen_width), 720);
        // getLastWord reduces the type to its final word; a type of rain on a 720 by 1280 screen
        // gives a path ending in 720x1280/?rain, which MainActivityTest checks.
        final String url = "https://source.unsplash.com/random/" + screenWidth + "x" + screenHeight + "/?" + WeatherFormatter.getLastWord(type);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        realImageView.setImageBitmap(resource);
                        // The blurred view gets a filtered copy at an eighth of each side, so 720
                        // by 1280 becomes 90 by 160. Math.max keeps at least one pixel for images
                        // under eight pixels on a side.
                        blurredImageView.setImageBitmap(Bitmap.createScaledBitmap(resource,
                                Math.max(1, resource.getWidth() / BLUR_FACTOR),
                                Math.max(1, resource.getHeight() / BLUR_FACTOR), true));
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                    }
                });
    }
}
