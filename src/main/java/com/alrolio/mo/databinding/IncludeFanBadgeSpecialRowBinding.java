/*
 * Binds the include_fan_badge_special_row layout: its FrameLayout root, exposed both as rootView
 * and as flSpecialBadgeRow, plus five descendant views. inflate creates the tree and passes the
 * root to bind, which resolves each id in order and throws on the first one missing.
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

import com.alrolio.mo.R;
import com.alrolio.mo.view.StrokeTextView;

public final class IncludeFanBadgeSpecialRowBinding implements ViewBinding {
  /**
   * Same object as flSpecialBadgeRow.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSpecialBadgeRow;

  @NonNull
  public final FrameLayout flSpecialImgWrap;

  @NonNull
  public final ImageView ivSpecialBadgeImg;

  @NonNull
  public final FrameLayout llSpecialPill;

  @NonNull
  public final StrokeTextView tvSpecialBadgeLevel;

  @NonNull
  public final TextView tvSpecialBadgeTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private IncludeFanBadgeSpecialRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSpecialBadgeRow, @NonNull FrameLayout flSpecialImgWrap,
      @NonNull ImageView ivSpecialBadgeImg, @NonNull FrameLayout llSpecialPill,
      @NonNull StrokeTextView tvSpecialBadgeLevel, @NonNull TextView tvSpecialBadgeTitle) {
    this.rootView = rootView;
    this.flSpecialBadgeRow = flSpecialBadgeRow;
    this.flSpecialImgWrap = flSpecialImgWrap;
    this.ivSpecialBadgeImg = ivSpecialBadgeImg;
    this.llSpecialPill = llSpecialPill;
    this.tvSpecialBadgeLevel = tvSpecialBadgeLevel;
    this.tvSpecialBadgeTitle = tvSpecialBadgeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFanBadgeSpecialRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the row root itself. Attaching is
   * then done by hand, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static IncludeFanBadgeSpecialRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fan_badge_special_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFanBadgeSpecialRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException without any id being checked.
      FrameLayout flSpecialBadgeRow = (FrameLayout) rootView;

      id = R.id.fl_special_img_wrap;
      // Null means no view with this id exists under the root. The type comes from the assignment,
      // so a mismatched class fails with ClassCastException.
      FrameLayout flSpecialImgWrap = ViewBindings.findChildViewById(rootView, id);
      if (flSpecialImgWrap == null) {
        break missingId;
      }

      id = R.id.iv_special_badge_img;
      ImageView ivSpecialBadgeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialBadgeImg == null) {
        break missingId;
      }

      id = R.id.ll_special_pill;
      FrameLayout llSpecialPill = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialPill == null) {
        break missingId;
      }

      id = R.id.tv_special_badge_level;
      StrokeTextView tvSpecialBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialBadgeLevel == null) {
        break missingId;
      }

      id = R.id.tv_special_badge_title;
      TextView tvSpecialBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialBadgeTitle == null) {
        break missingId;
      }

      return new IncludeFanBadgeSpecialRowBinding((FrameLayout) rootView, flSpecialBadgeRow,
          flSpecialImgWrap, ivSpecialBadgeImg, llSpecialPill, tvSpecialBadgeLevel,
          tvSpecialBadgeTitle);
    }
    // Example: if tv_special_badge_level is missing, the first three lookups succeed, the fourth
    // breaks here, and the message names that id. tv_special_badge_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
