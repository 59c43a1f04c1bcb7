/*
 * Wraps an inflated record row in one object: a LinearLayout holding eight animal cells and three
 * text views, each reachable through a public final field. Callers either call inflate, which
 * builds the row from its layout and hands the new view to bind, or call bind on a row view they
 * already hold. bind looks up all eleven children in a fixed order and wraps each animal cell in
 * its own cell binding. It builds the object only when every child is found; otherwise it throws,
 * naming the first id it could not find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * Instances are immutable. The private constructor sets every field exactly once, so an instance
 * can only come from bind, either directly or through inflate.
 */
public final class ItemKlpyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of eight animal cells. Cells 0 to 7 map in order to ids klpy_record_animal_0 through
   * klpy_record_animal_7, so the index in each field name matches the suffix of the id it was
   * found under.
   */
  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal0;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal1;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal2;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal3;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal4;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal5;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal6;

  @NonNull
  public final IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal7;

  /**
   * Unlike the animal cells, the three text views are stored as found, with no wrapping binding.
   */
  @NonNull
  public final TextView klpyRecordHarvestTv;

  @NonNull
  public final TextView klpyRecordRoundTv;

  @NonNull
  public final TextView klpyRecordTimeTv;

  /**
   * Private, so no instance can exist with an unchecked child. bind confirms each argument is
   * non-null before calling it.
   */
  private ItemKlpyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal0,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal1,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal2,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal3,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal4,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal5,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal6,
      @NonNull IncludeKlpyRecordAnimalCellBinding klpyRecordAnimal7,
      @NonNull TextView klpyRecordHarvestTv, @NonNull TextView klpyRecordRoundTv,
      @NonNull TextView klpyRecordTimeTv) {
    this.rootView = rootView;
    this.klpyRecordAnimal0 = klpyRecordAnimal0;
    this.klpyRecordAnimal1 = klpyRecordAnimal1;
    this.klpyRecordAnimal2 = klpyRecordAnimal2;
    this.klpyRecordAnimal3 = klpyRecordAnimal3;
    this.klpyRecordAnimal4 = klpyRecordAnimal4;
    this.klpyRecordAnimal5 = klpyRecordAnimal5;
    this.klpyRecordAnimal6 = klpyRecordAnimal6;
    this.klpyRecordAnimal7 = klpyRecordAnimal7;
    this.klpyRecordHarvestTv = klpyRecordHarvestTv;
    this.klpyRecordRoundTv = klpyRecordRoundTv;
    this.klpyRecordTimeTv = klpyRecordTimeTv;
  }

  /**
   * Returns the same LinearLayout that bind received. Adding it to a parent or changing its layout
   * params acts on the row itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemKlpyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlpyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the attaching is done by hand below. That way the
    // returned root is always the row itself, whereas passing true to the inflater would return
    // the parent. Passing parent still lets the inflater build layout params for the row.
    View root = inflater.inflate(R.layout.item_klpy_record, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlpyRecordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the labelled block exits with
    // id still set to the failing id, and the code after the block turns that id into a name.
    int id;
    missingId: {
      id = R.id.klpy_record_animal_0;
      View klpyRecordAnimal0 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal0 == null) {
        break missingId;
      }
      // The found cell view goes to the cell binding's own bind, which runs before the next id is
      // looked up. If that call throws, its exception ends this bind rather than the missing-id
      // path below.
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal0 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal0);

      id = R.id.klpy_record_animal_1;
      View klpyRecordAnimal1 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal1 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal1 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal1);

      id = R.id.klpy_record_animal_2;
      View klpyRecordAnimal2 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal2 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal2 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal2);

      id = R.id.klpy_record_animal_3;
      View klpyRecordAnimal3 = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks klpy_record_animal_3, cells 0 to 2 are found and wrapped,
      // this check sees null, and the block exits with id equal to klpy_record_animal_3. The three
      // cell bindings built so far are discarded.
      if (klpyRecordAnimal3 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal3 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal3);

      id = R.id.klpy_record_animal_4;
      View klpyRecordAnimal4 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal4 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal4 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal4);

      id = R.id.klpy_record_animal_5;
      View klpyRecordAnimal5 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal5 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal5 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal5);

      id = R.id.klpy_record_animal_6;
      View klpyRecordAnimal6 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal6 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal6 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal6);

      id = R.id.klpy_record_animal_7;
      View klpyRecordAnimal7 = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordAnimal7 == null) {
        break missingId;
      }
      IncludeKlpyRecordAnimalCellBinding binding_klpyRecordAnimal7 = IncludeKlpyRecordAnimalCellBinding.bind(klpyRecordAnimal7);

      id = R.id.klpy_record_harvest_tv;
      // findChildViewById is generic, so its result is assigned straight to TextView. A view with
      // this id but of another type fails here with a ClassCastException instead of being reported
      // as missing.
      TextView klpyRecordHarvestTv = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordHarvestTv == null) {
        break missingId;
      }

      id = R.id.klpy_record_round_tv;
      TextView klpyRecordRoundTv = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordRoundTv == null) {
        break missingId;
      }

      id = R.id.klpy_record_time_tv;
      TextView klpyRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (klpyRecordTimeTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast assumes the row root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new ItemKlpyRecordBinding((LinearLayout) rootView, binding_klpyRecordAnimal0,
          binding_klpyRecordAnimal1, binding_klpyRecordAnimal2, binding_klpyRecordAnimal3,
          binding_klpyRecordAnimal4, binding_klpyRecordAnimal5, binding_klpyRecordAnimal6,
          binding_klpyRecordAnimal7, klpyRecordHarvestTv, klpyRecordRoundTv, klpyRecordTimeTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
