/*
 * Hosts three list pages in a ViewPager and keeps three radio buttons in step with the selected
 * page. The "change" extra picks the page class, ContactFragment for "focus" or "fans" and
 * ContactsFragment otherwise, and the opening page: focus opens page 1, fans page 2, anything else
 * page 0. Page i gets type String.valueOf(i), so each page index matches its type. Checking a
 * button restyles the tabs, moves the pager and sets the description; swiping to a page checks the
 * matching button.
 */
package com.alrolio.mo.activity.msg;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;
import com.alrolio.mo.adapter.ViewPageAdapter;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.databinding.ActivityContactsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户关注列表
 */
public class ContactsActivity extends BaseActivity {
    private List<Fragment> list;
    private ActivityContactsBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        // The base layout container is cleared and filled with this screen's bound layout, which
        // fills the container.
        layout_2.removeAllViews();
        binding = ActivityContactsBinding.inflate(getLayoutInflater());
        layout_2.addView(binding.getRoot(), 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setPageTitle(getString(R.string.lian_xi_ren));

        list = new ArrayList<>();
        String change = getIntent().getStringExtra("change");

        if ("focus".equals(change) || "fans".equals(change)) {
            // Each fragment gets its type through arguments, and ContactFragment reads it in
            // initData: "0" for friends, "1" and "2" for the two follow lists.
            for (int i = 0; i < 3; i++) {
                ContactFragment fragment = new ContactFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(i));
                fragment.setArguments(bundle);
                list.add(fragment);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                ContactsFragment fragment = new ContactsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(i));
                fragment.setArguments(bundle);
                list.add(fragment);
            }
        }
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), list);
        binding.vpContacts.setAdapter(adapter);
        // An offscreen limit of 3 is at least pages minus one (2), so all three pages stay alive,
        // and each keeps its rows and page number while the user swipes between them.
        binding.vpContacts.setOffscreenPageLimit(3);

        if ("focus".equals(change)) {
            binding.rbFocus.setChecked(true);
            binding.vpContacts.setCurrentItem(1);
        } else if ("fans".equals(change)) {
            binding.rbFuns.setChecked(true);
            binding.vpContacts.setCurrentItem(2);
        } else {
            binding.rbFriends.setChecked(true);
            binding.vpContacts.setCurrentItem(0);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        binding.rbFriends.setOnCheckedChangeListener(changeTab(0));
        binding.rbFocus.setOnCheckedChangeListener(changeTab(1));
        binding.rbFuns.setOnCheckedChangeListener(changeTab(2));

        binding.vpContacts.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button that is already checked fires no listener, so this call and
                // changeTab's setCurrentItem do not call each other endlessly.
                switch (position) {
                    case 0:
                        binding.rbFriends.setChecked(true);
                        break;
                    case 1:
                        binding.rbFocus.setChecked(true);
                        break;
                    case 2:
                        binding.rbFuns.setChecked(true);
                        break;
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

    /**
     * Works only when a button becomes checked, so uncheck events are ignored. The chosen tab gets
     * 16sp and light_black_text, the other two get 14sp and cl_80ffffff. For example, type 2
     * enlarges rbFuns, moves to page 2 and shows the guan_zhu_wo text.
     */
    private CompoundButton.OnCheckedChangeListener changeTab(final int type) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.rbFriends.setTextSize(TypedValue.COMPLEX_UNIT_SP, (type == 0 ? 16 : 14));
                    binding.rbFriends.setTextColor(ContextCompat.getColor(ContactsActivity.this, (type == 0 ? R.color.light_black_text : R.color.cl_80ffffff)));
                    binding.rbFocus.setTextSize(TypedValue.COMPLEX_UNIT_SP, (type == 1 ? 16 : 14));
                    binding.rbFocus.setTextColor(ContextCompat.getColor(ContactsActivity.this, (type == 1 ? R.color.light_black_text : R.color.cl_80ffffff)));
                    binding.rbFuns.setTextSize(TypedValue.COMPLEX_UNIT_SP, (type == 2 ? 16 : 14));
                    binding.rbFuns.setTextColor(ContextCompat.getColor(ContactsActivity.this, (type == 2 ? R.color.light_black_text : R.color.cl_80ffffff)));

                    binding.vpContacts.setCurrentItem(type);

                    // Any type other than 0, 1 or 2 clears the description.
                    binding.tvDesc.setText(type == 0 ? getString(R.string.xiang_hu_guan_zhu) :
                            type==1 ? getString(R.string.wo_guan_zhu) :
                                    type==2 ? getString(R.string.guan_zhu_wo) : "");
                }
            }
        };
    }

}
