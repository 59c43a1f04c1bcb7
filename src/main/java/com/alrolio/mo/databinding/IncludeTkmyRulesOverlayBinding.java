/*
 * Gives typed access to the views of the include_tkmy_rules_overlay layout: fifteen public view
 * fields, one of which is the root FrameLayout itself. Both inflate methods build the tree and
 * pass it to bind. bind resolves each child by id and hands the results to the private
 * constructor, and callers may also call bind directly on a tree inflated elsewhere. Every field
 * is final, so a binding keeps the views it was given at bind time and must be rebuilt if the tree
 * is replaced.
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

public final class IncludeTkmyRulesOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout tkmyRulesArtWrap;

  @NonNull
  public final ImageView tkmyRulesBackIv;

  @NonNull
  public final ImageView tkmyRulesBgIv;

  @NonNull
  public final Guideline tkmyRulesContentBottom;

  @NonNull
  public final FadingBottomEdgeFrameLayout tkmyRulesContentClip;

  @NonNull
  public final Guideline tkmyRulesContentEnd;

  @NonNull
  public final Guideline tkmyRulesContentStart;

  @NonNull
  public final Guideline tkmyRulesContentTop;

  @NonNull
  public final TextView tkmyRulesContentTv;

  @NonNull
  public final View tkmyRulesDismissScrim;

  /**
   * This is not a separate child: bind casts the root view into this field, so it is identical to
   * the object getRoot returns.
   */
  @NonNull
  public final FrameLayout tkmyRulesOverlay;

  @NonNull
  public final Guideline tkmyRulesPanelTop;

  @NonNull
  public final ConstraintLayout tkmyRulesPanelWrap;

  @NonNull
  public final NestedScrollView tkmyRulesScroll;

  @NonNull
  public final Guideline tkmyRulesTitleRow;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each argument
   * meets its NonNull mark; it stores the references as given.
   */
  private IncludeTkmyRulesOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout tkmyRulesArtWrap, @NonNull ImageView tkmyRulesBackIv,
      @NonNull ImageView tkmyRulesBgIv, @NonNull Guideline tkmyRulesContentBottom,
      @NonNull FadingBottomEdgeFrameLayout tkmyRulesContentClip,
      @NonNull Guideline tkmyRulesContentEnd, @NonNull Guideline tkmyRulesContentStart,
      @NonNull Guideline tkmyRulesContentTop, @NonNull TextView tkmyRulesContentTv,
      @NonNull View tkmyRulesDismissScrim, @NonNull FrameLayout tkmyRulesOverlay,
      @NonNull Guideline tkmyRulesPanelTop, @NonNull ConstraintLayout tkmyRulesPanelWrap,
      @NonNull NestedScrollView tkmyRulesScroll, @NonNull Guideline tkmyRulesTitleRow) {
    this.rootView = rootView;
    this.tkmyRulesArtWrap = tkmyRulesArtWrap;
    this.tkmyRulesBackIv = tkmyRulesBackIv;
    this.tkmyRulesBgIv = tkmyRulesBgIv;
    this.tkmyRulesContentBottom = tkmyRulesContentBottom;
    this.tkmyRulesContentClip = tkmyRulesContentClip;
    this.tkmyRulesContentEnd = tkmyRulesContentEnd;
    this.tkmyRulesContentStart = tkmyRulesContentStart;
    this.tkmyRulesContentTop = tkmyRulesContentTop;
    this.tkmyRulesContentTv = tkmyRulesContentTv;
    this.tkmyRulesDismissScrim = tkmyRulesDismissScrim;
    this.tkmyRulesOverlay = tkmyRulesOverlay;
    this.tkmyRulesPanelTop = tkmyRulesPanelTop;
    this.tkmyRulesPanelWrap = tkmyRulesPanelWrap;
    this.tkmyRulesScroll = tkmyRulesScroll;
    this.tkmyRulesTitleRow = tkmyRulesTitleRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTkmyRulesOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root get no container to apply
    // to, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTkmyRulesOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type while leaving attachment to the step below; parent may be null here.
    View root = inflater.inflate(R.layout.include_tkmy_rules_overlay, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is appended after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncludeTkmyRulesOverlayBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    // Every path through this block either returns a binding or breaks, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.tkmy_rules_art_wrap;
      // findChildViewById searches among rootView's descendants and returns null, rather than
      // throwing, when no view carries the id; each null check below relies on that.
      ConstraintLayout tkmyRulesArtWrap = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesArtWrap == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_back_iv;
      ImageView tkmyRulesBackIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesBackIv == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_bg_iv;
      ImageView tkmyRulesBgIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesBgIv == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_content_bottom;
      Guideline tkmyRulesContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesContentBottom == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_content_clip;
      FadingBottomEdgeFrameLayout tkmyRulesContentClip = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesContentClip == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_content_end;
      Guideline tkmyRulesContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesContentEnd == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_content_start;
      Guideline tkmyRulesContentStart = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesContentStart == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_content_top;
      Guideline tkmyRulesContentTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesContentTop == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_content_tv;
      TextView tkmyRulesContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesContentTv == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_dismiss_scrim;
      View tkmyRulesDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesDismissScrim == null) {
        break missingId;
      }

      // This field is filled by a cast, not a lookup, so it can never raise the missing-view
      // error; a root of any other type throws ClassCastException here.
      FrameLayout tkmyRulesOverlay = (FrameLayout) rootView;

      id = R.id.tkmy_rules_panel_top;
      Guideline tkmyRulesPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesPanelTop == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_panel_wrap;
      ConstraintLayout tkmyRulesPanelWrap = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesPanelWrap == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_scroll;
      NestedScrollView tkmyRulesScroll = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesScroll == null) {
        break missingId;
      }

      id = R.id.tkmy_rules_title_row;
      Guideline tkmyRulesTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (tkmyRulesTitleRow == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and tkmyRulesOverlay end up as
      // the same object.
      return new IncludeTkmyRulesOverlayBinding((FrameLayout) rootView, tkmyRulesArtWrap,
          tkmyRulesBackIv, tkmyRulesBgIv, tkmyRulesContentBottom, tkmyRulesContentClip,
          tkmyRulesContentEnd, tkmyRulesContentStart, tkmyRulesContentTop, tkmyRulesContentTv,
          tkmyRulesDismissScrim, tkmyRulesOverlay, tkmyRulesPanelTop, tkmyRulesPanelWrap,
          tkmyRulesScroll, tkmyRulesTitleRow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it would itself throw Resources.NotFoundException if the id had no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name; for example, a layout lacking the
    // content TextView produces a message ending in id/tkmy_rules_content_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
