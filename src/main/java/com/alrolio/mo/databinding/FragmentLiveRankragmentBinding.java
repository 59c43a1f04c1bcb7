/*
 * Binds the fragment_live_rankragment layout: a LinearLayout root holding a required TabLayout
 * under tb and a required ViewPager under vp. inflate builds the tree and passes it to bind. bind
 * finds tb and then vp, and throws a NullPointerException naming the first one absent. This vp is
 * the androidx ViewPager, not a NoScrollViewPager.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.mo.R;

public final class FragmentLiveRankragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tb;

    @NonNull
    public final ViewPager vp;

    /**
     * Private, so instances only come from bind, with both children found.
     */
    private FragmentLiveRankragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tb,
            @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.tb = tb;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveRankragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is left unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveRankragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root when asked, so bind always gets the
        // layout root; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_rankragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveRankragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.tb;
            TabLayout tb = ViewBindings.findChildViewById(rootView, id);
            if (tb == null) {
                break missingId;
            }

            id = R.id.vp;
            // The vp view must be an androidx ViewPager or a subclass; any other class throws
            // ClassCastException on this assignment.
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast to succeed.
            return new FragmentLiveRankragmentBinding((LinearLayout) rootView, tb, vp);
        }
        // If both children are missing, tb is reported, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
