/*
 * Shows one row per day from a forecast cursor and lets the user pick one of the first five days
 * for detail. setData supplies the cursor, and RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder, which reads the date, weather id and min/max columns of
 * the row at each position. A tap on rows 0 to 4 does four things: it records selectedPosition,
 * restarts the hosting MainActivity's loader with a date selection, copies the row's temperature
 * text into the activity's selectedDay and changes the background images for that position.
 * Binding and clicks share the cursor's position, so each of them moves the cursor before reading.
 */
package com.weather.wallpaper.forecast;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weather.wallpaper.forecast.data.WeatherContract.WeatherEntry;
import com.weather.wallpaper.forecast.util.TimeUtils;
import com.weather.wallpaper.forecast.util.WallpaperHelper;
import com.weather.wallpaper.forecast.util.WeatherFormatter;

public class WeekForecastAdapter extends RecyclerView.Adapter{

    /**
     * Stays null until setData is called, and while it is null the list shows no rows.
     */
    private Cursor cursor;
    private DayClickListener listener;
    private  ImageView realImageView ;
    private  ImageView blurredImageView ;
    /**
     * Position 0 gets VIEW_TYPE_TODAY and every other position VIEW_TYPE_DAY, but
     * onCreateViewHolder inflates the same layout for both.
     */
    private final int VIEW_TYPE_TODAY = 0;
    private final int VIEW_TYPE_DAY = 1;
    private Context context ;
    /**
     * Starts at 0, so the first row is drawn selected before any tap; clicks only ever store
     * values from 0 to 4.
     */
    private int selectedPosition = 0;
    private static final String TAG = WeekForecastAdapter.class.getName();
    private MainActivity activity ;



    /**
     * The context is cast to MainActivity, so any other context throws ClassCastException here;
     * the two image views are looked up only once, so the activity's layout must already be set or
     * they stay null.
     */
    public WeekForecastAdapter(Context context){

        this.context = context;
        activity = (MainActivity)this.context;
        realImageView = activity.findViewById(R.id.realImage);
        blurredImageView = activity.findViewById(R.id.blurredImage);

    }

    @Override
    public int getItemCount() {
        int numOfDays = 0;
        if (cursor == null){
            numOfDays = 0;
        }
        else {
            // move to initial position
            cursor.moveToFirst();
            // bindItem and onClick each move the cursor to their own row, so they do not rely on
            // where this call leaves it.
            numOfDays = cursor.getCount();
        }
        return numOfDays;
    }
    public WeekViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so today and later days share the week_item layout; attachToRoot
        // is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.week_item, parent, false);
        return new WeekViewHolder(view);
    }

    public void setData(Cursor cursor, DayClickListener dayClickListener) {
        this.cursor = cursor;

        // used for event listening
        this.listener = dayClickListener;
        // Every row is rebound from the new cursor, and getItemCount now reports that cursor's row
        // count.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder weekViewHolder, int i) {
        bindItem((WeekViewHolder) weekViewHolder, i);
    }

    public void bindItem(WeekViewHolder holder, int position) {
        // move to right position
        cursor.moveToPosition(position);

        // get date
        int dateIndex = cursor.getColumnIndex("date");
        long date = cursor.getLong(dateIndex);
        // The stored date is multiplied by 1000 before formatting, so 1500000000 becomes
        // 1500000000000; the day name below uses the same product.
        String dateString = TimeUtils.formatDayMonth(date*1000);
        holder.dateView.setText(dateString);

        // get day
        String dayString = TimeUtils.formatDayName(context, date*1000);
        holder.dayView.setText(dayString);

        // get weather icon
        int weatherIndex = cursor.getColumnIndex("weather_id");
        int weatherId = cursor.getInt(weatherIndex);
        holder.iconView.setImageResource(WeatherFormatter.getWeatherIcon(weatherId));

        // get min and max temperature
        int minIndex = cursor.getColumnIndex("min_temp");
        double min = cursor.getDouble(minIndex);
        String minString = WeatherFormatter.formatTemperature(context, min);
        holder.minView.setText(minString);

        int maxIndex = cursor.getColumnIndex("max_temp");
        double max = cursor.getDouble(maxIndex);
        String maxString = WeatherFormatter.formatTemperature(context, max);
        holder.maxView.setText(maxString);

        // get type and select the day for which the details should be displayed
        int typeIndex = cursor.getColumnIndex("type");
        String type = cursor.getString(typeIndex);
        // Set on every bind, to true or false, so a recycled view that was highlighted for another
        // row loses the highlight.
        holder.itemView.setSelected(position == selectedPosition);

    }
    /**
     * Finds its five child views once, when the holder is created, and handles taps on the whole
     * row view.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView dateView;
        private final TextView dayView;
        private final ImageView iconView;
        private final TextView minView;
        private final TextView maxView;
        public WeekViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.date);
            maxView = view.findViewById(R.id.max);

            minView = view.findViewById(R.id.min);
            dayView = view.findViewById(R.id.day);
            iconView = view.findViewById(R.id.icon);

            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int itemPosition = getAdapterPosition();
            // Only positions 0 to 4, the first five rows, can be selected; position 5 and later
            // only show a short toast.
            if (itemPosition > 4){
               // full weather data is not available for later days
                Toast.makeText(context, context.getString(R.string.full_weather_not_available),Toast.LENGTH_SHORT).show();
            }
            else {
                // reset selected item
                WeekForecastAdapter.this.notifyDataSetChanged();
                // remember selected item
                selectedPosition = itemPosition;
                // The rebind requested above runs on a later layout pass and reads the
                // selectedPosition just stored, while this call highlights the tapped view at
                // once.
                view.setSelected(true);
                // move to select position
                cursor.moveToPosition(itemPosition);
                // get selection for date
                int dateIndex = cursor.getColumnIndex("date");
                long date = cursor.getLong(dateIndex);
                String selection = WeatherEntry.getSelectionForDate(date);

                int typeIndex = cursor.getColumnIndex("type");
                String type = cursor.getString(typeIndex);

                // pass the date selection to the loader
                Bundle bundle  = new Bundle();
                // Any reader of this bundle has to use this exact key string to get the date
                // selection back.
                bundle.putString("selection statement for desired date", selection);

                // restartLoader with id 0 drops any earlier loader with that id and starts one
                // with the new bundle, with the activity as its callbacks.
                activity.getSupportLoaderManager().restartLoader(0, bundle, activity);

                // The text shown in this row's views is copied, not the cursor's doubles, so
                // selectedDay receives strings already formatted by WeatherFormatter.
                activity.selectedDay.maxTemp = maxView.getText().toString();
                activity.selectedDay.minTemp = minView.getText().toString();

                // The blurred image is reset first, then both images are set for itemPosition, so
                // positions 0 to 4 each choose their own pair.
                WallpaperHelper.resetImage(blurredImageView);
                // set the wallpaper according to the position
                WallpaperHelper.setWallpaperImages(context,realImageView,blurredImageView,itemPosition);

            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_TODAY : VIEW_TYPE_DAY;
    }
}
