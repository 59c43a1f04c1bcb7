/*
 * Pixel helpers that read a context's display metrics and resources, plus a setter for window
 * dimming.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating so that the result rounds. For example, 3dp at density 2.5 is
        // 7.5, plus 0.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the system status_bar_height dimen and gives 0 when its id is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Dims the activity's window: 1 is normal, lower is darker, as behind a popup. */
    public static void setWindowDim(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value stays until it is set again, so the caller must restore 1 when the popup
        // closes.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
