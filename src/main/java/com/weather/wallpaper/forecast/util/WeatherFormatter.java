/*
 * Turns raw weather values into display resources and strings in the user's chosen units.
 * Condition codes become drawable ids and a wet/dry flag, and Kelvin temperatures, wind speed and
 * bearing, and pressure become text. Temperature and wind read the metric choice from
 * AppPreferences, while pressure reads its own unit key from default SharedPreferences. Each
 * formatter converts the number first and then fills a format string resource with it.
 */
package com.weather.wallpaper.forecast.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weather.wallpaper.forecast.R;
import com.weather.wallpaper.forecast.data.AppPreferences;

public final class WeatherFormatter {
    private static final String TAG = WeatherFormatter.class.getSimpleName();

    private static double celsiusToFahrenheit(final double celsius) {
        return (9.0 / 5.0 * celsius) + 32.0;
    }

    /**
     * Ranges are checked top to bottom and the first match wins; a code matching none of them,
     * such as 900, returns -1, so callers must check the result before using it as a drawable id.
     */
    public static int getWeatherIcon(final int conditionId) {
        int icon;
        if ((conditionId >= 200) && (conditionId <= 232)) {
            //storm
            icon = R.drawable.storm;
        } else if ((conditionId >= 300) && (conditionId <= 321)) {
            // light rain
            icon = R.drawable.light_rain;
        } else if ((conditionId >= 500) && (conditionId <= 504)) {
            //rain
            icon = R.drawable.showers;
        } else if (conditionId == 511) {
            //snow
            icon = R.drawable.snow;
        } else if ((conditionId >= 520) && (conditionId <= 531)) {
            // shower
            icon = R.drawable.showers;
        } else if ((conditionId >= 600) && (conditionId <= 622)) {
            //snow
            icon = R.drawable.snow;
        } else if ((conditionId >= 701) && (conditionId <= 761)) {
            // fog
            icon = R.drawable.fog;
        } else if ((conditionId == 761) || (conditionId == 781)) {
            //storm
            icon = R.drawable.storm;
        } else if (conditionId == 800) {
            //clear sky
            icon = R.drawable.clear;
        } else if (conditionId == 801) {
            //few clouds
            icon = R.drawable.light_clouds;
        } else if ((conditionId >= 802) && (conditionId <= 804)) {
            //cloudy
            icon = R.drawable.cloudy;
        } else {
            icon = -1;
        }
        return icon;
    }

    /**
     * Groups codes by their hundreds digit, so 200-299, 300-399, 500-599 and 600-699 are wet, plus
     * 762-799, 901-949 and anything above 956. Codes 701-761, 800-899, 900 and 950-956 are dry.
     */
    public static boolean isWetWeather(final int conditionId) {
        return ((conditionId / 100 == 2) ||  /*Thunderstorm*/
                (conditionId / 100 == 3) ||  /*Drizzle*/
                (conditionId / 100 == 5) ||  /*Rain*/
                (conditionId / 100 == 6) ||  /*Snow*/
                (conditionId > 761 && conditionId < 800) || /*Atmosphere*/
                (conditionId > 900 && conditionId < 950) || /*Extreme*/
                (conditionId > 956)); /*Additional*/
    }

    /**
     * @param context     Used to access utility methods and resources
     * @param temperature in Kelvin to be formatted
     * @return Temperature in the desired units with labels.
     */
    public static String formatTemperature(final Context context, double temperature) {
        // 273 is subtracted rather than 273.15, so 300 prints as 27 in metric, or as 80.6 in
        // imperial after (27 × 9/5) + 32.
        int stringId = R.string.format_temperature_celsius;
        // Do we prefer metric or imperial units?
        if (!AppPreferences.isMetric(context)) {
            temperature = celsiusToFahrenheit(temperature - 273);
            stringId = R.string.format_temperature_fahrenheit;
        } else {
            temperature -= 273;
        }

        return String.format(context.getString(stringId), temperature);
    }

    /**
     * @param context     Used to access utility methods and resources
     * @param speed       wind speed to be formatted
     * @param degressFrom the wind direction in degrees
     * @return wind speed in km/h with the wind direction
     * or in mph with the wind direction depending
     * on the user preferred unit
     */
    public static String formatWind(final Context context, float speed, final float degressFrom) {
        // Do we prefer metric or imperial units?
        int stringId = R.string.format_wind_kmh;
        // The speed is treated as km/h and multiplied by 0.6213712 for imperial, so 10 becomes
        // about 6.21; metric leaves it untouched.
        if (!AppPreferences.isMetric(context)) {
            stringId = R.string.format_wind_mph;
            speed *= 0.6213712f;
        }
        String direction = "Unknown";
        // Each compass point covers a 45-degree sector centred on its bearing, with N wrapping
        // across 0; for example, 30 gives NE and 350 gives N. Values below 0 or from 337.5 upward
        // also land in N, and only NaN, which fails every comparison, keeps "Unknown".
        if ((degressFrom >= 337.5) || (degressFrom < 22.5)) {
            direction = "N";
        } else if ((degressFrom >= 22.5) && (degressFrom < 67.5)) {
            direction = "NE";
        } else if ((degressFrom >= 67.5) && (degressFrom < 112.5)) {
            direction = "E";
        } else if ((degressFrom >= 112.5) && (degressFrom < 157.5)) {
            direction = "SE";
        } else if ((degressFrom >= 157.5) && (degressFrom < 202.5)) {
            direction = "S";
        } else if ((degressFrom >= 202.5) && (degressFrom < 247.5)) {
            direction = "SW";
        } else if ((degressFrom >= 247.5) && (degressFrom < 292.5)) {
            direction = "W";
        } else if ((degressFrom >= 292.5) && (degressFrom < 337.5)) {
            direction = "NW";
        }
        return String.format(context.getString(stringId), speed, direction);
    }

    /**
     * Returns the text after the last space, so "heavy intensity rain" gives "rain". A string with
     * no space is returned whole because lastIndexOf gives -1, a trailing space yields an empty
     * string, and a null argument throws.
     */
    public static String getLastWord(final String str) {
        return str.substring(str.lastIndexOf(" ") + 1);
    }

    /**
     * Formats pressure based on selected unit.
     */
    public static String formatPressure(final Context context, double pressure) {
        final SharedPreferences sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        // The preference holds a unit label string that is compared against the unit resource
        // strings; an unrecognised value falls back to the hPa format with the number unchanged.
        final String keypressurePreference = context.getString(R.string.pref_pressure_units_key);
        final String defaultPressurePreference = context.getString(R.string.pref_pressure_units_HPa);
        context.getString(R.string.pref_pressure_units_HPa);
        final String mmHgPressurePreference = context.getString(R.string.pref_pressure_units_mmHg);
        final String inPressurePreference = context.getString(R.string.pref_pressure_units_In);
        final String MbPressurePreference = context.getString(R.string.pref_pressure_units_Mb);

        final String selectedPressure = sharedPrefs.getString(keypressurePreference, defaultPressurePreference);
        int stringId = R.string.format_pressure_hpa;
        if (selectedPressure.equals(mmHgPressurePreference)) {
            // 1013 hPa becomes about 759.8 mmHg here, or about 29.91 inches in the next branch;
            // millibars equal hectopascals, so the Mb branch changes only the label.
            pressure *= 0.7500600218772888;
            stringId = R.string.format_pressure_mmHg;
        } else if (selectedPressure.equals(inPressurePreference)) {
            pressure *= 0.02952899970114231;
            stringId = R.string.format_pressure_inches;
        } else if (selectedPressure.equals(MbPressurePreference)) {
            stringId = R.string.format_pressure_mb;
        }

        return String.format(context.getString(stringId), pressure);
    }
}
