/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, using US locale
 * formatting.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateFormatter {
    static Date toDate(long millis) {
        return new Date(millis);
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    static String format(long millis) {
        return format(toDate(millis));
    }
}
