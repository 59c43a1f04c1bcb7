/*
 * Adds nothing to ViewPageAdapter: the constructor forwards the manager and the fragment list, so
 * these pages have no titles either.
 */
package com.alrolio.mo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Untitled fragment pager; see {@link ViewPageAdapter}. */
public class ViewPagerAdapter extends ViewPageAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
