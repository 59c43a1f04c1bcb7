/*
 * Holds typed references to one text view and two image views inside the include_klpy_animal_slot
 * layout, whose root is a FrameLayout. Both inflate methods lead into bind, which resolves the
 * three children by id in order and either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class IncludeKlpyAnimalSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView klpyAnimalBetTv;

  @NonNull
  public final ImageView klpyAnimalIv;

  @NonNull
  public final ImageView klpyAnimalMarqueeGlow;

  private IncludeKlpyAnimalSlotBinding(@NonNull FrameLayout rootView,
      @NonNull TextView klpyAnimalBetTv, @NonNull ImageView klpyAnimalIv,
      @NonNull ImageView klpyAnimalMarqueeGlow) {
    this.rootView = rootView;
    this.klpyAnimalBetTv = klpyAnimalBetTv;
    this.klpyAnimalIv = klpyAnimalIv;
    this.klpyAnimalMarqueeGlow = klpyAnimalMarqueeGlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKlpyAnimalSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKlpyAnimalSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_klpy_animal_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKlpyAnimalSlotBinding bind(@NonNull View rootView) {
    // Left holding the last id tried, which is the missing one whenever control leaves the block
    // by break.
    int id;
    missingId: {
      id = R.id.klpy_animal_bet_tv;
      TextView klpyAnimalBetTv = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalBetTv == null) {
        break missingId;
      }

      id = R.id.klpy_animal_iv;
      ImageView klpyAnimalIv = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalIv == null) {
        break missingId;
      }

      id = R.id.klpy_animal_marquee_glow;
      ImageView klpyAnimalMarqueeGlow = ViewBindings.findChildViewById(rootView, id);
      if (klpyAnimalMarqueeGlow == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new IncludeKlpyAnimalSlotBinding((FrameLayout) rootView, klpyAnimalBetTv,
          klpyAnimalIv, klpyAnimalMarqueeGlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
