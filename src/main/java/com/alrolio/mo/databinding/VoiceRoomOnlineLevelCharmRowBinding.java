/*
 * bind finds eight views below a LinearLayout root and wraps them with the root: iv_jw_icon and
 * ll_jw_icon, plus the same six level views that VoiceRoomCharmingUpgradePillBinding finds. The
 * two inflate overloads create that root first. A layout without any one of the eight IDs yields
 * no binding at all.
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

import com.alrolio.mo.R;

/**
 * Holds the views of R.layout.voice_room_online_level_charm_row: the title, wealth and charm
 * pills. bind fails rather than leave any field null.
 */
public final class VoiceRoomOnlineLevelCharmRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJwIcon;

  @NonNull
  public final LinearLayout llDj;

  @NonNull
  public final LinearLayout llJwIcon;

  @NonNull
  public final LinearLayout llLevelWealth;

  @NonNull
  public final ImageView lvJb;

  @NonNull
  public final ImageView lvJb1;

  @NonNull
  public final TextView tvLevelMl;

  @NonNull
  public final TextView tvLevelValue;

  private VoiceRoomOnlineLevelCharmRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivJwIcon, @NonNull LinearLayout llDj, @NonNull LinearLayout llJwIcon,
      @NonNull LinearLayout llLevelWealth, @NonNull ImageView lvJb, @NonNull ImageView lvJb1,
      @NonNull TextView tvLevelMl, @NonNull TextView tvLevelValue) {
    this.rootView = rootView;
    this.ivJwIcon = ivJwIcon;
    this.llDj = llDj;
    this.llJwIcon = llJwIcon;
    this.llLevelWealth = llLevelWealth;
    this.lvJb = lvJb;
    this.lvJb1 = lvJb1;
    this.tvLevelMl = tvLevelMl;
    this.tvLevelValue = tvLevelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomOnlineLevelCharmRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomOnlineLevelCharmRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root, which bind must receive; attaching,
    // if asked for, happens next through addView.
    View root = inflater.inflate(R.layout.voice_room_online_level_charm_row, parent, false);
    // parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomOnlineLevelCharmRowBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order from iv_jw_icon to tv_level_value, and each assigns id first, so
    // the throw after this block reports the first absent ID; for example, a layout missing
    // ll_jw_icon and lv_jb reports ll_jw_icon.
    missingId: {
      id = R.id.iv_jw_icon;
      // Lookups cover only descendants of rootView, so the root's own ID never matches.
      ImageView ivJwIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJwIcon == null) {
        break missingId;
      }

      id = R.id.ll_dj;
      LinearLayout llDj = ViewBindings.findChildViewById(rootView, id);
      if (llDj == null) {
        break missingId;
      }

      id = R.id.ll_jw_icon;
      LinearLayout llJwIcon = ViewBindings.findChildViewById(rootView, id);
      if (llJwIcon == null) {
        break missingId;
      }

      id = R.id.ll_level_wealth;
      LinearLayout llLevelWealth = ViewBindings.findChildViewById(rootView, id);
      if (llLevelWealth == null) {
        break missingId;
      }

      id = R.id.lv_jb;
      ImageView lvJb = ViewBindings.findChildViewById(rootView, id);
      if (lvJb == null) {
        break missingId;
      }

      id = R.id.lv_jb1;
      ImageView lvJb1 = ViewBindings.findChildViewById(rootView, id);
      if (lvJb1 == null) {
        break missingId;
      }

      id = R.id.tv_level_ml;
      TextView tvLevelMl = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMl == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      TextView tvLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelValue == null) {
        break missingId;
      }

      // The cast requires the inflated or passed root to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view message.
      return new VoiceRoomOnlineLevelCharmRowBinding((LinearLayout) rootView, ivJwIcon, llDj,
          llJwIcon, llLevelWealth, lvJb, lvJb1, tvLevelMl, tvLevelValue);
    }
    // getResourceName gives the full resource name of id for the message, and this runs only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
