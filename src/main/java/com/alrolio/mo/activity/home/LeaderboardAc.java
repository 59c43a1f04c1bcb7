/*
 * Shows a leaderboard screen with two NewRank2Fragment pages, built with the second argument "1"
 * and "2", under titles from string resources. initView fills the fragment and title lists in
 * matching order, because the same index picks both a tab's title and its page. A CommonNavigator
 * draws white text tabs with a white line indicator in the MagicIndicator. ViewPagerHelper.bind
 * makes the indicator follow pager swipes, and tapping a tab moves the pager to that page.
 * initListeners adds a page listener that sets the background on each selection.
 */
package com.alrolio.mo.activity.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.BasePagerAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.AcLeaderboardBinding;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.sound.fragment.NewRank2Fragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LeaderboardAc extends BaseActivity {


    private AcLeaderboardBinding binding;
    /**
     * Parallel lists: entry i of title labels page i of fragments.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>(2);
    private List<String> title = new ArrayList<String>(2);

    @Override
    public int getLayoutId() {
        return R.layout.ac_leaderboard;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = AcLeaderboardBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // The base top bar is removed, and imgFinish inside the layout closes the screen instead.
        removeTopView();
        // Both lists are cleared first so that running initView again does not add duplicate
        // pages.
        fragments.clear();
        title.clear();
        fragments.add(NewRank2Fragment.newInstance("", "1"));
        fragments.add(NewRank2Fragment.newInstance("", "2"));
        title.add(getResources().getString(R.string.gongxian_bang));
        title.add(getResources().getString(R.string.meili_bang));

        binding.imgFinish.setOnClickListener(v -> finish());


        CommonNavigator commonNavigator = new CommonNavigator(ContextUitls.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragments, so title must hold at least as many entries or
                // title.get fails.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTextSize(18f);
                // Padding values are raw pixels, not dp.
                titleView.setPadding(30, 0, 30, 0);
                titleView.setNormalColor(getResources().getColor(R.color.white));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setText(title.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.white));
                // dip2px converts 3 dp to pixels, for example about 6 px on a screen of density 2.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(5f);
                // In MODE_EXACTLY the line is drawn at this fixed width of 20 px rather than at
                // the width of the title.
                indicator.setLineWidth(20f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator so the line tracks
        // swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager);

        // The adapter gets the same fragment and title lists, so its page titles match the tabs.
        binding.viewpager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, title));
        binding.viewpager.setCurrentItem(0);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListeners() {
        // The listener is added after initView has created binding, which this call needs.
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("sssss", "选中的position :   " + position);
                // Page 0 and every other page currently set the same background drawable.
                if (position == 0) {
                    binding.llBg.setBackground(getResources().getDrawable(R.mipmap.bgg));
                } else {
                    binding.llBg.setBackground(getResources().getDrawable(R.mipmap.bgg));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void refresh() {

    }

}
