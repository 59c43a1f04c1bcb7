/*
 * Implements a swipe-to-reveal row: a foreground view slides left by translationX over an action
 * strip, and the strip's measured width bounds the slide. onFinishInflate finds the children by id
 * and wires the three action buttons, each of which calls the listener and then closes the row.
 * Touches on the foreground choose between a horizontal drag and a vertical list scroll, and on
 * release the row snaps open or closed at the half-width point. A static weak reference tracks the
 * open row, so opening or dragging another row closes it first.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import java.lang.ref.WeakReference;

/**
 * 会话列表项左滑操作容器：置顶、折叠、删除。
 * 使用前景层平移 + 底部操作区的方式实现。
 */
public class ConversationSwipeItemLayout extends FrameLayout {

    private View mForeground;
    private View mActions;
    private TextView mPinText;
    private TextView mFoldText;

    /**
     * Raw screen coordinates and the foreground offset captured at ACTION_DOWN; each MOVE computes
     * its offset from these, not from the previous event.
     */
    private float mDownX;
    private float mDownY;
    private float mStartTransX;
    /**
     * Becomes true once a MOVE passes the touch slop with horizontal movement dominating, and
     * stays true until release, so later MOVEs skip the slop and direction checks.
     */
    private boolean mDragging;
    private boolean mSwipeEnabled = true;
    private final int mTouchSlop;
    /**
     * Zero until measured or when the strip is missing, which makes open and swiping do nothing.
     */
    private int mActionWidth;

    private SwipeActionListener mActionListener;

    public interface SwipeActionListener {
        void onPin();

        void onFold();

        void onDelete();
    }

    /** 全局只允许一个列表项处于展开状态 */
    private static WeakReference<ConversationSwipeItemLayout> sOpenedRef;

    public ConversationSwipeItemLayout(Context context) {
        this(context, null);
    }

    public ConversationSwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationSwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mForeground = findViewById(R.id.item_left);
        mActions = findViewById(R.id.conversation_swipe_actions);
        mPinText = findViewById(R.id.conversation_action_pin);
        mFoldText = findViewById(R.id.conversation_action_fold);

        View pinView = findViewById(R.id.conversation_action_pin);
        View foldView = findViewById(R.id.conversation_action_fold);
        View deleteView = findViewById(R.id.conversation_action_delete);
        if (pinView != null) {
            pinView.setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onPin();
                }
                close(true);
            });
        }
        if (foldView != null) {
            foldView.setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onFold();
                }
                close(true);
            });
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onDelete();
                }
                close(true);
            });
        }
        if (mForeground != null) {
            // The listener is set on the foreground, not on this layout, so only touches on the
            // sliding content drive the swipe.
            mForeground.setOnTouchListener(this::onForegroundTouch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mActions != null) {
            // Read after super.onMeasure so the strip is already measured; the fully open offset
            // is minus this width.
            mActionWidth = mActions.getMeasuredWidth();
        }
    }

    public View getSwipeContent() {
        return mForeground;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
        if (!enabled) {
            close(false);
        }
        if (mActions != null) {
            mActions.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    public void setSwipeActionListener(SwipeActionListener listener) {
        this.mActionListener = listener;
    }

    /** 设置置顶操作的文案 */
    public void setPinActionText(CharSequence text) {
        if (mPinText != null) {
            mPinText.setText(text);
        }
    }

    /** 设置折叠操作的文案 */
    public void setFoldActionText(CharSequence text) {
        if (mFoldText != null) {
            mFoldText.setText(text);
        }
    }

    public boolean isOpen() {
        // Any negative offset counts as open, so a partly dragged row is open too.
        return mForeground != null && mForeground.getTranslationX() < 0;
    }

    public void close(boolean animated) {
        if (mForeground == null) {
            return;
        }
        if (animated) {
            // The animated path leaves the offset nonzero until the 180 ms animation ends, but the
            // opened reference is cleared at once.
            mForeground.animate().translationX(0).setDuration(180).start();
        } else {
            mForeground.animate().cancel();
            mForeground.setTranslationX(0);
        }
        clearOpenedRef();
    }

    public void open(boolean animated) {
        if (!mSwipeEnabled || mForeground == null || mActionWidth <= 0) {
            return;
        }
        closeOtherOpened();
        // For example, a 240-pixel strip gives a target of -240, which exposes the whole strip.
        float target = -mActionWidth;
        if (animated) {
            mForeground.animate().translationX(target).setDuration(180).start();
        } else {
            mForeground.setTranslationX(target);
        }
        // Recorded after any other open row was closed, so the static reference names only this
        // row.
        sOpenedRef = new WeakReference<>(this);
    }

    private boolean onForegroundTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the foreground's own handling when swiping is off or
        // the width is unknown.
        if (!mSwipeEnabled || mActionWidth <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTransX = mForeground.getTranslationX();
                mDragging = false;
                // 当前项已展开时，禁止父布局拦截后续事件
                if (isOpen()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // DOWN is never consumed, so a plain tap can still reach the foreground's click
                // handling.
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging) {
                    if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                        return false;
                    }
                    // 纵向移动占优时，交给列表滚动
                    if (Math.abs(dy) > Math.abs(dx)) {
                        return false;
                    }
                    mDragging = true;
                    closeOtherOpened();
                    // 已经开始横向拖动，禁止父列表拦截（防止与纵向滚动冲突）
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The offset is clamped to the range -mActionWidth to 0. With width 240, a start
                // of -240 and dx of -50 gives -290, which clamps to -240; a start of 0 and dx of
                // +30 clamps to 0.
                float newTrans = mStartTransX + dx;
                if (newTrans > 0) {
                    newTrans = 0;
                } else if (newTrans < -mActionWidth) {
                    newTrans = -mActionWidth;
                }
                mForeground.setTranslationX(newTrans);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so an interrupted drag still snaps to a rest
                // position.
                if (!mDragging) {
                    // 未拖动时，如果已展开则点击前景区域用于收起
                    if (isOpen()) {
                        close(true);
                        return true;
                    }
                    return false;
                }
                // With width 240, an offset of -130 exceeds 120 and opens fully, while -100
                // closes.
                if (Math.abs(mForeground.getTranslationX()) > mActionWidth / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                mDragging = false;
                return true;
            default:
                return false;
        }
    }

    private void closeOtherOpened() {
        if (sOpenedRef == null) {
            return;
        }
        ConversationSwipeItemLayout opened = sOpenedRef.get();
        // The identity check keeps a row from closing itself when it reopens or starts a new drag.
        if (opened != null && opened != this) {
            opened.close(true);
        }
    }

    private void clearOpenedRef() {
        // The reference is cleared only when this row is the recorded one, so closing some other
        // row leaves the open row tracked.
        if (sOpenedRef != null && sOpenedRef.get() == this) {
            sOpenedRef = null;
        }
    }

    /**
     * A static entry for callers outside any row; if the weakly held row was already collected,
     * the stale reference is simply dropped.
     */
    public static void closeAnyOpened() {
        if (sOpenedRef == null) {
            return;
        }
        ConversationSwipeItemLayout opened = sOpenedRef.get();
        if (opened != null) {
            opened.close(true);
        } else {
            sOpenedRef = null;
        }
    }
}
