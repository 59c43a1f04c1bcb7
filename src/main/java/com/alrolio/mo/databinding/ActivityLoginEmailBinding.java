/*
 * Binds the activity_login_email layout, a LinearLayout root holding a CheckBox, three EditTexts,
 * four ImageViews, a nested LinearLayout, a RelativeLayout and four TextViews. inflate builds the
 * tree, and bind resolves the fourteen child views in order. bind then passes them to the private
 * constructor, together with the root, which it passes a second time as main. main and rootView
 * are therefore the same object: one public, the other private behind getRoot. If any child is
 * missing from the tree, bind throws a NullPointerException naming it instead of returning a
 * binding.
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

public final class ActivityLoginEmailBinding implements ViewBinding {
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
  public final LinearLayout leftFinish;

  /**
   * Same object as rootView, exposed publicly; bind fills it from the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView tvLoginLogin;

  @NonNull
  public final TextView tvSendYzm;

  @NonNull
  public final TextView txtTop;

  private ActivityLoginEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoole2,
      @NonNull CheckBox cbAgree, @NonNull EditText etLoginCaptcha, @NonNull EditText etLoginMi,
      @NonNull EditText etLoginShou, @NonNull ImageView imgDx, @NonNull ImageView imgId,
      @NonNull ImageView imgPhone, @NonNull ImageView ivLoginCaptcha,
      @NonNull LinearLayout leftFinish, @NonNull LinearLayout main,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView tvLoginLogin,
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
    this.leftFinish = leftFinish;
    this.main = main;
    this.relativeLayout1 = relativeLayout1;
    this.tvLoginLogin = tvLoginLogin;
    this.tvSendYzm = tvSendYzm;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while the parent still supplies the root's layout
    // parameters. The manual addView below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so when a lookup returns null and breaks out of this
    // block, id still names that view. For example, a missing tv_send_yzm leaves id at
    // R.id.tv_send_yzm for the message.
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

      id = R.id.left_finish;
      LinearLayout leftFinish = ViewBindings.findChildViewById(rootView, id);
      if (leftFinish == null) {
        break missingId;
      }

      // main comes from casting the root, not from a lookup, because findChildViewById looks only
      // among the root's children. The cast sits after ten lookups, so a root that is not a
      // LinearLayout fails with ClassCastException only once those all succeed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_login_login;
      TextView tvLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLogin == null) {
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

      // The first argument and main are the same root cast to LinearLayout, so rootView and main
      // end up identical.
      return new ActivityLoginEmailBinding((LinearLayout) rootView, btnGoole2, cbAgree,
          etLoginCaptcha, etLoginMi, etLoginShou, imgDx, imgId, imgPhone, ivLoginCaptcha,
          leftFinish, main, relativeLayout1, tvLoginLogin, tvSendYzm, txtTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The success path returns inside the block, so reaching this throw always means a lookup came
    // back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
