/*
 * Builds the app's standard dialogs. Two-button and one-button alerts report 0 or 1 to a
 * DialogClickListener, and a bottom wheel picker writes the chosen item into a TextView. The alert
 * builders return the dialog unshown, so the caller must call show. The picker is shown at once.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.DialogClickListener;
import com.alrolio.mo.view.bottomdialog.BottomDialog;

public class DialogUtils {
    /**
     * A question with a left (cancel, reports 0) and a right (confirm, reports 1) button; either
     * closes it. An empty title is left out; empty button texts get the cancel / OK strings.
     */
    public static Dialog createDialog(Context context, String title, String content, String leftText,
                                      String rightText, DialogClickListener listener) {
        // The listener is used without a null check, so one must be given. AlertDialog buttons
        // also dismiss the dialog after the click is reported.
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(TextUtils.isEmpty(leftText) ? context.getString(R.string.tip_cacel) : leftText,
                        (d, w) -> listener.click(0))
                .setPositiveButton(TextUtils.isEmpty(rightText) ? context.getString(R.string.ok) : rightText,
                        (d, w) -> listener.click(1));
        // Without a title the dialog shows only the message.
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        return b.create();
    }

    /** A message with one OK button, which reports 1. */
    public static Dialog dialogOnlyConfirm(Context context, String title, String content,
                                           DialogClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.ok, (d, w) -> listener.click(1));
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        return b.create();
    }

    /** The wheel picker of items: the choice is written into target, then reported (position from 1). */
    public static void choseItem(Activity activity, String[] items, String title, TextView target,
                                 BottomDialog.OnChoseFinishListener listener) {
        new BottomDialog(activity, title, items, (item, position) -> {
            // The text is set before the listener runs, so the listener already sees the new value
            // in target.
            target.setText(item);
            listener.onFinished(item, position);
        }).show();
    }
}
