/*
 * Extends ScrollView so that each scroll position change is passed on to one optional listener
 * after the base class has handled it.
 */
package com.alrolio.sound.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollerViewLayout extends ScrollView {

    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept: setting one replaces the last, and null turns notification off.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public ScrollerViewLayout(Context context) {
        super(context);
    }

    public ScrollerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first, so the listener sees an already updated scroll
        // state.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
