/*
 * Carries a game-switch direction in dialog arguments, maps its sign to a window enter animation,
 * and can dismiss a dialog with its window animation turned off.
 */
package com.alrolio.sound.util;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;

/**
 * Shared enter animation for game dialogs launched from the voice room game switcher.
 */
public final class VoiceRoomGameDialogAnim {
    public static final String ARG_SWITCH_DIRECTION = "voice_room_game_switch_direction";

    private VoiceRoomGameDialogAnim() {
    }

    public static void applySwitchDirectionArg(Bundle args, int direction) {
        args.putInt(ARG_SWITCH_DIRECTION, direction);
    }

    public static int switchDirection(Bundle args) {
        // Null args or a missing key read as 0, which selects the plain bottom-dialog style.
        return args != null ? args.getInt(ARG_SWITCH_DIRECTION, 0) : 0;
    }

    public static void applyEnterWindowAnim(Window window, Bundle args) {
        if (window == null) {
            return;
        }
        int direction = switchDirection(args);
        // Only the sign counts: +3 behaves like +1 and picks the next-in style, and any negative
        // picks the previous-in style.
        if (direction > 0) {
            window.setWindowAnimations(R.style.voice_room_game_switch_in_next);
        } else if (direction < 0) {
            window.setWindowAnimations(R.style.voice_room_game_switch_in_prev);
        } else {
            window.setWindowAnimations(R.style.sound_bottom_dialog);
        }
    }

    /** Close without running the dialog window exit animation. */
    public static void dismissWithoutWindowAnim(DialogFragment dialog) {
        if (dialog == null) {
            return;
        }
        // Any failure reaching the window is ignored so the dismiss below still runs; animation 0
        // clears the window animation.
        try {
            if (dialog.getDialog() != null && dialog.getDialog().getWindow() != null) {
                dialog.getDialog().getWindow().setWindowAnimations(0);
            }
        } catch (Exception ignored) {
        }
        dialog.dismissAllowingStateLoss();
    }
}
