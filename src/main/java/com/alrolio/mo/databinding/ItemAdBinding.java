/*
 * Gives typed access to the item_ad layout through seven public view fields, one of which is the
 * root LinearLayout itself. inflate builds the tree and calls bind. bind finds each child by id,
 * throws on the first one that is absent, and passes the views to the private constructor.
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
import com.alrolio.mo.view.RadiusImageView;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same object as the private root; bind fills it by a cast rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llHeaderFocus;

  @NonNull
  public final RadiusImageView riv;

  @NonNull
  public final TextView tvAdTag;

  @NonNull
  public final TextView tvAdname;

  @NonNull
  public final TextView tvDesc;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private ItemAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llHeaderFocus,
      @NonNull RadiusImageView riv, @NonNull TextView tvAdTag, @NonNull TextView tvAdname,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llAd = llAd;
    this.llHeaderFocus = llHeaderFocus;
    this.riv = riv;
    this.tvAdTag = tvAdTag;
    this.tvAdname = tvAdname;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so parent's layout params type applies. A null
    // parent is allowed only when attachToParent is false, because addView below would otherwise
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root is taken by cast, so this field cannot trigger the missing-view error.
      LinearLayout llAd = (LinearLayout) rootView;

      id = R.id.ll_header_focus;
      LinearLayout llHeaderFocus = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderFocus == null) {
        break missingId;
      }

      id = R.id.riv;
      RadiusImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_adname;
      TextView tvAdname = ViewBindings.findChildViewById(rootView, id);
      if (tvAdname == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemAdBinding((LinearLayout) rootView, ivImg, llAd, llHeaderFocus, riv, tvAdTag,
          tvAdname, tvDesc);
    }
    // Reached only by a break; the name of the last id assigned identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
