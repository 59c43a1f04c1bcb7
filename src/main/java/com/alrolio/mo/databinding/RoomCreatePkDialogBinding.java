/*
 * Binds the room_create_pk_dialog layout: a LinearLayout root and seven views under it, each held
 * in a final field. The seven are three LinearLayouts, two TextViews, one ImageView and one
 * FrameLayout. Both inflate overloads end in bind, which looks the seven views up by id in the
 * order of their ids' names. It throws, naming the first missing id, unless all are present. The
 * binding only references views; it sets no listeners and no content.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RoomCreatePkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pkBlueSide;

  @NonNull
  public final LinearLayout pkBottomBar;

  @NonNull
  public final TextView pkBtnCreate;

  @NonNull
  public final ImageView pkIvBack;

  @NonNull
  public final FrameLayout pkPreviewContainer;

  @NonNull
  public final LinearLayout pkRedSide;

  @NonNull
  public final TextView pkTvRemain;

  /**
   * Private; only bind calls it, after each argument has been checked against null.
   */
  private RoomCreatePkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pkBlueSide, @NonNull LinearLayout pkBottomBar,
      @NonNull TextView pkBtnCreate, @NonNull ImageView pkIvBack,
      @NonNull FrameLayout pkPreviewContainer, @NonNull LinearLayout pkRedSide,
      @NonNull TextView pkTvRemain) {
    this.rootView = rootView;
    this.pkBlueSide = pkBlueSide;
    this.pkBottomBar = pkBottomBar;
    this.pkBtnCreate = pkBtnCreate;
    this.pkIvBack = pkIvBack;
    this.pkPreviewContainer = pkPreviewContainer;
    this.pkRedSide = pkRedSide;
    this.pkTvRemain = pkTvRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCreatePkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCreatePkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater give the root layout params
    // suited to that parent without adding it yet.
    View root = inflater.inflate(R.layout.room_create_pk_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCreatePkDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.pk_blue_side;
      LinearLayout pkBlueSide = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueSide == null) {
        break missingId;
      }

      id = R.id.pk_bottom_bar;
      LinearLayout pkBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (pkBottomBar == null) {
        break missingId;
      }

      id = R.id.pk_btn_create;
      // The TextView type is enforced at this assignment, so a view of another class under this id
      // raises ClassCastException instead of the missing-view message.
      TextView pkBtnCreate = ViewBindings.findChildViewById(rootView, id);
      if (pkBtnCreate == null) {
        break missingId;
      }

      id = R.id.pk_iv_back;
      ImageView pkIvBack = ViewBindings.findChildViewById(rootView, id);
      if (pkIvBack == null) {
        break missingId;
      }

      id = R.id.pk_preview_container;
      // For example, if the four earlier views exist but pk_preview_container does not, the block
      // exits here with id = R.id.pk_preview_container, and the last two lookups never run.
      FrameLayout pkPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkPreviewContainer == null) {
        break missingId;
      }

      id = R.id.pk_red_side;
      LinearLayout pkRedSide = ViewBindings.findChildViewById(rootView, id);
      if (pkRedSide == null) {
        break missingId;
      }

      id = R.id.pk_tv_remain;
      TextView pkTvRemain = ViewBindings.findChildViewById(rootView, id);
      if (pkTvRemain == null) {
        break missingId;
      }

      return new RoomCreatePkDialogBinding((LinearLayout) rootView, pkBlueSide, pkBottomBar,
          pkBtnCreate, pkIvBack, pkPreviewContainer, pkRedSide, pkTvRemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
