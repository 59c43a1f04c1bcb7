/*
 * Wraps the titles array as a fixed-size list and passes it, together with the pages, to
 * FragmentVpAdapter; it adds nothing else.
 */
package com.alrolio.mo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;

import java.util.Arrays;
import java.util.List;

/** Fragment pager whose page titles come from an array (read live, so later fills show). */
public class NewMessageAdapter extends FragmentVpAdapter {

    public NewMessageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // A null array makes Arrays.asList throw a NullPointerException before the superclass
        // constructor runs.
        super(fm, fragments, Arrays.asList(titles));
    }
}
