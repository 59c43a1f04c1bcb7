/*
 * Binds the pool item layout, a LinearLayout root holding two TextViews, to typed fields so
 * callers skip repeated id lookups. Both inflate overloads funnel into bind, which resolves each
 * child by id and either builds the binding or throws naming the first absent view. The
 * constructor is private, so bind is the only way to create an instance.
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

public final class ItemDwhjPoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dwhjPoolMoneyTv;

  @NonNull
  public final TextView dwhjPoolTitleTv;

  private ItemDwhjPoolBinding(@NonNull LinearLayout rootView, @NonNull TextView dwhjPoolMoneyTv,
      @NonNull TextView dwhjPoolTitleTv) {
    this.rootView = rootView;
    this.dwhjPoolMoneyTv = dwhjPoolMoneyTv;
    this.dwhjPoolTitleTv = dwhjPoolTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDwhjPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDwhjPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false holds off
    // attaching. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_dwhj_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDwhjPoolBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dwhj_pool_money_tv;
      TextView dwhjPoolMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPoolMoneyTv == null) {
        break missingId;
      }

      id = R.id.dwhj_pool_title_tv;
      TextView dwhjPoolTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPoolTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDwhjPoolBinding((LinearLayout) rootView, dwhjPoolMoneyTv, dwhjPoolTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
