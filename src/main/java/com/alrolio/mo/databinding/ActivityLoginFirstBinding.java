/*
 * Gives typed access to the views of the activity_login_first layout, whose root is a FrameLayout.
 * Both inflate overloads build the tree from that layout and hand it to bind. bind looks up
 * thirteen required descendants by id in a fixed order, then either returns an immutable holder of
 * them or throws on the first one absent. bind can also be called on a tree inflated elsewhere, as
 * long as its root is a FrameLayout and every required id is present beneath it. The holder keeps
 * no state beyond these references.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.CenterCropVideoView;

public final class ActivityLoginFirstBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind also passes this same object in as main.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnGoole;

  @NonNull
  public final TextView btnLine;

  @NonNull
  public final ImageView imgDx;

  @NonNull
  public final ImageView imgId;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final LinearLayout loginActions;

  @NonNull
  public final ScrollView loginContentScroll;

  /**
   * Not found by id: bind fills it with the root itself, so main and getRoot() always return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView txtClick;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final CenterCropVideoView vvLoginBg;

  /**
   * Private, so bind is the only caller, and every argument has already been checked non-null
   * there.
   */
  private ActivityLoginFirstBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFacebook,
      @NonNull TextView btnGoole, @NonNull TextView btnLine, @NonNull ImageView imgDx,
      @NonNull ImageView imgId, @NonNull ImageView imgLine, @NonNull ImageView imgPhone,
      @NonNull LinearLayout loginActions, @NonNull ScrollView loginContentScroll,
      @NonNull FrameLayout main, @NonNull TextView tvLoginTitle, @NonNull TextView txtClick,
      @NonNull TextView txtPrivacy, @NonNull CenterCropVideoView vvLoginBg) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoole = btnGoole;
    this.btnLine = btnLine;
    this.imgDx = imgDx;
    this.imgId = imgId;
    this.imgLine = imgLine;
    this.imgPhone = imgPhone;
    this.loginActions = loginActions;
    this.loginContentScroll = loginContentScroll;
    this.main = main;
    this.tvLoginTitle = tvLoginTitle;
    this.txtClick = txtClick;
    this.txtPrivacy = txtPrivacy;
    this.vvLoginBg = vvLoginBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the addView below does the attaching. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id to id before searching, so after a break id still holds the id that
    // was not found. findChildViewById searches the views under rootView, not rootView itself.
    missingId: {
      id = R.id.btn_facebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_goole;
      TextView btnGoole = ViewBindings.findChildViewById(rootView, id);
      if (btnGoole == null) {
        break missingId;
      }

      id = R.id.btn_Line;
      TextView btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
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

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.login_actions;
      LinearLayout loginActions = ViewBindings.findChildViewById(rootView, id);
      if (loginActions == null) {
        break missingId;
      }

      id = R.id.login_content_scroll;
      ScrollView loginContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginContentScroll == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never be reported missing. A root of any
      // other type throws ClassCastException here, after nine lookups have already passed.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.txt_click;
      TextView txtClick = ViewBindings.findChildViewById(rootView, id);
      if (txtClick == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.vv_login_bg;
      CenterCropVideoView vvLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (vvLoginBg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, once as
      // rootView and once as main.
      return new ActivityLoginFirstBinding((FrameLayout) rootView, btnFacebook, btnGoole, btnLine,
          imgDx, imgId, imgLine, imgPhone, loginActions, loginContentScroll, main, tvLoginTitle,
          txtClick, txtPrivacy, vvLoginBg);
    }
    // Turns the missing id into its full resource name for the message, e.g. "Missing required
    // view with ID: com.alrolio.mo:id/btn_facebook". Lookups run in the order listed, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
