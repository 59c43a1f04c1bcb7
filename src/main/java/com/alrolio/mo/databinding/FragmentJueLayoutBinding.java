/*
 * Binds the fragment_jue_layout layout: a LinearLayout root with five required TextViews and one
 * required ImageView. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks the six ids in order from hui_zhang_card_tv to tv_pay and stops at the first one absent
 * with a NullPointerException naming it. Only a complete set reaches the private constructor, so
 * every public field of an instance is non-null and fixed.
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

public final class FragmentJueLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView huiZhangCardTv;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAddmoney;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPay;

    /**
     * Only reachable from bind, after all six lookups have returned a view.
     */
    private FragmentJueLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView huiZhangCardTv, @NonNull ImageView ivLogo,
            @NonNull TextView tvAddmoney, @NonNull TextView tvMoney, @NonNull TextView tvName,
            @NonNull TextView tvPay) {
        this.rootView = rootView;
        this.huiZhangCardTv = huiZhangCardTv;
        this.ivLogo = ivLogo;
        this.tvAddmoney = tvAddmoney;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvPay = tvPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJueLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always gets the layout root; attachment follows
        // when asked. Passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_jue_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJueLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.hui_zhang_card_tv;
            TextView huiZhangCardTv = ViewBindings.findChildViewById(rootView, id);
            if (huiZhangCardTv == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            // iv_logo must be an ImageView; any other class under this id throws
            // ClassCastException on assignment, before the null check.
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_addmoney;
            // Each of the TextView lookups likewise needs a TextView or a subclass under its id.
            TextView tvAddmoney = ViewBindings.findChildViewById(rootView, id);
            if (tvAddmoney == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            // The cast needs a LinearLayout as the layout root; another root class throws
            // ClassCastException.
            return new FragmentJueLayoutBinding((LinearLayout) rootView, huiZhangCardTv, ivLogo,
                    tvAddmoney, tvMoney, tvName, tvPay);
        }
        // The order of the checks decides which id is named: with tv_money and tv_pay both absent,
        // the message names tv_money.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
