/*
 * Hosts two tabs, a conversation list and a friends list, in a view pager tied to a tab layout.
 * The titles are read from resources into a static array before the adapter is built with it.
 * reflex then reshapes the tab strip after a later layout pass so each tab is as wide as its label
 * with fixed side margins, reaching each tab's label through reflection on a field named
 * mTextView.
 */
package com.alrolio.mo.activity.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.NewMessageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.ActivityMessageListBinding;
import com.alrolio.mo.utils.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    private ActivityMessageListBinding binding;

    /**
     * Static and sized for the two tabs; refilled from resources each time initView runs, before
     * the adapter receives it.
     */
    public static String[] titles = new String[2];

    NewMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        layout_2.removeAllViews();
        binding = ActivityMessageListBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        titles[0] = getString(R.string.hui_hua_lie_biao);
        titles[1] = getString(R.string.wo_de_hao_you);
        setPageTitle(getResources().getString(R.string.xiaoxi));
        setTopVis(View.INVISIBLE, View.VISIBLE);
        TextView top_right = (TextView) getTopView(2);
        top_right.setText("");

        List<Fragment> list = new ArrayList<>();
        list.add(new PersonalChatFragment.MsgFragment());
        list.add(new NewMyFriendFragment());
        adapter = new NewMessageAdapter(getSupportFragmentManager(), list, titles);
        binding.messageVp.setAdapter(adapter);
        binding.messageTab.setupWithViewPager(binding.messageVp);
        // With two pages and a limit of 2, both pages stay in memory when switching.
        binding.messageVp.setOffscreenPageLimit(2);

        // Called after setupWithViewPager so the tab views already exist.
        reflex(binding.messageTab);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /***
     * Sizes each tab to its text width and adds side margins.
     */
    public void reflex(final TabLayout tabLayout) {

        // Posted so it runs after the tab layout is attached and laid out, when label widths may
        // be known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab layout's first child is taken as the strip that holds one view per
                    // tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // 30 dp converted to pixels for the screen density.
                    int dp30 = UiUtils.dip2px(tabLayout.getContext(), 30);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //Gets the mTextView property
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        // Padding is removed so the tab's width equals the label width alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //Gets the text width
                        int width = mTextView.getWidth();
                        // A width of 0 means the label has not been laid out yet; measure(0, 0)
                        // passes unspecified specs, so it reports its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //Sets the width
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // A label 120 px wide gives a tab of 120 px with 30 dp of margin on each
                        // side.
                        params.width = width;
                        params.leftMargin = dp30;
                        params.rightMargin = dp30;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // If the field is missing, the loop stops at that tab, and tabs before it keep
                    // their new size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
