/*
 * Wires the main screen: it binds the layout, records the screen size in the default preferences,
 * fills the week list and starts the daily loader. The week cursor goes to WeekForecastAdapter
 * together with this activity as the DayClickListener, and a restarted loader 0 brings the chosen
 * day's rows back into selectedDay.hours. Both loaders share one set of callbacks, which tell them
 * apart only by loader id.
 */
package com.weather.wallpaper.forecast;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;

import com.weather.wallpaper.forecast.data.WeatherContract.WeatherEntry;
import com.weather.wallpaper.forecast.databinding.ActivityMainBinding;

/**
 * Shows the week forecast over the wallpaper of the selected day. Loader 0 holds the full
 * (3-hourly) rows of the day that WeekForecastAdapter selects; WEEK_LOADER the daily rows.
 */
public class MainActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<Cursor>, DayClickListener {

    private static final int SELECTED_DAY_LOADER = 0;
    private static final int WEEK_LOADER = 1;
    // WeekForecastAdapter puts the selection of the clicked day under this key.
    private static final String SELECTION_KEY = "selection statement for desired date";

    public final SelectedDay selectedDay = new SelectedDay();
    private WeekForecastAdapter adapter;

    /** The day chosen in the week list: its row's temperature strings and its full rows. */
    public static class SelectedDay {
        public String maxTemp;
        public String minTemp;
        public Cursor hours;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // WallpaperSetter asks the photo service for pictures of this size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // apply commits to memory at once and to disk later; WallpaperHelper uses 720 by 1280 when
        // these keys are missing.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt(getString(R.string.screen_width), metrics.widthPixels);
        editor.putInt(getString(R.string.screen_height), metrics.heightPixels);
        editor.apply();

        binding.todayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeekForecastAdapter(this);
        binding.todayRecyclerView.setAdapter(adapter);
        // Only the week loader starts here; loader 0 needs a Bundle holding SELECTION_KEY, since
        // onCreateLoader reads args without a null check.
        getSupportLoaderManager().initLoader(WEEK_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both queries sort by date ascending, so the week cursor's positions match the positions
        // WallpaperHelper.setWallpaperImages looks up in its own daily query.
        String sortOrder = WeatherEntry.COLUMN_DATE + " ASC";
        if (id == SELECTED_DAY_LOADER) {
            return new CursorLoader(this, WeatherEntry.CONTENT_URI, null,
                    args.getString(SELECTION_KEY), null, sortOrder);
        }
        return new CursorLoader(this, WeatherEntry.DAILY_CONTENT_URI, null, null, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == SELECTED_DAY_LOADER) {
            // The cursor stays owned by its loader, which replaces it on the next load;
            // onLoaderReset drops this reference before the loader closes it.
            selectedDay.hours = data;
        } else {
            adapter.setData(data, this);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == SELECTED_DAY_LOADER) {
            selectedDay.hours = null;
        } else {
            adapter.setData(null, this);
        }
    }
}
