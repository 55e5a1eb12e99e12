/*
 * Reads the units preference; a missing value falls back to the metric string, so any stored value
 * other than the imperial string, including an unknown one, counts as metric.
 */
package com.weather.wallpaper.forecast.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weather.wallpaper.forecast.R;

public final class AppPreferences {

    /**
     * @return true unless the stored units preference says imperial
     */
    public static boolean isMetric(final Context context) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String units = sharedPrefs.getString(context.getString(R.string.pref_units_key),
                context.getString(R.string.pref_units_metric));
        return !context.getString(R.string.pref_units_imperial).equals(units);
    }
}
