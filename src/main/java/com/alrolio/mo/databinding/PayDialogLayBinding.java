/*
 * Binds the pay_dialog_lay layout, holding its LinearLayout root and three TextViews. The inflate
 * overloads create the tree and hand it to bind, which finds the three views by id and constructs
 * the holder. Callers then read the fields to set text or listeners. bind does neither and only
 * locates the views.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class PayDialogLayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView payCancelTv;
    public final TextView payTypeWxTv;
    public final TextView payTypeZfbTv;

    private PayDialogLayBinding(LinearLayout rootView,
                              TextView payCancelTv,
                              TextView payTypeWxTv,
                              TextView payTypeZfbTv) {
        this.rootView = rootView;
        this.payCancelTv = payCancelTv;
        this.payTypeWxTv = payTypeWxTv;
        this.payTypeZfbTv = payTypeZfbTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no parent layout params and is not attached.
     */
    public static PayDialogLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayDialogLayBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent,
                                        boolean attachToParent) {
        // The inflater never attaches here, and parent only informs layout params. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.pay_dialog_lay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves pay_cancel_tv, then pay_type_wx_tv, then pay_type_zfb_tv, and throws on the first
     * that is absent, naming it by resource name. The root must be a LinearLayout for the cast
     * below.
     */
    public static PayDialogLayBinding bind(View view) {
        int id = R.id.pay_cancel_tv;
        TextView payCancelTv = ViewBindings.findChildViewById(view, id);
        if (payCancelTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.pay_type_wx_tv;
        TextView payTypeWxTv = ViewBindings.findChildViewById(view, id);
        if (payTypeWxTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.pay_type_zfb_tv;
        TextView payTypeZfbTv = ViewBindings.findChildViewById(view, id);
        if (payTypeZfbTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new PayDialogLayBinding((LinearLayout) view, payCancelTv, payTypeWxTv, payTypeZfbTv);
    }
}
