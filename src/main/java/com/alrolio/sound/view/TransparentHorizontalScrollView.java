/*
 * A horizontal scroll view with a transparent background and its horizontal scrollbar turned off.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TransparentHorizontalScrollView extends HorizontalScrollView {

	public TransparentHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public TransparentHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TransparentHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * All three constructors call this after super, so instances built in code and inflated from
	 * XML look the same, and any background set in XML is overridden.
	 */
	private void init() {
		setBackgroundColor(Color.TRANSPARENT);
		setHorizontalScrollBarEnabled(false);
	}
}
