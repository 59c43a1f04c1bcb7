/*
 * Connects the tree inflated from include_dwhj_rules_overlay to typed, non-null fields: the root
 * FrameLayout, a text view inside a NestedScrollView, close and background images, a scrim view
 * and five guidelines. The root is stored twice, as rootView and as dwhjRulesOverlay. The inflate
 * overloads create the tree and route it to bind, and bind also works on a tree made elsewhere.
 * bind resolves twelve ids in a fixed order. It either returns a binding whose fields are all
 * non-null or throws naming the first id it could not find, so no caller ever holds a partial
 * binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.sound.view.FadingBottomEdgeFrameLayout;

public final class IncludeDwhjRulesOverlayBinding implements ViewBinding {
  /**
   * Identical to dwhjRulesOverlay; returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dwhjRulesArtWrap;

  @NonNull
  public final ImageView dwhjRulesBgIv;

  @NonNull
  public final ImageView dwhjRulesCloseIv;

  @NonNull
  public final Guideline dwhjRulesCloseTop;

  @NonNull
  public final Guideline dwhjRulesContentBottom;

  @NonNull
  public final FadingBottomEdgeFrameLayout dwhjRulesContentClip;

  @NonNull
  public final Guideline dwhjRulesContentEnd;

  @NonNull
  public final Guideline dwhjRulesContentStart;

  @NonNull
  public final Guideline dwhjRulesContentTop;

  @NonNull
  public final TextView dwhjRulesContentTv;

  @NonNull
  public final View dwhjRulesDismissScrim;

  /**
   * Not resolved by id; bind assigns the root itself here after casting it.
   */
  @NonNull
  public final FrameLayout dwhjRulesOverlay;

  /**
   * Holds the NestedScrollView found under the root. Any relation between it and
   * dwhjRulesContentTv comes from the layout file, not from this class.
   */
  @NonNull
  public final NestedScrollView dwhjRulesScroll;

  private IncludeDwhjRulesOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dwhjRulesArtWrap, @NonNull ImageView dwhjRulesBgIv,
      @NonNull ImageView dwhjRulesCloseIv, @NonNull Guideline dwhjRulesCloseTop,
      @NonNull Guideline dwhjRulesContentBottom,
      @NonNull FadingBottomEdgeFrameLayout dwhjRulesContentClip,
      @NonNull Guideline dwhjRulesContentEnd, @NonNull Guideline dwhjRulesContentStart,
      @NonNull Guideline dwhjRulesContentTop, @NonNull TextView dwhjRulesContentTv,
      @NonNull View dwhjRulesDismissScrim, @NonNull FrameLayout dwhjRulesOverlay,
      @NonNull NestedScrollView dwhjRulesScroll) {
    this.rootView = rootView;
    this.dwhjRulesArtWrap = dwhjRulesArtWrap;
    this.dwhjRulesBgIv = dwhjRulesBgIv;
    this.dwhjRulesCloseIv = dwhjRulesCloseIv;
    this.dwhjRulesCloseTop = dwhjRulesCloseTop;
    this.dwhjRulesContentBottom = dwhjRulesContentBottom;
    this.dwhjRulesContentClip = dwhjRulesContentClip;
    this.dwhjRulesContentEnd = dwhjRulesContentEnd;
    this.dwhjRulesContentStart = dwhjRulesContentStart;
    this.dwhjRulesContentTop = dwhjRulesContentTop;
    this.dwhjRulesContentTv = dwhjRulesContentTv;
    this.dwhjRulesDismissScrim = dwhjRulesDismissScrim;
    this.dwhjRulesOverlay = dwhjRulesOverlay;
    this.dwhjRulesScroll = dwhjRulesScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so its XML layout_ attributes are not turned into
   * LayoutParams until it is added somewhere.
   */
  @NonNull
  public static IncludeDwhjRulesOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDwhjRulesOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root rather than parent. parent
    // still supplies LayoutParams of the right type.
    View root = inflater.inflate(R.layout.include_dwhj_rules_overlay, parent, false);
    // Attaches manually; this dereferences parent, so it must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of an existing tree; fails on a root that is not a FrameLayout or when any of
   * the twelve ids is absent beneath it.
   */
  @NonNull
  public static IncludeDwhjRulesOverlayBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it identifies the failed view exactly.
    int id;
    // A failed lookup breaks here and control skips to the throw after the block; the return
    // inside is reached only when all lookups succeed.
    missingId: {
      id = R.id.dwhj_rules_art_wrap;
      // findChildViewById returns null when no view with this id exists under the root. A view of
      // a different class with the id fails with ClassCastException instead.
      ConstraintLayout dwhjRulesArtWrap = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesArtWrap == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_bg_iv;
      ImageView dwhjRulesBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesBgIv == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_close_iv;
      ImageView dwhjRulesCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesCloseIv == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_close_top;
      Guideline dwhjRulesCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesCloseTop == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_content_bottom;
      Guideline dwhjRulesContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesContentBottom == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_content_clip;
      FadingBottomEdgeFrameLayout dwhjRulesContentClip = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesContentClip == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_content_end;
      Guideline dwhjRulesContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesContentEnd == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_content_start;
      Guideline dwhjRulesContentStart = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesContentStart == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_content_top;
      Guideline dwhjRulesContentTop = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesContentTop == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_content_tv;
      TextView dwhjRulesContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesContentTv == null) {
        break missingId;
      }

      id = R.id.dwhj_rules_dismiss_scrim;
      View dwhjRulesDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesDismissScrim == null) {
        break missingId;
      }

      // No lookup is needed for the root, so id keeps its previous value. A non-FrameLayout root
      // passes the first eleven checks and then throws ClassCastException here, before
      // dwhj_rules_scroll is checked.
      FrameLayout dwhjRulesOverlay = (FrameLayout) rootView;

      id = R.id.dwhj_rules_scroll;
      NestedScrollView dwhjRulesScroll = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRulesScroll == null) {
        break missingId;
      }

      // rootView and dwhjRulesOverlay receive the same casted root.
      return new IncludeDwhjRulesOverlayBinding((FrameLayout) rootView, dwhjRulesArtWrap,
          dwhjRulesBgIv, dwhjRulesCloseIv, dwhjRulesCloseTop, dwhjRulesContentBottom,
          dwhjRulesContentClip, dwhjRulesContentEnd, dwhjRulesContentStart, dwhjRulesContentTop,
          dwhjRulesContentTv, dwhjRulesDismissScrim, dwhjRulesOverlay, dwhjRulesScroll);
    }
    // Example: a layout lacking only dwhj_rules_content_tv passes the first nine lookups, fails on
    // the tenth, and the message names that id's full resource name. The scrim and scroll ids are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time, so a missing view is not discovered later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
