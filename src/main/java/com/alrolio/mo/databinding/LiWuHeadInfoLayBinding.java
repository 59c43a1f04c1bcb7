/*
 * Binds the li_wu_head_info_lay view tree, a FrameLayout root with a RoundedImageView, two
 * TextViews and an ImageView, to final fields. inflate produces the view and always passes it
 * through bind, which finds the four children in order and throws on the first absent one, so a
 * returned binding has every field set.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class LiWuHeadInfoLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView liWuHeadItemIv;

  @NonNull
  public final TextView liWuHeadItemNumTv;

  @NonNull
  public final ImageView liWuHeadSelectFrame;

  @NonNull
  public final TextView tvContent;

  private LiWuHeadInfoLayBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView liWuHeadItemIv, @NonNull TextView liWuHeadItemNumTv,
      @NonNull ImageView liWuHeadSelectFrame, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.liWuHeadItemIv = liWuHeadItemIv;
    this.liWuHeadItemNumTv = liWuHeadItemNumTv;
    this.liWuHeadSelectFrame = liWuHeadSelectFrame;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWuHeadInfoLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no layout params come from a container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWuHeadInfoLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params while attaching stays
    // manual; attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.li_wu_head_info_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWuHeadInfoLayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below names.
    int id;
    missingId: {
      // findChildViewById searches below the root, so each of these ids must belong to a
      // descendant; an id set on the root itself would not be found here.
      id = R.id.li_wu_head_item_iv;
      RoundedImageView liWuHeadItemIv = ViewBindings.findChildViewById(rootView, id);
      if (liWuHeadItemIv == null) {
        break missingId;
      }

      id = R.id.li_wu_head_item_num_tv;
      TextView liWuHeadItemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (liWuHeadItemNumTv == null) {
        break missingId;
      }

      id = R.id.li_wu_head_select_frame;
      ImageView liWuHeadSelectFrame = ViewBindings.findChildViewById(rootView, id);
      if (liWuHeadSelectFrame == null) {
        break missingId;
      }

      // tv_content is checked last, so it is reported only when the three earlier ids were all
      // found.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new LiWuHeadInfoLayBinding((FrameLayout) rootView, liWuHeadItemIv, liWuHeadItemNumTv,
          liWuHeadSelectFrame, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
