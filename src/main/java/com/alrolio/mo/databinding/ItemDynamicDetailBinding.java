/*
 * Binds a layout whose LinearLayout root holds one ImageView and four TextViews to typed fields.
 * inflate builds the view tree, and bind resolves each child by id in order: ivCommentHeader,
 * tvCommentContent, tvCommentCount, tvName, tvTime. It stops at the first one absent and throws
 * with that view's resource name. The fields are final and set once in the private constructor, so
 * a binding points at the same views for its whole lifetime.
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

public final class ItemDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommentHeader;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * ItemFanGroupBinding also binds the tv_name id. Lookups here search only under this binding's
   * root, so the two layouts do not pick up each other's views.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemDynamicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommentHeader, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentCount, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCommentHeader = ivCommentHeader;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. When attachToParent is true, parent must
    // not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_comment_header;
      ImageView ivCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentHeader == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // A child found by id but of another View class fails the implicit generic cast with
      // ClassCastException, not the missing-view exception.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemDynamicDetailBinding((LinearLayout) rootView, ivCommentHeader,
          tvCommentContent, tvCommentCount, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
