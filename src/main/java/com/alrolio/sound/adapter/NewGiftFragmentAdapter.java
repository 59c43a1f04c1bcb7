/*
 * A ViewPageAdapter subclass that adds nothing of its own: the constructor passes the fragment
 * manager and fragment list straight to the parent.
 */
package com.alrolio.sound.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrolio.mo.adapter.ViewPageAdapter;

import java.util.List;

/** Untitled fragment pager; see {@link ViewPageAdapter}. */
public class NewGiftFragmentAdapter extends ViewPageAdapter {

    public NewGiftFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
