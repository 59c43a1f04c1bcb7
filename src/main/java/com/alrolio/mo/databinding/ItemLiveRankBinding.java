/*
 * Binds the item_live_rank layout: a LinearLayout root with rank and sex images, two
 * RadiusImageViews and three text views. The inflate overloads create that tree and route it
 * through bind, which resolves the seven ids in order and returns a binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first missing resource.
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

public final class ItemLiveRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSex;

  /**
   * riv and rivBg are two distinct ids of the same RadiusImageView class, so each lookup is by id
   * alone and swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final RadiusImageView riv;

  @NonNull
  public final RadiusImageView rivBg;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemLiveRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRank,
      @NonNull ImageView ivSex, @NonNull RadiusImageView riv, @NonNull RadiusImageView rivBg,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.ivSex = ivSex;
    this.riv = riv;
    this.rivBg = rivBg;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-specific layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than by the inflater so the returned root is the
    // item view; a true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // The id keeps its capital S, iv_Sex, and must match the layout exactly, since resource
      // names are case-sensitive.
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

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new ItemLiveRankBinding((LinearLayout) rootView, ivRank, ivSex, riv, rivBg, tvLevel,
          tvName, tvRank);
    }
    // If riv_bg alone were absent, iv_rank, iv_Sex and riv would already be resolved and
    // discarded, and the message would carry riv_bg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
