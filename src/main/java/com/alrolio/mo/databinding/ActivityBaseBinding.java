/*
 * Holds typed references to the views of the activity_base layout, whose root is a
 * ConstraintLayout. inflate builds the layout from its resource and hands the root to bind, and
 * bind can also be called directly on an existing tree. bind resolves seven IDs in order. One of
 * them is an included layout that is wrapped in its own binding, so its inner views are reached
 * through globalNoticeContentRow rather than directly. The first missing ID aborts with a
 * NullPointerException carrying that ID's resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

@SuppressWarnings("all")
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fullNoticeFl;

  /**
   * Binding for the included row, not a plain view; its own fields expose the row's children.
   */
  @NonNull
  public final IncludeGlobalNoticeBannerRowBinding globalNoticeContentRow;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout llBaseLoadding;

  @NonNull
  public final RelativeLayout rlBaseContent;

  @NonNull
  public final TextView tvBaseHint;

  @NonNull
  public final View viewBaseTop;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullNoticeFl,
      @NonNull IncludeGlobalNoticeBannerRowBinding globalNoticeContentRow,
      @NonNull ImageView ivLoad, @NonNull LinearLayout llBaseLoadding,
      @NonNull RelativeLayout rlBaseContent, @NonNull TextView tvBaseHint,
      @NonNull View viewBaseTop) {
    this.rootView = rootView;
    this.fullNoticeFl = fullNoticeFl;
    this.globalNoticeContentRow = globalNoticeContentRow;
    this.ivLoad = ivLoad;
    this.llBaseLoadding = llBaseLoadding;
    this.rlBaseContent = rlBaseContent;
    this.tvBaseHint = tvBaseHint;
    this.viewBaseTop = viewBaseTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout params. The addView below does
    // the attach, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found, which
    // the code after this block reports.
    missingId: {
      id = R.id.full_notice_fl;
      ConstraintLayout fullNoticeFl = ViewBindings.findChildViewById(rootView, id);
      if (fullNoticeFl == null) {
        break missingId;
      }

      id = R.id.global_notice_content_row;
      View globalNoticeContentRow = ViewBindings.findChildViewById(rootView, id);
      if (globalNoticeContentRow == null) {
        break missingId;
      }
      // The included row is bound right after its view is found, before the remaining lookups. A
      // missing row never reaches this call because of the break above.
      IncludeGlobalNoticeBannerRowBinding binding_globalNoticeContentRow = IncludeGlobalNoticeBannerRowBinding.bind(globalNoticeContentRow);

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ll_base_loadding;
      LinearLayout llBaseLoadding = ViewBindings.findChildViewById(rootView, id);
      if (llBaseLoadding == null) {
        break missingId;
      }

      id = R.id.rl_base_content;
      RelativeLayout rlBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseContent == null) {
        break missingId;
      }

      id = R.id.tv_base_hint;
      TextView tvBaseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseHint == null) {
        break missingId;
      }

      id = R.id.view_base_top;
      View viewBaseTop = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseTop == null) {
        break missingId;
      }

      return new ActivityBaseBinding((ConstraintLayout) rootView, fullNoticeFl,
          binding_globalNoticeContentRow, ivLoad, llBaseLoadding, rlBaseContent, tvBaseHint,
          viewBaseTop);
    }
    // Reached only by a break: turns the numeric id into a readable name such as
    // com.alrolio.mo:id/iv_load for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
