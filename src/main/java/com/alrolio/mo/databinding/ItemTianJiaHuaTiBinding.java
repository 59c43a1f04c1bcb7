/*
 * Binds the item_tian_jia_hua_ti layout, with a LinearLayout root, to four typed fields. The root
 * itself is exposed as llTjHuaTi. inflate creates the tree and calls bind, which looks up the
 * image and two TextViews by id and throws on the first one missing. A returned binding therefore
 * has every field non-null.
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

public final class ItemTianJiaHuaTiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTjHuaTi;

  /**
   * The same object as rootView, set from the root in bind rather than found among its children.
   */
  @NonNull
  public final LinearLayout llTjHuaTi;

  @NonNull
  public final TextView tvTjHuaTi;

  @NonNull
  public final TextView tvTjhtCount;

  private ItemTianJiaHuaTiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTjHuaTi,
      @NonNull LinearLayout llTjHuaTi, @NonNull TextView tvTjHuaTi,
      @NonNull TextView tvTjhtCount) {
    this.rootView = rootView;
    this.ivTjHuaTi = ivTjHuaTi;
    this.llTjHuaTi = llTjHuaTi;
    this.tvTjHuaTi = tvTjHuaTi;
    this.tvTjhtCount = tvTjhtCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTianJiaHuaTiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams derived from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTianJiaHuaTiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, so the returned view is the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.item_tian_jia_hua_ti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTianJiaHuaTiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a check breaks out it names the view that was not
    // found.
    missingId: {
      id = R.id.iv_tj_hua_ti;
      ImageView ivTjHuaTi = ViewBindings.findChildViewById(rootView, id);
      if (ivTjHuaTi == null) {
        break missingId;
      }

      // The layout root is cast rather than searched for, and id is left unchanged. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout llTjHuaTi = (LinearLayout) rootView;

      id = R.id.tv_tj_hua_ti;
      TextView tvTjHuaTi = ViewBindings.findChildViewById(rootView, id);
      if (tvTjHuaTi == null) {
        break missingId;
      }

      id = R.id.tv_tjht_count;
      TextView tvTjhtCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTjhtCount == null) {
        break missingId;
      }

      // Reached after the three child lookups succeed. rootView and llTjHuaTi are passed as the
      // same view.
      return new ItemTianJiaHuaTiBinding((LinearLayout) rootView, ivTjHuaTi, llTjHuaTi, tvTjHuaTi,
          tvTjhtCount);
    }
    // Example: if iv_tj_hua_ti and tv_tj_hua_ti are found but tv_tjht_count is not, the message
    // names tv_tjht_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
