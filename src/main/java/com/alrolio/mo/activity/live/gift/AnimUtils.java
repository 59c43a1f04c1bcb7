/*
 * Each call builds new Animation objects, so banners never share one, and a listener set on one
 * affects only that banner.
 */
package com.alrolio.mo.activity.live.gift;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the gift banners: they slide in from the left and leave upward while fading out.
 */
public class AnimUtils {

    public static Animation getInAnimation(Context context) {
        // Moves from -1 to 0 of its own width on X: a 200 px banner starts 200 px left of its
        // place and ends in place over 300 ms, slowing down.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);
        in.setInterpolator(new DecelerateInterpolator());
        return in;
    }

    public static AnimationSet getOutAnimation(Context context) {
        // Passing true makes the set's interpolator apply to both child animations.
        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new AlphaAnimation(1f, 0f));
        out.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
        out.setDuration(400);
        out.setInterpolator(new AccelerateInterpolator());
        // Fill-after keeps the banner invisible at the end until it is removed, so it does not
        // flash back in place.
        out.setFillAfter(true);
        return out;
    }
}
