/*
 * Binds the fragment_sub_rank layout, whose root is a LinearLayout, to two fields: the view with
 * id recyclve and a SwipeRefreshLayout with id swip. inflate builds the tree and passes it to
 * bind. bind requires both ids beneath the root and throws otherwise, so an instance never holds a
 * null field.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class FragmentSubRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclve;

  @NonNull
  public final SwipeRefreshLayout swip;

  private FragmentSubRankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclve, @NonNull SwipeRefreshLayout swip) {
    this.rootView = rootView;
    this.recyclve = recyclve;
    this.swip = swip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sub_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recyclve is checked before swip, so if both are absent the message names recyclve; the break
    // leaves id on whichever lookup failed.
    missingId: {
      id = R.id.recyclve;
      RecyclerView recyclve = ViewBindings.findChildViewById(rootView, id);
      if (recyclve == null) {
        break missingId;
      }

      id = R.id.swip;
      SwipeRefreshLayout swip = ViewBindings.findChildViewById(rootView, id);
      if (swip == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other root class passes both lookups and then
      // throws ClassCastException here.
      return new FragmentSubRankBinding((LinearLayout) rootView, recyclve, swip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
