/*
 * Wraps an AlertDialog.Builder in a chain of calls. getInstance gives a fresh wrapper on each
 * call, getSingleDialog and setPositiveButton configure the builder, and show builds the dialog
 * once and then reuses it.
 */
package com.base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.ralrivel.R;

/** A dialog whose dialog_text shows the given text; it is created on the first show. */
public class DialogUtils {

    private final AlertDialog.Builder builder;
    /**
     * Null until the first show. Builder calls made after that do not reach the dialog already
     * created.
     */
    private AlertDialog dialog;

    private DialogUtils(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    public DialogUtils getSingleDialog(int layoutId, String text) {
        // Inflated with no parent. The layout must hold a TextView with the id dialog_text, or the
        // setText on the next line throws.
        View view = LayoutInflater.from(builder.getContext()).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.dialog_text)).setText(text);
        builder.setView(view);
        return this;
    }

    /** An empty text shows no button. */
    public DialogUtils setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            builder.setPositiveButton(text, listener);
        }
        return this;
    }

    public DialogUtils show() {
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.show();
        return this;
    }

    public DialogUtils dismiss() {
        if (dialog != null) {
            // A dismiss before any show does nothing.
            dialog.dismiss();
        }
        return this;
    }
}
