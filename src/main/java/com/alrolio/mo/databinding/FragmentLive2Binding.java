/*
 * Binds the fragment_live2 layout: a LinearLayout root with five required views and one optional
 * ImageView. The inflate overloads inflate the layout and pass the root to bind. bind checks the
 * required ids in order and throws a NullPointerException naming the first one absent. ss_img is
 * looked up but not required, so a binding can exist with that field null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.NoScrollViewPager;

/**
 * The NoScrollViewPager here is com.alrolio.mo.view.NoScrollViewPager, not the
 * com.alrolio.sound.fragment class used by the home bindings.
 */
public final class FragmentLive2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDynamicTab;

    @NonNull
    public final LinearLayout llFollow;

    /**
     * Null when the layout has no ss_img view; bind does not require it, so callers check before
     * use.
     */
    @Nullable
    public final ImageView ssImg;

    @NonNull
    public final TextView tvDynamicTab;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final NoScrollViewPager vpViewpager;

    /**
     * Only bind calls this; every field except ssImg is guaranteed non-null here.
     */
    private FragmentLive2Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDynamicTab, @NonNull LinearLayout llFollow,
            @Nullable ImageView ssImg, @NonNull TextView tvDynamicTab, @NonNull TextView tvFollow,
            @NonNull NoScrollViewPager vpViewpager) {
        this.rootView = rootView;
        this.llDynamicTab = llDynamicTab;
        this.llFollow = llFollow;
        this.ssImg = ssImg;
        this.tvDynamicTab = tvDynamicTab;
        this.tvFollow = tvFollow;
        this.vpViewpager = vpViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLive2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLive2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately so that bind always gets the layout root; a true flag
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_live2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLive2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.ll_dynamic_tab;
            LinearLayout llDynamicTab = ViewBindings.findChildViewById(rootView, id);
            if (llDynamicTab == null) {
                break missingId;
            }

            id = R.id.ll_follow;
            LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
            if (llFollow == null) {
                break missingId;
            }

            // id is not updated and there is no null check, so a missing ss_img neither stops
            // binding nor changes which id a later failure reports. A view of another class under
            // ss_img still throws ClassCastException here.
            ImageView ssImg = ViewBindings.findChildViewById(rootView, R.id.ss_img);

            id = R.id.tv_dynamic_tab;
            TextView tvDynamicTab = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamicTab == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.vp_viewpager;
            // vp_viewpager must be a com.alrolio.mo.view.NoScrollViewPager, or this assignment throws
            // ClassCastException.
            NoScrollViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
            if (vpViewpager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentLive2Binding((LinearLayout) rootView, llDynamicTab, llFollow, ssImg,
                    tvDynamicTab, tvFollow, vpViewpager);
        }
        // With ll_follow and tv_follow both absent, checking stops at ll_follow and names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
