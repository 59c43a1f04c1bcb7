/*
 * Binds the activity_kai_bo layout, whose RelativeLayout root holds an EditText, three ImageViews,
 * three LinearLayouts, a nested RelativeLayout, four TextViews and a TXCloudVideoView. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up all thirteen
 * children by ID in the order of its steps and passes them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at once and throws a NullPointerException
 * naming that resource, so a partly filled binding is never created. Once built, every field is
 * final and non-null, so callers need no checks.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.alrolio.mo.R;

public final class ActivityKaiBoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etKaiBo;

  @NonNull
  public final ImageView ivKaiBo;

  @NonNull
  public final ImageView ivKaiBoQu;

  @NonNull
  public final ImageView ivKaiBoZhuan;

  @NonNull
  public final LinearLayout llChoseContent;

  @NonNull
  public final LinearLayout llChoseTag;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final RelativeLayout rlKaiBo;

  @NonNull
  public final TextView tvKaiBo;

  @NonNull
  public final TextView tvKaiBoBiao;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTontent;

  /**
   * txVideoView is looked up last, so it is reported as missing only when all twelve views before
   * it were found.
   */
  @NonNull
  public final TXCloudVideoView txVideoView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ActivityKaiBoBinding(@NonNull RelativeLayout rootView, @NonNull EditText etKaiBo,
      @NonNull ImageView ivKaiBo, @NonNull ImageView ivKaiBoQu, @NonNull ImageView ivKaiBoZhuan,
      @NonNull LinearLayout llChoseContent, @NonNull LinearLayout llChoseTag,
      @NonNull LinearLayout llLocation, @NonNull RelativeLayout rlKaiBo, @NonNull TextView tvKaiBo,
      @NonNull TextView tvKaiBoBiao, @NonNull TextView tvLocation, @NonNull TextView tvTontent,
      @NonNull TXCloudVideoView txVideoView) {
    this.rootView = rootView;
    this.etKaiBo = etKaiBo;
    this.ivKaiBo = ivKaiBo;
    this.ivKaiBoQu = ivKaiBoQu;
    this.ivKaiBoZhuan = ivKaiBoZhuan;
    this.llChoseContent = llChoseContent;
    this.llChoseTag = llChoseTag;
    this.llLocation = llLocation;
    this.rlKaiBo = rlKaiBo;
    this.tvKaiBo = tvKaiBo;
    this.tvKaiBoBiao = tvKaiBoBiao;
    this.tvLocation = tvLocation;
    this.tvTontent = tvTontent;
    this.txVideoView = txVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKaiBoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKaiBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies the root's layout
    // parameters. The manual addView that follows throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_kai_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKaiBoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each search, so it still names the failed view there. For example, a null iv_kai_bo_qu
    // leaves id at R.id.iv_kai_bo_qu, and the message ends with that resource's name.
    missingId: {
      id = R.id.et_kai_bo;
      EditText etKaiBo = ViewBindings.findChildViewById(rootView, id);
      if (etKaiBo == null) {
        break missingId;
      }

      id = R.id.iv_kai_bo;
      ImageView ivKaiBo = ViewBindings.findChildViewById(rootView, id);
      if (ivKaiBo == null) {
        break missingId;
      }

      id = R.id.iv_kai_bo_qu;
      ImageView ivKaiBoQu = ViewBindings.findChildViewById(rootView, id);
      if (ivKaiBoQu == null) {
        break missingId;
      }

      id = R.id.iv_kai_bo_zhuan;
      ImageView ivKaiBoZhuan = ViewBindings.findChildViewById(rootView, id);
      if (ivKaiBoZhuan == null) {
        break missingId;
      }

      id = R.id.ll_chose_content;
      LinearLayout llChoseContent = ViewBindings.findChildViewById(rootView, id);
      if (llChoseContent == null) {
        break missingId;
      }

      id = R.id.ll_chose_tag;
      LinearLayout llChoseTag = ViewBindings.findChildViewById(rootView, id);
      if (llChoseTag == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.rl_kai_bo;
      RelativeLayout rlKaiBo = ViewBindings.findChildViewById(rootView, id);
      if (rlKaiBo == null) {
        break missingId;
      }

      id = R.id.tv_kai_bo;
      TextView tvKaiBo = ViewBindings.findChildViewById(rootView, id);
      if (tvKaiBo == null) {
        break missingId;
      }

      id = R.id.tv_kai_bo_biao;
      TextView tvKaiBoBiao = ViewBindings.findChildViewById(rootView, id);
      if (tvKaiBoBiao == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_tontent;
      TextView tvTontent = ViewBindings.findChildViewById(rootView, id);
      if (tvTontent == null) {
        break missingId;
      }

      id = R.id.tx_video_view;
      TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check. A layout whose root is another type
      // fails here with ClassCastException, after every lookup has succeeded.
      return new ActivityKaiBoBinding((RelativeLayout) rootView, etKaiBo, ivKaiBo, ivKaiBoQu,
          ivKaiBoZhuan, llChoseContent, llChoseTag, llLocation, rlKaiBo, tvKaiBo, tvKaiBoBiao,
          tvLocation, tvTontent, txVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
