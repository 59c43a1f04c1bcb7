/*
 * Small view helpers that delegate. Dp conversion and window dimming go to ScreenUtils, and image
 * loading goes to Glide with the application context and request options from OptionsUtils.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UiUtils {
    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    /** Dims the window behind a popup (1 restores it); contexts that are not activities are left alone. */
    public static void setBackgroundAlpha(float alpha, Context context) {
        if (context instanceof Activity) {
            ScreenUtils.setWindowDim((Activity) context, alpha);
        }
    }

    /** Loads a server image path or URL. */
    public static void setImageUseGild(String url, ImageView iv) {
        // The application context ties the request to the app's lifetime, so it is not paused or
        // cleared with the screen. The path goes through CommonUtil.imageHttp with an empty second
        // argument before loading.
        Glide.with(iv.getContext().getApplicationContext())
                .load(CommonUtil.imageHttp(url, ""))
                .apply(OptionsUtils.defaultOptions())
                .into(iv);
    }

    public static void setImageUseGild(int resId, ImageView iv) {
        // Local resources skip CommonUtil.imageHttp and OptionsUtils and load with Glide's default
        // options.
        Glide.with(iv.getContext().getApplicationContext()).load(resId).into(iv);
    }

    /** Loads a user's picture, with the default head while loading or on failure. */
    public static void setImageUseGild2(String url, ImageView iv) {
        Glide.with(iv.getContext().getApplicationContext())
                .load(CommonUtil.imageHttp(url, ""))
                .apply(OptionsUtils.headOptions())
                .into(iv);
    }
}
