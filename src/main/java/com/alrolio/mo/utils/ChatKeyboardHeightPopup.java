/*
 * Puts an invisible, zero-width, full-height popup over the activity and measures the soft
 * keyboard from how far that popup's visible display frame shrinks. start() shows the popup once
 * the parent view has a window token, either by posting at once or by waiting for the attach
 * callback, and then registers onGlobalLayout on the popup's content view. Each layout pass
 * compares the current visible height with the tallest height seen so far and tells the listener
 * only when the result changes. release() unregisters, dismisses and nulls the references, after
 * which start() returns early.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public final class ChatKeyboardHeightPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onKeyboardHeightChanged(int heightPx);
    }

    /**
     * Height differences smaller than this many dp are reported as 0 rather than as a keyboard.
     */
    private static final float MIN_KEYBOARD_DP = 120f;

    private Listener listener;
    private View parentView;
    private View contentView;
    private final Rect visibleRect = new Rect();
    private final int minKeyboardHeightPx;
    /**
     * Tallest visible frame seen so far, used as the keyboard-closed baseline; it only ever grows.
     */
    private int maxVisibleHeight;
    /**
     * Starts at -1 so the first computed height, even 0, is delivered to the listener.
     */
    private int lastKeyboardHeight = -1;

    public ChatKeyboardHeightPopup(@NonNull Activity activity, Listener listener) {
        this(activity, null, listener);
    }

    public ChatKeyboardHeightPopup(@NonNull Activity activity, View anchorView, Listener listener) {
        super(activity);
        this.listener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        // For example, density 3.0 gives 360 px.
        minKeyboardHeightPx = Math.round(MIN_KEYBOARD_DP * density);

        contentView = new View(activity);
        setContentView(contentView);
        // Zero width, together with the non-touchable and non-focusable flags below, keeps the
        // popup from covering or intercepting anything.
        setWidth(0);
        //高度设置为全屏,以便全局监听输入法弹出时的高度变化
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);

        // With INPUT_METHOD_NEEDED and ADJUST_RESIZE the popup window is resized by the keyboard,
        // which is what makes its visible frame change.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Parent preference: the given anchor, then the window's decor view, then the content
        // view.
        if (anchorView != null) {
            parentView = anchorView;
        } else if (activity.getWindow() != null) {
            parentView = activity.getWindow().getDecorView();
        } else {
            parentView = activity.findViewById(android.R.id.content);
        }


        maxVisibleHeight = 0;
    }

    public void start() {
        if (parentView == null || contentView == null) return;

        // The checks are repeated inside the runnable because release() may run between posting
        // and execution.
        Runnable showRunnable = () -> {
            // 在这个 Runnable 内对 parentView 做空检查
            if (parentView == null || contentView == null || listener == null) {
                 return;
            }
            
            // 确保 parentView 有窗口token
            if (parentView.getWindowToken() != null) {
                if (!isShowing()) {
                    try {
                        // If showing throws, for example because the token is no longer valid, no
                        // layout listener is registered.
                        showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                    } catch (Throwable ignore) {
                        return;
                    }
                }
                // The listener goes on the content view's observer so release() removes it from
                // the same observer.
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        };

        // 如果已经附加，只需 post。
        // 如果尚未附加，添加监听器。

        if (parentView.getWindowToken() != null) {
            parentView.post(showRunnable);
        } else {
            // Waits for attachment, then removes itself so the show runs only once.
            parentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    v.post(showRunnable);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    @Override
    public void onGlobalLayout() {
        if (contentView == null || listener == null) return;

        // Example with min 360 px: baseline 2200, visible 1300 gives 900 and is reported; visible
        // 2150 gives 50, which becomes 0.
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        int visibleHeight = Math.max(0, visibleRect.height());
        // An empty frame is skipped so it cannot lower the computed height or reset the baseline.
        if (visibleHeight <= 0) return;

        if (visibleHeight > maxVisibleHeight) {
            maxVisibleHeight = visibleHeight;
        }

        int keyboardHeight = Math.max(0, maxVisibleHeight - visibleHeight);
        if (keyboardHeight < minKeyboardHeightPx) keyboardHeight = 0;

        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight;
            listener.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    /**
     * Unregisters before dismissing; dismiss failures are swallowed, and the nulled fields make
     * later callbacks and start() return early.
     */
    public void release() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        try {
            dismiss();
        } catch (Throwable ignore) {
        }
        parentView = null;
        contentView = null;
        listener = null;
    }
}
