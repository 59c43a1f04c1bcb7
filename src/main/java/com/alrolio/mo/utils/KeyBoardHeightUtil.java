/*
 * Measures soft-keyboard height with an invisible popup: a zero-width, full-height PopupWindow
 * whose global-layout callback compares the visible display frame with the screen height. start
 * shows the popup over the parent view's window and registers the layout listener. onGlobalLayout
 * then reports each change of visible height, together with the derived keyboard height, to the
 * listener. release unregisters, dismisses and clears references; after it, onGlobalLayout does
 * nothing because mRect is null. isSoftInputShowed gives the result of the last reported change.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alrolio.mo.interfaces.KeyBoardHeightChangeListener;

import java.lang.ref.WeakReference;

public class KeyBoardHeightUtil extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener{
    private static final String TAG = "KeyBoardHeightUtil";
    private int mLastHeight;
    private View mParentView;
    private View mContentView;
    private KeyBoardHeightChangeListener mKeyBoardChangeListener;
    private int mScreenHeight;
    private int mScreenStatusHeight;
    private Rect mRect;
    private boolean mSoftInputShowed;

    public KeyBoardHeightUtil(Context activity, View parentView, KeyBoardHeightChangeListener onSoftInputChangedListener){
        super(activity);
        mParentView = parentView;
        mContentView = new View(activity);
        setContentView(mContentView);
        // Resize mode with an input-method-needed popup lets this window be laid out again as the
        // keyboard opens and closes, which fires onGlobalLayout.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup from covering the parent content while the full height spans
        // the screen.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());

        mRect = new Rect();

        ScreenDimenUtil screenDimenUtil = ScreenDimenUtil.getInstance();
        mScreenHeight = screenDimenUtil.getScreenHeight();
        mScreenStatusHeight = screenDimenUtil.getStatusBarHeight();

        Log.e(TAG, "---屏幕高度--->" + mScreenHeight);
        Log.e(TAG, "---状态栏高度--->" + mScreenStatusHeight);

        mKeyBoardChangeListener = new WeakReference<>(onSoftInputChangedListener).get();
    }
    @Override
    public void onGlobalLayout() {
        if (mContentView != null && mRect != null) {
            mContentView.getWindowVisibleDisplayFrame(mRect);
            int visibleHeight = mRect.height();
            //可视区高度加上状态栏高度后与屏幕高度比较
            visibleHeight += mScreenStatusHeight;
            // A larger sum raises the baseline, so a screen height that was too small at
            // construction does not keep giving a false keyboard height.
            if (visibleHeight > mScreenHeight) mScreenHeight = visibleHeight;
            // mLastHeight starts at 0, so the first layout with a non-zero height is always
            // reported; after that only changes are.
            if (mLastHeight != visibleHeight) {
                mLastHeight = visibleHeight;
                if (mKeyBoardChangeListener != null) {
                    int keyBoardHeight = mScreenHeight - visibleHeight;
                    if (keyBoardHeight < 0) keyBoardHeight = 0;

                    Log.e(TAG, "-------可视区高度----->" + visibleHeight);
                    Log.e(TAG, "-------键盘高度----->" + keyBoardHeight);

                    mSoftInputShowed = keyBoardHeight > 0;
                    mKeyBoardChangeListener.onKeyBoardHeightChanged(visibleHeight, keyBoardHeight);
                }
            }
        }
    }

    public void start() {
        if (mContentView != null) {
            // Without a window token the popup cannot be shown yet; the listener is still added,
            // but it only fires if the popup window is laid out.
            if (!isShowing() && mParentView.getWindowToken() != null) {
                showAtLocation(mParentView, Gravity.NO_GRAVITY, 0, 0);
            }

            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            Log.e(TAG,"-------添加键盘监听--->");
        }
    }

    public void release() {
        if (mContentView != null) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        dismiss();
        mParentView = null;
        mRect = null;
        mKeyBoardChangeListener = null;
        Log.e(TAG,"-------移除键盘监听--->");
    }

    /**
     * False until the first reported change; afterwards true whenever the last keyboard height was
     * above zero.
     */
    public boolean isSoftInputShowed() {
        return mSoftInputShowed;
    }
}
