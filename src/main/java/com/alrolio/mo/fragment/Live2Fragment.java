/*
 * Hosts two pages in a ViewPager: PersonalChatFragment.NewMsgFragment at index 0 and
 * DynamicFragment at index 1, opening on index 1. The follow and dynamic header tabs both show
 * index 1. Each one restyles the labels through updateFollowDynamicTab, posts a DataEvent on the
 * default EventBus, and asks DynamicFragment to reload with type 1 or 0. The view binding lives
 * from initView until onDestroyView.
 */
package com.alrolio.mo.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.msg.PersonalChatFragment;
import com.alrolio.mo.adapter.ViewPagerAdapter;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.databinding.FragmentLive2Binding;
import com.alrolio.mo.utils.DataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Live2Fragment extends BaseFragment {
    private List<BaseFragment> mList = new ArrayList<>();
    private FragmentLive2Binding binding;

    @Override
    public int getLayout() {
        return R.layout.fragment_live2;
    }

    @Override
    public void initView(View view) {
        // If the view holds an rl_base_content group with children, its first child is bound;
        // otherwise the view itself is bound. Any failure during this lookup also falls back to
        // the view.
        View contentRoot = view;
        try {
            View inner = view.findViewById(R.id.rl_base_content);
            if (inner instanceof ViewGroup && ((ViewGroup) inner).getChildCount() > 0) {
                contentRoot = ((ViewGroup) inner).getChildAt(0);
            }
        } catch (Throwable ignored) {
        }
        binding = FragmentLive2Binding.bind(contentRoot);

        // 设置关注动态标签的点击事件
        updateFollowDynamicTab(true);
        // Both tabs show the same page. Only the type passed to DynamicFragment and the label
        // styling differ: follow uses type 1 and dynamic uses type 0.
        binding.llFollow.setOnClickListener(view1 -> {
            binding.vpViewpager.setCurrentItem(1);
            updateFollowDynamicTab(false);
            EventBus.getDefault().post(new DataEvent("Hello from FragmentA"));
            // The size and type checks make a click do nothing if index 1 is missing or is not a
            // DynamicFragment.
            if (mList.size() > 1) {
                Fragment fragment = mList.get(1);
                if (fragment instanceof DynamicFragment) {
                    ((DynamicFragment) fragment).setTypeAndRefresh(1); // 关注tab
                }
            }
        });

        binding.llDynamicTab.setOnClickListener(view1 -> {
            binding.vpViewpager.setCurrentItem(1);
            updateFollowDynamicTab(true);
            EventBus.getDefault().post(new DataEvent("Hello from FragmentB"));
            if (mList.size() > 1) {
                Fragment fragment = mList.get(1);
                if (fragment instanceof DynamicFragment) {
                    ((DynamicFragment) fragment).setTypeAndRefresh(0); // 动态tab
                }
            }
        });
        removeTitleView();
        removeTopView();
        // Clearing first stops a recreated view from adding the pages twice. Index 1 must stay
        // DynamicFragment so the tab handlers can reach it.
        mList.clear();
        mList.add(new PersonalChatFragment.NewMsgFragment());
        mList.add(new DynamicFragment());

        // The child fragment manager ties the pages to this fragment's lifecycle.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        binding.vpViewpager.setAdapter(new ViewPagerAdapter(fragmentManager, this.mList));
        binding.vpViewpager.setCurrentItem(1);
    }

    /**
     * The selected label becomes black, size 18 and bold; the other becomes threecolor, size 15
     * and normal weight. setTextSize(float) uses sp units. The method returns at once when binding
     * is null, as it is after onDestroyView.
     */
    private void updateFollowDynamicTab(boolean isDynamicSelected) {
        if (binding == null) {
            return;
        }
        if (isDynamicSelected) {
            // 选中动态状态：动态加粗加大，关注去掉加粗、字体变小、颜色变淡
            binding.tvDynamicTab.setTextColor(getResources().getColor(R.color.black));
            binding.tvDynamicTab.setTextSize(18); // 动态字体变大
            binding.tvDynamicTab.setTypeface(Typeface.DEFAULT_BOLD);

            binding.tvFollow.setTextColor(getResources().getColor(R.color.threecolor)); // 关注颜色变淡
            binding.tvFollow.setTextSize(15); // 关注字体变小
            binding.tvFollow.setTypeface(Typeface.DEFAULT); // 关注去掉加粗
        } else {
            // 选中关注状态：关注加粗加大，动态去掉加粗、字体变小、颜色变淡
            binding.tvFollow.setTextColor(getResources().getColor(R.color.black));
            binding.tvFollow.setTextSize(18); // 关注字体变大
            binding.tvFollow.setTypeface(Typeface.DEFAULT_BOLD);

            binding.tvDynamicTab.setTextColor(getResources().getColor(R.color.threecolor)); // 动态颜色变淡
            binding.tvDynamicTab.setTextSize(15); // 动态字体变小
            binding.tvDynamicTab.setTypeface(Typeface.DEFAULT); // 动态去掉加粗
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets go of the destroyed views; updateFollowDynamicTab checks for
        // this null.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
