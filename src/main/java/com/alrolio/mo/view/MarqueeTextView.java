/*
 * A TextView that always reports itself as focused, so marquee scrolling can run without real
 * input focus.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Describe : 文字的Focus View，始终处于焦点状态以便跑马灯滚动
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true for every instance regardless of actual focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
