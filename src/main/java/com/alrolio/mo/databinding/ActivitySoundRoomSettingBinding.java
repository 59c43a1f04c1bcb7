/*
 * Binds the activity_sound_room_setting layout, rooted in a ScrollView, to ten typed child views:
 * two ImageViews, a FrameLayout, three EditTexts, a TextView, two SwitchButtons and a
 * RecyclerView. inflate builds the tree and hands its root to bind. bind looks up the ten ids in
 * field order and throws on the first absent one. When all are found, bind casts the root and
 * passes everything to the private constructor, which stores each in a final field.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;

public final class ActivitySoundRoomSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it. A layout whose top-level view is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView roomSetBack;

  @NonNull
  public final FrameLayout roomSetBlackFl;

  @NonNull
  public final EditText roomSetHuaTiEt;

  @NonNull
  public final EditText roomSetNameEt;

  @NonNull
  public final EditText roomSetPawEt;

  @NonNull
  public final TextView roomSetSave;

  /**
   * SwitchButton comes from a third-party widget library, so the lookup cast needs the view under
   * room_set_sb_gift to be that class, not a platform Switch.
   */
  @NonNull
  public final SwitchButton roomSetSbGift;

  @NonNull
  public final SwitchButton roomSetSbYinxiao;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only holds the reference.
   */
  @NonNull
  public final RecyclerView roomSetTabRv;

  private ActivitySoundRoomSettingBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivFace, @NonNull ImageView roomSetBack,
      @NonNull FrameLayout roomSetBlackFl, @NonNull EditText roomSetHuaTiEt,
      @NonNull EditText roomSetNameEt, @NonNull EditText roomSetPawEt,
      @NonNull TextView roomSetSave, @NonNull SwitchButton roomSetSbGift,
      @NonNull SwitchButton roomSetSbYinxiao, @NonNull RecyclerView roomSetTabRv) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.roomSetBack = roomSetBack;
    this.roomSetBlackFl = roomSetBlackFl;
    this.roomSetHuaTiEt = roomSetHuaTiEt;
    this.roomSetNameEt = roomSetNameEt;
    this.roomSetPawEt = roomSetPawEt;
    this.roomSetSave = roomSetSave;
    this.roomSetSbGift = roomSetSbGift;
    this.roomSetSbYinxiao = roomSetSbYinxiao;
    this.roomSetTabRv = roomSetTabRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView root itself, which bind casts.
    // addView below attaches it only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundRoomSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup leaves this block with id naming that view. If room_set_back is absent,
    // the iv_face check has already passed and id is R.id.room_set_back at the break.
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.room_set_back;
      ImageView roomSetBack = ViewBindings.findChildViewById(rootView, id);
      if (roomSetBack == null) {
        break missingId;
      }

      id = R.id.room_set_black_fl;
      FrameLayout roomSetBlackFl = ViewBindings.findChildViewById(rootView, id);
      if (roomSetBlackFl == null) {
        break missingId;
      }

      id = R.id.room_set_hua_ti_et;
      EditText roomSetHuaTiEt = ViewBindings.findChildViewById(rootView, id);
      if (roomSetHuaTiEt == null) {
        break missingId;
      }

      id = R.id.room_set_name_et;
      EditText roomSetNameEt = ViewBindings.findChildViewById(rootView, id);
      if (roomSetNameEt == null) {
        break missingId;
      }

      id = R.id.room_set_paw_et;
      EditText roomSetPawEt = ViewBindings.findChildViewById(rootView, id);
      if (roomSetPawEt == null) {
        break missingId;
      }

      id = R.id.room_set_save;
      TextView roomSetSave = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSave == null) {
        break missingId;
      }

      // The declared type decides the cast, so a view under this id of another class raises
      // ClassCastException rather than breaking out.
      id = R.id.room_set_sb_gift;
      SwitchButton roomSetSbGift = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSbGift == null) {
        break missingId;
      }

      id = R.id.room_set_sb_yinxiao;
      SwitchButton roomSetSbYinxiao = ViewBindings.findChildViewById(rootView, id);
      if (roomSetSbYinxiao == null) {
        break missingId;
      }

      id = R.id.room_set_tab_rv;
      RecyclerView roomSetTabRv = ViewBindings.findChildViewById(rootView, id);
      if (roomSetTabRv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no child field of the binding is null.
      return new ActivitySoundRoomSettingBinding((ScrollView) rootView, ivFace, roomSetBack,
          roomSetBlackFl, roomSetHuaTiEt, roomSetNameEt, roomSetPawEt, roomSetSave, roomSetSbGift,
          roomSetSbYinxiao, roomSetTabRv);
    }
    // Resolves the failing id to its resource name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
