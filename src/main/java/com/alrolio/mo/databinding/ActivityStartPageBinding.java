/*
 * Binds the start-page layout, a FrameLayout root holding one CenterCropVideoView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up the video view beneath the root
 * and either wraps the two views in an instance or throws NullPointerException naming the missing
 * id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.CenterCropVideoView;

public final class ActivityStartPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenterCropVideoView vvStartBg;

  private ActivityStartPageBinding(@NonNull FrameLayout rootView,
      @NonNull CenterCropVideoView vvStartBg) {
    this.rootView = rootView;
    this.vvStartBg = vvStartBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root the parent's layout params
    // without attaching it. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CenterCropVideoView vvStartBg = ViewBindings.findChildViewById(rootView, R.id.vv_start_bg);
      if (vvStartBg == null) {
        // Unlike the other bindings, id is assigned only on this failure path, because it is read
        // only after the break.
        id = R.id.vv_start_bg;
        break missingId;
      }

      return new ActivityStartPageBinding((FrameLayout) rootView, vvStartBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
