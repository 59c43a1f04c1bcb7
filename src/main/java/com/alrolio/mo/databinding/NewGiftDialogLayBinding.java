/*
 * Binds the new_gift_dialog_lay layout: a FrameLayout root and twelve required children, including
 * overlay and host frames, a preview strip, a panel, a GiftSendComboView, two RecyclerViews, a
 * SlidingTabLayout, a ViewPager and two texts. inflate builds the tree, and bind looks up every
 * child once and builds the holder. It reports the first missing id through one shared exception
 * after a labeled block. Callers use the public fields, which are all non-null once an instance
 * exists.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.mo.R;
import com.alrolio.sound.view.GiftSendComboView;

public final class NewGiftDialogLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All twelve child fields are final and set only by the constructor. A binding instance
   * therefore always reflects the view tree it was bound to.
   */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final FrameLayout giftBoxDialogFlyOverlay;

  @NonNull
  public final LinearLayout giftBoxPreviewStrip;

  @NonNull
  public final LinearLayout giftDialogPanel;

  /**
   * GiftSendComboView is a type from another package of this program. bind only locates it by id
   * and does not configure it.
   */
  @NonNull
  public final GiftSendComboView giftSendComboView;

  @NonNull
  public final FrameLayout giftSvgaCoverHost;

  /**
   * liWuVp is declared as a RecyclerView, not a ViewPager. The only ViewPager here is newGiftVp,
   * so code using liWuVp must treat it as a RecyclerView.
   */
  @NonNull
  public final RecyclerView liWuVp;

  @NonNull
  public final SlidingTabLayout newGiftTab;

  @NonNull
  public final ViewPager newGiftVp;

  /**
   * Second RecyclerView in the layout, bound separately from liWuVp.
   */
  @NonNull
  public final RecyclerView rvGiftBoxChildren;

  @NonNull
  public final TextView tvGiftAll;

  @NonNull
  public final TextView tvGiftBoxDetail;

  private NewGiftDialogLayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull FrameLayout giftBoxDialogFlyOverlay,
      @NonNull LinearLayout giftBoxPreviewStrip, @NonNull LinearLayout giftDialogPanel,
      @NonNull GiftSendComboView giftSendComboView, @NonNull FrameLayout giftSvgaCoverHost,
      @NonNull RecyclerView liWuVp, @NonNull SlidingTabLayout newGiftTab,
      @NonNull ViewPager newGiftVp, @NonNull RecyclerView rvGiftBoxChildren,
      @NonNull TextView tvGiftAll, @NonNull TextView tvGiftBoxDetail) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.giftBoxDialogFlyOverlay = giftBoxDialogFlyOverlay;
    this.giftBoxPreviewStrip = giftBoxPreviewStrip;
    this.giftDialogPanel = giftDialogPanel;
    this.giftSendComboView = giftSendComboView;
    this.giftSvgaCoverHost = giftSvgaCoverHost;
    this.liWuVp = liWuVp;
    this.newGiftTab = newGiftTab;
    this.newGiftVp = newGiftVp;
    this.rvGiftBoxChildren = rvGiftBoxChildren;
    this.tvGiftAll = tvGiftAll;
    this.tvGiftBoxDetail = tvGiftBoxDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGiftDialogLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is always done explicitly after inflation rather than by the inflater. A true
   * attachToParent therefore needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static NewGiftDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_gift_dialog_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGiftDialogLayBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    // Lookups run in the order written, so with several ids missing the error names the earliest,
    // beginning with empty_view. Reaching the code after the block always means a break happened,
    // with id set to the failing lookup.
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gift_box_dialog_fly_overlay;
      FrameLayout giftBoxDialogFlyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDialogFlyOverlay == null) {
        break missingId;
      }

      id = R.id.gift_box_preview_strip;
      LinearLayout giftBoxPreviewStrip = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxPreviewStrip == null) {
        break missingId;
      }

      id = R.id.gift_dialog_panel;
      LinearLayout giftDialogPanel = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogPanel == null) {
        break missingId;
      }

      id = R.id.gift_send_combo_view;
      GiftSendComboView giftSendComboView = ViewBindings.findChildViewById(rootView, id);
      if (giftSendComboView == null) {
        break missingId;
      }

      id = R.id.gift_svga_cover_host;
      FrameLayout giftSvgaCoverHost = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCoverHost == null) {
        break missingId;
      }

      id = R.id.li_wu_vp;
      RecyclerView liWuVp = ViewBindings.findChildViewById(rootView, id);
      if (liWuVp == null) {
        break missingId;
      }

      id = R.id.new_gift_tab;
      SlidingTabLayout newGiftTab = ViewBindings.findChildViewById(rootView, id);
      if (newGiftTab == null) {
        break missingId;
      }

      id = R.id.new_gift_vp;
      ViewPager newGiftVp = ViewBindings.findChildViewById(rootView, id);
      if (newGiftVp == null) {
        break missingId;
      }

      id = R.id.rv_gift_box_children;
      RecyclerView rvGiftBoxChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftBoxChildren == null) {
        break missingId;
      }

      id = R.id.tv_gift_all;
      TextView tvGiftAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAll == null) {
        break missingId;
      }

      id = R.id.tv_gift_box_detail;
      TextView tvGiftBoxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBoxDetail == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, otherwise a
      // ClassCastException is thrown after all twelve lookups have succeeded.
      return new NewGiftDialogLayBinding((FrameLayout) rootView, emptyView,
          giftBoxDialogFlyOverlay, giftBoxPreviewStrip, giftDialogPanel, giftSendComboView,
          giftSvgaCoverHost, liWuVp, newGiftTab, newGiftVp, rvGiftBoxChildren, tvGiftAll,
          tvGiftBoxDetail);
    }
    // getResourceName gives the id's qualified package:id/name string, which makes the failure
    // message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
