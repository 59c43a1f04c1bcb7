/*
 * bind collects seven entries below a LinearLayout root: badge frames, an icon, a content row, two
 * texts, and an included special row. That row is wrapped in its own
 * IncludeFanBadgeSpecialRowBinding rather than kept as a bare view. inflate produces the root and
 * delegates to bind, so every path checks the same IDs in the same order.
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

/**
 * Holds the views of R.layout.voice_room_online_fan_badge_row: the fan badge and its special row.
 * bind fails rather than leave any field null.
 */
public final class VoiceRoomOnlineFanBadgeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLevelFanBadge;

  @NonNull
  public final FrameLayout flLevelFanBadgeIconWrap;

  /**
   * Typed as the included layout's binding, not as a View; bind builds it from the view found at
   * fl_special_badge_row.
   */
  @NonNull
  public final IncludeFanBadgeSpecialRowBinding flSpecialBadgeRow;

  @NonNull
  public final ImageView ivLevelFanBadgeIcon;

  @NonNull
  public final LinearLayout llLevelFanBadgeContent;

  @NonNull
  public final TextView tvLevelFanBadgeLv;

  @NonNull
  public final TextView tvLevelFanBadgeTitle;

  private VoiceRoomOnlineFanBadgeRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLevelFanBadge, @NonNull FrameLayout flLevelFanBadgeIconWrap,
      @NonNull IncludeFanBadgeSpecialRowBinding flSpecialBadgeRow,
      @NonNull ImageView ivLevelFanBadgeIcon, @NonNull LinearLayout llLevelFanBadgeContent,
      @NonNull TextView tvLevelFanBadgeLv, @NonNull TextView tvLevelFanBadgeTitle) {
    this.rootView = rootView;
    this.flLevelFanBadge = flLevelFanBadge;
    this.flLevelFanBadgeIconWrap = flLevelFanBadgeIconWrap;
    this.flSpecialBadgeRow = flSpecialBadgeRow;
    this.ivLevelFanBadgeIcon = ivLevelFanBadgeIcon;
    this.llLevelFanBadgeContent = llLevelFanBadgeContent;
    this.tvLevelFanBadgeLv = tvLevelFanBadgeLv;
    this.tvLevelFanBadgeTitle = tvLevelFanBadgeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomOnlineFanBadgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomOnlineFanBadgeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row's own root; when a parent is
    // given, the root still takes layout parameters from it.
    View root = inflater.inflate(R.layout.voice_room_online_fan_badge_row, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomOnlineFanBadgeRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when one of the seven checks fails, the exception names
    // that ID and the remaining checks are skipped.
    missingId: {
      id = R.id.fl_level_fan_badge;
      FrameLayout flLevelFanBadge = ViewBindings.findChildViewById(rootView, id);
      if (flLevelFanBadge == null) {
        break missingId;
      }

      id = R.id.fl_level_fan_badge_icon_wrap;
      FrameLayout flLevelFanBadgeIconWrap = ViewBindings.findChildViewById(rootView, id);
      if (flLevelFanBadgeIconWrap == null) {
        break missingId;
      }

      // The include is first found as a plain View, since only its ID is known here, and only a
      // non-null result is handed to the nested bind.
      id = R.id.fl_special_badge_row;
      View flSpecialBadgeRow = ViewBindings.findChildViewById(rootView, id);
      if (flSpecialBadgeRow == null) {
        break missingId;
      }
      // The nested bind runs before iv_level_fan_badge_icon and the later IDs are checked, so any
      // exception it throws leaves this method before those lookups happen.
      IncludeFanBadgeSpecialRowBinding binding_flSpecialBadgeRow = IncludeFanBadgeSpecialRowBinding.bind(flSpecialBadgeRow);

      id = R.id.iv_level_fan_badge_icon;
      ImageView ivLevelFanBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelFanBadgeIcon == null) {
        break missingId;
      }

      id = R.id.ll_level_fan_badge_content;
      LinearLayout llLevelFanBadgeContent = ViewBindings.findChildViewById(rootView, id);
      if (llLevelFanBadgeContent == null) {
        break missingId;
      }

      id = R.id.tv_level_fan_badge_lv;
      TextView tvLevelFanBadgeLv = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelFanBadgeLv == null) {
        break missingId;
      }

      id = R.id.tv_level_fan_badge_title;
      TextView tvLevelFanBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelFanBadgeTitle == null) {
        break missingId;
      }

      // The included binding, not the raw view, is passed as flSpecialBadgeRow, and the cast
      // requires a LinearLayout root.
      return new VoiceRoomOnlineFanBadgeRowBinding((LinearLayout) rootView, flLevelFanBadge,
          flLevelFanBadgeIconWrap, binding_flSpecialBadgeRow, ivLevelFanBadgeIcon,
          llLevelFanBadgeContent, tvLevelFanBadgeLv, tvLevelFanBadgeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
