/*
 * Binds the pop_bottom_bank layout, holding its LinearLayout root and a single RecyclerView. The
 * inflate overloads create the tree, and bind finds the list before building the holder. Setting
 * an adapter or layout manager is left to the caller.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class PopBottomBankBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recycler;

    private PopBottomBankBinding(LinearLayout rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopBottomBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopBottomBankBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        // Attaching is done explicitly after inflation, so passing attachToParent true with a null
        // parent throws a NullPointerException from addView.
        View view = inflater.inflate(R.layout.pop_bottom_bank, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the resource name of recycler if that child is missing, and with
     * ClassCastException if the root is not a LinearLayout.
     */
    public static PopBottomBankBinding bind(View view) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new PopBottomBankBinding((LinearLayout) view, recycler);
    }
}
