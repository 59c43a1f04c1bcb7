// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator (MagicIndicator): a row of
// the adapter's titles with its indicator drawn over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout mTitles;
    private IPagerIndicator mIndicator;
    private int mCurrent;
    private float mOffset;

    public CommonNavigator(Context context) {
        super(context);
        // A plain row that never scrolls, while the library holds its titles in a horizontal
        // scroll view that follows the selected one.
        mTitles = new LinearLayout(context);
        addView(mTitles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mTitles.removeAllViews();
        if (mIndicator != null) removeView((View) mIndicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            mTitles.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    /**
     * Only the indicator follows the drag here, while the library's navigator also calls the
     * titles' onEnter and onLeave with the scroll fraction.
     */
    public void onPageScrolled(int position, float positionOffset) {
        mCurrent = position;
        mOffset = positionOffset;
        updateIndicator();
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        mOffset = 0;
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        updateIndicator();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateIndicator();
    }

    private void updateIndicator() {
        View title = mTitles.getChildAt(mCurrent);
        if (mIndicator == null || title == null) return;
        float l = title.getLeft(), r = title.getRight();
        View next = mTitles.getChildAt(mCurrent + 1);
        if (next != null && mOffset > 0) {
            l += mOffset * (next.getLeft() - l);
            r += mOffset * (next.getRight() - r);
        }
        mIndicator.onPageScrolled(l, r);
    }
}
