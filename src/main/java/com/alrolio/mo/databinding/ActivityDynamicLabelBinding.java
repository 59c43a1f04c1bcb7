/*
 * Inflates or binds the activity_dynamic_label layout and holds typed references to its root
 * LinearLayout and eleven child views. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind on a view already inflated from that layout. bind looks up each
 * child by ID in a fixed order and calls the private constructor only if all of them are found, so
 * every public field of an instance is non-null. The fields point at the view objects found in the
 * hierarchy, so a change made through a field shows on screen.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityDynamicLabelBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind fills it by casting the view it is given, so the
   * layout's root must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llIntroCard;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgShade;

  /**
   * Private, so bind is the only way to build an instance, and each field is backed by a view that
   * was actually found.
   */
  private ActivityDynamicLabelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivHot, @NonNull LinearLayout llHot, @NonNull LinearLayout llIntroCard,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvDesc, @NonNull TextView tvHot,
      @NonNull TextView tvTitle, @NonNull View vBgShade) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivHot = ivHot;
    this.llHot = llHot;
    this.llIntroCard = llIntroCard;
    this.rlHeader = rlHeader;
    this.tvDesc = tvDesc;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
    this.vBgShade = vBgShade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create layout params for that parent's type, while the false
   * flag keeps the view detached. attachToParent then decides whether addView attaches it, and
   * bind runs either way.
   */
  @NonNull
  public static ActivityDynamicLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicLabelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order and stop at the first miss. If iv_back is absent, id still holds
    // R.id.iv_back when the break lands, so only that name is reported even when later views are
    // missing too.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.ll_intro_card;
      LinearLayout llIntroCard = ViewBindings.findChildViewById(rootView, id);
      if (llIntroCard == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_shade;
      View vBgShade = ViewBindings.findChildViewById(rootView, id);
      if (vBgShade == null) {
        break missingId;
      }

      return new ActivityDynamicLabelBinding((LinearLayout) rootView, fragmentContainer, ivBack,
          ivBg, ivHot, llHot, llIntroCard, rlHeader, tvDesc, tvHot, tvTitle, vBgShade);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
