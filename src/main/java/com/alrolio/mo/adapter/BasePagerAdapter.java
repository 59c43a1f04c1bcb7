/*
 * Adds no behavior of its own. Its only constructor passes the fragment manager, the page list and
 * the title list unchanged to FragmentVpAdapter.
 */
package com.alrolio.mo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;

import java.util.List;

/** Fragment pager with page titles; see {@link FragmentVpAdapter}. */
public class BasePagerAdapter extends FragmentVpAdapter {

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
