/*
 * Binds the six views of the item_live_layout layout under a LinearLayout root, among them a
 * LevelView and a RoundedImageView from the image library. The inflate overloads create the tree
 * from that layout and pass its root to bind. bind requires every id and fails fast on the first
 * gap, so a returned binding never exposes a null view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.LevelView;

public final class ItemLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup returns whatever type this field declares; a view of another class under
   * this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LevelView llNewUserlevel;

  @NonNull
  public final TextView soundItemName;

  @NonNull
  public final TextView soundItemName1;

  @NonNull
  public final TextView soundItemOnlineTv;

  @NonNull
  public final RoundedImageView soundItemRiv;

  @NonNull
  public final ImageView soundItemTupian;

  private ItemLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LevelView llNewUserlevel, @NonNull TextView soundItemName,
      @NonNull TextView soundItemName1, @NonNull TextView soundItemOnlineTv,
      @NonNull RoundedImageView soundItemRiv, @NonNull ImageView soundItemTupian) {
    this.rootView = rootView;
    this.llNewUserlevel = llNewUserlevel;
    this.soundItemName = soundItemName;
    this.soundItemName1 = soundItemName1;
    this.soundItemOnlineTv = soundItemOnlineTv;
    this.soundItemRiv = soundItemRiv;
    this.soundItemTupian = soundItemTupian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root keeps no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attachToParent is honoured by addView below, which
    // keeps the returned root equal to the inflated item and requires parent to be non-null when
    // the flag is true.
    View root = inflater.inflate(R.layout.item_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, which fixes which id is reported
      // when several views are missing.
      id = R.id.ll_new_userlevel;
      LevelView llNewUserlevel = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserlevel == null) {
        break missingId;
      }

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

      id = R.id.sound_item_tupian;
      ImageView soundItemTupian = ViewBindings.findChildViewById(rootView, id);
      if (soundItemTupian == null) {
        break missingId;
      }

      return new ItemLiveLayoutBinding((LinearLayout) rootView, llNewUserlevel, soundItemName,
          soundItemName1, soundItemOnlineTv, soundItemRiv, soundItemTupian);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so a missing
    // sound_item_riv is reported by that name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
