/*
 * Binds the live-user item layout, whose FrameLayout root holds an avatar, two icons, a count
 * label and two images named wrap and wrap1. The inflate overloads load the layout and pass its
 * root to bind. bind fetches the six children in a fixed order and builds a binding only when
 * every one is found; otherwise it throws with the id of the first one missing.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ItemLiveUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView guardIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final ImageView wrap;

  @NonNull
  public final ImageView wrap1;

  private ItemLiveUserBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView guardIcon, @NonNull ImageView icon, @NonNull TextView tvAllCount,
      @NonNull ImageView wrap, @NonNull ImageView wrap1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.guardIcon = guardIcon;
    this.icon = icon;
    this.tvAllCount = tvAllCount;
    this.wrap = wrap;
    this.wrap1 = wrap1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_live_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each id is assigned before its lookup, so on a break id still holds the id that failed. For
    // example, a layout lacking tv_all_count reports that id even though avatar, guard_icon and
    // icon were already found.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.guard_icon;
      ImageView guardIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.wrap;
      ImageView wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      id = R.id.wrap1;
      ImageView wrap1 = ViewBindings.findChildViewById(rootView, id);
      if (wrap1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemLiveUserBinding((FrameLayout) rootView, avatar, guardIcon, icon, tvAllCount,
          wrap, wrap1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
