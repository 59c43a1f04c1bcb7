/*
 * Binds the pay_result layout, exposing only its LinearLayout root, since no child views are
 * looked up. The inflate overloads produce the view and bind wraps it.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alrolio.mo.R;

public final class PayResultBinding implements ViewBinding {
    private final LinearLayout rootView;

    private PayResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayResultBinding inflate(LayoutInflater inflater,
                                     ViewGroup parent,
                                     boolean attachToParent) {
        View view = inflater.inflate(R.layout.pay_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No children are resolved, so the only checks are the explicit null test, whose message is
     * rootView, and the cast, which throws ClassCastException for a root that is not a
     * LinearLayout.
     */
    public static PayResultBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new PayResultBinding((LinearLayout) view);
    }
}
