package com.base.utils;

import java.util.Calendar;

public class DateUtils {

    /** Today's day of the month. */
    public static int getToDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
