/*
 * Binds the video-details layout, a LinearLayout root holding one JzvdStd player that bind finds
 * by id beneath the root.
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

import cn.jzvd.JzvdStd;

import com.alrolio.mo.R;

public final class ActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JzvdStd jzVd;

  private ActivityVideoDetailsBinding(@NonNull LinearLayout rootView, @NonNull JzvdStd jzVd) {
    this.rootView = rootView;
    this.jzVd = jzVd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens in the
    // next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jz_vd;
      JzvdStd jzVd = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with id jz_vd exists beneath the root. id already holds
      // R.id.jz_vd, so the throw after the block can name it.
      if (jzVd == null) {
        break missingId;
      }

      return new ActivityVideoDetailsBinding((LinearLayout) rootView, jzVd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
