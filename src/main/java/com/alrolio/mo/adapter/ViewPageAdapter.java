/*
 * Passes the fragments on to FragmentVpAdapter with an empty, immutable title list. It overrides
 * getPageTitle so that every page reports null, whatever the parent class would return.
 */
package com.alrolio.mo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Pager over a fragment list without page titles. The list is kept by reference.
 */
public class ViewPageAdapter extends FragmentVpAdapter {

    @SuppressWarnings("unchecked")
    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // The unchecked cast lets a list of any Fragment subclass be passed in without copying it.
        super(fm, (List<Fragment>) fragments, Collections.emptyList());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
