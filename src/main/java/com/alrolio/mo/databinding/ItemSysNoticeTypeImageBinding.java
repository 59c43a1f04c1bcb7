/*
 * Connects the item_sys_notice_type_image layout to eight typed fields, with a LinearLayout root.
 * An inflate overload creates the tree and delegates to bind. bind resolves the banner, logo, two
 * LinearLayouts and four TextViews by id, in declaration order. It throws NullPointerException
 * naming the first id it cannot find, so a returned binding always has all fields non-null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ItemSysNoticeTypeImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type depends on the cast at the end of a successful
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContentCard;

  @NonNull
  public final LinearLayout llViewDetail;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewDetail;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemSysNoticeTypeImageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivBanner, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContentCard, @NonNull LinearLayout llViewDetail,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivLogo = ivLogo;
    this.llContentCard = llContentCard;
    this.llViewDetail = llViewDetail;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSysNoticeTypeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so LayoutParams are not generated from the root
    // element's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysNoticeTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. Because attachToRoot is false, inflate returns
    // the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_sys_notice_type_image, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysNoticeTypeImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and lands on the error lines. At that point
    // id still holds the value set before the failed lookup.
    missingId: {
      id = R.id.iv_banner;
      // A view with this id whose class is not RoundedImageView throws ClassCastException at this
      // assignment, not the missing-view exception.
      RoundedImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content_card;
      LinearLayout llContentCard = ViewBindings.findChildViewById(rootView, id);
      if (llContentCard == null) {
        break missingId;
      }

      id = R.id.ll_view_detail;
      LinearLayout llViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (llViewDetail == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_detail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ItemSysNoticeTypeImageBinding((LinearLayout) rootView, ivBanner, ivLogo,
          llContentCard, llViewDetail, tvCreateTime, tvDesc, tvTitle, tvViewDetail);
    }
    // Example: if the first five views exist but tv_desc does not, id is R.id.tv_desc and the
    // message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
