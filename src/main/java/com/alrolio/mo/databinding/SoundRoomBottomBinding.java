/*
 * Binds the sound_room_bottom layout, whose root is a LinearLayout, to seven TextViews and six
 * divider Views. Either inflate method builds the tree and passes it to bind. bind looks up all
 * thirteen IDs in a fixed order, breaking out at the first one that is missing. The constructor
 * runs only when every lookup succeeds, so no field of a returned instance is null. The class
 * holds no state beyond these final references and never alters the views.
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

import com.alrolio.mo.R;

/**
 * The root type is LinearLayout, so getRoot returns it without a cast, and bind casts the inflated
 * root to that type.
 */
public final class SoundRoomBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomCancelTv;

  @NonNull
  public final TextView bottomClearCharmTv;

  @NonNull
  public final TextView bottomJinmaiTv;

  @NonNull
  public final TextView bottomLamaiTv;

  @NonNull
  public final TextView bottomLockAllTv;

  @NonNull
  public final TextView bottomLockSitTv;

  @NonNull
  public final TextView bottomMoveSitTv;

  /**
   * The divider fields are typed as plain View, so any widget class under those IDs passes bind;
   * only presence is checked.
   */
  @NonNull
  public final View dividerAfterJinmai;

  @NonNull
  public final View dividerAfterLamai;

  @NonNull
  public final View dividerAfterLock;

  @NonNull
  public final View dividerAfterLockAll;

  @NonNull
  public final View dividerAfterMove;

  @NonNull
  public final View dividerBeforeCancel;

  /**
   * Stores the references without checks; all validation happens in bind before this is called.
   */
  private SoundRoomBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomCancelTv, @NonNull TextView bottomClearCharmTv,
      @NonNull TextView bottomJinmaiTv, @NonNull TextView bottomLamaiTv,
      @NonNull TextView bottomLockAllTv, @NonNull TextView bottomLockSitTv,
      @NonNull TextView bottomMoveSitTv, @NonNull View dividerAfterJinmai,
      @NonNull View dividerAfterLamai, @NonNull View dividerAfterLock,
      @NonNull View dividerAfterLockAll, @NonNull View dividerAfterMove,
      @NonNull View dividerBeforeCancel) {
    this.rootView = rootView;
    this.bottomCancelTv = bottomCancelTv;
    this.bottomClearCharmTv = bottomClearCharmTv;
    this.bottomJinmaiTv = bottomJinmaiTv;
    this.bottomLamaiTv = bottomLamaiTv;
    this.bottomLockAllTv = bottomLockAllTv;
    this.bottomLockSitTv = bottomLockSitTv;
    this.bottomMoveSitTv = bottomMoveSitTv;
    this.dividerAfterJinmai = dividerAfterJinmai;
    this.dividerAfterLamai = dividerAfterLamai;
    this.dividerAfterLock = dividerAfterLock;
    this.dividerAfterLockAll = dividerAfterLockAll;
    this.dividerAfterMove = dividerAfterMove;
    this.dividerBeforeCancel = dividerBeforeCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams. The root is added afterwards by hand, so
    // bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.sound_room_bottom, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundRoomBottomBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      // The seven TextViews are looked up before the six dividers, and each step sets id first. A
      // layout missing both bottom_cancel_tv and divider_before_cancel is reported only as
      // bottom_cancel_tv.
      id = R.id.bottom_cancel_tv;
      TextView bottomCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCancelTv == null) {
        break missingId;
      }

      id = R.id.bottom_clear_charm_tv;
      TextView bottomClearCharmTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomClearCharmTv == null) {
        break missingId;
      }

      id = R.id.bottom_jinmai_tv;
      TextView bottomJinmaiTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomJinmaiTv == null) {
        break missingId;
      }

      id = R.id.bottom_lamai_tv;
      TextView bottomLamaiTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLamaiTv == null) {
        break missingId;
      }

      id = R.id.bottom_lock_all_tv;
      TextView bottomLockAllTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLockAllTv == null) {
        break missingId;
      }

      id = R.id.bottom_lock_sit_tv;
      TextView bottomLockSitTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLockSitTv == null) {
        break missingId;
      }

      id = R.id.bottom_move_sit_tv;
      TextView bottomMoveSitTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoveSitTv == null) {
        break missingId;
      }

      id = R.id.divider_after_jinmai;
      // findChildViewById searches the descendants of rootView, never rootView itself, and returns
      // null when nothing matches.
      View dividerAfterJinmai = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterJinmai == null) {
        break missingId;
      }

      id = R.id.divider_after_lamai;
      View dividerAfterLamai = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterLamai == null) {
        break missingId;
      }

      id = R.id.divider_after_lock;
      View dividerAfterLock = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterLock == null) {
        break missingId;
      }

      id = R.id.divider_after_lock_all;
      View dividerAfterLockAll = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterLockAll == null) {
        break missingId;
      }

      id = R.id.divider_after_move;
      View dividerAfterMove = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterMove == null) {
        break missingId;
      }

      id = R.id.divider_before_cancel;
      View dividerBeforeCancel = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeCancel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new SoundRoomBottomBinding((LinearLayout) rootView, bottomCancelTv,
          bottomClearCharmTv, bottomJinmaiTv, bottomLamaiTv, bottomLockAllTv, bottomLockSitTv,
          bottomMoveSitTv, dividerAfterJinmai, dividerAfterLamai, dividerAfterLock,
          dividerAfterLockAll, dividerAfterMove, dividerBeforeCancel);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, rather than later when a field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
