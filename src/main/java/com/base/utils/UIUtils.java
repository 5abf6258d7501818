/*
 * Holds the app context for strings and toasts. init must run before either is used, since both
 * read the stored context.
 */
package com.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UIUtils {

    private static Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context appContext) {
        context = appContext;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    /** Shows a short toast; from another thread it is posted to the main thread. */
    public static void showToastSafesShort(final String text) {
        // Toasts are made only on the main thread. Other threads post this same call there, where
        // it takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToastSafesShort(text);
                }
            });
        }
    }
}
