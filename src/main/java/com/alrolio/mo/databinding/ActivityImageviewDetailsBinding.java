/*
 * Binds the activity_imageview_details layout, whose FrameLayout root holds a close frame with its
 * image, a text indicator and a ViewPager. Either inflate overload builds the tree and passes it
 * to bind. bind resolves the four children in a fixed order and creates the object only once every
 * one is present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;

public final class ActivityImageviewDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flImagePreviewClose;

  @NonNull
  public final ImageView ivImagePreviewClose;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final ViewPager vpViewpager;

  private ActivityImageviewDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flImagePreviewClose, @NonNull ImageView ivImagePreviewClose,
      @NonNull TextView tvIndicator, @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.flImagePreviewClose = flImagePreviewClose;
    this.ivImagePreviewClose = ivImagePreviewClose;
    this.tvIndicator = tvIndicator;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false attaches nothing yet, but the root's layout parameters are
    // resolved against the parent. addView then attaches by hand, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_imageview_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageviewDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A null result breaks out of this block with id still
    // set, and the code after the block turns it into the resource name for the message.
    missingId: {
      id = R.id.fl_image_preview_close;
      FrameLayout flImagePreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (flImagePreviewClose == null) {
        break missingId;
      }

      id = R.id.iv_image_preview_close;
      ImageView ivImagePreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreviewClose == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // rootView is cast without a check, so this step assumes the layout's root is a FrameLayout.
      return new ActivityImageviewDetailsBinding((FrameLayout) rootView, flImagePreviewClose,
          ivImagePreviewClose, tvIndicator, vpViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
