/*
 * Holds typed references to a RelativeLayout and two ImageViews found under the LinearLayout root
 * of the include_item_image_del layout. inflate creates the view and hands it to bind, which looks
 * each one up by id and throws if any is missing, so every public field is non-null once an
 * instance exists.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class IncludeItemImageDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUploadDel;

  @NonNull
  public final RelativeLayout rlUploadImg;

  private IncludeItemImageDelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUpload,
      @NonNull ImageView ivUploadDel, @NonNull RelativeLayout rlUploadImg) {
    this.rootView = rootView;
    this.ivUpload = ivUpload;
    this.ivUploadDel = ivUploadDel;
    this.rlUploadImg = rlUploadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemImageDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemImageDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.include_item_image_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemImageDelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.iv_upload_del;
      ImageView ivUploadDel = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadDel == null) {
        break missingId;
      }

      id = R.id.rl_upload_img;
      RelativeLayout rlUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadImg == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all three lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than a missing-id error.
      return new IncludeItemImageDelBinding((LinearLayout) rootView, ivUpload, ivUploadDel,
          rlUploadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
