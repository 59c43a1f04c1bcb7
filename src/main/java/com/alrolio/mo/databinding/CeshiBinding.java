/*
 * Binds the ceshi layout: inflate hands the inflated root to bind, which looks up two TextViews by
 * ID and throws a NullPointerException naming the first one missing. The root LinearLayout itself
 * fills soundLl, so soundLl and getRoot() return the same object.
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

public final class CeshiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView soundCountTv;

  @NonNull
  public final LinearLayout soundLl;

  @NonNull
  public final TextView soundTuijianTv;

  private CeshiBinding(@NonNull LinearLayout rootView, @NonNull TextView soundCountTv,
      @NonNull LinearLayout soundLl, @NonNull TextView soundTuijianTv) {
    this.rootView = rootView;
    this.soundCountTv = soundCountTv;
    this.soundLl = soundLl;
    this.soundTuijianTv = soundTuijianTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeshiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below, so bind gets the
    // inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ceshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeshiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sound_count_tv;
      TextView soundCountTv = ViewBindings.findChildViewById(rootView, id);
      if (soundCountTv == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by an ID lookup, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout soundLl = (LinearLayout) rootView;

      id = R.id.sound_tuijian_tv;
      TextView soundTuijianTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTuijianTv == null) {
        break missingId;
      }

      return new CeshiBinding((LinearLayout) rootView, soundCountTv, soundLl, soundTuijianTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
