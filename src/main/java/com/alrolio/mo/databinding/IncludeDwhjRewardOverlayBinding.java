/*
 * Binds the tree inflated from include_dwhj_reward_overlay to typed, non-null references to its
 * root FrameLayout and eleven descendant views, including a text view, a scroll view and a
 * LinearLayout of prize pages. inflate creates the tree from the layout and delegates to bind.
 * bind can also be applied to an already inflated tree, for example one brought in through an
 * include. bind checks the ids in a fixed order and, on the first absent one, throws an exception
 * naming it instead of returning a partly filled binding.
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

import com.alrolio.mo.R;
import com.alrolio.sound.view.TransparentHorizontalScrollView;

public final class IncludeDwhjRewardOverlayBinding implements ViewBinding {
  /**
   * Same object as dwhjRewardOverlay, exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dwhjRewardArtWrap;

  @NonNull
  public final ImageView dwhjRewardBgIv;

  @NonNull
  public final View dwhjRewardDismissScrim;

  @NonNull
  public final Guideline dwhjRewardGiftBottom;

  @NonNull
  public final Guideline dwhjRewardGiftTop;

  @NonNull
  public final FrameLayout dwhjRewardOverlay;

  @NonNull
  public final Guideline dwhjRewardPanelEnd;

  @NonNull
  public final Guideline dwhjRewardPanelStart;

  @NonNull
  public final LinearLayout dwhjRewardPrizePages;

  @NonNull
  public final TransparentHorizontalScrollView dwhjRewardPrizeScroll;

  @NonNull
  public final TextView dwhjRewardTotalTv;

  @NonNull
  public final FrameLayout dwhjRewardTotalWrap;

  /**
   * Only reachable from bind, which passes nothing null; every field is final and fixed here.
   */
  private IncludeDwhjRewardOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dwhjRewardArtWrap, @NonNull ImageView dwhjRewardBgIv,
      @NonNull View dwhjRewardDismissScrim, @NonNull Guideline dwhjRewardGiftBottom,
      @NonNull Guideline dwhjRewardGiftTop, @NonNull FrameLayout dwhjRewardOverlay,
      @NonNull Guideline dwhjRewardPanelEnd, @NonNull Guideline dwhjRewardPanelStart,
      @NonNull LinearLayout dwhjRewardPrizePages,
      @NonNull TransparentHorizontalScrollView dwhjRewardPrizeScroll,
      @NonNull TextView dwhjRewardTotalTv, @NonNull FrameLayout dwhjRewardTotalWrap) {
    this.rootView = rootView;
    this.dwhjRewardArtWrap = dwhjRewardArtWrap;
    this.dwhjRewardBgIv = dwhjRewardBgIv;
    this.dwhjRewardDismissScrim = dwhjRewardDismissScrim;
    this.dwhjRewardGiftBottom = dwhjRewardGiftBottom;
    this.dwhjRewardGiftTop = dwhjRewardGiftTop;
    this.dwhjRewardOverlay = dwhjRewardOverlay;
    this.dwhjRewardPanelEnd = dwhjRewardPanelEnd;
    this.dwhjRewardPanelStart = dwhjRewardPanelStart;
    this.dwhjRewardPrizePages = dwhjRewardPrizePages;
    this.dwhjRewardPrizeScroll = dwhjRewardPrizeScroll;
    this.dwhjRewardTotalTv = dwhjRewardTotalTv;
    this.dwhjRewardTotalWrap = dwhjRewardTotalWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached tree with no parent LayoutParams; the caller adds getRoot() to a
   * container.
   */
  @NonNull
  public static IncludeDwhjRewardOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDwhjRewardOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate LayoutParams. Attaching here with true would make
    // inflate return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.include_dwhj_reward_overlay, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when the root is a FrameLayout and all eleven required ids resolve
   * under it.
   */
  @NonNull
  public static IncludeDwhjRewardOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it still holds the id that failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception.
    missingId: {
      id = R.id.dwhj_reward_art_wrap;
      // Null here means no view with this id exists under the root. A view of an unexpected class
      // would instead fail with ClassCastException on assignment.
      ConstraintLayout dwhjRewardArtWrap = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardArtWrap == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_bg_iv;
      ImageView dwhjRewardBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardBgIv == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_dismiss_scrim;
      View dwhjRewardDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardDismissScrim == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_gift_bottom;
      Guideline dwhjRewardGiftBottom = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardGiftBottom == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_gift_top;
      Guideline dwhjRewardGiftTop = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardGiftTop == null) {
        break missingId;
      }

      // Taken in the middle of the sequence, so a root that is not a FrameLayout passes the first
      // five checks and then throws ClassCastException before the panel, prize and total ids are
      // checked. For example, a LinearLayout root that lacks dwhj_reward_gift_top gives the
      // missing-view exception, not the cast failure.
      FrameLayout dwhjRewardOverlay = (FrameLayout) rootView;

      id = R.id.dwhj_reward_panel_end;
      Guideline dwhjRewardPanelEnd = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardPanelEnd == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_panel_start;
      Guideline dwhjRewardPanelStart = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardPanelStart == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_prize_pages;
      LinearLayout dwhjRewardPrizePages = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardPrizePages == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_prize_scroll;
      TransparentHorizontalScrollView dwhjRewardPrizeScroll = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardPrizeScroll == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_total_tv;
      TextView dwhjRewardTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardTotalTv == null) {
        break missingId;
      }

      id = R.id.dwhj_reward_total_wrap;
      FrameLayout dwhjRewardTotalWrap = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRewardTotalWrap == null) {
        break missingId;
      }

      // The root is cast again for rootView; it and dwhjRewardOverlay refer to one object.
      return new IncludeDwhjRewardOverlayBinding((FrameLayout) rootView, dwhjRewardArtWrap,
          dwhjRewardBgIv, dwhjRewardDismissScrim, dwhjRewardGiftBottom, dwhjRewardGiftTop,
          dwhjRewardOverlay, dwhjRewardPanelEnd, dwhjRewardPanelStart, dwhjRewardPrizePages,
          dwhjRewardPrizeScroll, dwhjRewardTotalTv, dwhjRewardTotalWrap);
    }
    // Converts the numeric id into its full resource name, such as the name for
    // R.id.dwhj_reward_total_wrap when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message; any missing views after it are not
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
