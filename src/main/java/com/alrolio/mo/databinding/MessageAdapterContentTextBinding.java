/*
 * Wraps an inflated message_adapter_content_text layout, holding its LinearLayout root and three
 * child views so callers reach them through fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and hand it to bind, which resolves every child and constructs the
 * instance. bind can also be called on a view inflated elsewhere, as long as it has the same ids.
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

public final class MessageAdapterContentTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView msgBodyTv;
    public final View msgTranslateLine;
    public final TextView msgTranslateTv;

    private MessageAdapterContentTextBinding(LinearLayout rootView,
                                           TextView msgBodyTv,
                                           View msgTranslateLine,
                                           TextView msgTranslateTv) {
        this.rootView = rootView;
        this.msgBodyTv = msgBodyTv;
        this.msgTranslateLine = msgTranslateLine;
        this.msgTranslateTv = msgTranslateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent. The new root gets no layout params from a container and stays detached
     * until the caller adds it somewhere.
     */
    public static MessageAdapterContentTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageAdapterContentTextBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params and
        // attaching is done explicitly below. If attachToParent is true while parent is null,
        // addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.message_adapter_content_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each child by id in a fixed order and throws on the first one that is absent,
     * naming it by its resource name. A root that is not a LinearLayout fails with
     * ClassCastException at the cast below.
     */
    public static MessageAdapterContentTextBinding bind(View view) {
        int id = R.id.msg_body_tv;
        TextView msgBodyTv = ViewBindings.findChildViewById(view, id);
        if (msgBodyTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.msg_translate_line;
        View msgTranslateLine = ViewBindings.findChildViewById(view, id);
        if (msgTranslateLine == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.msg_translate_tv;
        TextView msgTranslateTv = ViewBindings.findChildViewById(view, id);
        if (msgTranslateTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new MessageAdapterContentTextBinding((LinearLayout) view, msgBodyTv, msgTranslateLine,
                msgTranslateTv);
    }
}
