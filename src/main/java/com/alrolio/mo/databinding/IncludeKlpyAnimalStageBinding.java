/*
 * Holds typed references to eight FrameLayout slots, numbered 0 to 7, found under the LinearLayout
 * root of the include_klpy_animal_stage layout, plus that root itself under a second name. The
 * inflate methods inflate the layout unattached, optionally add it to a parent, and pass it to
 * bind. bind looks the slots up one by one in index order and stops at the first missing one with
 * a NullPointerException; only when all eight exist does it build the instance.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class IncludeKlpyAnimalStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout klpyAnimalSlot0;

  @NonNull
  public final FrameLayout klpyAnimalSlot1;

  @NonNull
  public final FrameLayout klpyAnimalSlot2;

  @NonNull
  public final FrameLayout klpyAnimalSlot3;

  @NonNull
  public final FrameLayout klpyAnimalSlot4;

  @NonNull
  public final FrameLayout klpyAnimalSlot5;

  @NonNull
  public final FrameLayout klpyAnimalSlot6;

  @NonNull
  public final FrameLayout klpyAnimalSlot7;

  /**
   * The same object as rootView, exposed under the name of the root's id; bind assigns the root to
   * both.
   */
  @NonNull
  public final LinearLayout klpyAnimalStage;

  private IncludeKlpyAnimalStageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout klpyAnimalSlot0, @NonNull FrameLayout klpyAnimalSlot1,
      @NonNull FrameLayout klpyAnimalSlot2, @NonNull FrameLayout klpyAnimalSlot3,
      @NonNull FrameLayout klpyAnimalSlot4, @NonNull FrameLayout klpyAnimalSlot5,
      @NonNull FrameLayout klpyAnimalSlot6, @NonNull FrameLayout klpyAnimalSlot7,
      @NonNull LinearLayout klpyAnimalStage) {
    this.rootView = rootView;
    this.klpyAnimalSlot0 = klpyAnimalSlot0;
    this.klpyAnimalSlot1 = klpyAnimalSlot1;
    this.klpyAnimalSlot2 = klpyAnimalSlot2;
    this.klpyAnimalSlot3 = klpyAnimalSlot3;
    this.klpyAnimalSlot4 = klpyAnimalSlot4;
    this.klpyAnimalSlot5 = klpyAnimalSlot5;
    this.klpyAnimalSlot6 = klpyAnimalSlot6;
    this.klpyAnimalSlot7 = klpyAnimalSlot7;
    this.klpyAnimalStage = klpyAnimalStage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKlpyAnimalStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKlpyAnimalStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout parameters during inflation; when attachToParent is true it must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_klpy_animal_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKlpyAnimalStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.klpy_animal_slot_0;
      FrameLayout klpyAnimalSlot0 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot0 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_1;
      FrameLayout klpyAnimalSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot1 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_2;
      FrameLayout klpyAnimalSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot2 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_3;
      FrameLayout klpyAnimalSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot3 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_4;
      FrameLayout klpyAnimalSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot4 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_5;
      FrameLayout klpyAnimalSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot5 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_6;
      FrameLayout klpyAnimalSlot6 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot6 == null) {
        break missingId;
      }

      id = R.id.klpy_animal_slot_7;
      FrameLayout klpyAnimalSlot7 = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalSlot7 == null) {
        break missingId;
      }

      // Not looked up: the root is reused, so this field has no missing-id check, and a root that
      // is not a LinearLayout throws ClassCastException here, after all eight slots were found.
      LinearLayout klpyAnimalStage = (LinearLayout) rootView;

      return new IncludeKlpyAnimalStageBinding((LinearLayout) rootView, klpyAnimalSlot0,
          klpyAnimalSlot1, klpyAnimalSlot2, klpyAnimalSlot3, klpyAnimalSlot4, klpyAnimalSlot5,
          klpyAnimalSlot6, klpyAnimalSlot7, klpyAnimalStage);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
