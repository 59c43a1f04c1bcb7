/*
 * Gives typed access to the image and text views of the item_live_face layout, whose root is a
 * FrameLayout. The inflate overloads build the tree and defer to bind, which requires both
 * children and throws naming the first one it cannot find.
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

public final class ItemLiveFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvFace;

  private ItemLiveFaceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFace,
      @NonNull TextView tvFace) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.tvFace = tvFace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the returned root is the item itself rather than the parent;
    // when attachToParent is true it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_live_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast fails with ClassCastException if rootView is not the
      // FrameLayout root of this layout.
      return new ItemLiveFaceBinding((FrameLayout) rootView, ivFace, tvFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
