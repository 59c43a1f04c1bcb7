// Stand-in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshLayout 1.x header module): a colored
// spinner as the refresh header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * d));
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams((int) (36 * d), (int) (36 * d), Gravity.CENTER));
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onState(int state) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }
}
