// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer): plays an SVGAVideoEntity for its loops, showing
// nothing, and reports each loop and the end to its SVGACallback on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MS = 2000;
    private SVGAVideoEntity mVideoItem;
    private SVGACallback mCallback;
    private int mLoops; // 0 plays until stopped
    private int mPlayed;
    private boolean mClearsAfterStop = true, mAnimating, mSuppressDetachStop;
    private final Runnable mLoopEnd = new Runnable() {
        @Override
        public void run() {
            if (mLoops > 0 && ++mPlayed >= mLoops) {
                stopAnimation(mClearsAfterStop);
            } else {
                if (mCallback != null) mCallback.onRepeat();
                postDelayed(this, LOOP_MS);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        mClearsAfterStop = clearsAfterStop;
    }

    /** While true, leaving the window does not stop the animation (used to move the view between parents). */
    public void setSuppressDetachStop(boolean suppress) {
        mSuppressDetachStop = suppress;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        if (mVideoItem == null) return;
        removeCallbacks(mLoopEnd);
        if (!(getDrawable() instanceof SVGADrawable)) setImageDrawable(new SVGADrawable(mVideoItem));
        mAnimating = true;
        mPlayed = 0;
        post(() -> {
            if (mAnimating && mCallback != null) mCallback.onStep(0, 0);
        });
        postDelayed(mLoopEnd, LOOP_MS);
    }

    public void stopAnimation() {
        stopAnimation(mClearsAfterStop);
    }

    /** Ends the play, reporting onFinished if it was running. */
    public void stopAnimation(boolean clear) {
        removeCallbacks(mLoopEnd);
        boolean wasAnimating = mAnimating;
        mAnimating = false;
        if (clear) clear();
        if (wasAnimating && mCallback != null) mCallback.onFinished();
    }

    public void clear() {
        if (getDrawable() instanceof SVGADrawable) ((SVGADrawable) getDrawable()).clear();
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!mSuppressDetachStop) stopAnimation(true);
        super.onDetachedFromWindow();
    }
}
