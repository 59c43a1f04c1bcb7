// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout): a scrollable row of text tabs bound to a
// ViewPager, with an indicator line under the current tab, an underline and dividers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mOffset;
    private float mIndicatorHeight, mUnderlineHeight, mDividerWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Tab attributes from the layout XML are not read in this stub, unlike FlycoTabLayout, which
     * takes indicator, underline, divider and text settings from them; here only the setters below
     * change anything.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** One tab per title, selecting the pager's page when tapped. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = vp;
        vp.addOnPageChangeListener(this);
        mTabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding((int) dp(20), 0, (int) dp(20), 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mCurrentTab = vp.getCurrentItem();
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorHeight(float heightDp) {
        mIndicatorHeight = dp(heightDp);
        invalidate();
    }

    public void setUnderlineHeight(float heightDp) {
        mUnderlineHeight = dp(heightDp);
        invalidate();
    }

    public void setDividerWidth(float widthDp) {
        mDividerWidth = dp(widthDp);
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mCurrentTab ? Color.WHITE : 0xAAFFFFFF);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mOffset = positionOffset;
        View tab = mTabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        // Indicator, underline and dividers all share one white paint here, unlike FlycoTabLayout,
        // where each of their colours can be set.
        mPaint.setColor(Color.WHITE);
        if (mUnderlineHeight > 0) canvas.drawRect(0, h - mUnderlineHeight, mTabs.getWidth(), h, mPaint);
        if (mDividerWidth > 0) {
            for (int i = 0; i < mTabs.getChildCount() - 1; i++) {
                float x = mTabs.getChildAt(i).getRight();
                canvas.drawRect(x, h * 0.25f, x + mDividerWidth, h * 0.75f, mPaint);
            }
        }
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab == null || mIndicatorHeight <= 0) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabs.getChildAt(mCurrentTab + 1);
        if (next != null && mOffset > 0) {
            left += mOffset * (next.getLeft() - left);
            right += mOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, h - mIndicatorHeight, right, h, mPaint);
    }
}
