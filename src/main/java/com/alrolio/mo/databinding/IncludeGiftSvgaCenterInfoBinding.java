/*
 * Holds typed references to the seven child views of the include_gift_svga_center_info layout,
 * whose root is a LinearLayout. Callers either use an inflate method, which creates the view and
 * hands it to bind, or pass an already inflated view straight to bind. bind looks each child up by
 * id in a fixed order and builds the instance only when every lookup succeeds, otherwise it
 * throws, so no public field is ever null.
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

public final class IncludeGiftSvgaCenterInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftSvgaCenterCount;

  @NonNull
  public final ImageView giftSvgaCenterDiamond;

  @NonNull
  public final TextView giftSvgaCenterGiftName;

  @NonNull
  public final ImageView giftSvgaCenterIcon;

  @NonNull
  public final TextView giftSvgaCenterNames;

  @NonNull
  public final TextView giftSvgaCenterPrice;

  @NonNull
  public final TextView giftSvgaCenterPriceParenL;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private IncludeGiftSvgaCenterInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftSvgaCenterCount, @NonNull ImageView giftSvgaCenterDiamond,
      @NonNull TextView giftSvgaCenterGiftName, @NonNull ImageView giftSvgaCenterIcon,
      @NonNull TextView giftSvgaCenterNames, @NonNull TextView giftSvgaCenterPrice,
      @NonNull TextView giftSvgaCenterPriceParenL) {
    this.rootView = rootView;
    this.giftSvgaCenterCount = giftSvgaCenterCount;
    this.giftSvgaCenterDiamond = giftSvgaCenterDiamond;
    this.giftSvgaCenterGiftName = giftSvgaCenterGiftName;
    this.giftSvgaCenterIcon = giftSvgaCenterIcon;
    this.giftSvgaCenterNames = giftSvgaCenterNames;
    this.giftSvgaCenterPrice = giftSvgaCenterPrice;
    this.giftSvgaCenterPriceParenL = giftSvgaCenterPriceParenL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGiftSvgaCenterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGiftSvgaCenterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens separately below;
    // attachToParent set to true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.include_gift_svga_center_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView is
   * not a LinearLayout, since that cast runs only after all seven lookups succeed.
   */
  @NonNull
  public static IncludeGiftSvgaCenterInfoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.gift_svga_center_count;
      TextView giftSvgaCenterCount = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterCount == null) {
        break missingId;
      }

      id = R.id.gift_svga_center_diamond;
      ImageView giftSvgaCenterDiamond = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterDiamond == null) {
        break missingId;
      }

      id = R.id.gift_svga_center_gift_name;
      TextView giftSvgaCenterGiftName = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterGiftName == null) {
        break missingId;
      }

      id = R.id.gift_svga_center_icon;
      ImageView giftSvgaCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterIcon == null) {
        break missingId;
      }

      id = R.id.gift_svga_center_names;
      TextView giftSvgaCenterNames = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterNames == null) {
        break missingId;
      }

      id = R.id.gift_svga_center_price;
      TextView giftSvgaCenterPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterPrice == null) {
        break missingId;
      }

      id = R.id.gift_svga_center_price_paren_l;
      TextView giftSvgaCenterPriceParenL = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterPriceParenL == null) {
        break missingId;
      }

      return new IncludeGiftSvgaCenterInfoBinding((LinearLayout) rootView, giftSvgaCenterCount,
          giftSvgaCenterDiamond, giftSvgaCenterGiftName, giftSvgaCenterIcon, giftSvgaCenterNames,
          giftSvgaCenterPrice, giftSvgaCenterPriceParenL);
    }
    // For example, if gift_svga_center_icon is absent the first three lookups pass, id stays at
    // R.id.gift_svga_center_icon, and the message ends with that id's full resource name; later
    // missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
