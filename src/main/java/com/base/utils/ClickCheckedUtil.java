/*
 * Limits clicks app-wide through one static timestamp of the last accepted click.
 */
package com.base.utils;

import android.os.SystemClock;

public class ClickCheckedUtil {

    private static long lastAccepted = Long.MIN_VALUE;

    /** True when no click was accepted in the last ms milliseconds; the click is then accepted. */
    public static boolean onClickChecked(long ms) {
        long now = SystemClock.uptimeMillis();
        // Long.MIN_VALUE lets the first click through. With ms 500, a click accepted at 1000 makes
        // one at 1300 fail and one at 1500 pass.
        if (lastAccepted != Long.MIN_VALUE && now - lastAccepted < ms) {
            return false;
        }
        lastAccepted = now;
        return true;
    }
}
