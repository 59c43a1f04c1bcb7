/*
 * Hosts a ranking page with three radio buttons, and each button switches which of three child
 * NewRankingFragment pages is visible inside fl_content. The mParam2 argument picks the button
 * text colour: yellow when it equals "1", blue otherwise. mParam2 is also passed unchanged to
 * every child, so the children differ only in their first argument, "1", "2" or "3". initData
 * fills fragments, then initListeners checks the first button. That button's listener calls
 * changFragment, which hides the current child and shows or adds the chosen one, tracked in
 * lastFragment.
 */
package com.alrolio.sound.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜页, 按三个时间段切换子页
 */
public class NewRank2Fragment extends BaseFragment {


    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both must keep the same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stay null if the fragment was created without arguments. In that case initView takes the
     * blue branch and every child receives a null second argument.
     */
    private String mParam1;
    private String mParam2;


    RadioButton rbTime1;
    RadioButton rbTime2;
    RadioButton rbTime3;
    RadioGroup rgMenu;
    FrameLayout flContent;
    /**
     * Filled with exactly three children by initData. Index 0, 1 and 2 map to rb_time1, rb_time2
     * and rb_time3 in the listener.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The child currently shown, which is hidden before the next one is shown. It is null until
     * the first changFragment call.
     */
    private Fragment lastFragment;

    public NewRank2Fragment() {
        // Required empty public constructor
    }

    /**
     * Arguments survive fragment re-creation only because they are stored in the Bundle instead of
     * in fields.
     */
    public static NewRank2Fragment newInstance(String param1, String param2) {
        NewRank2Fragment fragment = new NewRank2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_rank2;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initView(View view) {
        rbTime1=view.findViewById(R.id.rb_time1);
        rbTime2=view.findViewById(R.id.rb_time2);
        rbTime3=view.findViewById(R.id.rb_time3);
        rgMenu=view.findViewById(R.id.rg_menu);
        flContent=view.findViewById(R.id.fl_content);

        removeTopView();


        // Only the exact string "1" gives yellow text. Any other value, including null, gives
        // blue.
        if ("1".equals(mParam2)){
            rbTime1.setTextColor(getResources().getColorStateList(R.color.rb_color_yellow));
            rbTime2.setTextColor(getResources().getColorStateList(R.color.rb_color_yellow));
            rbTime3.setTextColor(getResources().getColorStateList(R.color.rb_color_yellow));
        }else {
            rbTime1.setTextColor(getResources().getColorStateList(R.color.rb_color_blue));
            rbTime2.setTextColor(getResources().getColorStateList(R.color.rb_color_blue));
            rbTime3.setTextColor(getResources().getColorStateList(R.color.rb_color_blue));

        }
    }

    @Override
    public void initData() {
        // The first argument becomes the child's status_date request parameter. The second decides
        // which endpoint and labels the child uses.
        fragments.add(NewRankingFragment.newInstance("1", mParam2));
        fragments.add(NewRankingFragment.newInstance("2", mParam2));
        fragments.add(NewRankingFragment.newInstance("3", mParam2));
    }

    @Override
    public void initListeners() {
        // The positions passed here must match the order in which initData added the children.
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_time1) {
                    changFragment(0, true);
                } else if (checkedId == R.id.rb_time2) {
                    changFragment(1, true);
                } else if (checkedId == R.id.rb_time3) {
                    changFragment(2, true);
                }
            }
        });
        // Checking the first button fires the listener above and shows child 0. This requires
        // initData to have filled fragments already, or fragments.get(0) fails. The listener fires
        // only if rb_time1 was not already checked.
        rbTime1.setChecked(true);

    }
    /**
     * With altenative true, children are kept alive and only hidden or shown, so each keeps its
     * loaded list. With false, the container content is replaced instead.
     */
    public void changFragment(int position, boolean altenative) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        if (altenative) {
            if (lastFragment != null) {
                beginTransaction.hide(lastFragment);
            }
            // A child is added only the first time it is chosen and is just shown afterwards. All
            // three share the tag NewRankingFragment, so the tag cannot tell them apart.
            if (fragment.isAdded()) {
                beginTransaction.show(fragment);
            } else {
                beginTransaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
                lastFragment = fragment;
            }
            // commitAllowingStateLoss lets the switch go through even after the host state has
            // been saved, at the cost of the change not being restored.
            beginTransaction.commitAllowingStateLoss();
            lastFragment = fragment;
        } else {
            // replace removes whatever is in fl_content, and lastFragment is not updated on this
            // path.
            beginTransaction.replace(R.id.fl_content, fragment, fragment.getClass().getSimpleName());
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
