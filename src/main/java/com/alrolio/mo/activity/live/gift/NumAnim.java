/*
 * Plays a short pop on a view, scaling it from 1.25 back to 1 around its center over 160 ms, and
 * ignores calls that come within 180 ms of the last one that played.
 */
package com.alrolio.mo.activity.live.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class NumAnim {
    private Animator lastAnimator = null;
    private long lastStartMs = 0;

    public void start(View v) {
        long now = SystemClock.uptimeMillis();
        // Example: calls at 0, 100 and 200 ms play only the first and the third.
        if (now - lastStartMs < 180) return; // 节流：180ms 内不重复播
        lastStartMs = now;

        v.setPivotX(v.getWidth() * 0.5f);
        v.setPivotY(v.getHeight() * 0.5f);

        // Listeners are removed before cancel so the old set fires no end callbacks.
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.cancel();
        }

        ObjectAnimator sx = ObjectAnimator.ofFloat(v, "scaleX", 1.25f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(v, "scaleY", 1.25f, 1f);

        AnimatorSet set = new AnimatorSet();
        lastAnimator = set;
        set.setDuration(160);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(sx, sy);
        set.start();
    }
}
