/*
 * Binds the room_admin_item layout: a FrameLayout root with a RoundedImageView, an ImageView and
 * four TextViews (room_admin_id_tv, room_admin_level_tv, room_admin_name_tv,
 * room_admin_remove_tv). inflate builds the tree, adds it to a parent if asked, and hands the root
 * to bind. bind resolves the six views in a fixed order and builds the binding only when all of
 * them are found. Otherwise it turns the last ID tried into its resource name and throws
 * NullPointerException.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class RoomAdminItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView roomAdminIdTv;

  @NonNull
  public final RoundedImageView roomAdminIv;

  @NonNull
  public final TextView roomAdminLevelTv;

  @NonNull
  public final TextView roomAdminNameTv;

  @NonNull
  public final TextView roomAdminRemoveTv;

  @NonNull
  public final ImageView roomAdminSexIv;

  /**
   * Private, so instances come only from bind, which passes in only views it has found.
   */
  private RoomAdminItemBinding(@NonNull FrameLayout rootView, @NonNull TextView roomAdminIdTv,
      @NonNull RoundedImageView roomAdminIv, @NonNull TextView roomAdminLevelTv,
      @NonNull TextView roomAdminNameTv, @NonNull TextView roomAdminRemoveTv,
      @NonNull ImageView roomAdminSexIv) {
    this.rootView = rootView;
    this.roomAdminIdTv = roomAdminIdTv;
    this.roomAdminIv = roomAdminIv;
    this.roomAdminLevelTv = roomAdminLevelTv;
    this.roomAdminNameTv = roomAdminNameTv;
    this.roomAdminRemoveTv = roomAdminRemoveTv;
    this.roomAdminSexIv = roomAdminSexIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAdminItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, and so no LayoutParams derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the item root rather than
    // parent. addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.room_admin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAdminItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run alphabetically by ID, from room_admin_id_tv to room_admin_sex_iv. For
    // example, if room_admin_level_tv is absent, the name, remove and sex views are never searched
    // for.
    missingId: {
      id = R.id.room_admin_id_tv;
      TextView roomAdminIdTv = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminIdTv == null) {
        break missingId;
      }

      id = R.id.room_admin_iv;
      RoundedImageView roomAdminIv = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminIv == null) {
        break missingId;
      }

      id = R.id.room_admin_level_tv;
      TextView roomAdminLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminLevelTv == null) {
        break missingId;
      }

      id = R.id.room_admin_name_tv;
      TextView roomAdminNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminNameTv == null) {
        break missingId;
      }

      id = R.id.room_admin_remove_tv;
      TextView roomAdminRemoveTv = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminRemoveTv == null) {
        break missingId;
      }

      id = R.id.room_admin_sex_iv;
      ImageView roomAdminSexIv = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminSexIv == null) {
        break missingId;
      }

      return new RoomAdminItemBinding((FrameLayout) rootView, roomAdminIdTv, roomAdminIv,
          roomAdminLevelTv, roomAdminNameTv, roomAdminRemoveTv, roomAdminSexIv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
