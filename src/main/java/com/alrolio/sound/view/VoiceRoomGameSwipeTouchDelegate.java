/*
 * Gesture recogniser shared by both swipe layouts. It records where a touch went down, decides
 * from later moves whether the gesture is a horizontal swipe, and on release posts a game switch
 * through VoiceRoomGameSwitcher. Inside the host's dispatchTouchEvent it passes events to the
 * children through the supplied super call until a swipe is confirmed, then cancels the children
 * and consumes the rest of the stream. handleExternalTouch runs the same steps without any child
 * dispatch. Nothing is intercepted until bind supplies both a game and a host.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alrolio.sound.util.VoiceRoomGameSwitcher;

/**
 * 左右滑动场切换手势状态机：两个 Layout 组件共用此代理。
 */
final class VoiceRoomGameSwipeTouchDelegate {

    private int minSwipeDistance;
    private float downRawX;
    private float downRawY;
    private boolean swipeTracking;
    private boolean forwardingCancel;
    private VoiceRoomGameSwitcher.Game currentGame;
    private VoiceRoomGameSwitcher.Host switchHost;

    void init(Context context) {
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Example: a slop of 24 px at density 3 gives max(72, 108) = 108 px, and tracking starts
        // at half that, 54 px.
        minSwipeDistance = Math.max(slop * 3, (int) (36f * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    void bind(VoiceRoomGameSwitcher.Game currentGame, VoiceRoomGameSwitcher.Host host) {
        this.currentGame = currentGame;
        this.switchHost = host;
    }

    boolean dispatchTouchEvent(View view, MotionEvent ev, DispatchTouchEventSuper superDispatch) {
        if (switchHost == null || currentGame == null) {
            return superDispatch.dispatch(ev);
        }
        // While the synthetic cancel is being delivered, any re-entrant call passes straight
        // through.
        if (forwardingCancel) {
            return superDispatch.dispatch(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetTracking(ev);
                superDispatch.dispatch(ev);
                // Returns true even if no child took the down, so the host keeps receiving the
                // moves and the release needed to detect a swipe.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (trackHorizontalMove(ev, superDispatch)) {
                    return true;
                }
                return superDispatch.dispatch(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (finishSwipe(view, ev)) {
                    return true;
                }
                return superDispatch.dispatch(ev);
            default:
                return superDispatch.dispatch(ev);
        }
    }

    /**
     * Handles a MotionEvent stream dispatched from outside the view.
     * Returns true when this event belongs to the swipe gesture and should be consumed.
     */
    boolean handleExternalTouch(View view, MotionEvent ev) {
        if (switchHost == null || currentGame == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetTracking(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                return trackHorizontalMove(ev, null);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return finishSwipe(view, ev);
            default:
                return false;
        }
    }

    private void resetTracking(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        swipeTracking = false;
    }

    private boolean trackHorizontalMove(MotionEvent ev, DispatchTouchEventSuper superDispatch) {
        if (!swipeTracking) {
            float dx = ev.getRawX() - downRawX;
            float dy = ev.getRawY() - downRawY;
            // Tracking starts only after horizontal travel reaches half the minimum distance and
            // exceeds 1.2 times the vertical travel; e.g. dx 60, dy 40 passes (60 > 48), while dy
            // 55 does not.
            if (Math.abs(dx) < minSwipeDistance / 2f || Math.abs(dx) <= Math.abs(dy) * 1.2f) {
                return swipeTracking;
            }
            swipeTracking = true;
            if (superDispatch != null) {
                // 已确认是横向手势：向子 View 发送 Cancel，结束其对本次触摸的处理
                forwardingCancel = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                superDispatch.dispatch(cancel);
                cancel.recycle();
                forwardingCancel = false;
            }
        }
        return swipeTracking;
    }

    private boolean finishSwipe(View view, MotionEvent ev) {
        if (!swipeTracking) {
            return false;
        }
        float dx = ev.getRawX() - downRawX;
        float dy = ev.getRawY() - downRawY;
        swipeTracking = false;
        // A switch needs a real release, the full minimum distance and more horizontal than
        // vertical travel. A cancel or a short swipe still consumes the event but switches
        // nothing.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(dx) >= minSwipeDistance
                && Math.abs(dx) > Math.abs(dy)) {
            VoiceRoomGameSwitcher.Game game = currentGame;
            VoiceRoomGameSwitcher.Host host = switchHost;
            final float finalDx = dx;
            // Game and host are copied, so a later bind does not change the target of the posted
            // switch.
            view.post(() -> VoiceRoomGameSwitcher.switchByDirection(finalDx, game, host));
        }
        return true;
    }

    interface DispatchTouchEventSuper {
        boolean dispatch(MotionEvent ev);
    }

}
