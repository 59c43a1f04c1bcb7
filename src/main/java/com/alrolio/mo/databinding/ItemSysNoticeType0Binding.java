/*
 * Binds the item_sys_notice_type0 layout, whose root must be a LinearLayout, to five typed child
 * views. The inflate overloads create the tree and pass it to bind. bind finds ivLogo,
 * llContentCard, tvBody, tvCreateTime and tvTitle in that order and throws on the first one
 * missing, so a returned binding has every field set.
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

public final class ItemSysNoticeType0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContentCard;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvTitle;

  private ItemSysNoticeType0Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContentCard, @NonNull TextView tvBody,
      @NonNull TextView tvCreateTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContentCard = llContentCard;
    this.tvBody = tvBody;
    this.tvCreateTime = tvCreateTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSysNoticeType0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout attributes produce no LayoutParams until the
    // view is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysNoticeType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams at this point. Attachment is done manually below,
    // which keeps the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.item_sys_notice_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysNoticeType0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is updated before every lookup, so after a break it names the view that was
    // absent.
    missingId: {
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

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five views were found. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemSysNoticeType0Binding((LinearLayout) rootView, ivLogo, llContentCard, tvBody,
          tvCreateTime, tvTitle);
    }
    // Example: if iv_logo is found but ll_content_card is not, the loop breaks at the second
    // lookup and the thrown message names ll_content_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
