/*
 * Supplies a ViewPager with fragments from a caller-owned list and tab titles from a second list,
 * and the fragment list alone sets the page count.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTabstrs;

    public FragmentVpAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mFragments=fragmentList;
        mTabstrs=titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are picked modulo the title count, so a shorter title list repeats: with three
        // titles, page 4 gets title 1. An empty title list makes the modulo throw.
        return mTabstrs.get(position%mTabstrs.size());
    }
}
