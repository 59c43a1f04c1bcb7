/*
 * Wraps the item_new_rank layout so its twelve child views are reached through typed fields. Both
 * inflate overloads build the layout and pass its root to bind. bind finds each view by id in a
 * fixed order and hands them, with the root cast to ConstraintLayout, to the private constructor.
 * The first view not found ends binding with a NullPointerException naming its id, so no binding
 * is returned with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.LevelView2;

public final class ItemNewRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView ivIsLive;

  @NonNull
  public final ImageView ivNewlevel;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LevelView2 levelview;

  @NonNull
  public final LinearLayout llNewUserlevel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvNewlevel;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed as plain View, so the layout element with this id may be any view class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView votes;

  /**
   * Private; only bind builds instances, after all twelve lookups have returned non-null views.
   */
  private ItemNewRankBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView ivIsLive, @NonNull ImageView ivNewlevel, @NonNull ImageView ivTag,
      @NonNull LevelView2 levelview, @NonNull LinearLayout llNewUserlevel, @NonNull TextView name,
      @NonNull TextView tvNewlevel, @NonNull TextView tvOrder, @NonNull TextView tvValue,
      @NonNull View view, @NonNull TextView votes) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivIsLive = ivIsLive;
    this.ivNewlevel = ivNewlevel;
    this.ivTag = ivTag;
    this.levelview = levelview;
    this.llNewUserlevel = llNewUserlevel;
    this.name = name;
    this.tvNewlevel = tvNewlevel;
    this.tvOrder = tvOrder;
    this.tvValue = tvValue;
    this.view = view;
    this.votes = votes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent. The
    // parent still supplies layout params, and addView attaches the root only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup below stores its id before searching, so on a null result id names exactly that
    // view. If levelview is absent, id equals R.id.levelview and the seven lookups after it are
    // skipped.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_is_live;
      ImageView ivIsLive = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLive == null) {
        break missingId;
      }

      id = R.id.iv_newlevel;
      ImageView ivNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.levelview;
      // The generic findChildViewById result is assigned to LevelView2, so a view of another class
      // under this id fails with ClassCastException.
      LevelView2 levelview = ViewBindings.findChildViewById(rootView, id);
      if (levelview == null) {
        break missingId;
      }

      id = R.id.ll_new_userlevel;
      LinearLayout llNewUserlevel = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserlevel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_newlevel;
      TextView tvNewlevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlevel == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.votes;
      TextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemNewRankBinding((ConstraintLayout) rootView, avatar, ivIsLive, ivNewlevel,
          ivTag, levelview, llNewUserlevel, name, tvNewlevel, tvOrder, tvValue, view, votes);
    }
    // getResourceName converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
