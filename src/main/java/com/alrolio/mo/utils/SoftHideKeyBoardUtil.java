/*
 * Keeps an activity's content above the soft keyboard. A global layout listener on the first child
 * of android.R.id.content reads the visible window frame on every layout pass and shrinks or
 * restores that child's height. The listener is the only thing holding the helper, so
 * assistActivity is called once, after the content view has been set.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For screens drawn under the status bar, where adjustResize does not shrink the content: the
 * content view is resized to the part of the window the soft keyboard leaves visible.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final FrameLayout.LayoutParams params;
    /**
     * Bottom of the visible frame at the last resize. It starts at 0, so the first layout pass
     * always applies a height.
     */
    private int lastUsableHeight;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // The visible frame's bottom edge, in window coordinates, is taken as the height left
        // above the keyboard.
        int usable = r.bottom;
        // Skipping an unchanged value avoids requestLayout, which would cause another global
        // layout pass and so another call here.
        if (usable == lastUsableHeight) {
            return;
        }
        // Example: root 2000 px with the frame bottom at 1200 hides 800 > 500, so the height
        // becomes 1200. With the bottom at 1900 only 100 is hidden, so MATCH_PARENT is restored.
        int full = content.getRootView().getHeight();
        // More than a quarter of the screen hidden means the keyboard is up.
        params.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        // Recorded only after the new height is requested, so the next pass compares against what
        // was just applied.
        lastUsableHeight = usable;
    }
}
