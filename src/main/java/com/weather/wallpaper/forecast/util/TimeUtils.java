package com.weather.wallpaper.forecast.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.weather.wallpaper.forecast.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    private static final String TAG = TimeUtils.class.getSimpleName();

    /**
     * Local midnight, counted as if local wall time were UTC. For example, with a +2h offset at
     * 23:30 UTC on day N, local time is 01:30 on day N+1, so the result is (N+1) × 86400000.
     */
    public static long startOfToday() {
        final long todayGmt = System.currentTimeMillis();
        final long tzoffset = TimeZone.getDefault().getOffset(todayGmt);
        final long todayLocalTime = todayGmt + tzoffset;
        final long todayTime = TimeUnit.MILLISECONDS.toDays(todayLocalTime);
        return TimeUnit.DAYS.toMillis(todayTime);
    }

    /**
     * Input is in milliseconds. Integer division truncates toward zero.
     */
    public static long toDayNumber(final long timeMs) {
        return timeMs / TimeUnit.DAYS.toMillis(1);
    }

    /**
     * @param context Used to get the SharedPreferences
     * @return The number of seconds which have elapsed since the last time the weather was updated
     */
    public static long getSecondsSinceLastUpdate(final Context context) {
        // Defaults to now when no update has been stored, so the first call reports 0 seconds.
        final long lastUpdateTimeMillis = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.time_since_last_update), System.currentTimeMillis());
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastUpdateTimeMillis);
    }

    /**
     * The value is in milliseconds already shifted to local time. It is compared against today's
     * local day number and formatted by SimpleDateFormat as a millisecond date.
     */
    public static String formatDayName(final Context context, final long dateMillis) {
        final long today = toDayNumber(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        final long day = toDayNumber(dateMillis);
        if (day == today) {
            return context.getString(R.string.today);
        }
        if (day == today + 1) {
            return context.getString(R.string.tomorrow);

        }
        return new SimpleDateFormat("EEE").format(dateMillis);
    }

    public static String formatRelativeDate(final Context context, final long epochSeconds, final boolean showFullDate) {
        // Converts seconds to milliseconds when needed.
        final long millis = toMillis(epochSeconds);

        String date;
        final long today = toDayNumber(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        final long day = toDayNumber(millis);
        if (day == today || showFullDate) {
            // Show day like "Tomorrow, April 1"
            final String dayName = formatDayName(context, millis);
            date = formatFullDate(context, millis);
            // For today and tomorrow, the weekday name inside the full date is replaced with the
            // relative name.
            if (day - today < 2) {
                date = date.replace(new SimpleDateFormat("EEEE").format(millis), dayName);
            }
        } else if (day < today + 7) {
            // within a week range
            // Show short day name
            date = formatDayName(context, millis);
        } else {
            // anything beyond a week the date will be
            // displayed with abbreviated weekday, month and day
            date = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        }
        return date;
    }

    public static long getNextDaySeconds() {
        return nowLocalSeconds() + TimeUnit.DAYS.toSeconds(1);
    }

    /**
     * Truncates to a multiple of 86400000, e.g. 90000000 becomes 86400000.
     */
    public static long startOfDay(long dateInMillis) {
        return (dateInMillis / TimeUnit.DAYS.toMillis(1)) * TimeUnit.DAYS.toMillis(1);
    }

    private static String formatFullDate(final Context context, final long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE);
    }

    public static long nowLocalSeconds() {
        final long currentTime = System.currentTimeMillis();
        final long tzoffset = TimeZone.getDefault().getOffset(currentTime);
        return (currentTime + tzoffset) / 1000;
    }

    /**
     * Accepts either seconds or milliseconds, adds the default zone's offset at that instant, and
     * returns local seconds.
     */
    public static long toLocalSeconds(final long epochTime) {
        final long millis = toMillis(epochTime);
        final long tzoffset = TimeZone.getDefault().getOffset(millis);
        return (millis + tzoffset) / 1000;
    }

    public static String formatDayMonth(final long dateInMillis) {
        final Date date = new Date(dateInMillis);
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public static String formatTimeGmt(final long timeEpochInSeconds) {
        final long dateInMillis = toMillis(timeEpochInSeconds);
        final Date date = new Date(dateInMillis);
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        // The output is formatted in GMT, so no further zone offset is added to the given instant.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    /**
     * @param time epoch time in seconds or milliseconds
     * @return the time in milliseconds, converted from seconds if it was not in milliseconds
     */
    private static long toMillis(long time) {
        // Values whose magnitude is below 10^12 are taken as seconds. For example, 1500000000
        // becomes 1500000000000, while 1500000000000 is returned unchanged.
        if ((time / 1000000000000L) == 0) {
            time *= 1000L;
        }
        return time;
    }
}
