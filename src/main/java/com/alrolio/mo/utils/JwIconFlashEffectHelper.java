/*
 * Plays a one-shot flash on a view after a short delay: alpha dips and returns while the view
 * scales up and back around its centre. schedule posts a shared Runnable on the target view, which
 * later runs playOnce on that view's message queue. stop cancels both the pending post and any
 * running animation and resets alpha and scale. setTarget calls stop first, so the old view is
 * left reset before it is replaced.
 */
package com.alrolio.mo.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class JwIconFlashEffectHelper {

    private static final long FLASH_DELAY_MS = 380L;
    private static final long FLASH_DURATION_MS = 560L;

    private View target;
    private Animator flashAnimator;

    /**
     * One Runnable instance is kept so that removeCallbacks in schedule and stop can find the
     * exact object that was posted.
     */
    private final Runnable flashRunnable = this::playOnce;

    public JwIconFlashEffectHelper(View target) {
        this.target = target;
    }

    public void setTarget(View target) {
        stop();
        this.target = target;
    }

    public void schedule() {
        View view = target;
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Removing first means a second schedule call restarts the 380 ms wait instead of queuing
        // another flash.
        view.removeCallbacks(flashRunnable);
        view.postDelayed(flashRunnable, FLASH_DELAY_MS);
    }

    public void stop() {
        Animator animator = flashAnimator;
        if (animator != null) {
            animator.cancel();
            flashAnimator = null;
        }
        View view = target;
        if (view != null) {
            view.removeCallbacks(flashRunnable);
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    private void playOnce() {
        View view = target;
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A flash that is still running is left to finish; a call during its 560 ms run is
        // dropped, not queued.
        if (flashAnimator != null && flashAnimator.isRunning()) {
            return;
        }
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
        }
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        // Before layout the size is zero, so the pivot is kept as it is rather than moved to the
        // top-left corner.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight() / 2f);
        }

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.15f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.22f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.22f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.setDuration(FLASH_DURATION_MS);
        set.setInterpolator(new DecelerateInterpolator());
        flashAnimator = set;
        set.start();
    }
}
