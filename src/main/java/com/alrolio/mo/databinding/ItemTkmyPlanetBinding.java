/*
 * Both inflate overloads end in bind, which looks up the bet text, icon and name text beneath the
 * root in that order and stores them with the root as final fields.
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
 * Holds the views of R.layout.item_tkmy_planet: one planet block with its icon, name and bet. bind
 * fails rather than leave any field null.
 */
public final class ItemTkmyPlanetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tkmyPlanetBetTv;

  @NonNull
  public final ImageView tkmyPlanetIv;

  @NonNull
  public final TextView tkmyPlanetNameTv;

  private ItemTkmyPlanetBinding(@NonNull LinearLayout rootView, @NonNull TextView tkmyPlanetBetTv,
      @NonNull ImageView tkmyPlanetIv, @NonNull TextView tkmyPlanetNameTv) {
    this.rootView = rootView;
    this.tkmyPlanetBetTv = tkmyPlanetBetTv;
    this.tkmyPlanetIv = tkmyPlanetIv;
    this.tkmyPlanetNameTv = tkmyPlanetNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTkmyPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout parameters from a container, and
    // with nothing to attach to, false is fixed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTkmyPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; a given
    // parent is used only for layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_tkmy_planet, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTkmyPlanetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id holding that lookup's ID; if the bet
    // and name views were both absent, only tkmy_planet_bet_tv would be named.
    missingId: {
      id = R.id.tkmy_planet_bet_tv;
      TextView tkmyPlanetBetTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetBetTv == null) {
        break missingId;
      }

      id = R.id.tkmy_planet_iv;
      ImageView tkmyPlanetIv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetIv == null) {
        break missingId;
      }

      id = R.id.tkmy_planet_name_tv;
      TextView tkmyPlanetNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tkmyPlanetNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ItemTkmyPlanetBinding((LinearLayout) rootView, tkmyPlanetBetTv, tkmyPlanetIv,
          tkmyPlanetNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
