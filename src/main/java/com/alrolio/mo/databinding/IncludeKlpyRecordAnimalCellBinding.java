/*
 * inflate creates the layout's views and passes the root to bind, which finds the bet text, image
 * and ring below that root by ID and wraps them together with the root.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * Holds the views of R.layout.include_klpy_record_animal_cell: one animal of a record row. bind
 * fails rather than leave any field null.
 */
public final class IncludeKlpyRecordAnimalCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView klpyRecordAnimalBetTv;

  @NonNull
  public final ImageView klpyRecordAnimalIv;

  @NonNull
  public final View klpyRecordAnimalRing;

  private IncludeKlpyRecordAnimalCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView klpyRecordAnimalBetTv, @NonNull ImageView klpyRecordAnimalIv,
      @NonNull View klpyRecordAnimalRing) {
    this.rootView = rootView;
    this.klpyRecordAnimalBetTv = klpyRecordAnimalBetTv;
    this.klpyRecordAnimalIv = klpyRecordAnimalIv;
    this.klpyRecordAnimalRing = klpyRecordAnimalRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKlpyRecordAnimalCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKlpyRecordAnimalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // instead of this layout's own root, which bind needs; a given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.include_klpy_record_animal_cell, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKlpyRecordAnimalCellBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that was not found; only the first missing ID is reported.
    missingId: {
      id = R.id.klpy_record_animal_bet_tv;
      TextView klpyRecordAnimalBetTv = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimalBetTv == null) {
        break missingId;
      }

      id = R.id.klpy_record_animal_iv;
      ImageView klpyRecordAnimalIv = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimalIv == null) {
        break missingId;
      }

      id = R.id.klpy_record_animal_ring;
      View klpyRecordAnimalRing = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimalRing == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeKlpyRecordAnimalCellBinding((LinearLayout) rootView, klpyRecordAnimalBetTv,
          klpyRecordAnimalIv, klpyRecordAnimalRing);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
