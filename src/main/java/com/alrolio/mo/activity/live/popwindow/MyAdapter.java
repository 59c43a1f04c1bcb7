/*
 * Feeds a ViewPager from a fragment list and a title list, taking the page count from the titles
 * rather than the fragments.
 */
package com.alrolio.mo.activity.live.popwindow;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> list;
    public MyAdapter(FragmentManager fm, List<Fragment> fragments, List<String> list) {
        super(fm);
        mFragments=fragments;
        this.list=list;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Both lists must be the same length. The count comes from the titles while getItem
        // indexes the fragment list, so extra titles would read past the fragments.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
