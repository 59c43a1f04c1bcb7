/*
 * Holds typed references to the views of the include_tkmy_kaijiang_overlay layout, so callers can
 * reach them without their own lookups. Both inflate methods end in bind. bind checks each
 * required ID in turn under the given root and builds the binding only when every lookup succeeds.
 * The first ID that is not found stops the walk and is reported by resource name in a
 * NullPointerException. Every reference is a final field set once by the private constructor, so a
 * binding always points at the same view objects.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a binding that exists has therefore passed every lookup in bind.
 */
public final class IncludeTkmyKaijiangOverlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as tkmyKaijiangOverlay, since bind passes the root
   * view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout tkmyKaijiangArtWrap;

  @NonNull
  public final ImageView tkmyKaijiangBackIv;

  @NonNull
  public final ImageView tkmyKaijiangBgIv;

  @NonNull
  public final View tkmyKaijiangDismissScrim;

  @NonNull
  public final Guideline tkmyKaijiangGridBottom;

  @NonNull
  public final Guideline tkmyKaijiangGridEnd;

  @NonNull
  public final Guideline tkmyKaijiangGridStart;

  @NonNull
  public final Guideline tkmyKaijiangGridTop;

  @NonNull
  public final Guideline tkmyKaijiangHintTop;

  @NonNull
  public final TextView tkmyKaijiangHintTv;

  /**
   * Not looked up by ID but taken from the root itself, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout tkmyKaijiangOverlay;

  @NonNull
  public final Guideline tkmyKaijiangPanelTop;

  @NonNull
  public final ConstraintLayout tkmyKaijiangPanelWrap;

  @NonNull
  public final RecyclerView tkmyKaijiangRv;

  @NonNull
  public final FrameLayout tkmyKaijiangRvClip;

  @NonNull
  public final Guideline tkmyKaijiangTitleBottom;

  @NonNull
  public final Guideline tkmyKaijiangTitleRow;

  /**
   * Only stores its arguments; all checks and casts happen in bind before this is called.
   */
  private IncludeTkmyKaijiangOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout tkmyKaijiangArtWrap, @NonNull ImageView tkmyKaijiangBackIv,
      @NonNull ImageView tkmyKaijiangBgIv, @NonNull View tkmyKaijiangDismissScrim,
      @NonNull Guideline tkmyKaijiangGridBottom, @NonNull Guideline tkmyKaijiangGridEnd,
      @NonNull Guideline tkmyKaijiangGridStart, @NonNull Guideline tkmyKaijiangGridTop,
      @NonNull Guideline tkmyKaijiangHintTop, @NonNull TextView tkmyKaijiangHintTv,
      @NonNull FrameLayout tkmyKaijiangOverlay, @NonNull Guideline tkmyKaijiangPanelTop,
      @NonNull ConstraintLayout tkmyKaijiangPanelWrap, @NonNull RecyclerView tkmyKaijiangRv,
      @NonNull FrameLayout tkmyKaijiangRvClip, @NonNull Guideline tkmyKaijiangTitleBottom,
      @NonNull Guideline tkmyKaijiangTitleRow) {
    this.rootView = rootView;
    this.tkmyKaijiangArtWrap = tkmyKaijiangArtWrap;
    this.tkmyKaijiangBackIv = tkmyKaijiangBackIv;
    this.tkmyKaijiangBgIv = tkmyKaijiangBgIv;
    this.tkmyKaijiangDismissScrim = tkmyKaijiangDismissScrim;
    this.tkmyKaijiangGridBottom = tkmyKaijiangGridBottom;
    this.tkmyKaijiangGridEnd = tkmyKaijiangGridEnd;
    this.tkmyKaijiangGridStart = tkmyKaijiangGridStart;
    this.tkmyKaijiangGridTop = tkmyKaijiangGridTop;
    this.tkmyKaijiangHintTop = tkmyKaijiangHintTop;
    this.tkmyKaijiangHintTv = tkmyKaijiangHintTv;
    this.tkmyKaijiangOverlay = tkmyKaijiangOverlay;
    this.tkmyKaijiangPanelTop = tkmyKaijiangPanelTop;
    this.tkmyKaijiangPanelWrap = tkmyKaijiangPanelWrap;
    this.tkmyKaijiangRv = tkmyKaijiangRv;
    this.tkmyKaijiangRvClip = tkmyKaijiangRvClip;
    this.tkmyKaijiangTitleBottom = tkmyKaijiangTitleBottom;
    this.tkmyKaijiangTitleRow = tkmyKaijiangTitleRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the returned root
   * has no parent.
   */
  @NonNull
  public static IncludeTkmyKaijiangOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static IncludeTkmyKaijiangOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false keeps
    // the root detached; attaching is then done separately below.
    View root = inflater.inflate(R.layout.include_tkmy_kaijiang_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws only after the root may already sit
    // in parent.
    return bind(root);
  }

  @NonNull
  public static IncludeTkmyKaijiangOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw; id still holds the ID that failed.
    missingId: {
      // The IDs are checked in a fixed order. For example, if both tkmy_kaijiang_back_iv and
      // tkmy_kaijiang_rv were absent, the message would name back_iv, since it is checked first.
      id = R.id.tkmy_kaijiang_art_wrap;
      // findChildViewById searches the root's descendants and does not match the root itself, so
      // the root is never found this way.
      ConstraintLayout tkmyKaijiangArtWrap = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangArtWrap == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_back_iv;
      ImageView tkmyKaijiangBackIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangBackIv == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_bg_iv;
      ImageView tkmyKaijiangBgIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangBgIv == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_dismiss_scrim;
      View tkmyKaijiangDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangDismissScrim == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_grid_bottom;
      Guideline tkmyKaijiangGridBottom = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangGridBottom == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_grid_end;
      Guideline tkmyKaijiangGridEnd = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangGridEnd == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_grid_start;
      Guideline tkmyKaijiangGridStart = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangGridStart == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_grid_top;
      Guideline tkmyKaijiangGridTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangGridTop == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_hint_top;
      Guideline tkmyKaijiangHintTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangHintTop == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_hint_tv;
      TextView tkmyKaijiangHintTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangHintTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with a ClassCastException, not the missing-view error.
      FrameLayout tkmyKaijiangOverlay = (FrameLayout) rootView;

      id = R.id.tkmy_kaijiang_panel_top;
      Guideline tkmyKaijiangPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangPanelTop == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_panel_wrap;
      ConstraintLayout tkmyKaijiangPanelWrap = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangPanelWrap == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_rv;
      RecyclerView tkmyKaijiangRv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangRv == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_rv_clip;
      FrameLayout tkmyKaijiangRvClip = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangRvClip == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_title_bottom;
      Guideline tkmyKaijiangTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangTitleBottom == null) {
        break missingId;
      }

      id = R.id.tkmy_kaijiang_title_row;
      Guideline tkmyKaijiangTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (tkmyKaijiangTitleRow == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned non-null, which is what makes the
      // @NonNull fields hold.
      return new IncludeTkmyKaijiangOverlayBinding((FrameLayout) rootView, tkmyKaijiangArtWrap,
          tkmyKaijiangBackIv, tkmyKaijiangBgIv, tkmyKaijiangDismissScrim, tkmyKaijiangGridBottom,
          tkmyKaijiangGridEnd, tkmyKaijiangGridStart, tkmyKaijiangGridTop, tkmyKaijiangHintTop,
          tkmyKaijiangHintTv, tkmyKaijiangOverlay, tkmyKaijiangPanelTop, tkmyKaijiangPanelWrap,
          tkmyKaijiangRv, tkmyKaijiangRvClip, tkmyKaijiangTitleBottom, tkmyKaijiangTitleRow);
    }
    // The numeric ID is turned into its full resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
