/*
 * Builds a three-tab ranking screen. It inflates the binding, takes one title per tab from string
 * resources, and creates one SubRankFragment per title, passing the 1-based tab index as the first
 * argument and an empty second one. The pager gets the pages through FragmentVpAdapter on the
 * child fragment manager and keeps all of them alive. The tab bar is linked to the pager last.
 */
package com.alrolio.mo.activity.live.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.popwindow.FragmentVpAdapter;
import com.alrolio.mo.databinding.FragmentLiveRankragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The live ranking: day, week and month tabs, each a SubRankFragment whose status_date is "1",
 * "2" or "3".
 */
public class LiveRankragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static LiveRankragment newInstance(String param1, String param2) {
        LiveRankragment fragment = new LiveRankragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLiveRankragmentBinding binding = FragmentLiveRankragmentBinding.inflate(inflater, container, false);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.ri_bang));
        titles.add(getString(R.string.week_bang));
        titles.add(getString(R.string.month_bang));
        List<Fragment> fragments = new ArrayList<>();
        // i starts at 1, so the tabs get "1", "2" and "3" in title order. Adding a title adds a
        // page with the next number.
        for (int i = 1; i <= titles.size(); i++) {
            fragments.add(SubRankFragment.newInstance(String.valueOf(i), ""));
        }
        // The child manager ties the pages' lifecycle to this fragment rather than to its
        // activity.
        binding.vp.setAdapter(new FragmentVpAdapter(getChildFragmentManager(), fragments, titles));
        // The limit equals the page count, so with three pages every page stays created while the
        // user switches tabs.
        binding.vp.setOffscreenPageLimit(fragments.size());
        // This runs after setAdapter, so the tabs are built at once from the adapter's titles.
        binding.tb.setupWithViewPager(binding.vp);
        return binding.getRoot();
    }
}
