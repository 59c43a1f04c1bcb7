/*
 * Factories for Glide RequestOptions. Each call returns a new options object built on
 * defaultOptions, which caches both source and transformed images on disk. The other methods add
 * placeholders, crops or animation settings on top of it.
 */
package com.alrolio.mo.utils;

import android.content.Context;

import com.alrolio.mo.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Glide request options shared by the screens. */
public class OptionsUtils {
    public static RequestOptions defaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /** A user head: the default head while loading or on failure. */
    public static RequestOptions headOptions() {
        // The same drawable serves as both the placeholder and the error image.
        return defaultOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head);
    }

    public static RequestOptions circleHeadCrop() {
        // circleCrop is added on top of the head options, so the placeholder and error images are
        // kept.
        return headOptions().circleCrop();
    }

    /** A picture shown whole, at full size. */
    public static RequestOptions BigOptions() {
        return defaultOptions().fitCenter();
    }

    /** Gift grid cells are rebound on every selection, so no fade that would flicker. */
    public static RequestOptions giftThumbOptions() {
        return defaultOptions().fitCenter().dontAnimate();
    }

    /** Center crop with rounded corners of radiusPx. */
    public static RequestOptions transform(Context context, int radiusPx) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. A
        // radius of 0 or less becomes 1, because RoundedCorners needs a positive radius.
        return defaultOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx)));
    }
}
