/*
 * Keeps direct references to the item_rank_heads views so callers need no repeated lookups. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up the eight
 * children by ID in a fixed order and builds the instance only when all of them are found. If any
 * is absent, it throws before an instance exists, naming the first missing ID. getRoot hands back
 * the LinearLayout that holds them all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.RadiusImageView;

public final class ItemRankHeadsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RadiusImageView riv;

  @NonNull
  public final RadiusImageView rivBg;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSendmoney;

  private ItemRankHeadsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRank,
      @NonNull ImageView ivSex, @NonNull RadiusImageView riv, @NonNull RadiusImageView rivBg,
      @NonNull TextView tvAt, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvSendmoney) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.ivSex = ivSex;
    this.riv = riv;
    this.rivBg = rivBg;
    this.tvAt = tvAt;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSendmoney = tvSendmoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankHeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankHeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive layout params from it, and
    // returns the layout root itself rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_rank_heads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankHeadsBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_rank;
      // Searches only beneath the root; a null here or in any later lookup leaves the labeled
      // block early.
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_Sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.riv;
      RadiusImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.riv_bg;
      RadiusImageView rivBg = ViewBindings.findChildViewById(rootView, id);
      if (rivBg == null) {
        break missingId;
      }

      id = R.id.tv_at;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sendmoney;
      TextView tvSendmoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSendmoney == null) {
        break missingId;
      }

      return new ItemRankHeadsBinding((LinearLayout) rootView, ivRank, ivSex, riv, rivBg, tvAt,
          tvLevel, tvName, tvSendmoney);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tv_name is
    // reported by name rather than as an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
