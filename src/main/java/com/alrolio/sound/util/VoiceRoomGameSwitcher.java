/*
 * Binds the row of game buttons shown in voice room game screens and the swipe gestures between
 * games. Enum order is the switching order, and visibleInSwitcher decides which games get a button
 * and can be swiped to. bind styles each button and marks the current one; when the activity
 * implements Host, it makes the other buttons call switchVoiceRoomGame. It then binds swipe
 * layouts and touch forwarders. switchByDirection picks the nearest visible game in the swipe
 * direction.
 */
package com.alrolio.sound.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alrolio.mo.R;
import com.alrolio.sound.view.VoiceRoomGameSwipeFrameLayout;
import com.alrolio.sound.view.VoiceRoomGameSwipeLayout;

public final class VoiceRoomGameSwitcher {

    /**
     * TKMY is hidden, so its button is gone and swipes pass over it; reordering constants changes
     * swipe neighbours.
     */
    public enum Game {
        DRAGON_EGG(R.id.voice_room_game_switch_dragon_egg, true),
        DWHJ(R.id.voice_room_game_switch_dwhj, true),
        TKMY(R.id.voice_room_game_switch_tkmy, false),
        KLPY(R.id.voice_room_game_switch_klpy, true);

        public final int itemViewId;
        public final boolean visibleInSwitcher;

        Game(int itemViewId, boolean visibleInSwitcher) {
            this.itemViewId = itemViewId;
            this.visibleInSwitcher = visibleInSwitcher;
        }
    }

    public interface Host {
        void switchVoiceRoomGame(Game target);
    }

    private VoiceRoomGameSwitcher() {
    }

    public static void bind(View root, Game current, FragmentActivity host) {
        View bar = root.findViewById(R.id.voice_room_game_switcher_bar);
        if (bar == null) {
            return;
        }
        bar.setScaleX(1f);
        bar.setScaleY(1f);
        // An activity that is not a Host gets non-clickable buttons and no swipe binding, but
        // touch forwarders are still attached.
        Host switchHost = host instanceof Host ? (Host) host : null;
        // Buttons are forced to 52 dp square; at density 2.625, 136.5 px rounds to 137.
        int buttonSizePx = Math.round(52f * root.getResources().getDisplayMetrics().density);
        for (Game game : Game.values()) {
            View view = root.findViewById(game.itemViewId);
            if (view == null) {
                continue;
            }
            view.setScaleX(1f);
            view.setScaleY(1f);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = buttonSizePx;
                lp.height = buttonSizePx;
                view.setLayoutParams(lp);
            }
            if (!game.visibleInSwitcher) {
                view.setVisibility(View.GONE);
                view.setOnClickListener(null);
                view.setClickable(false);
                continue;
            }
            view.setVisibility(View.VISIBLE);
            boolean selected = game == current;
            view.setBackgroundResource(selected
                    ? R.drawable.bg_voice_room_game_switch_item_selected
                    : R.drawable.bg_voice_room_game_switch_item_normal);
            view.setSelected(selected);
            // The current game's button is never clickable, so tapping it does not switch to
            // itself.
            if (switchHost != null && !selected) {
                view.setClickable(true);
                Game target = game;
                Host hostRef = switchHost;
                view.setOnClickListener(v -> hostRef.switchVoiceRoomGame(target));
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
        bindSwipeTargets(root, current, switchHost);
        VoiceRoomGameSwipeHelper.attachTouchForwarders(root);
    }

    private static void bindSwipeViewsRecursive(View view, Game current, Host host) {
        // A view of either swipe type is bound and its children are still searched, so nested
        // swipe layouts are all bound.
        if (view instanceof VoiceRoomGameSwipeFrameLayout) {
            ((VoiceRoomGameSwipeFrameLayout) view).bindSwipeSwitcher(current, host);
        } else if (view instanceof VoiceRoomGameSwipeLayout) {
            ((VoiceRoomGameSwipeLayout) view).bindSwipeSwitcher(current, host);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != null) {
                    bindSwipeViewsRecursive(child, current, host);
                }
            }
        }
    }

    private static void bindSwipeTargets(View root, Game current, Host host) {
        if (host == null) {
            return;
        }
        bindSwipeViewsRecursive(root, current, host);
    }

    public static void switchByDirection(float velocityX, Game current, Host host) {
        // A leftward fling (negative velocity) moves forward in enum order; zero or rightward
        // moves back.
        boolean swipeForward = velocityX < 0f;
        // From DWHJ forward the search skips hidden TKMY and lands on KLPY; from DRAGON_EGG
        // backward there is none, so nothing happens. host must be non-null whenever a target
        // exists.
        Game target = findNeighborVisible(current, swipeForward);
        if (target != null) {
            host.switchVoiceRoomGame(target);
        }
    }

    private static Game findNeighborVisible(Game current, boolean forward) {
        Game[] values = Game.values();
        int index = current.ordinal();
        if (forward) {
            // Scans outward from the current ordinal and stops at the first visible game; reaching
            // an end returns null, so swiping does not wrap around.
            for (int i = index + 1; i < values.length; i++) {
                if (values[i].visibleInSwitcher) {
                    return values[i];
                }
            }
        } else {
            for (int i = index - 1; i >= 0; i--) {
                if (values[i].visibleInSwitcher) {
                    return values[i];
                }
            }
        }
        return null;
    }
}
