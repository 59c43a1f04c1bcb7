/*
 * Frame layout that sends every touch through its own swipe delegate. Until bindSwipeSwitcher
 * supplies a game and a host, the delegate passes events straight to the children. After that, a
 * horizontal swipe cancels the children's gesture and becomes a game switch.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alrolio.sound.util.VoiceRoomGameSwitcher;

/**
 * 左右滑动切换游戏的 FrameLayout。
 * 在 {@link #dispatchTouchEvent} 阶段识别横向滑动，识别后向子 View 发送 Cancel。
 */
public class VoiceRoomGameSwipeFrameLayout extends FrameLayout {

    private final VoiceRoomGameSwipeTouchDelegate touchDelegate = new VoiceRoomGameSwipeTouchDelegate();

    public VoiceRoomGameSwipeFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public VoiceRoomGameSwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRoomGameSwipeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchDelegate.init(context);
    }

    /**
     * Swipes are ignored while either argument is null.
     */
    public void bindSwipeSwitcher(VoiceRoomGameSwitcher.Game currentGame, VoiceRoomGameSwitcher.Host host) {
        touchDelegate.bind(currentGame, host);
    }

    /**
     * Feeds a touch stream dispatched from outside this view into the same swipe gesture logic.
     */
    public boolean handleExternalTouch(MotionEvent ev) {
        return touchDelegate.handleExternalTouch(this, ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passing super::dispatchTouchEvent lets the delegate reach FrameLayout's normal child
        // dispatch without re-entering this override.
        return touchDelegate.dispatchTouchEvent(this, ev, super::dispatchTouchEvent);
    }

}
