/*
 * Binds the item_live_layout_new layout, a LinearLayout root holding sixteen child views. These
 * include nested containers, a RecyclerView of member heads, RoundedImageViews and a
 * SoundWaveBarsView. Callers use an inflate overload or call bind directly on an already inflated
 * root, and both paths end in bind. bind looks up each id beneath the root in a fixed order and
 * constructs the binding only when all are present, so every public final field it fills is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

public final class ItemLiveLayoutNewBinding implements ViewBinding {
  /**
   * Stays private; getRoot returns it with the LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView ivRoomOnlineIcon;

  @NonNull
  public final ImageView ivRoomTagNote;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llGeren;

  @NonNull
  public final LinearLayout llRoomMemberRow;

  /**
   * Bound as a plain RecyclerView; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvRoomMemberHeads;

  @NonNull
  public final LinearLayout soundItemBgLl;

  @NonNull
  public final TextView soundItemName;

  @NonNull
  public final TextView soundItemName1;

  @NonNull
  public final TextView soundItemOnlineTv;

  @NonNull
  public final RoundedImageView soundItemRiv;

  @NonNull
  public final TextView soundItemSexTv1;

  @NonNull
  public final RoundedImageView soundItemTupian;

  @NonNull
  public final SoundWaveBarsView soundWaveBars;

  @NonNull
  public final TextView tvId;

  /**
   * Private: only bind calls it, after each of the sixteen children has been found, so no argument
   * here can be null.
   */
  private ItemLiveLayoutNewBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull ImageView ivRoomOnlineIcon, @NonNull ImageView ivRoomTagNote,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llGeren,
      @NonNull LinearLayout llRoomMemberRow, @NonNull RecyclerView rvRoomMemberHeads,
      @NonNull LinearLayout soundItemBgLl, @NonNull TextView soundItemName,
      @NonNull TextView soundItemName1, @NonNull TextView soundItemOnlineTv,
      @NonNull RoundedImageView soundItemRiv, @NonNull TextView soundItemSexTv1,
      @NonNull RoundedImageView soundItemTupian, @NonNull SoundWaveBarsView soundWaveBars,
      @NonNull TextView tvId) {
    this.rootView = rootView;
    this.address = address;
    this.ivRoomOnlineIcon = ivRoomOnlineIcon;
    this.ivRoomTagNote = ivRoomTagNote;
    this.llAddress = llAddress;
    this.llGeren = llGeren;
    this.llRoomMemberRow = llRoomMemberRow;
    this.rvRoomMemberHeads = rvRoomMemberHeads;
    this.soundItemBgLl = soundItemBgLl;
    this.soundItemName = soundItemName;
    this.soundItemName1 = soundItemName1;
    this.soundItemOnlineTv = soundItemOnlineTv;
    this.soundItemRiv = soundItemRiv;
    this.soundItemSexTv1 = soundItemSexTv1;
    this.soundItemTupian = soundItemTupian;
    this.soundWaveBars = soundWaveBars;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout_ attributes on the root are dropped and the caller gets a
    // detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attach false, the inflater still builds layout params for parent, and
    // the root that comes back is the item itself. addView then attaches it only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLayoutNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The search covers descendants of rootView; ids are tried alphabetically by name, from
      // address to tv_id.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.iv_room_online_icon;
      ImageView ivRoomOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomOnlineIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_tag_note;
      ImageView ivRoomTagNote = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTagNote == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_geren;
      LinearLayout llGeren = ViewBindings.findChildViewById(rootView, id);
      if (llGeren == null) {
        break missingId;
      }

      id = R.id.ll_room_member_row;
      LinearLayout llRoomMemberRow = ViewBindings.findChildViewById(rootView, id);
      if (llRoomMemberRow == null) {
        break missingId;
      }

      id = R.id.rv_room_member_heads;
      RecyclerView rvRoomMemberHeads = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomMemberHeads == null) {
        break missingId;
      }

      id = R.id.sound_item_bg_ll;
      LinearLayout soundItemBgLl = ViewBindings.findChildViewById(rootView, id);
      if (soundItemBgLl == null) {
        break missingId;
      }

      // sound_item_name and sound_item_name1 are separate ids, so both must be present; dropping
      // either from the layout makes bind throw.
      id = R.id.sound_item_name;
      TextView soundItemName = ViewBindings.findChildViewById(rootView, id);
      if (soundItemName == null) {
        break missingId;
      }

      id = R.id.sound_item_name1;
      TextView soundItemName1 = ViewBindings.findChildViewById(rootView, id);
      if (soundItemName1 == null) {
        break missingId;
      }

      id = R.id.sound_item_online_tv;
      TextView soundItemOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (soundItemOnlineTv == null) {
        break missingId;
      }

      id = R.id.sound_item_riv;
      RoundedImageView soundItemRiv = ViewBindings.findChildViewById(rootView, id);
      if (soundItemRiv == null) {
        break missingId;
      }

      id = R.id.sound_item_sex_tv1;
      TextView soundItemSexTv1 = ViewBindings.findChildViewById(rootView, id);
      if (soundItemSexTv1 == null) {
        break missingId;
      }

      id = R.id.sound_item_tupian;
      // Declared as RoundedImageView here, unlike the plain ImageView used for sound_item_tupian
      // in ItemLiveLayoutBinding. The layout must hold that class or a subclass, or the assignment
      // throws ClassCastException.
      RoundedImageView soundItemTupian = ViewBindings.findChildViewById(rootView, id);
      if (soundItemTupian == null) {
        break missingId;
      }

      id = R.id.sound_wave_bars;
      SoundWaveBarsView soundWaveBars = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveBars == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the cast then requires rootView to
      // be this layout's LinearLayout root.
      return new ItemLiveLayoutNewBinding((LinearLayout) rootView, address, ivRoomOnlineIcon,
          ivRoomTagNote, llAddress, llGeren, llRoomMemberRow, rvRoomMemberHeads, soundItemBgLl,
          soundItemName, soundItemName1, soundItemOnlineTv, soundItemRiv, soundItemSexTv1,
          soundItemTupian, soundWaveBars, tvId);
    }
    // With id still set to the failing lookup, a layout missing ll_geren, for example, is reported
    // by the full resource name of ll_geren, and the eleven ids after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
