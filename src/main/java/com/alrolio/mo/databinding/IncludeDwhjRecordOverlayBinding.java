/*
 * Wraps the tree inflated from include_dwhj_record_overlay in an object holding typed, non-null
 * references to its root FrameLayout and to eleven views beneath it, so callers can reach them
 * without repeated lookups. Instances come only from the static factories. inflate builds the tree
 * from the layout resource and passes its root to bind. bind can also be called directly on a tree
 * that already exists. bind resolves each required id under the root and either returns a fully
 * populated binding or throws an exception naming the first id it could not find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.sound.view.FadingBottomEdgeFrameLayout;

public final class IncludeDwhjRecordOverlayBinding implements ViewBinding {
  /**
   * Holds the same object as dwhjRecordOverlay; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dwhjRecordArtWrap;

  @NonNull
  public final ImageView dwhjRecordBgIv;

  @NonNull
  public final ImageView dwhjRecordCloseIv;

  @NonNull
  public final Guideline dwhjRecordCloseTop;

  @NonNull
  public final View dwhjRecordDismissScrim;

  @NonNull
  public final Guideline dwhjRecordListBottom;

  @NonNull
  public final FadingBottomEdgeFrameLayout dwhjRecordListClip;

  @NonNull
  public final Guideline dwhjRecordListEnd;

  @NonNull
  public final Guideline dwhjRecordListStart;

  @NonNull
  public final Guideline dwhjRecordListTop;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout dwhjRecordOverlay;

  @NonNull
  public final RecyclerView dwhjRecordRv;

  /**
   * Private, so every instance goes through bind, which has already checked each argument for
   * null; the constructor only stores them.
   */
  private IncludeDwhjRecordOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dwhjRecordArtWrap, @NonNull ImageView dwhjRecordBgIv,
      @NonNull ImageView dwhjRecordCloseIv, @NonNull Guideline dwhjRecordCloseTop,
      @NonNull View dwhjRecordDismissScrim, @NonNull Guideline dwhjRecordListBottom,
      @NonNull FadingBottomEdgeFrameLayout dwhjRecordListClip, @NonNull Guideline dwhjRecordListEnd,
      @NonNull Guideline dwhjRecordListStart, @NonNull Guideline dwhjRecordListTop,
      @NonNull FrameLayout dwhjRecordOverlay, @NonNull RecyclerView dwhjRecordRv) {
    this.rootView = rootView;
    this.dwhjRecordArtWrap = dwhjRecordArtWrap;
    this.dwhjRecordBgIv = dwhjRecordBgIv;
    this.dwhjRecordCloseIv = dwhjRecordCloseIv;
    this.dwhjRecordCloseTop = dwhjRecordCloseTop;
    this.dwhjRecordDismissScrim = dwhjRecordDismissScrim;
    this.dwhjRecordListBottom = dwhjRecordListBottom;
    this.dwhjRecordListClip = dwhjRecordListClip;
    this.dwhjRecordListEnd = dwhjRecordListEnd;
    this.dwhjRecordListStart = dwhjRecordListStart;
    this.dwhjRecordListTop = dwhjRecordListTop;
    this.dwhjRecordOverlay = dwhjRecordOverlay;
    this.dwhjRecordRv = dwhjRecordRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in the XML are not applied until the caller adds getRoot() to a parent.
   */
  @NonNull
  public static IncludeDwhjRecordOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDwhjRecordOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams of the parent's type for the root.
    // attachToRoot stays false because inflate(..., true) would return the parent rather than the
    // inflated root, and bind must receive the root.
    View root = inflater.inflate(R.layout.include_dwhj_record_overlay, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if the root is a FrameLayout and all eleven ids are found beneath it; the views
   * are not otherwise changed.
   */
  @NonNull
  public static IncludeDwhjRecordOverlayBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the message after a failed lookup names exactly
    // the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw at the end, skipping the
    // constructor; only a complete set of views reaches the return.
    missingId: {
      id = R.id.dwhj_record_art_wrap;
      // A null result means no view with this id exists under the root. The result type is taken
      // from the assignment, so a view of another class with this id fails with ClassCastException
      // instead of null.
      ConstraintLayout dwhjRecordArtWrap = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordArtWrap == null) {
        break missingId;
      }

      id = R.id.dwhj_record_bg_iv;
      ImageView dwhjRecordBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordBgIv == null) {
        break missingId;
      }

      id = R.id.dwhj_record_close_iv;
      ImageView dwhjRecordCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordCloseIv == null) {
        break missingId;
      }

      id = R.id.dwhj_record_close_top;
      Guideline dwhjRecordCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordCloseTop == null) {
        break missingId;
      }

      id = R.id.dwhj_record_dismiss_scrim;
      View dwhjRecordDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordDismissScrim == null) {
        break missingId;
      }

      id = R.id.dwhj_record_list_bottom;
      Guideline dwhjRecordListBottom = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordListBottom == null) {
        break missingId;
      }

      id = R.id.dwhj_record_list_clip;
      FadingBottomEdgeFrameLayout dwhjRecordListClip = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordListClip == null) {
        break missingId;
      }

      id = R.id.dwhj_record_list_end;
      Guideline dwhjRecordListEnd = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordListEnd == null) {
        break missingId;
      }

      id = R.id.dwhj_record_list_start;
      Guideline dwhjRecordListStart = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordListStart == null) {
        break missingId;
      }

      id = R.id.dwhj_record_list_top;
      Guideline dwhjRecordListTop = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordListTop == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not updated here. A non-FrameLayout root fails with
      // ClassCastException at this point, before dwhj_record_rv is checked.
      FrameLayout dwhjRecordOverlay = (FrameLayout) rootView;

      id = R.id.dwhj_record_rv;
      RecyclerView dwhjRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordRv == null) {
        break missingId;
      }

      return new IncludeDwhjRecordOverlayBinding((FrameLayout) rootView, dwhjRecordArtWrap,
          dwhjRecordBgIv, dwhjRecordCloseIv, dwhjRecordCloseTop, dwhjRecordDismissScrim,
          dwhjRecordListBottom, dwhjRecordListClip, dwhjRecordListEnd, dwhjRecordListStart,
          dwhjRecordListTop, dwhjRecordOverlay, dwhjRecordRv);
    }
    // Example: if dwhj_record_bg_iv is absent, the art wrap is found, id becomes
    // R.id.dwhj_record_bg_iv, the lookup returns null and control jumps here. The message then
    // ends with that id's full resource name in package:type/entry form. Later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind or inflate time rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
