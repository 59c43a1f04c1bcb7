/*
 * Binds the activity_dynamic_detail layout, rooted in a LinearLayout, to ten typed child fields.
 * The one-argument inflate delegates to the three-argument one with no parent, which inflates the
 * layout and passes its root to bind; bind looks up each child by id in a fixed order and throws a
 * NullPointerException with the resource name of the first id it cannot find. A returned binding
 * therefore never holds a null view.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivBaseMenu;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llBaseSouSuo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBaseMenu;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopLine;

  /**
   * Private so instances only come from bind, after all ten lookups have succeeded.
   */
  private ActivityDynamicDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView ivBaseMenu, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llBaseSouSuo, @NonNull RecyclerView recycler,
      @NonNull TextView tvBaseMenu, @NonNull TextView tvComment, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvTitle, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivBaseMenu = ivBaseMenu;
    this.ivLeft = ivLeft;
    this.llBaseSouSuo = llBaseSouSuo;
    this.recycler = recycler;
    this.tvBaseMenu = tvBaseMenu;
    this.tvComment = tvComment;
    this.tvLeftTitle = tvLeftTitle;
    this.tvTitle = tvTitle;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a break fires id names exactly the
      // view that was absent.
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_base_menu;
      ImageView ivBaseMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMenu == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_base_sou_suo;
      LinearLayout llBaseSouSuo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseSouSuo == null) {
        break missingId;
      }

      // The same R.id.recycler constant is used by ActivityDynamicBinding; id constants are
      // app-wide, and each binding searches only under its own root.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_base_menu;
      TextView tvBaseMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMenu == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewTopLine is declared as plain View, so only its absence, not its class, can make
      // binding fail.
      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type; this
      // is the only place the root type is checked.
      return new ActivityDynamicDetailBinding((LinearLayout) rootView, etComment, ivBaseMenu,
          ivLeft, llBaseSouSuo, recycler, tvBaseMenu, tvComment, tvLeftTitle, tvTitle,
          viewTopLine);
    }
    // Reached only through a break; a layout without tv_comment, for example, yields a message
    // ending in id/tv_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
