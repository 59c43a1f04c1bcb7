/*
 * Shows a three-tab ranking screen for one room, with SubRankRoomLeftFragment pages created with
 * the codes "1", "2" and "3" and the current roomid. initView finds the ViewPager and TabLayout,
 * and initData builds the parallel title and page lists and binds them through FragmentVpAdapter,
 * so initView must run first. reflex later narrows each tab to its text width so that the
 * indicator matches the text.
 */
package com.alrolio.sound.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewRoomRankFindFragment extends BaseFragment {
    ViewPager vp;
    TabLayout tb;
    /**
     * Index-aligned with titleList. Both are cleared at the start of initData, so calling it again
     * replaces the pages rather than appending three more.
     */
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private List<String> titleList = new ArrayList<>(3);
    String roomid;

    /**
     * The value is only used when initData creates the pages, so it has to be set before initData;
     * later changes do not reach pages that already exist.
     */
    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ranking2;
    }

    @Override
    public void initView(View view) {
        vp = view.findViewById(R.id.vp);
        tb = view.findViewById(R.id.tb);
        removeTopView();
    }

    @Override
    public void initData() {
        // Posting defers the resize until after the tabs below are created from the adapter's
        // titles.
        reflex(tb);
        titleList.clear();
        fragmentList.clear();
        titleList.add(getString(R.string.ri_bang));
        titleList.add(getString(R.string.week_bang));
        titleList.add(getString(R.string.month_bang));
        fragmentList.add(SubRankRoomLeftFragment.newInstance("1", roomid));
        fragmentList.add(SubRankRoomLeftFragment.newInstance("2", roomid));
        fragmentList.add(SubRankRoomLeftFragment.newInstance("3", roomid));
        FragmentVpAdapter adapter = new FragmentVpAdapter(getChildFragmentManager(), fragmentList, titleList);
        // Three pages with a limit of 3 means all of them stay in memory after first creation.
        vp.setOffscreenPageLimit(3);
        // Linking the tabs before the adapter is set lets TabLayout rebuild its tabs when the
        // adapter arrives.
        tb.setupWithViewPager(vp);
        vp.setAdapter(adapter);
    }




    @Override
    public void initListeners() {
    }


    @Override
    public void refresh() {

    }

    /**
     * Walks the tab strip (taken as the TabLayout's first child) and gives each tab view its text
     * width as its width, plus 40 dp margins. A tab with text 80 px wide thus becomes 80 px wide
     * with 40 dp of space on each side. Reflection errors are only printed.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的比较宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Holds 40 dp in pixels, not 10 dp.
                    int dp10 = ScreenUtils.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // With zero padding, the tab's width equals the measured text width.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是  字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // Unlaid text reports width 0. measure(0, 0) uses UNSPECIFIED specs to get
                        // the width the text wants.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为40dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Opens DynamicActivity, passing the given user id under the extra key "id".
     */
    private void goDetail(String userID) {
        Intent intent = new Intent(mInstance, DynamicActivity.class);
        intent.putExtra("id", userID);
        startActivity(intent);
    }
}
