// Stand-in for com.tencent.qgame.animplayer.AnimView (VAP): plays a video file for its loops, showing nothing, and
// reports config, start, completion or failure to its IAnimListener on the main thread.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.IScaleType;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    private static final int ERROR_FILE = 10007;
    private static final long DEFAULT_LOOP_MS = 2000;
    private IAnimListener mListener;
    private int mLoop = 1, mPlayed;
    private long mLoopMs;
    private boolean mRunning;
    private Runnable mStart;
    private final Runnable mLoopEnd = new Runnable() {
        @Override
        public void run() {
            if (++mPlayed < mLoop) {
                postDelayed(this, mLoopMs);
                return;
            }
            mRunning = false;
            if (mListener != null) {
                mListener.onVideoComplete();
                mListener.onVideoDestroy();
            }
        }
    };

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        mListener = listener;
    }

    public void setLoop(int loop) {
        mLoop = loop;
    }

    /**
     * Ignored, since no sound plays here, whereas VAP's setMute turns the video's audio off.
     */
    public void setMute(boolean mute) {
    }

    /**
     * Ignored, as is the overload below, while VAP's AnimView sizes its video by the scale type.
     */
    public void setScaleType(ScaleType scaleType) {
    }

    public void setScaleType(IScaleType scaleType) {
    }

    /** Plays for the file's duration (two seconds when it can't be read) times the loop count. */
    public void startPlay(File file) {
        stopPlay();
        mStart = () -> {
            if (file == null || !file.exists()) {
                if (mListener != null) mListener.onFailed(ERROR_FILE, "file not exists");
                return;
            }
            AnimConfig config = new AnimConfig();
            if (mListener != null && !mListener.onVideoConfigReady(config)) return;
            mRunning = true;
            mPlayed = 0;
            mLoopMs = duration(file);
            if (mListener != null) {
                mListener.onVideoStart();
                // Called once with frame 0, whereas VAP calls onVideoRender for each frame it
                // draws.
                mListener.onVideoRender(0, config);
            }
            postDelayed(mLoopEnd, mLoopMs);
        };
        post(mStart);
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? DEFAULT_LOOP_MS : Math.max(1, Long.parseLong(ms));
        } catch (RuntimeException e) {
            return DEFAULT_LOOP_MS;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Ends a running play, reporting onVideoDestroy. */
    public void stopPlay() {
        removeCallbacks(mStart);
        removeCallbacks(mLoopEnd);
        if (mRunning && mListener != null) mListener.onVideoDestroy();
        mRunning = false;
    }
}
