/*
 * Binds the views of the dialog_add_topic layout to typed fields so callers skip their own id
 * lookups. Both inflate overloads end in bind, and callers that already hold the inflated view can
 * call bind directly. bind looks up six children in a fixed order and builds the binding only if
 * every one is found. Otherwise it throws, naming the first id that failed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * 选择话题弹窗
 *
 */
public final class DialogAddTopicBinding implements ViewBinding {
    /**
     * Top of the inflated tree, exposed only through getRoot. bind casts the root to LinearLayout,
     * so a layout whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBq;

    @NonNull
    public final LinearLayout llTopicsContainer;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvZp;

    /**
     * Private, so instances come only from bind, which has already null-checked every view.
     */
    private DialogAddTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                  @NonNull LinearLayout llBq, @NonNull LinearLayout llTopicsContainer, @NonNull RecyclerView recycleView,
                                  @NonNull TextView tvConfirm, @NonNull TextView tvZp) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llBq = llBq;
        this.llTopicsContainer = llTopicsContainer;
        this.recycleView = recycleView;
        this.tvConfirm = tvConfirm;
        this.tvZp = tvZp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root rather
        // than the parent. A given parent only supplies layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.dialog_add_topic, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddTopicBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the failed lookup.
        missingId:
        {
            // If both ll_bq and tv_zp were absent, the ll_bq check would break first, so only that
            // id would be reported.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_bq;
            LinearLayout llBq = ViewBindings.findChildViewById(rootView, id);
            if (llBq == null) {
                break missingId;
            }

            id = R.id.ll_topics_container;
            LinearLayout llTopicsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopicsContainer == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_zp;
            TextView tvZp = ViewBindings.findChildViewById(rootView, id);
            if (tvZp == null) {
                break missingId;
            }

            return new DialogAddTopicBinding((LinearLayout) rootView, ivClose, llBq, llTopicsContainer,
                    recycleView, tvConfirm, tvZp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
