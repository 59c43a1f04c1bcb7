/*
 * Binds the video layout, a RelativeLayout root with a back ImageView, a JzvdStd player and a
 * TextView. Instances come only from bind, reached directly or through inflate. bind fails fast
 * with NullPointerException naming the first missing id, checking in the order iv_back, jz_video,
 * tv_save.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.alrolio.mo.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The player field has the third-party JzvdStd type. The lookup's generic result is cast to that
   * class, so a view with id jz_video of another type makes bind throw ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final TextView tvSave;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull JzvdStd jzVideo, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.jzVideo = jzVideo;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, with the parent used only for layout params. addView
    // then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.jz_video;
      // If iv_back was found but this lookup returns null, id already holds R.id.jz_video, and
      // tv_save is never looked up.
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityVideoBinding((RelativeLayout) rootView, ivBack, jzVideo, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
