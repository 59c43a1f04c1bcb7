/*
 * Wraps one inflated item_search_room_lay tree and holds typed references to its five required
 * child views, so callers read them as fields instead of searching the tree each time. Both
 * inflate overloads build the tree and pass it to bind, which resolves each child by id and then
 * calls the private constructor. bind can also be called directly on a tree that already exists.
 * Every reference is set once and cannot change afterwards.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ItemSearchRoomLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchRoomItemIdTv;

  @NonNull
  public final RoundedImageView searchRoomItemRiv;

  @NonNull
  public final TextView searchRoomItemTitleTv;

  @NonNull
  public final TextView searchRoomItemTopicTv;

  @NonNull
  public final TextView searchRoomItemTopicTv2;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ItemSearchRoomLayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchRoomItemIdTv, @NonNull RoundedImageView searchRoomItemRiv,
      @NonNull TextView searchRoomItemTitleTv, @NonNull TextView searchRoomItemTopicTv,
      @NonNull TextView searchRoomItemTopicTv2) {
    this.rootView = rootView;
    this.searchRoomItemIdTv = searchRoomItemIdTv;
    this.searchRoomItemRiv = searchRoomItemRiv;
    this.searchRoomItemTitleTv = searchRoomItemTitleTv;
    this.searchRoomItemTopicTv = searchRoomItemTopicTv;
    this.searchRoomItemTopicTv2 = searchRoomItemTopicTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRoomLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent LayoutParams are created, so layout_ attributes on the
    // XML root are ignored; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRoomLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so root is always the
    // layout's own root and never the parent. The parent only supplies LayoutParams here, and it
    // must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_room_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRoomLayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found; the checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.search_room_item_id_tv;
      TextView searchRoomItemIdTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRoomItemIdTv == null) {
        break missingId;
      }

      id = R.id.search_room_item_riv;
      RoundedImageView searchRoomItemRiv = ViewBindings.findChildViewById(rootView, id);
      if (searchRoomItemRiv == null) {
        break missingId;
      }

      id = R.id.search_room_item_title_tv;
      TextView searchRoomItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRoomItemTitleTv == null) {
        break missingId;
      }

      id = R.id.search_room_item_topic_tv;
      TextView searchRoomItemTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRoomItemTopicTv == null) {
        break missingId;
      }

      id = R.id.search_room_item_topic_tv2;
      TextView searchRoomItemTopicTv2 = ViewBindings.findChildViewById(rootView, id);
      if (searchRoomItemTopicTv2 == null) {
        break missingId;
      }

      return new ItemSearchRoomLayBinding((FrameLayout) rootView, searchRoomItemIdTv,
          searchRoomItemRiv, searchRoomItemTitleTv, searchRoomItemTopicTv, searchRoomItemTopicTv2);
    }
    // Example: if search_room_item_id_tv is present but search_room_item_riv is absent, the break
    // happens with id equal to R.id.search_room_item_riv, and the message ends with its full
    // resource name, in the form package:id/search_room_item_riv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
