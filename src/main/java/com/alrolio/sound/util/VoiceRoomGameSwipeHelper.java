/*
 * Configures game screens for swiping: every SurfaceView under a root is placed on the media
 * overlay layer with a translucent surface, and touches on a fixed set of canvas views are
 * forwarded to the swipe frame. The two public methods are independent, and neither relies on the
 * other having run.
 */
package com.alrolio.sound.util;

import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.alrolio.mo.R;
import com.alrolio.sound.view.VoiceRoomGameSwipeFrameLayout;

public final class VoiceRoomGameSwipeHelper {
    /**
     * Views whose touches go to the swipe frame; ids absent from the layout are skipped.
     */
    private static final int[] TOUCH_FORWARD_VIEW_IDS = {
            R.id.dwhj_vap_player,
            R.id.tkmy_vap_player,
            R.id.tkmy_bg_iv
    };

    private VoiceRoomGameSwipeHelper() {
    }

    /** Puts every SurfaceView under root on the media overlay layer with a translucent format. */
    public static void configureVapBackground(View root) {
        if (root == null) {
            return;
        }
        applySurfaceZOrder(root);
    }

    /** Forwards touches on the game canvas views to the swipe frame. */
    public static void attachTouchForwarders(View root) {
        // Unlike configureVapBackground there is no null check on root. Without a
        // VoiceRoomGameSwipeFrameLayout under the swipe target id nothing is attached.
        View frameView = root.findViewById(R.id.voice_room_game_swipe_target);
        if (!(frameView instanceof VoiceRoomGameSwipeFrameLayout)) {
            return;
        }
        VoiceRoomGameSwipeFrameLayout frame = (VoiceRoomGameSwipeFrameLayout) frameView;
        for (int id : TOUCH_FORWARD_VIEW_IDS) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setClickable(true);
                view.setFocusable(false);
                // The listener returns handleExternalTouch's result, so the frame decides whether
                // each event is consumed.
                view.setOnTouchListener((v, event) -> frame.handleExternalTouch(event));
            }
        }
    }

    private static void applySurfaceZOrder(View child) {
        if (child instanceof SurfaceView) {
            SurfaceView surface = (SurfaceView) child;
            surface.setZOrderMediaOverlay(true);
            if (surface.getHolder() != null) {
                surface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }
        }
        // A depth-first walk, so SurfaceViews nested at any depth are reached.
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                View nested = group.getChildAt(i);
                if (nested != null) {
                    applySurfaceZOrder(nested);
                }
            }
        }
    }
}
