/*
 * Binds the prize item layout, a LinearLayout root with one ImageView and two TextViews, to typed
 * fields. Inflation passes through bind, which looks the three children up in a fixed order and
 * throws on the first one absent. ItemDwhjPrizePageBinding reuses bind on each of its six slot
 * views, so this class also sets what every slot must contain.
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

public final class ItemDwhjPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dwhjPrizeImageIv;

  @NonNull
  public final TextView dwhjPrizeMoneyTv;

  @NonNull
  public final TextView dwhjPrizeNumTv;

  private ItemDwhjPrizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView dwhjPrizeImageIv,
      @NonNull TextView dwhjPrizeMoneyTv, @NonNull TextView dwhjPrizeNumTv) {
    this.rootView = rootView;
    this.dwhjPrizeImageIv = dwhjPrizeImageIv;
    this.dwhjPrizeMoneyTv = dwhjPrizeMoneyTv;
    this.dwhjPrizeNumTv = dwhjPrizeNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDwhjPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDwhjPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dwhj_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDwhjPrizeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run image, then money, then num. If the money and num views are both absent, id
    // still holds the money id when the break fires, so only that name appears in the message.
    missingId: {
      id = R.id.dwhj_prize_image_iv;
      // findChildViewById is generic, so the assignment casts; a view with this id that is not an
      // ImageView throws ClassCastException rather than the missing-view error below.
      ImageView dwhjPrizeImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeImageIv == null) {
        break missingId;
      }

      id = R.id.dwhj_prize_money_tv;
      TextView dwhjPrizeMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeMoneyTv == null) {
        break missingId;
      }

      id = R.id.dwhj_prize_num_tv;
      TextView dwhjPrizeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeNumTv == null) {
        break missingId;
      }

      return new ItemDwhjPrizeBinding((LinearLayout) rootView, dwhjPrizeImageIv, dwhjPrizeMoneyTv,
          dwhjPrizeNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
