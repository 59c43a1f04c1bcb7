/*
 * Binds the activity_zhu_ce_new layout. inflate builds the tree from the resource, and bind
 * resolves fourteen child views by ID, then passes them with the ScrollView root to a private
 * constructor. The children are four EditText fields, two ImageView and one RoundedImageView, two
 * LinearLayout rows and five TextView labels. The binding is only a set of final references; it
 * sets no listeners and holds no other state. A failed lookup stops bind, which throws with the
 * resource name of the first absent ID.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;

public final class ActivityZhuCeNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final EditText etZhuMi;

  @NonNull
  public final EditText etZhuShou;

  @NonNull
  public final EditText etZhuYan;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final RoundedImageView ivLoginCamera;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout rlFemale;

  @NonNull
  public final LinearLayout rlMale;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  @NonNull
  public final TextView tvZhuCe;

  @NonNull
  public final TextView tvZhuXie;

  @NonNull
  public final TextView tvZhuYan;

  /**
   * The constructor is private, and argument order must match the single call at the end of bind.
   * Several parameters share a type, so a swap would still compile.
   */
  private ActivityZhuCeNewBinding(@NonNull ScrollView rootView, @NonNull EditText etNick,
      @NonNull EditText etZhuMi, @NonNull EditText etZhuShou, @NonNull EditText etZhuYan,
      @NonNull ImageView ivFemale, @NonNull RoundedImageView ivLoginCamera,
      @NonNull ImageView ivMale, @NonNull LinearLayout rlFemale, @NonNull LinearLayout rlMale,
      @NonNull TextView tvNan, @NonNull TextView tvNv, @NonNull TextView tvZhuCe,
      @NonNull TextView tvZhuXie, @NonNull TextView tvZhuYan) {
    this.rootView = rootView;
    this.etNick = etNick;
    this.etZhuMi = etZhuMi;
    this.etZhuShou = etZhuShou;
    this.etZhuYan = etZhuYan;
    this.ivFemale = ivFemale;
    this.ivLoginCamera = ivLoginCamera;
    this.ivMale = ivMale;
    this.rlFemale = rlFemale;
    this.rlMale = rlMale;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
    this.tvZhuCe = tvZhuCe;
    this.tvZhuXie = tvZhuXie;
    this.tvZhuYan = tvZhuYan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuCeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuCeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the caller asks. Attaching is done below by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zhu_ce_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root stays added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityZhuCeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Example: et_nick through iv_male resolve but rl_female is absent. Seven lookups succeed, the
    // eighth breaks out, and the message names rl_female; rl_male and the TextView IDs are never
    // checked.
    missingId: {
      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.et_zhu_mi;
      EditText etZhuMi = ViewBindings.findChildViewById(rootView, id);
      if (etZhuMi == null) {
        break missingId;
      }

      id = R.id.et_zhu_shou;
      EditText etZhuShou = ViewBindings.findChildViewById(rootView, id);
      if (etZhuShou == null) {
        break missingId;
      }

      id = R.id.et_zhu_yan;
      EditText etZhuYan = ViewBindings.findChildViewById(rootView, id);
      if (etZhuYan == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_login_camera;
      // The generic lookup casts to RoundedImageView at this assignment. A plain ImageView under
      // this ID therefore fails with ClassCastException, not with the missing-view message.
      RoundedImageView ivLoginCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCamera == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.rl_female;
      LinearLayout rlFemale = ViewBindings.findChildViewById(rootView, id);
      if (rlFemale == null) {
        break missingId;
      }

      id = R.id.rl_male;
      LinearLayout rlMale = ViewBindings.findChildViewById(rootView, id);
      if (rlMale == null) {
        break missingId;
      }

      id = R.id.tv_nan;
      TextView tvNan = ViewBindings.findChildViewById(rootView, id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = ViewBindings.findChildViewById(rootView, id);
      if (tvNv == null) {
        break missingId;
      }

      id = R.id.tv_zhu_ce;
      TextView tvZhuCe = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuCe == null) {
        break missingId;
      }

      id = R.id.tv_zhu_xie;
      TextView tvZhuXie = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuXie == null) {
        break missingId;
      }

      id = R.id.tv_zhu_yan;
      TextView tvZhuYan = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuYan == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all fourteen lookups succeed.
      return new ActivityZhuCeNewBinding((ScrollView) rootView, etNick, etZhuMi, etZhuShou,
          etZhuYan, ivFemale, ivLoginCamera, ivMale, rlFemale, rlMale, tvNan, tvNv, tvZhuCe,
          tvZhuXie, tvZhuYan);
    }
    // This uses the ID of the failed lookup. getResourceName throws Resources.NotFoundException
    // instead if that ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
