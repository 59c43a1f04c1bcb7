/*
 * Holds typed references to the views of an inflated item_search_room_new tree: a cover image,
 * four text views, and the root LinearLayout exposed a second time as itemRoot. The inflate
 * overloads build the tree and hand it to bind. bind checks each child id in turn and either
 * returns a complete instance or throws, naming the first id it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ItemSearchRoomNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. It is taken from the root itself because the child search in bind
   * never matches the root.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchRoomNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull RoundedImageView ivCover, @NonNull TextView tvJoin,
      @NonNull TextView tvOnline, @NonNull TextView tvRoomId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivCover = ivCover;
    this.tvJoin = tvJoin;
    this.tvOnline = tvOnline;
    this.tvRoomId = tvRoomId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always returns the layout's own root; the view is attached only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRoomNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts the root instead of searching for it. A root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout itemRoot = (LinearLayout) rootView;

      // From here each lookup sets id first, so if the code breaks out, id names the missing view.
      // For example, a missing tv_online with iv_cover and tv_join present reports tv_online.
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchRoomNewBinding((LinearLayout) rootView, itemRoot, ivCover, tvJoin,
          tvOnline, tvRoomId, tvTitle);
    }
    // getResourceName turns the stored int id into its full name so the exception text identifies
    // the view; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
