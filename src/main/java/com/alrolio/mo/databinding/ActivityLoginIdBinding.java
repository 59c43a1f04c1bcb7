/*
 * Gives typed access to the views of the activity_login_id layout, whose root is a LinearLayout.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and passes it to
 * bind. bind looks up fifteen required descendants by id in a fixed order and throws on the first
 * one absent; otherwise it returns an immutable holder. The instance keeps no state beyond these
 * view references, and the root is reachable both through getRoot and through the main field.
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

public final class ActivityLoginIdBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoole2;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etLoginMi;

  @NonNull
  public final EditText etLoginShou;

  @NonNull
  public final ImageView imgDx;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final LinearLayout leftFinish;

  /**
   * Filled with the root by a cast in bind, not by a lookup, so it never triggers the missing-view
   * error.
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
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private ActivityLoginIdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoole2,
      @NonNull CheckBox cbAgree, @NonNull EditText etLoginMi, @NonNull EditText etLoginShou,
      @NonNull ImageView imgDx, @NonNull ImageView imgPhone, @NonNull LinearLayout leftFinish,
      @NonNull LinearLayout main, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView tvLoginForget, @NonNull TextView tvLoginLogin, @NonNull TextView tvLoginZhu,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol, @NonNull TextView tvSendYzm,
      @NonNull TextView txtTop) {
    this.rootView = rootView;
    this.btnGoole2 = btnGoole2;
    this.cbAgree = cbAgree;
    this.etLoginMi = etLoginMi;
    this.etLoginShou = etLoginShou;
    this.imgDx = imgDx;
    this.imgPhone = imgPhone;
    this.leftFinish = leftFinish;
    this.main = main;
    this.relativeLayout1 = relativeLayout1;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginLogin = tvLoginLogin;
    this.tvLoginZhu = tvLoginZhu;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvSendYzm = tvSendYzm;
    this.txtTop = txtTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginIdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stands alone until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies layout params; the explicit addView
    // below does the attaching. A true attachToParent with a null parent fails in addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any layout file lacking one of the fifteen ids fails right here, before the caller touches a
    // field.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the id that failed,
    // which the code after the block turns into a name. Lookups follow the alphabetical order of
    // the field names.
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

      // R.id.img_dx is the same constant used by ActivityLoginFirstBinding. No clash arises,
      // because each bind searches only under the root it was given.
      id = R.id.img_dx;
      ImageView imgDx = ViewBindings.findChildViewById(rootView, id);
      if (imgDx == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.left_finish;
      LinearLayout leftFinish = ViewBindings.findChildViewById(rootView, id);
      if (leftFinish == null) {
        break missingId;
      }

      // Cast rather than looked up. If rootView is not a LinearLayout, this throws
      // ClassCastException after the first seven lookups have passed.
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

      // The same root goes in as rootView and as main, so both fields name one view.
      return new ActivityLoginIdBinding((LinearLayout) rootView, btnGoole2, cbAgree, etLoginMi,
          etLoginShou, imgDx, imgPhone, leftFinish, main, relativeLayout1, tvLoginForget,
          tvLoginLogin, tvLoginZhu, tvPrivacy, tvProtocol, tvSendYzm, txtTop);
    }
    // Reached only by a break. If cb_agree were absent, the message would read "Missing required
    // view with ID: com.alrolio.mo:id/cb_agree". Views after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
