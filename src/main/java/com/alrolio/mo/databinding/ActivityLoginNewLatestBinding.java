/*
 * Gives typed access to the views of the activity_login_new_latest layout, whose root is a
 * LinearLayout. It holds the same members as ActivityLoginIdBinding plus six more: etLoginCaptcha,
 * imgId, ivLoginCaptcha, ivLoginRegionArrow, llLoginRegion and tvLoginRegionCode. The two classes
 * share no type beyond ViewBinding, so code written for one cannot take the other. inflate builds
 * the tree and hands it to bind, which looks up twenty-one required descendants in a fixed order
 * and either returns an immutable holder or throws on the first one absent.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityLoginNewLatestBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also passed in as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoole2;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etLoginCaptcha;

  @NonNull
  public final EditText etLoginMi;

  @NonNull
  public final EditText etLoginShou;

  @NonNull
  public final ImageView imgDx;

  @NonNull
  public final ImageView imgId;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView ivLoginCaptcha;

  @NonNull
  public final ImageView ivLoginRegionArrow;

  @NonNull
  public final LinearLayout leftFinish;

  @NonNull
  public final LinearLayout llLoginRegion;

  /**
   * Not found by id: bind assigns the root itself, so main and getRoot() always refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final TextView tvLoginLogin;

  @NonNull
  public final TextView tvLoginRegionCode;

  @NonNull
  public final TextView tvLoginZhu;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSendYzm;

  @NonNull
  public final TextView txtTop;

  /**
   * Private: only bind constructs instances, passing the root plus twenty-two views it has already
   * checked non-null. main sits in field order between llLoginRegion and relativeLayout1.
   */
  private ActivityLoginNewLatestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoole2, @NonNull CheckBox cbAgree, @NonNull EditText etLoginCaptcha,
      @NonNull EditText etLoginMi, @NonNull EditText etLoginShou, @NonNull ImageView imgDx,
      @NonNull ImageView imgId, @NonNull ImageView imgPhone, @NonNull ImageView ivLoginCaptcha,
      @NonNull ImageView ivLoginRegionArrow, @NonNull LinearLayout leftFinish,
      @NonNull LinearLayout llLoginRegion, @NonNull LinearLayout main,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView tvLoginForget,
      @NonNull TextView tvLoginLogin, @NonNull TextView tvLoginRegionCode,
      @NonNull TextView tvLoginZhu, @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol,
      @NonNull TextView tvSendYzm, @NonNull TextView txtTop) {
    this.rootView = rootView;
    this.btnGoole2 = btnGoole2;
    this.cbAgree = cbAgree;
    this.etLoginCaptcha = etLoginCaptcha;
    this.etLoginMi = etLoginMi;
    this.etLoginShou = etLoginShou;
    this.imgDx = imgDx;
    this.imgId = imgId;
    this.imgPhone = imgPhone;
    this.ivLoginCaptcha = ivLoginCaptcha;
    this.ivLoginRegionArrow = ivLoginRegionArrow;
    this.leftFinish = leftFinish;
    this.llLoginRegion = llLoginRegion;
    this.main = main;
    this.relativeLayout1 = relativeLayout1;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginLogin = tvLoginLogin;
    this.tvLoginRegionCode = tvLoginRegionCode;
    this.tvLoginZhu = tvLoginZhu;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvSendYzm = tvSendYzm;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view as the main field, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is returned unattached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only supplies layout params; the addView
    // below attaches explicitly. Setting attachToParent to true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_new_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checks the freshly inflated tree, so a layout missing any of the twenty-one required ids
    // fails at inflation time instead of when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewLatestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // failed. Lookups run in the alphabetical order of the field names. If both et_login_captcha
    // and txt_top were absent, only et_login_captcha, the third lookup, would be reported.
    missingId: {
      id = R.id.btn_goole2;
      TextView btnGoole2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGoole2 == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_login_captcha;
      EditText etLoginCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCaptcha == null) {
        break missingId;
      }

      id = R.id.et_login_mi;
      EditText etLoginMi = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMi == null) {
        break missingId;
      }

      id = R.id.et_login_shou;
      EditText etLoginShou = ViewBindings.findChildViewById(rootView, id);
      if (etLoginShou == null) {
        break missingId;
      }

      // img_dx and img_id are the same R.id constants the other login bindings use. Each bind
      // searches only under its own root, so the shared names do not collide.
      id = R.id.img_dx;
      ImageView imgDx = ViewBindings.findChildViewById(rootView, id);
      if (imgDx == null) {
        break missingId;
      }

      id = R.id.img_id;
      ImageView imgId = ViewBindings.findChildViewById(rootView, id);
      if (imgId == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_captcha;
      ImageView ivLoginCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_login_region_arrow;
      ImageView ivLoginRegionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRegionArrow == null) {
        break missingId;
      }

      id = R.id.left_finish;
      LinearLayout leftFinish = ViewBindings.findChildViewById(rootView, id);
      if (leftFinish == null) {
        break missingId;
      }

      id = R.id.ll_login_region;
      LinearLayout llLoginRegion = ViewBindings.findChildViewById(rootView, id);
      if (llLoginRegion == null) {
        break missingId;
      }

      // Cast rather than looked up, so main can never be reported missing. A root that is not a
      // LinearLayout throws ClassCastException here, after twelve lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      TextView tvLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForget == null) {
        break missingId;
      }

      id = R.id.tv_login_login;
      TextView tvLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLogin == null) {
        break missingId;
      }

      // tv_login_region_code is checked between tv_login_login and tv_login_zhu, matching the
      // alphabetical field order rather than grouping it with ll_login_region and
      // iv_login_region_arrow.
      id = R.id.tv_login_region_code;
      TextView tvLoginRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegionCode == null) {
        break missingId;
      }

      id = R.id.tv_login_zhu;
      TextView tvLoginZhu = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginZhu == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_send_yzm;
      TextView tvSendYzm = ViewBindings.findChildViewById(rootView, id);
      if (tvSendYzm == null) {
        break missingId;
      }

      id = R.id.txt_top;
      TextView txtTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTop == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root is passed twice, as rootView
      // and as main.
      return new ActivityLoginNewLatestBinding((LinearLayout) rootView, btnGoole2, cbAgree,
          etLoginCaptcha, etLoginMi, etLoginShou, imgDx, imgId, imgPhone, ivLoginCaptcha,
          ivLoginRegionArrow, leftFinish, llLoginRegion, main, relativeLayout1, tvLoginForget,
          tvLoginLogin, tvLoginRegionCode, tvLoginZhu, tvPrivacy, tvProtocol, tvSendYzm, txtTop);
    }
    // Only reached through a break. getResourceName gives the "package:type/entry" form, so the
    // message reads like "Missing required view with ID: com.alrolio.mo:id/tv_login_region_code".
    // Only the first missing id in listed order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
