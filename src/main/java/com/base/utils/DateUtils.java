/*
 * Formats the current local date; Locale.US keeps the digits ASCII.
 */
package com.base.utils;

import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /** Today's date, yyyy-MM-dd. */
    public static String getToDay() {
        return String.format(Locale.US, "%tF", Calendar.getInstance());
    }
}
