/*
 * Binds the item_rank_live layout: a FrameLayout root with the ivRank and rivRank children.
 * inflate creates the layout and passes its root to bind. bind finds both children by ID, iv_rank
 * first, and throws NullPointerException naming whichever one is absent, before any binding is
 * made.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.RadiusImageView;

public final class ItemRankLiveBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RadiusImageView rivRank;

  private ItemRankLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRank,
      @NonNull RadiusImageView rivRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.rivRank = rivRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, so the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.item_rank_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankLiveBinding bind(@NonNull View rootView) {
    // id keeps the last attempted ID, so the error below reports the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.riv_rank;
      RadiusImageView rivRank = ViewBindings.findChildViewById(rootView, id);
      if (rivRank == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ItemRankLiveBinding((FrameLayout) rootView, ivRank, rivRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
