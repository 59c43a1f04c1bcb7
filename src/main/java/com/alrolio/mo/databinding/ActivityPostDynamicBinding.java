/*
 * Binds the activity_post_dynamic layout, whose root is a RelativeLayout, to twelve typed fields:
 * a Button, an EditText, two ImageViews, four LinearLayouts, a nested RelativeLayout, a
 * RecyclerView and two TextViews. Both inflate overloads load the layout and hand the root to
 * bind. bind looks up each child by id in a fixed order and throws with the resource name of the
 * first one that is absent. On success, the views are kept in final fields for the caller.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityPostDynamicBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns it with that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPost;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView htAdd;

  @NonNull
  public final ImageView leftFinish;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBq;

  @NonNull
  public final LinearLayout llMedia;

  /**
   * Bound as a RelativeLayout, so the layout's ll_top view must be a RelativeLayout or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout llZipai;

  /**
   * Nothing in this class sets an adapter or layout manager on it; the caller has to do that.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvZp;

  private ActivityPostDynamicBinding(@NonNull RelativeLayout rootView, @NonNull Button btPost,
      @NonNull EditText etText, @NonNull ImageView htAdd, @NonNull ImageView leftFinish,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBq, @NonNull LinearLayout llMedia,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout llZipai, @NonNull RecyclerView rvImage,
      @NonNull TextView tvAddress, @NonNull TextView tvZp) {
    this.rootView = rootView;
    this.btPost = btPost;
    this.etText = etText;
    this.htAdd = htAdd;
    this.leftFinish = leftFinish;
    this.llAddress = llAddress;
    this.llBq = llBq;
    this.llMedia = llMedia;
    this.llTop = llTop;
    this.llZipai = llZipai;
    this.rvImage = rvImage;
    this.tvAddress = tvAddress;
    this.tvZp = tvZp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_post_dynamic, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Checks run from bt_post to tv_zp, and only the first miss is reported; if ll_bq and rv_image
    // are both absent, the message names ll_bq.
    missingId: {
      id = R.id.bt_post;
      Button btPost = ViewBindings.findChildViewById(rootView, id);
      if (btPost == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ht_add;
      ImageView htAdd = ViewBindings.findChildViewById(rootView, id);
      if (htAdd == null) {
        break missingId;
      }

      id = R.id.left_finish;
      ImageView leftFinish = ViewBindings.findChildViewById(rootView, id);
      if (leftFinish == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bq;
      LinearLayout llBq = ViewBindings.findChildViewById(rootView, id);
      if (llBq == null) {
        break missingId;
      }

      id = R.id.ll_media;
      LinearLayout llMedia = ViewBindings.findChildViewById(rootView, id);
      if (llMedia == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // The generic lookup is cast to RelativeLayout at this assignment, so a different view class
      // under ll_top throws here.
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_zipai;
      LinearLayout llZipai = ViewBindings.findChildViewById(rootView, id);
      if (llZipai == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_zp;
      TextView tvZp = ViewBindings.findChildViewById(rootView, id);
      if (tvZp == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so it fails only when every child was found but the
      // root is not a RelativeLayout.
      return new ActivityPostDynamicBinding((RelativeLayout) rootView, btPost, etText, htAdd,
          leftFinish, llAddress, llBq, llMedia, llTop, llZipai, rvImage, tvAddress, tvZp);
    }
    // The full package:id/name string from getResourceName goes into the message to identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
