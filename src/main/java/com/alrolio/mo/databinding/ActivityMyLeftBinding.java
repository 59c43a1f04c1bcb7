/*
 * Binds R.layout.activity_my_left and exposes a Button and three TextViews below a LinearLayout
 * root. inflate creates the tree, and bind finds the four children, building the binding only when
 * all are present and otherwise throwing for the first one missing.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityMyLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final TextView tvHasWithdraw;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvQuota;

  /**
   * Only bind calls this, after each view has been found, so no field is ever null.
   */
  private ActivityMyLeftBinding(@NonNull LinearLayout rootView, @NonNull Button btnWithdraw,
      @NonNull TextView tvHasWithdraw, @NonNull TextView tvLeft, @NonNull TextView tvQuota) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tvHasWithdraw = tvHasWithdraw;
    this.tvLeft = tvLeft;
    this.tvQuota = tvQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself; parent, if
    // given, only supplies layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.activity_my_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLeftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run in the order btn_withdraw, tv_has_withdraw, tv_left, tv_quota; id tracks the
    // current one, so a break reports the first view in that order that is absent.
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_has_withdraw;
      TextView tvHasWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvHasWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      return new ActivityMyLeftBinding((LinearLayout) rootView, btnWithdraw, tvHasWithdraw, tvLeft,
          tvQuota);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
