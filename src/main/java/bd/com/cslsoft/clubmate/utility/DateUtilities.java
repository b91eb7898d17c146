package bd.com.cslsoft.clubmate.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates arrive from the server as yyyy-MM-dd. */
public class DateUtilities {
    private static final String SERVER_FORMAT = "yyyy-MM-dd";

    /** The date in epoch milliseconds, or 0 when it does not match the pattern. */
    public static long getDateTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Birthdays and anniversaries: day and month, e.g. "05 March". */
    public static String getRequiredDateFormat(String date) {
        return reformat(date, "dd MMMM");
    }

    /** e.g. "05 Mar 2012". */
    public static String getRequiredDateFormatForJoiningDate(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    private static String reformat(String date, String pattern) {
        long time = getDateTime(date, SERVER_FORMAT);
        return time == 0 ? date : new SimpleDateFormat(pattern, Locale.US).format(time);
    }
}
