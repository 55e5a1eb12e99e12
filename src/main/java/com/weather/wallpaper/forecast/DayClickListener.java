package com.weather.wallpaper.forecast;

/**
 * Handed to WeekForecastAdapter.setData with the week's cursor. The adapter calls none of its
 * members: a click restarts the loader of the activity that listens.
 */
public interface DayClickListener {
}
