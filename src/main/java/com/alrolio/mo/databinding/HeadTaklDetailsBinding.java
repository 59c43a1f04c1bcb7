/*
 * Connects the head_takl_details layout to typed references. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up five child views by id and stores them, with the
 * root, in a new instance whose fields cannot change. A missing child stops construction with a
 * NullPointerException naming the id, so every public field on a returned instance is non-null,
 * and getRoot gives callers the LinearLayout to place on screen.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.RadiusImageView;

@SuppressWarnings("ALL")
public final class HeadTaklDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView riv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOlddata;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so instances come only from bind, after all five lookups have succeeded.
   */
  private HeadTaklDetailsBinding(@NonNull LinearLayout rootView, @NonNull RadiusImageView riv,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvOlddata,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.riv = riv;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOlddata = tvOlddata;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadTaklDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadTaklDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params, but attachment is left
    // false and done by hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.head_takl_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadTaklDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    // Lookups run in field order and the first missing view breaks out of this block, skipping the
    // return, so only that one id reaches the error below.
    missingId: {
      id = R.id.riv;
      RadiusImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_olddata;
      TextView tvOlddata = ViewBindings.findChildViewById(rootView, id);
      if (tvOlddata == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new HeadTaklDetailsBinding((LinearLayout) rootView, riv, tvContent, tvName, tvOlddata,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
