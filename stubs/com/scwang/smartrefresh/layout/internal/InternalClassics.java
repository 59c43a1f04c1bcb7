// Stand-in for com.scwang.smartrefresh.layout.internal.InternalClassics (SmartRefreshLayout 1.x): the body shared by
// ClassicsHeader and ClassicsFooter, a spinner beside a state text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This shows only a spinner beside a text; the library's classic header and footer also show an
 * arrow image.
 */
public abstract class InternalClassics extends LinearLayout {
    protected final ProgressBar mProgress;
    protected final TextView mTitle;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        mTitle = new TextView(context);
        mTitle.setPadding(dp(10), 0, 0, 0);
        addView(mTitle);
    }

    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void show(String text, boolean working) {
        mTitle.setText(text);
        mProgress.setVisibility(working ? VISIBLE : GONE);
    }

    public View getView() {
        return this;
    }

    /** The first color fills the background, the second colors the text. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitle.setTextColor(colors[1]);
    }
}
