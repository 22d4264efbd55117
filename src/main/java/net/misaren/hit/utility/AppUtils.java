package net.misaren.hit.utility;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.joda.time.Years;
import org.joda.time.DateTime;

import net.misaren.mhit.R;

public class AppUtils {


    /**
     * Parse date.
     * @param str       String
     * @param format    String
     * @return          Date
     */
    public static Date parseDate(String str, String format) {
        // Returns null when str does not match format. Month and day names are read in the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date temp = null;
        try {
            temp = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * share content
     * @param body String
     * @param context Context
     */
    public static void shareText(String body, Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        // NEW_TASK lets this start from a context that is not an Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_using)));

    }

    /**
     * Strip HTMl Tags
     * @param str String
     * @return String
     */
    public static String stripHtmlTags(String str) {
        // The order matters. Complete tags go first, then a tag left open up to a line break, then
        // the text before the first remaining '>' back to the start of its line. Example:
        // "a>b<i>c</i>&nbsp;" becomes "bc". Only &nbsp; and &amp; are handled, and both are
        // deleted outright.
        str = str
                .replaceAll("<(.*?)>", "")
                .replaceAll("<(.*?)\n", "")
                .replaceFirst("(.*?)>", "")
                .replaceAll("&nbsp;", "")
                .replaceAll("&amp;", "");

        return str;
    }

    /**
     * Parse a UTC timestamp into epoch millis; current time if it can't be parsed.
     * @param str String
     * @return long
     */
    public static long parseUtcToMillis(String str) {
        // Text after the seconds, such as a fraction or a zone suffix, is ignored because parse
        // does not have to consume the whole string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date temp = null;
        Date d = null;
        try {
            temp = sdf.parse(str);
            // Formatting and parsing again in the device zone gives back the instant read as UTC,
            // except for wall times that occur twice at a daylight-saving change.
            sdf.setTimeZone(TimeZone.getDefault());
            d = sdf.parse(sdf.format(temp));
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A string that cannot be parsed yields the current time rather than an error.
        return System.currentTimeMillis();
    }


    /**
     * Format Time
     * Ex. 2:40 PM
     * @param str String
     * @return String
     */
    public static String formatTimeAmPm(String str) {
        // The English locale fixes the digits and the AM/PM markers. No zone is set, so the clock
        // time passes through unchanged, e.g. "...T14:40:00" gives "2:40 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date temp = null;
        try {
            temp = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        return timeFormat.format(temp);
    }

    /**
     * Convert Arabic Digit To English Digit
     * @param str String
     * @return String
     */
    public static String convertArabicDigits(String str) {
        // Concatenation turns null into "null" instead of throwing. Only the Arabic-Indic digits
        // U+0660 to U+0669 are mapped, and other characters are left as they are.
        String originalString = "" + str;

        return originalString.replaceAll("١", "1")
                .replaceAll("٢", "2")
                .replaceAll("٣", "3")
                .replaceAll("٤", "4")
                .replaceAll("٥", "5")
                .replaceAll("٦", "6")
                .replaceAll("٧", "7")
                .replaceAll("٨", "8")
                .replaceAll("٩", "9")
                .replaceAll("٠", "0");
    }

    /**
     * Format date.
     * @param date      Date
     * @param format    String
     * @return          String
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * show or hide keyboard
     * @param activity          Activity
     * @param method            String
     * @param v                 View
     */
    public static void toggleKeyboard(Activity activity, String method, View v) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A new View that is not attached returns a null window token.
        if (v == null)
            v = new View(activity);

        // Any method value other than HIDE_KEYBOARD goes to toggleSoftInput, which toggles, so it
        // can also hide a keyboard that is already showing.
        if (method.equals(AppConstants.HIDE_KEYBOARD)) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * get app language ("en" or "ar")
     * @return  String
     */
    public static String getAppLanguage() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        String language = appPreferences.getString("APP_LANG", "en");
        // A missing key gives "en", and every stored value other than "en" maps to "ar".
        return language.equals("en") ? "en" : "ar";
    }

    /**
     * Open a dialer chooser for the given phone number.
     * @param phone   String
     * @param context Context
     */
    public static void dialPhoneNumber(String phone, Context context) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The number goes
        // into the tel: URI exactly as given.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(dialIntent, context.getString(R.string.dial_using)));
    }

    /**
     * Get the time difference between two dates
     * @param firstDate   String
     * @param secondDate  String
     * @param mContext    Context
     * @return            String
     */
    public static String getTimeDifference(String firstDate, String secondDate, Context mContext) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("en"));
        String dateOne = "", dateTwo = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", new Locale("en"));


        Date startDate, endDate;

        // If either parse fails, the later parse of the unset text throws, every count stays 0 and
        // the unset days text is returned.
        try {
            startDate = df.parse(firstDate);
            dateOne = DateFormatUtils.format(startDate, "MM/dd/yyyy HH:mm:ss");
            endDate = df.parse(secondDate);
            dateTwo = DateFormatUtils.format(endDate, "MM/dd/yyyy HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String days = "", months = "", years = "";
        int numOfYears = 0, numOfMonths = 0;
        try {

            Date date1Obj = dateFormat.parse(dateOne);
            Date date2Obj = dateFormat.parse(dateTwo);

            DateTime date1Dt = new DateTime(date1Obj);
            DateTime date2Dt = new DateTime(date2Obj);

            // A count of 0 or 1 takes the singular unit.
            if (org.joda.time.Days.daysBetween(date1Dt, date2Dt).getDays() > 1) {
                days = org.joda.time.Days.daysBetween(date1Dt, date2Dt).getDays() + " " + mContext.getString(R.string.days);
            } else {
                days = org.joda.time.Days.daysBetween(date1Dt, date2Dt).getDays() + " " + mContext.getString(R.string.day);
            }


            org.joda.time.Days.daysBetween(date1Dt, date2Dt).getDays();

            if (org.joda.time.Months.monthsBetween(date1Dt, date2Dt).getMonths() > 1) {
                months = org.joda.time.Months.monthsBetween(date1Dt, date2Dt).getMonths() + " " + mContext.getString(R.string.months);
            } else {
                months = org.joda.time.Months.monthsBetween(date1Dt, date2Dt).getMonths() + " " + mContext.getString(R.string.month);
            }

            numOfMonths = org.joda.time.Months.monthsBetween(date1Dt, date2Dt).getMonths();

            if (Years.yearsBetween(date1Dt, date2Dt).getYears() > 1) {
                years = Years.yearsBetween(date1Dt, date2Dt).getYears() + " " + mContext.getString(R.string.years);
            } else {
                years = Years.yearsBetween(date1Dt, date2Dt).getYears() + " " + mContext.getString(R.string.year);
            }

            numOfYears = Years.yearsBetween(date1Dt, date2Dt).getYears();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only one unit is returned, checked as years, then months, then days, and the first with
        // a positive count wins.
        if (numOfYears > 0) {
            return years;
        } else if (numOfMonths > 0) {
            return months;
        } else {
            return days;
        }

    }

    /**
     * Rotate View
     * @param v             View
     * @param rotateAngle   int
     * @return              int
     */
    public static int rotateView(View v, int rotateAngle) {

        // Turns the view half a turn, starting from rotateAngle, over 500 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "rotation", (float) rotateAngle, (float) (rotateAngle + 180));
        animation.setDuration(500);
        animation.start();

        // Pass the returned angle back in on the next call so each turn continues from where the
        // view stopped: 0 gives 180, and 180 gives 0.
        return (rotateAngle + 180) % 360;
    }

    public static int dpToPixels(int dp) {
        // This uses the system density, not the app's. Example: a density of 2.625 and 10 dp give
        // 26.25, which rounds to 26 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
