/*
 * Holds typed references to the include_tkmy_planet_stage layout: column Guidelines, eight nested
 * ItemTkmyPlanetBinding slots and the ConstraintLayout root. inflate creates the views and hands
 * the root to bind. bind finds each required child by ID in a fixed order, wraps every slot view
 * in its own ItemTkmyPlanetBinding as soon as that view is found, and builds this binding only
 * after all lookups succeed. The first missing ID ends the walk with a NullPointerException naming
 * that resource.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * The only way to get an instance is bind, directly or through inflate, because the constructor is
 * private.
 */
public final class IncludeTkmyPlanetStageBinding implements ViewBinding {
  /**
   * The same object as tkmyPlanetStage; both come from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline tkmyPlanetCol0;

  @NonNull
  public final Guideline tkmyPlanetCol1;

  @NonNull
  public final Guideline tkmyPlanetCol2;

  @NonNull
  public final Guideline tkmyPlanetCol3;

  /**
   * Each slot field holds a nested binding created by ItemTkmyPlanetBinding.bind on the slot view,
   * not the slot view itself.
   */
  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot0;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot1;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot2;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot3;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot4;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot5;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot6;

  @NonNull
  public final ItemTkmyPlanetBinding tkmyPlanetSlot7;

  /**
   * Taken from the root by a cast, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout tkmyPlanetStage;

  /**
   * Stores its arguments unchanged; the lookups, nested binds and casts all happen in bind first.
   */
  private IncludeTkmyPlanetStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline tkmyPlanetCol0, @NonNull Guideline tkmyPlanetCol1,
      @NonNull Guideline tkmyPlanetCol2, @NonNull Guideline tkmyPlanetCol3,
      @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot0, @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot1,
      @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot2, @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot3,
      @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot4, @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot5,
      @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot6, @NonNull ItemTkmyPlanetBinding tkmyPlanetSlot7,
      @NonNull ConstraintLayout tkmyPlanetStage) {
    this.rootView = rootView;
    this.tkmyPlanetCol0 = tkmyPlanetCol0;
    this.tkmyPlanetCol1 = tkmyPlanetCol1;
    this.tkmyPlanetCol2 = tkmyPlanetCol2;
    this.tkmyPlanetCol3 = tkmyPlanetCol3;
    this.tkmyPlanetSlot0 = tkmyPlanetSlot0;
    this.tkmyPlanetSlot1 = tkmyPlanetSlot1;
    this.tkmyPlanetSlot2 = tkmyPlanetSlot2;
    this.tkmyPlanetSlot3 = tkmyPlanetSlot3;
    this.tkmyPlanetSlot4 = tkmyPlanetSlot4;
    this.tkmyPlanetSlot5 = tkmyPlanetSlot5;
    this.tkmyPlanetSlot6 = tkmyPlanetSlot6;
    this.tkmyPlanetSlot7 = tkmyPlanetSlot7;
    this.tkmyPlanetStage = tkmyPlanetStage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTkmyPlanetStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView; the two-argument form
   * avoids this by passing null and false.
   */
  @NonNull
  public static IncludeTkmyPlanetStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the root suitable layout params, while false leaves the
    // root detached until the optional addView below.
    View root = inflater.inflate(R.layout.include_tkmy_planet_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTkmyPlanetStageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block to the throw after it, with id left on the
    // ID that failed.
    missingId: {
      id = R.id.tkmy_planet_col_0;
      Guideline tkmyPlanetCol0 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetCol0 == null) {
        break missingId;
      }

      id = R.id.tkmy_planet_col_1;
      Guideline tkmyPlanetCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetCol1 == null) {
        break missingId;
      }

      id = R.id.tkmy_planet_col_2;
      Guideline tkmyPlanetCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetCol2 == null) {
        break missingId;
      }

      id = R.id.tkmy_planet_col_3;
      Guideline tkmyPlanetCol3 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetCol3 == null) {
        break missingId;
      }

      // Slots are found as plain Views, because each one is then passed to the nested binding's
      // own bind.
      id = R.id.tkmy_planet_slot_0;
      View tkmyPlanetSlot0 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot0 == null) {
        break missingId;
      }
      // Runs right after this slot is found and before later slots are checked. If slot 5 were
      // missing, slots 0 to 4 would already have been bound before the throw.
      ItemTkmyPlanetBinding tkmyPlanetSlot0Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot0);

      id = R.id.tkmy_planet_slot_1;
      View tkmyPlanetSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot1 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot1Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot1);

      id = R.id.tkmy_planet_slot_2;
      View tkmyPlanetSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot2 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot2Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot2);

      id = R.id.tkmy_planet_slot_3;
      View tkmyPlanetSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot3 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot3Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot3);

      id = R.id.tkmy_planet_slot_4;
      View tkmyPlanetSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot4 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot4Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot4);

      id = R.id.tkmy_planet_slot_5;
      View tkmyPlanetSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot5 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot5Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot5);

      id = R.id.tkmy_planet_slot_6;
      View tkmyPlanetSlot6 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot6 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot6Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot6);

      id = R.id.tkmy_planet_slot_7;
      View tkmyPlanetSlot7 = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetSlot7 == null) {
        break missingId;
      }
      ItemTkmyPlanetBinding tkmyPlanetSlot7Binding = ItemTkmyPlanetBinding.bind(tkmyPlanetSlot7);

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout tkmyPlanetStage = (ConstraintLayout) rootView;

      // Reached only when all four columns and all eight slots were found, so no @NonNull field is
      // left null.
      return new IncludeTkmyPlanetStageBinding((ConstraintLayout) rootView, tkmyPlanetCol0,
          tkmyPlanetCol1, tkmyPlanetCol2, tkmyPlanetCol3, tkmyPlanetSlot0Binding,
          tkmyPlanetSlot1Binding, tkmyPlanetSlot2Binding, tkmyPlanetSlot3Binding,
          tkmyPlanetSlot4Binding, tkmyPlanetSlot5Binding, tkmyPlanetSlot6Binding,
          tkmyPlanetSlot7Binding, tkmyPlanetStage);
    }
    // The failing numeric ID is turned into its resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
