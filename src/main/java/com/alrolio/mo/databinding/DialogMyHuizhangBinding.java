/*
 * Binds the dialog_my_huizhang layout: a LinearLayout root holding a RoundedImageView, a
 * RecyclerView and three TextViews, returned as non-null fields. The two inflate overloads create
 * the views and pass the root to bind. bind checks the five ids in alphabetical order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class DialogMyHuizhangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from an outside library, so the layout must declare that class, or a
   * subclass, under riv_selected_host. Another class there makes the generic lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivSelectedHost;

  @NonNull
  public final RecyclerView rvBadgeCards;

  @NonNull
  public final TextView tvBadgeDialogTitle;

  @NonNull
  public final TextView tvBadgeWear;

  @NonNull
  public final TextView tvSelectedHostName;

  private DialogMyHuizhangBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rivSelectedHost, @NonNull RecyclerView rvBadgeCards,
      @NonNull TextView tvBadgeDialogTitle, @NonNull TextView tvBadgeWear,
      @NonNull TextView tvSelectedHostName) {
    this.rootView = rootView;
    this.rivSelectedHost = rivSelectedHost;
    this.rvBadgeCards = rvBadgeCards;
    this.tvBadgeDialogTitle = tvBadgeDialogTitle;
    this.tvBadgeWear = tvBadgeWear;
    this.tvSelectedHostName = tvSelectedHostName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyHuizhangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyHuizhangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout's root. The parent, if given,
    // only shapes the root's LayoutParams unless attachToParent is true, and then it must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_my_huizhang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyHuizhangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups, each saving its id first so the exit path can report which one failed. For
    // example, if only tv_badge_wear is absent, the first three succeed and the message names
    // tv_badge_wear, so tv_selected_host_name is never searched.
    missingId: {
      id = R.id.riv_selected_host;
      RoundedImageView rivSelectedHost = ViewBindings.findChildViewById(rootView, id);
      if (rivSelectedHost == null) {
        break missingId;
      }

      id = R.id.rv_badge_cards;
      RecyclerView rvBadgeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvBadgeCards == null) {
        break missingId;
      }

      id = R.id.tv_badge_dialog_title;
      TextView tvBadgeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_badge_wear;
      TextView tvBadgeWear = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeWear == null) {
        break missingId;
      }

      id = R.id.tv_selected_host_name;
      TextView tvSelectedHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedHostName == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; another root type throws ClassCastException after
      // all five views were found.
      return new DialogMyHuizhangBinding((LinearLayout) rootView, rivSelectedHost, rvBadgeCards,
          tvBadgeDialogTitle, tvBadgeWear, tvSelectedHostName);
    }
    // getResourceName gives the full package:type/entry form of the saved id, which is appended to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
