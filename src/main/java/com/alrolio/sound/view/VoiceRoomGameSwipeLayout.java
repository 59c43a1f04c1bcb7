/*
 * ConstraintLayout counterpart of the frame-layout version. It owns a separate delegate instance,
 * so swipe state is kept per view, and it forwards binding, external touches and its own dispatch
 * to it.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrolio.sound.util.VoiceRoomGameSwitcher;

/**
 * 左右滑动切换游戏的 ConstraintLayout（与 {@link VoiceRoomGameSwipeFrameLayout} 逻辑一致）。
 */
public class VoiceRoomGameSwipeLayout extends ConstraintLayout {

    private final VoiceRoomGameSwipeTouchDelegate touchDelegate = new VoiceRoomGameSwipeTouchDelegate();

    public VoiceRoomGameSwipeLayout(Context context) {
        super(context);
        init(context);
    }

    public VoiceRoomGameSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRoomGameSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchDelegate.init(context);
    }

    public void bindSwipeSwitcher(VoiceRoomGameSwitcher.Game currentGame, VoiceRoomGameSwitcher.Host host) {
        touchDelegate.bind(currentGame, host);
    }

    /**
     * Reuses the same swipe state machine for touch streams dispatched from outside this view.
     */
    public boolean handleExternalTouch(MotionEvent ev) {
        return touchDelegate.handleExternalTouch(this, ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate reaches ConstraintLayout's dispatch through this reference and, once a
        // horizontal swipe is confirmed, uses it to deliver a synthetic cancel to the children.
        return touchDelegate.dispatchTouchEvent(this, ev, super::dispatchTouchEvent);
    }

}
