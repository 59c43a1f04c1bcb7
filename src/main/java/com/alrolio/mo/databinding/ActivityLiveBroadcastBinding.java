/*
 * Binds the activity_live_broadcast layout: a LinearLayout root with two nested LinearLayouts and
 * eight TextViews. Both inflate overloads end in bind, which searches the root's descendants for
 * each ID in a fixed order. It collects the ten views and hands them, with the root, to the
 * private constructor. A single missing view aborts the whole bind with a NullPointerException
 * that names its resource, so every public field of a returned binding is filled.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityLiveBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuthentication;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView tvAdmireList;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvBankList;

  @NonNull
  public final TextView tvBegin;

  @NonNull
  public final TextView tvFansname;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLiveLog;

  private ActivityLiveBroadcastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAuthentication, @NonNull LinearLayout llLeft,
      @NonNull TextView tvAdmireList, @NonNull TextView tvAuthentication,
      @NonNull TextView tvBankList, @NonNull TextView tvBegin, @NonNull TextView tvFansname,
      @NonNull TextView tvGift, @NonNull TextView tvLeft, @NonNull TextView tvLiveLog) {
    this.rootView = rootView;
    this.llAuthentication = llAuthentication;
    this.llLeft = llLeft;
    this.tvAdmireList = tvAdmireList;
    this.tvAuthentication = tvAuthentication;
    this.tvBankList = tvBankList;
    this.tvBegin = tvBegin;
    this.tvFansname = tvFansname;
    this.tvGift = tvGift;
    this.tvLeft = tvLeft;
    this.tvLiveLog = tvLiveLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends the root its layout parameters but is not attached to yet. The addView
    // below attaches by hand and throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_live_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. A null result breaks out of the block with
    // id still naming that view; for example, a missing tv_gift leaves id at R.id.tv_gift.
    missingId: {
      id = R.id.ll_authentication;
      LinearLayout llAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (llAuthentication == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tv_admire_list;
      TextView tvAdmireList = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmireList == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_bank_list;
      TextView tvBankList = ViewBindings.findChildViewById(rootView, id);
      if (tvBankList == null) {
        break missingId;
      }

      id = R.id.tv_begin;
      TextView tvBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvBegin == null) {
        break missingId;
      }

      id = R.id.tv_fansname;
      TextView tvFansname = ViewBindings.findChildViewById(rootView, id);
      if (tvFansname == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_live_log;
      TextView tvLiveLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLog == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a differently typed root fails here
      // with ClassCastException, after all ten lookups.
      return new ActivityLiveBroadcastBinding((LinearLayout) rootView, llAuthentication, llLeft,
          tvAdmireList, tvAuthentication, tvBankList, tvBegin, tvFansname, tvGift, tvLeft,
          tvLiveLog);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows
    // package, type and entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
