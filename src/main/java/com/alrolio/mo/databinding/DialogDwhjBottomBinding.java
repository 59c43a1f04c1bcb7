/*
 * Wraps the views of the dialog_dwhj_bottom layout in one object, so callers reach each child
 * through a typed final field instead of looking it up again. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves twenty-eight child IDs one after another and stops
 * at the first absent one with a NullPointerException that names it. The root must be a
 * VoiceRoomGameSwipeFrameLayout, and getRoot and voiceRoomGameSwipeTarget return the same
 * instance. All references are fixed when the binding is built, so a newly inflated tree needs a
 * new bind call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qgame.animplayer.AnimView;
import com.alrolio.mo.R;
import com.alrolio.sound.view.VoiceRoomGameSwipeFrameLayout;

public final class DialogDwhjBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot. The public
   * voiceRoomGameSwipeTarget field points at this same object.
   */
  @NonNull
  private final VoiceRoomGameSwipeFrameLayout rootView;

  @NonNull
  public final LinearLayout dwhjActionRow;

  @NonNull
  public final ConstraintLayout dwhjBottomBar;

  /**
   * One of two AnimView fields, the other being dwhjVapPlayer. Both are required, so bind throws
   * if either ID is absent from the layout.
   */
  @NonNull
  public final AnimView dwhjCjtxVapPlayer;

  @NonNull
  public final ImageView dwhjCloseIv;

  @NonNull
  public final TextView dwhjDiamondTv;

  @NonNull
  public final FrameLayout dwhjDiamondWrap;

  @NonNull
  public final ImageView dwhjEffectToggleIv;

  @NonNull
  public final ImageView dwhjPoolIv;

  @NonNull
  public final ImageView dwhjRankIv;

  @NonNull
  public final ImageView dwhjRecordIv;

  @NonNull
  public final ImageView dwhjRewardPlayAgainIv;

  @NonNull
  public final LinearLayout dwhjRightIcons;

  @NonNull
  public final LinearLayout dwhjRightToggles;

  @NonNull
  public final ImageView dwhjRulesIv;

  @NonNull
  public final ImageView dwhjSoundToggleIv;

  @NonNull
  public final ImageView dwhjTitleIv;

  @NonNull
  public final AnimView dwhjVapPlayer;

  /**
   * The 1, 10 and 100 groups are not symmetric. wd1 and wd10 each have a price-row field, while
   * the 100 group has only a column and an image here. price1, price10 and price100 are bound as
   * three separate TextViews.
   */
  @NonNull
  public final LinearLayout dwhjWd100Col;

  @NonNull
  public final ImageView dwhjWd100Iv;

  @NonNull
  public final ImageView dwhjWd10Iv;

  @NonNull
  public final LinearLayout dwhjWd10PriceRow;

  @NonNull
  public final LinearLayout dwhjWd1Col;

  @NonNull
  public final ImageView dwhjWd1Iv;

  @NonNull
  public final LinearLayout dwhjWd1PriceRow;

  /**
   * Looked up by ll_10, an ID distinct from dwhj_wd10_price_row, so these two fields refer to
   * different views.
   */
  @NonNull
  public final LinearLayout ll10;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price10;

  @NonNull
  public final TextView price100;

  /**
   * Not found by a child lookup. bind fills it by casting the root, so it is the same instance
   * that getRoot() returns.
   */
  @NonNull
  public final VoiceRoomGameSwipeFrameLayout voiceRoomGameSwipeTarget;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument. The
   * constructor itself only stores the references.
   */
  private DialogDwhjBottomBinding(@NonNull VoiceRoomGameSwipeFrameLayout rootView,
      @NonNull LinearLayout dwhjActionRow, @NonNull ConstraintLayout dwhjBottomBar,
      @NonNull AnimView dwhjCjtxVapPlayer, @NonNull ImageView dwhjCloseIv,
      @NonNull TextView dwhjDiamondTv, @NonNull FrameLayout dwhjDiamondWrap,
      @NonNull ImageView dwhjEffectToggleIv, @NonNull ImageView dwhjPoolIv,
      @NonNull ImageView dwhjRankIv, @NonNull ImageView dwhjRecordIv,
      @NonNull ImageView dwhjRewardPlayAgainIv, @NonNull LinearLayout dwhjRightIcons,
      @NonNull LinearLayout dwhjRightToggles, @NonNull ImageView dwhjRulesIv,
      @NonNull ImageView dwhjSoundToggleIv, @NonNull ImageView dwhjTitleIv,
      @NonNull AnimView dwhjVapPlayer, @NonNull LinearLayout dwhjWd100Col,
      @NonNull ImageView dwhjWd100Iv, @NonNull ImageView dwhjWd10Iv,
      @NonNull LinearLayout dwhjWd10PriceRow, @NonNull LinearLayout dwhjWd1Col,
      @NonNull ImageView dwhjWd1Iv, @NonNull LinearLayout dwhjWd1PriceRow,
      @NonNull LinearLayout ll10, @NonNull TextView price1, @NonNull TextView price10,
      @NonNull TextView price100,
      @NonNull VoiceRoomGameSwipeFrameLayout voiceRoomGameSwipeTarget) {
    this.rootView = rootView;
    this.dwhjActionRow = dwhjActionRow;
    this.dwhjBottomBar = dwhjBottomBar;
    this.dwhjCjtxVapPlayer = dwhjCjtxVapPlayer;
    this.dwhjCloseIv = dwhjCloseIv;
    this.dwhjDiamondTv = dwhjDiamondTv;
    this.dwhjDiamondWrap = dwhjDiamondWrap;
    this.dwhjEffectToggleIv = dwhjEffectToggleIv;
    this.dwhjPoolIv = dwhjPoolIv;
    this.dwhjRankIv = dwhjRankIv;
    this.dwhjRecordIv = dwhjRecordIv;
    this.dwhjRewardPlayAgainIv = dwhjRewardPlayAgainIv;
    this.dwhjRightIcons = dwhjRightIcons;
    this.dwhjRightToggles = dwhjRightToggles;
    this.dwhjRulesIv = dwhjRulesIv;
    this.dwhjSoundToggleIv = dwhjSoundToggleIv;
    this.dwhjTitleIv = dwhjTitleIv;
    this.dwhjVapPlayer = dwhjVapPlayer;
    this.dwhjWd100Col = dwhjWd100Col;
    this.dwhjWd100Iv = dwhjWd100Iv;
    this.dwhjWd10Iv = dwhjWd10Iv;
    this.dwhjWd10PriceRow = dwhjWd10PriceRow;
    this.dwhjWd1Col = dwhjWd1Col;
    this.dwhjWd1Iv = dwhjWd1Iv;
    this.dwhjWd1PriceRow = dwhjWd1PriceRow;
    this.ll10 = ll10;
    this.price1 = price1;
    this.price10 = price10;
    this.price100 = price100;
    this.voiceRoomGameSwipeTarget = voiceRoomGameSwipeTarget;
  }

  /**
   * Returns the root with its concrete VoiceRoomGameSwipeFrameLayout type, narrowing the View
   * return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public VoiceRoomGameSwipeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a
   * container, and adding it anywhere is left to the caller.
   */
  @NonNull
  public static DialogDwhjBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params and is always told not to attach. The
   * root is then added by hand when attachToParent is true, and a true flag with a null parent
   * throws NullPointerException at addView. In both cases the result is whatever bind builds from
   * that root.
   */
  @NonNull
  public static DialogDwhjBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dwhj_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each search, so when a lookup returns null the break leaves id holding
   * exactly that ID. For example, if dwhj_close_iv is absent, the first three lookups succeed, id
   * becomes R.id.dwhj_close_iv, the null check breaks out, and the message names that resource.
   * Children are searched beneath rootView, which is why the root itself is obtained by a cast
   * rather than by ID.
   */
  @NonNull
  public static DialogDwhjBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block whose only success exit is the return inside it. Reaching the code after the
    // block therefore always means some lookup came back null.
    missingId: {
      id = R.id.dwhj_action_row;
      LinearLayout dwhjActionRow = ViewBindings.findChildViewById(rootView, id);
      if (dwhjActionRow == null) {
        break missingId;
      }

      id = R.id.dwhj_bottom_bar;
      ConstraintLayout dwhjBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (dwhjBottomBar == null) {
        break missingId;
      }

      id = R.id.dwhj_cjtx_vap_player;
      AnimView dwhjCjtxVapPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dwhjCjtxVapPlayer == null) {
        break missingId;
      }

      id = R.id.dwhj_close_iv;
      ImageView dwhjCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjCloseIv == null) {
        break missingId;
      }

      id = R.id.dwhj_diamond_tv;
      TextView dwhjDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjDiamondTv == null) {
        break missingId;
      }

      id = R.id.dwhj_diamond_wrap;
      FrameLayout dwhjDiamondWrap = ViewBindings.findChildViewById(rootView, id);
      if (dwhjDiamondWrap == null) {
        break missingId;
      }

      id = R.id.dwhj_effect_toggle_iv;
      ImageView dwhjEffectToggleIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjEffectToggleIv == null) {
        break missingId;
      }

      id = R.id.dwhj_pool_iv;
      ImageView dwhjPoolIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPoolIv == null) {
        break missingId;
      }

      id = R.id.dwhj_rank_iv;
      ImageView dwhjRankIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRankIv == null) {
        break missingId;
      }

      id = R.id.dwhj_record_iv;
      ImageView dwhjRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordIv == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_play_again_iv;
      ImageView dwhjRewardPlayAgainIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardPlayAgainIv == null) {
        break missingId;
      }

      id = R.id.dwhj_right_icons;
      LinearLayout dwhjRightIcons = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRightIcons == null) {
        break missingId;
      }

      id = R.id.dwhj_right_toggles;
      LinearLayout dwhjRightToggles = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRightToggles == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_iv;
      ImageView dwhjRulesIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesIv == null) {
        break missingId;
      }

      id = R.id.dwhj_sound_toggle_iv;
      ImageView dwhjSoundToggleIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjSoundToggleIv == null) {
        break missingId;
      }

      id = R.id.dwhj_title_iv;
      ImageView dwhjTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjTitleIv == null) {
        break missingId;
      }

      id = R.id.dwhj_vap_player;
      AnimView dwhjVapPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dwhjVapPlayer == null) {
        break missingId;
      }

      id = R.id.dwhj_wd100_col;
      LinearLayout dwhjWd100Col = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd100Col == null) {
        break missingId;
      }

      id = R.id.dwhj_wd100_iv;
      ImageView dwhjWd100Iv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd100Iv == null) {
        break missingId;
      }

      id = R.id.dwhj_wd10_iv;
      ImageView dwhjWd10Iv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd10Iv == null) {
        break missingId;
      }

      id = R.id.dwhj_wd10_price_row;
      LinearLayout dwhjWd10PriceRow = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd10PriceRow == null) {
        break missingId;
      }

      id = R.id.dwhj_wd1_col;
      LinearLayout dwhjWd1Col = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd1Col == null) {
        break missingId;
      }

      id = R.id.dwhj_wd1_iv;
      ImageView dwhjWd1Iv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd1Iv == null) {
        break missingId;
      }

      id = R.id.dwhj_wd1_price_row;
      LinearLayout dwhjWd1PriceRow = ViewBindings.findChildViewById(rootView, id);
      if (dwhjWd1PriceRow == null) {
        break missingId;
      }

      id = R.id.ll_10;
      LinearLayout ll10 = ViewBindings.findChildViewById(rootView, id);
      if (ll10 == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price10;
      TextView price10 = ViewBindings.findChildViewById(rootView, id);
      if (price10 == null) {
        break missingId;
      }

      id = R.id.price100;
      TextView price100 = ViewBindings.findChildViewById(rootView, id);
      if (price100 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a VoiceRoomGameSwipeFrameLayout. On
      // success, this field and rootView receive the same object.
      VoiceRoomGameSwipeFrameLayout voiceRoomGameSwipeTarget = (VoiceRoomGameSwipeFrameLayout) rootView;

      // Arguments must follow the constructor's parameter order exactly. Many share a type, such
      // as the ImageViews and LinearLayouts, so swapping two would still compile but bind the
      // wrong views.
      return new DialogDwhjBottomBinding((VoiceRoomGameSwipeFrameLayout) rootView, dwhjActionRow,
          dwhjBottomBar, dwhjCjtxVapPlayer, dwhjCloseIv, dwhjDiamondTv, dwhjDiamondWrap,
          dwhjEffectToggleIv, dwhjPoolIv, dwhjRankIv, dwhjRecordIv, dwhjRewardPlayAgainIv,
          dwhjRightIcons, dwhjRightToggles, dwhjRulesIv, dwhjSoundToggleIv, dwhjTitleIv,
          dwhjVapPlayer, dwhjWd100Col, dwhjWd100Iv, dwhjWd10Iv, dwhjWd10PriceRow, dwhjWd1Col,
          dwhjWd1Iv, dwhjWd1PriceRow, ll10, price1, price10, price100, voiceRoomGameSwipeTarget);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, in the
    // package:type/entry form Resources returns, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully bound object or an
    // exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
