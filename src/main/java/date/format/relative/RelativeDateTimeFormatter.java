package date.format.relative;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

/**
 * Formats the time of a post for its list row: relative ("5 minutes ago") within the last week,
 * otherwise the date as day, month and year joined by the separator. A time in the future gives
 * "", which callers replace with the current time.
 */
public class RelativeDateTimeFormatter {

    public static String format(Context context, long millis, String separator) {
        long now = System.currentTimeMillis();
        if (millis > now) {
            return "";
        }
        if (now - millis < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        Calendar calendar = Calendar.getInstance(context.getResources().getConfiguration().locale);
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH) + separator + (calendar.get(Calendar.MONTH) + 1)
                + separator + calendar.get(Calendar.YEAR);
    }

}
