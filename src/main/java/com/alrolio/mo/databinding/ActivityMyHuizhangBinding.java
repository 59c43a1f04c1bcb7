/*
 * Binds R.layout.activity_my_huizhang and keeps typed references to its back and help images, the
 * bottom bar, a RecyclerView, a RoundedImageView, a status-bar spacer and three text views.
 * inflate creates the tree, and bind looks up each child in a fixed order. bind then either builds
 * the binding through the private constructor or throws for the first view it cannot find. The
 * binding does nothing beyond holding these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ActivityMyHuizhangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView rivSelected;

  /**
   * Declared as plain View, so whatever class the layout uses for status_bar_space is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectedName;

  @NonNull
  public final TextView tvWear;

  private ActivityMyHuizhangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull RoundedImageView rivSelected,
      @NonNull View statusBarSpace, @NonNull TextView tvEmpty, @NonNull TextView tvSelectedName,
      @NonNull TextView tvWear) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.rivSelected = rivSelected;
    this.statusBarSpace = statusBarSpace;
    this.tvEmpty = tvEmpty;
    this.tvSelectedName = tvSelectedName;
    this.tvWear = tvWear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHuizhangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHuizhangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters but never attaches there; addView below
    // does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_huizhang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHuizhangBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id always holds the ID of the lookup in progress, so the code after this block can name the
    // missing view; for example, if iv_help were absent, iv_back would pass, id would become
    // R.id.iv_help, and the exception would name that ID.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.riv_selected;
      // RoundedImageView comes from an external library; a plain ImageView with this ID would fail
      // the assignment's cast with ClassCastException rather than the missing-view error.
      RoundedImageView rivSelected = ViewBindings.findChildViewById(rootView, id);
      if (rivSelected == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_selected_name;
      TextView tvSelectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedName == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to LinearLayout, which
      // throws ClassCastException for a root of another class.
      return new ActivityMyHuizhangBinding((LinearLayout) rootView, ivBack, ivHelp, llBottom,
          recyclerView, rivSelected, statusBarSpace, tvEmpty, tvSelectedName, tvWear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
