/*
 * Loads images into ImageViews through Glide, taking request options from OptionsUtils. Depending
 * on the method, the image gets a circle or rounded transform chosen by tag, becomes a
 * circle-cropped user head with placeholders, or is shown whole with a fallback head.
 * Glide.with(context) ties each load to that context's lifecycle. into(iv) replaces any earlier
 * load on the same view.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideImgManager {
    /** tag 0 crops to a circle, any other tag to rounded corners. */
    public static void glideLoader(Context context, String url, ImageView iv, int tag) {
        Glide.with(context).load(url).apply(shape(context, tag)).into(iv);
    }

    public static void glideLoaderFileAdd(Context context, File file, ImageView iv, int tag) {
        // Works like glideLoader, but the source is a local file.
        Glide.with(context).load(file).apply(shape(context, tag)).into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(OptionsUtils.circleHeadCrop()).into(iv);
    }

    /** The whole picture, with the default head when it fails. */
    public static void loadHeadImage(Context context, String url, ImageView iv) {
        // No placeholder is set here, only the failure image.
        Glide.with(context).load(url).apply(OptionsUtils.BigOptions().error(R.drawable.default_head)).into(iv);
    }

    private static RequestOptions shape(Context context, int tag) {
        // Any tag other than 0, including negative values, picks the rounded transform.
        return OptionsUtils.defaultOptions().transform(tag == 0
                ? new GlideCircleTransform(context) : new GlideRoundTransform(context));
    }
}
