/*
 * Keeps at most one loading dialog, in the static sLoading. createLoadingDialog always dismisses
 * the current dialog first, then builds a spinner and a message in code and shows them.
 * cancelLoadingDialog dismisses the dialog and forgets it. Both belong on the main thread, where
 * dialogs are shown and dismissed.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one loading dialog of the app: a new one replaces the one showing. */
public class ViewUtils {
    private static Dialog sLoading;

    public static void createLoadingDialog(Context context, String msg) {
        // The old dialog is dismissed even when the new one is then skipped for a finishing
        // activity, so no stale spinner stays behind.
        cancelLoadingDialog();
        // Showing a dialog over a finishing activity can fail with a window token error. Contexts
        // that are not activities are not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        int pad = ScreenUtils.dip2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        // 0xCC000000 is black at alpha 0xCC, about 80%, behind the white text.
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(msg);
        box.addView(tv);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // Touches outside do not close the dialog, but back still can, because setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the dark box shows, not the theme's
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sLoading = dialog;
    }

    public static void cancelLoadingDialog() {
        Dialog dialog = sLoading;
        // The field is cleared before dismissing, so a throw from dismiss cannot leave a dead
        // dialog referenced.
        sLoading = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // the window's activity is already gone
            }
        }
    }
}
