/*
 * Re-declares the shared non-swiping pager under this package with the same two constructors and
 * adds no behaviour of its own; NewGiftPackFragment looks it up by this type.
 */
package com.alrolio.sound.fragment;

import android.content.Context;
import android.util.AttributeSet;

/** Swipe-less pager; see {@link com.alrolio.mo.view.NoScrollViewPager}. */
public class NoScrollViewPager extends com.alrolio.mo.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
