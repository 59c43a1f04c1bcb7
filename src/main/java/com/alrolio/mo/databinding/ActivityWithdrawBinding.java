/*
 * Binds the activity_withdraw layout. inflate builds the tree from the resource and passes its
 * root to bind. bind fetches twenty-one child views by ID in a fixed order and hands them, with
 * the root cast to FrameLayout, to a private constructor. The resulting object only holds final
 * references set once, so a re-inflated layout needs a new binding. If any lookup fails, no
 * binding is created and bind throws, naming the first absent ID.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * This is the same View that bind received, narrowed to FrameLayout and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view fields below are never null once constructed, since bind returns only after each
   * lookup has produced a non-null view.
   */
  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final CheckBox cbBank;

  @NonNull
  public final CheckBox cbWx;

  @NonNull
  public final CheckBox cbZfb;

  @NonNull
  public final EditText etSum;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llQuato;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final RelativeLayout rlBanks;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final RelativeLayout rlZfb;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWxAccount;

  @NonNull
  public final TextView tvWxName;

  @NonNull
  public final TextView tvZfbAccount;

  @NonNull
  public final TextView tvZfbName;

  @NonNull
  public final LinearLayout withdraw;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null first. Several parameters share a type, so argument order must match the call at the end
   * of bind; a swap would still compile.
   */
  private ActivityWithdrawBinding(@NonNull FrameLayout rootView, @NonNull Button btnWithdraw,
      @NonNull CheckBox cbBank, @NonNull CheckBox cbWx, @NonNull CheckBox cbZfb,
      @NonNull EditText etSum, @NonNull LinearLayout llBank, @NonNull LinearLayout llQuato,
      @NonNull LinearLayout llWx, @NonNull LinearLayout llZfb, @NonNull RelativeLayout rlBanks,
      @NonNull RelativeLayout rlWx, @NonNull RelativeLayout rlZfb, @NonNull TextView tvBank,
      @NonNull TextView tvDesc, @NonNull TextView tvLeft, @NonNull TextView tvName,
      @NonNull TextView tvWxAccount, @NonNull TextView tvWxName, @NonNull TextView tvZfbAccount,
      @NonNull TextView tvZfbName, @NonNull LinearLayout withdraw) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cbBank = cbBank;
    this.cbWx = cbWx;
    this.cbZfb = cbZfb;
    this.etSum = etSum;
    this.llBank = llBank;
    this.llQuato = llQuato;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.rlBanks = rlBanks;
    this.rlWx = rlWx;
    this.rlZfb = rlZfb;
    this.tvBank = tvBank;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvWxAccount = tvWxAccount;
    this.tvWxName = tvWxName;
    this.tvZfbAccount = tvZfbAccount;
    this.tvZfbName = tvZfbName;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false here, so the parent only supplies layout params. Adding is
    // done by the explicit addView below, and with attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required child is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the view just sought.
    // That skips all later lookups and the constructor.
    missingId: {
      id = R.id.btn_withdraw;
      // ViewBindings.findChildViewById infers its return type from the variable. A view of another
      // class under this ID therefore fails with ClassCastException at the assignment, not with a
      // null result.
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cb_bank;
      CheckBox cbBank = ViewBindings.findChildViewById(rootView, id);
      if (cbBank == null) {
        break missingId;
      }

      id = R.id.cb_wx;
      CheckBox cbWx = ViewBindings.findChildViewById(rootView, id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.cb_zfb;
      CheckBox cbZfb = ViewBindings.findChildViewById(rootView, id);
      if (cbZfb == null) {
        break missingId;
      }

      // Example of the failure path: btn_withdraw and the three check boxes are found but et_sum
      // is absent. id then holds R.id.et_sum when the block breaks, and the message ends with a
      // name such as com.alrolio.mo:id/et_sum.
      id = R.id.et_sum;
      EditText etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_quato;
      LinearLayout llQuato = ViewBindings.findChildViewById(rootView, id);
      if (llQuato == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = ViewBindings.findChildViewById(rootView, id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.rl_banks;
      RelativeLayout rlBanks = ViewBindings.findChildViewById(rootView, id);
      if (rlBanks == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RelativeLayout rlWx = ViewBindings.findChildViewById(rootView, id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.rl_zfb;
      RelativeLayout rlZfb = ViewBindings.findChildViewById(rootView, id);
      if (rlZfb == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wx_account;
      TextView tvWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAccount == null) {
        break missingId;
      }

      id = R.id.tv_wx_name;
      TextView tvWxName = ViewBindings.findChildViewById(rootView, id);
      if (tvWxName == null) {
        break missingId;
      }

      id = R.id.tv_zfb_account;
      TextView tvZfbAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvZfbAccount == null) {
        break missingId;
      }

      id = R.id.tv_zfb_name;
      TextView tvZfbName = ViewBindings.findChildViewById(rootView, id);
      if (tvZfbName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-one IDs resolved.
      id = R.id.withdraw;
      LinearLayout withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found. A root of the wrong type
      // therefore surfaces as ClassCastException and never as the missing-view error.
      return new ActivityWithdrawBinding((FrameLayout) rootView, btnWithdraw, cbBank, cbWx, cbZfb,
          etSum, llBank, llQuato, llWx, llZfb, rlBanks, rlWx, rlZfb, tvBank, tvDesc, tvLeft, tvName,
          tvWxAccount, tvWxName, tvZfbAccount, tvZfbName, withdraw);
    }
    // getResourceName turns the numeric ID into package:type/entry form. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled with NullPointerException. Callers that want to recover
    // must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
