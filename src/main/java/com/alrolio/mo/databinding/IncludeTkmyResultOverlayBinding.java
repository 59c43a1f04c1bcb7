/*
 * Binds the result overlay layout, whose root is a FrameLayout, and exposes typed references to
 * its text and image views, containers, Guidelines and three nested MVP slot bindings. inflate
 * creates the view tree and hands its root to bind, and bind can also be used on a tree inflated
 * elsewhere. bind looks up each required child in a fixed order and stops at the first absent one,
 * throwing NullPointerException with that view's id name. The three slots reuse
 * IncludeTkmyResultMvpSlotBinding.bind on each slot's subtree, so a missing view inside a slot
 * surfaces from that nested call. All references are final and are set once in the private
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class IncludeTkmyResultOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tkmyResultBetAmountTv;

  @NonNull
  public final ImageView tkmyResultBgIv;

  /**
   * Guideline fields are looked up and checked like the other views, so each must exist in the
   * layout even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline tkmyResultContentTop;

  @NonNull
  public final TextView tkmyResultCountdownTv;

  @NonNull
  public final Guideline tkmyResultMvpLineBottom;

  @NonNull
  public final Guideline tkmyResultMvpLineTop;

  /**
   * The three slot fields share one binding class, but each is bound to a different subtree found
   * by its own slot id, so their inner views are distinct objects.
   */
  @NonNull
  public final IncludeTkmyResultMvpSlotBinding tkmyResultMvpSlot1;

  @NonNull
  public final IncludeTkmyResultMvpSlotBinding tkmyResultMvpSlot2;

  @NonNull
  public final IncludeTkmyResultMvpSlotBinding tkmyResultMvpSlot3;

  @NonNull
  public final LinearLayout tkmyResultMvpTitleRow;

  @NonNull
  public final TextView tkmyResultMvpTitleTv;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout tkmyResultOverlay;

  @NonNull
  public final Guideline tkmyResultPanelTop;

  @NonNull
  public final ConstraintLayout tkmyResultPanelWrap;

  @NonNull
  public final RoundedImageView tkmyResultPlanetIv;

  @NonNull
  public final TextView tkmyResultPlanetNameTv;

  @NonNull
  public final LinearLayout tkmyResultPlanetsContainer;

  @NonNull
  public final Guideline tkmyResultPodium1Top;

  @NonNull
  public final Guideline tkmyResultPodium2Top;

  @NonNull
  public final Guideline tkmyResultPodium3Top;

  @NonNull
  public final LinearLayout tkmyResultRoundResultRow;

  @NonNull
  public final Guideline tkmyResultSlot1Center;

  @NonNull
  public final Guideline tkmyResultSlot2Center;

  @NonNull
  public final Guideline tkmyResultSlot3Center;

  @NonNull
  public final LinearLayout tkmyResultStatsCard;

  @NonNull
  public final TextView tkmyResultWinAmountTv;

  /**
   * Private, so instances come only from bind. Arguments arrive in field order and are stored
   * without checks, because bind has already found each one.
   */
  private IncludeTkmyResultOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tkmyResultBetAmountTv, @NonNull ImageView tkmyResultBgIv,
      @NonNull Guideline tkmyResultContentTop, @NonNull TextView tkmyResultCountdownTv,
      @NonNull Guideline tkmyResultMvpLineBottom, @NonNull Guideline tkmyResultMvpLineTop,
      @NonNull IncludeTkmyResultMvpSlotBinding tkmyResultMvpSlot1,
      @NonNull IncludeTkmyResultMvpSlotBinding tkmyResultMvpSlot2,
      @NonNull IncludeTkmyResultMvpSlotBinding tkmyResultMvpSlot3,
      @NonNull LinearLayout tkmyResultMvpTitleRow, @NonNull TextView tkmyResultMvpTitleTv,
      @NonNull FrameLayout tkmyResultOverlay, @NonNull Guideline tkmyResultPanelTop,
      @NonNull ConstraintLayout tkmyResultPanelWrap, @NonNull RoundedImageView tkmyResultPlanetIv,
      @NonNull TextView tkmyResultPlanetNameTv,
      @NonNull LinearLayout tkmyResultPlanetsContainer, @NonNull Guideline tkmyResultPodium1Top,
      @NonNull Guideline tkmyResultPodium2Top, @NonNull Guideline tkmyResultPodium3Top,
      @NonNull LinearLayout tkmyResultRoundResultRow, @NonNull Guideline tkmyResultSlot1Center,
      @NonNull Guideline tkmyResultSlot2Center, @NonNull Guideline tkmyResultSlot3Center,
      @NonNull LinearLayout tkmyResultStatsCard, @NonNull TextView tkmyResultWinAmountTv) {
    this.rootView = rootView;
    this.tkmyResultBetAmountTv = tkmyResultBetAmountTv;
    this.tkmyResultBgIv = tkmyResultBgIv;
    this.tkmyResultContentTop = tkmyResultContentTop;
    this.tkmyResultCountdownTv = tkmyResultCountdownTv;
    this.tkmyResultMvpLineBottom = tkmyResultMvpLineBottom;
    this.tkmyResultMvpLineTop = tkmyResultMvpLineTop;
    this.tkmyResultMvpSlot1 = tkmyResultMvpSlot1;
    this.tkmyResultMvpSlot2 = tkmyResultMvpSlot2;
    this.tkmyResultMvpSlot3 = tkmyResultMvpSlot3;
    this.tkmyResultMvpTitleRow = tkmyResultMvpTitleRow;
    this.tkmyResultMvpTitleTv = tkmyResultMvpTitleTv;
    this.tkmyResultOverlay = tkmyResultOverlay;
    this.tkmyResultPanelTop = tkmyResultPanelTop;
    this.tkmyResultPanelWrap = tkmyResultPanelWrap;
    this.tkmyResultPlanetIv = tkmyResultPlanetIv;
    this.tkmyResultPlanetNameTv = tkmyResultPlanetNameTv;
    this.tkmyResultPlanetsContainer = tkmyResultPlanetsContainer;
    this.tkmyResultPodium1Top = tkmyResultPodium1Top;
    this.tkmyResultPodium2Top = tkmyResultPodium2Top;
    this.tkmyResultPodium3Top = tkmyResultPodium3Top;
    this.tkmyResultRoundResultRow = tkmyResultRoundResultRow;
    this.tkmyResultSlot1Center = tkmyResultSlot1Center;
    this.tkmyResultSlot2Center = tkmyResultSlot2Center;
    this.tkmyResultSlot3Center = tkmyResultSlot3Center;
    this.tkmyResultStatsCard = tkmyResultStatsCard;
    this.tkmyResultWinAmountTv = tkmyResultWinAmountTv;
  }

  /**
   * Returns the FrameLayout root, which is the same object exposed as tkmyResultOverlay.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout size attributes are not turned into
   * LayoutParams, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static IncludeTkmyResultOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTkmyResultOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the overlay root instead of the parent,
    // while the parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.include_tkmy_result_overlay, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries the overlay layout's ids, whether it was inflated here or
   * elsewhere, provided its root is a FrameLayout.
   */
  @NonNull
  public static IncludeTkmyResultOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order, and the first absent view ends the block with id still
    // holding its value. Only that view is reported, even if later ones are also missing.
    missingId: {
      id = R.id.tkmy_result_bet_amount_tv;
      TextView tkmyResultBetAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultBetAmountTv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_bg_iv;
      ImageView tkmyResultBgIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultBgIv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_content_top;
      Guideline tkmyResultContentTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultContentTop == null) {
        break missingId;
      }

      id = R.id.tkmy_result_countdown_tv;
      TextView tkmyResultCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultCountdownTv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_mvp_line_bottom;
      Guideline tkmyResultMvpLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpLineBottom == null) {
        break missingId;
      }

      id = R.id.tkmy_result_mvp_line_top;
      Guideline tkmyResultMvpLineTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpLineTop == null) {
        break missingId;
      }

      // Each slot is first located as a plain View, and only a found slot is passed to the nested
      // bind, so a missing slot container reports this outer id.
      id = R.id.tkmy_result_mvp_slot_1;
      View tkmyResultMvpSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpSlot1 == null) {
        break missingId;
      }
      // The nested bind checks the slot's four inner views and casts the slot root to
      // LinearLayout. Its NullPointerException is not caught here, so it leaves this method naming
      // an inner id such as tkmy_result_mvp_name_tv, and the later outer lookups are never made.
      IncludeTkmyResultMvpSlotBinding binding_tkmyResultMvpSlot1 = IncludeTkmyResultMvpSlotBinding.bind(tkmyResultMvpSlot1);

      id = R.id.tkmy_result_mvp_slot_2;
      View tkmyResultMvpSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpSlot2 == null) {
        break missingId;
      }
      IncludeTkmyResultMvpSlotBinding binding_tkmyResultMvpSlot2 = IncludeTkmyResultMvpSlotBinding.bind(tkmyResultMvpSlot2);

      id = R.id.tkmy_result_mvp_slot_3;
      View tkmyResultMvpSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpSlot3 == null) {
        break missingId;
      }
      IncludeTkmyResultMvpSlotBinding binding_tkmyResultMvpSlot3 = IncludeTkmyResultMvpSlotBinding.bind(tkmyResultMvpSlot3);

      id = R.id.tkmy_result_mvp_title_row;
      LinearLayout tkmyResultMvpTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpTitleRow == null) {
        break missingId;
      }

      id = R.id.tkmy_result_mvp_title_tv;
      TextView tkmyResultMvpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultMvpTitleTv == null) {
        break missingId;
      }

      // The overlay itself is not looked up: ViewBindings.findChildViewById searches only
      // descendants of the root, so the root is used directly. This cast, like the one in the
      // constructor call, throws ClassCastException if the root is not a FrameLayout.
      FrameLayout tkmyResultOverlay = (FrameLayout) rootView;

      id = R.id.tkmy_result_panel_top;
      Guideline tkmyResultPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPanelTop == null) {
        break missingId;
      }

      id = R.id.tkmy_result_panel_wrap;
      ConstraintLayout tkmyResultPanelWrap = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPanelWrap == null) {
        break missingId;
      }

      id = R.id.tkmy_result_planet_iv;
      RoundedImageView tkmyResultPlanetIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPlanetIv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_planet_name_tv;
      TextView tkmyResultPlanetNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPlanetNameTv == null) {
        break missingId;
      }

      id = R.id.tkmy_result_planets_container;
      LinearLayout tkmyResultPlanetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPlanetsContainer == null) {
        break missingId;
      }

      id = R.id.tkmy_result_podium1_top;
      Guideline tkmyResultPodium1Top = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPodium1Top == null) {
        break missingId;
      }

      id = R.id.tkmy_result_podium2_top;
      Guideline tkmyResultPodium2Top = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPodium2Top == null) {
        break missingId;
      }

      id = R.id.tkmy_result_podium3_top;
      Guideline tkmyResultPodium3Top = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultPodium3Top == null) {
        break missingId;
      }

      id = R.id.tkmy_result_round_result_row;
      LinearLayout tkmyResultRoundResultRow = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultRoundResultRow == null) {
        break missingId;
      }

      id = R.id.tkmy_result_slot1_center;
      Guideline tkmyResultSlot1Center = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultSlot1Center == null) {
        break missingId;
      }

      id = R.id.tkmy_result_slot2_center;
      Guideline tkmyResultSlot2Center = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultSlot2Center == null) {
        break missingId;
      }

      id = R.id.tkmy_result_slot3_center;
      Guideline tkmyResultSlot3Center = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultSlot3Center == null) {
        break missingId;
      }

      id = R.id.tkmy_result_stats_card;
      LinearLayout tkmyResultStatsCard = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultStatsCard == null) {
        break missingId;
      }

      id = R.id.tkmy_result_win_amount_tv;
      TextView tkmyResultWinAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyResultWinAmountTv == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The argument order must match the
      // constructor's parameters exactly, because many neighbours share a type and a swap would
      // compile but bind the wrong view.
      return new IncludeTkmyResultOverlayBinding((FrameLayout) rootView, tkmyResultBetAmountTv,
          tkmyResultBgIv, tkmyResultContentTop, tkmyResultCountdownTv, tkmyResultMvpLineBottom,
          tkmyResultMvpLineTop, binding_tkmyResultMvpSlot1, binding_tkmyResultMvpSlot2,
          binding_tkmyResultMvpSlot3, tkmyResultMvpTitleRow, tkmyResultMvpTitleTv,
          tkmyResultOverlay, tkmyResultPanelTop, tkmyResultPanelWrap, tkmyResultPlanetIv,
          tkmyResultPlanetNameTv, tkmyResultPlanetsContainer, tkmyResultPodium1Top,
          tkmyResultPodium2Top, tkmyResultPodium3Top, tkmyResultRoundResultRow,
          tkmyResultSlot1Center, tkmyResultSlot2Center, tkmyResultSlot3Center,
          tkmyResultStatsCard, tkmyResultWinAmountTv);
    }
    // Example: if tkmy_result_stats_card is absent, id holds that value here, and getResourceName
    // turns it into a name of the form package:id/tkmy_result_stats_card that ends the exception
    // message. Every earlier view was found, and the later win amount text was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
