/*
 * Binds the activity_setting2 layout to typed public fields, so callers reach its 28 child views
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up every required id under that root and throws if one is absent. Otherwise
 * it passes the root and all 28 views to the private constructor. Every field is final and set
 * once there, so each points at the same view for the life of the binding.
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

public final class ActivitySetting2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to LinearLayout, so a layout whose
   * top-level view is another type fails with ClassCastException before this field can be set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llGhsjh;

  @NonNull
  public final LinearLayout llGywm;

  @NonNull
  public final LinearLayout llIdCode;

  @NonNull
  public final LinearLayout llJcgx;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final LinearLayout llLxkf;

  @NonNull
  public final LinearLayout llVerified;

  @NonNull
  public final LinearLayout llZxzh;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvId;

  /**
   * Held as a LinearLayout despite the tv prefix, as are tvMyPackage and tvYzSelect, so TextView
   * methods such as setText are not available on it without a further cast.
   */
  @NonNull
  public final LinearLayout tvLiveBroadcast;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final LinearLayout tvMyPackage;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQh;

  @NonNull
  public final TextView tvRz;

  @NonNull
  public final TextView tvSetPwd;

  /**
   * Typed as ImageView, not TextView. bind assigns the lookup result to this type, so the view
   * with id tv_setting must be an ImageView.
   */
  @NonNull
  public final ImageView tvSetting;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout tvYzSelect;

  @NonNull
  public final TextView txtXiugai;

  /**
   * Private, so instances come only from bind or from the inflate overloads that call it.
   * Arguments follow the same order as the lookups in bind, and each is stored as given with no
   * further checks.
   */
  private ActivitySetting2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivMessage,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llGhsjh,
      @NonNull LinearLayout llGywm, @NonNull LinearLayout llIdCode, @NonNull LinearLayout llJcgx,
      @NonNull LinearLayout llKefu, @NonNull LinearLayout llLxkf, @NonNull LinearLayout llVerified,
      @NonNull LinearLayout llZxzh, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView tvAbout, @NonNull TextView tvCache, @NonNull TextView tvFeedback,
      @NonNull TextView tvId, @NonNull LinearLayout tvLiveBroadcast, @NonNull TextView tvLogout,
      @NonNull LinearLayout tvMyPackage, @NonNull TextView tvPhone, @NonNull TextView tvQh,
      @NonNull TextView tvRz, @NonNull TextView tvSetPwd, @NonNull ImageView tvSetting,
      @NonNull TextView tvSwitch, @NonNull TextView tvVersion, @NonNull LinearLayout tvYzSelect,
      @NonNull TextView txtXiugai) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.llClearCache = llClearCache;
    this.llGhsjh = llGhsjh;
    this.llGywm = llGywm;
    this.llIdCode = llIdCode;
    this.llJcgx = llJcgx;
    this.llKefu = llKefu;
    this.llLxkf = llLxkf;
    this.llVerified = llVerified;
    this.llZxzh = llZxzh;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.tvAbout = tvAbout;
    this.tvCache = tvCache;
    this.tvFeedback = tvFeedback;
    this.tvId = tvId;
    this.tvLiveBroadcast = tvLiveBroadcast;
    this.tvLogout = tvLogout;
    this.tvMyPackage = tvMyPackage;
    this.tvPhone = tvPhone;
    this.tvQh = tvQh;
    this.tvRz = tvRz;
    this.tvSetPwd = tvSetPwd;
    this.tvSetting = tvSetting;
    this.tvSwitch = tvSwitch;
    this.tvVersion = tvVersion;
    this.tvYzSelect = tvYzSelect;
    this.txtXiugai = txtXiugai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached for the caller to place.
   */
  @NonNull
  public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it. If
   * attachToParent is false, parent only shapes the layout params of the root.
   */
  @NonNull
  public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return parent rather than
    // the new root, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_setting2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetting2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that failed. Falling through to the return means all 28
    // views were found.
    missingId: {
      // Order matters only for the error. If iv_message and tv_logout were both absent, id would
      // still be R.id.iv_message at the first break, so only iv_message is named and the remaining
      // lookups are skipped.
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_ghsjh;
      LinearLayout llGhsjh = ViewBindings.findChildViewById(rootView, id);
      if (llGhsjh == null) {
        break missingId;
      }

      id = R.id.ll_gywm;
      LinearLayout llGywm = ViewBindings.findChildViewById(rootView, id);
      if (llGywm == null) {
        break missingId;
      }

      id = R.id.ll_id_code;
      LinearLayout llIdCode = ViewBindings.findChildViewById(rootView, id);
      if (llIdCode == null) {
        break missingId;
      }

      id = R.id.ll_jcgx;
      LinearLayout llJcgx = ViewBindings.findChildViewById(rootView, id);
      if (llJcgx == null) {
        break missingId;
      }

      id = R.id.ll_kefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.ll_lxkf;
      LinearLayout llLxkf = ViewBindings.findChildViewById(rootView, id);
      if (llLxkf == null) {
        break missingId;
      }

      id = R.id.ll_verified;
      LinearLayout llVerified = ViewBindings.findChildViewById(rootView, id);
      if (llVerified == null) {
        break missingId;
      }

      id = R.id.ll_zxzh;
      LinearLayout llZxzh = ViewBindings.findChildViewById(rootView, id);
      if (llZxzh == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_live_broadcast;
      LinearLayout tvLiveBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_my_package;
      LinearLayout tvMyPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPackage == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qh;
      TextView tvQh = ViewBindings.findChildViewById(rootView, id);
      if (tvQh == null) {
        break missingId;
      }

      id = R.id.tv_rz;
      TextView tvRz = ViewBindings.findChildViewById(rootView, id);
      if (tvRz == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      // findChildViewById is generic, so the declared type decides the cast. A view with this id
      // that is not an ImageView raises ClassCastException here instead of returning null.
      ImageView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_yz_select;
      LinearLayout tvYzSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvYzSelect == null) {
        break missingId;
      }

      id = R.id.txt_xiugai;
      TextView txtXiugai = ViewBindings.findChildViewById(rootView, id);
      if (txtXiugai == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new ActivitySetting2Binding((LinearLayout) rootView, ivMessage, llClearCache, llGhsjh,
          llGywm, llIdCode, llJcgx, llKefu, llLxkf, llVerified, llZxzh, textView4, textView6,
          tvAbout, tvCache, tvFeedback, tvId, tvLiveBroadcast, tvLogout, tvMyPackage, tvPhone,
          tvQh, tvRz, tvSetPwd, tvSetting, tvSwitch, tvVersion, tvYzSelect, txtXiugai);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate declare nothing, yet any missing view
    // ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
