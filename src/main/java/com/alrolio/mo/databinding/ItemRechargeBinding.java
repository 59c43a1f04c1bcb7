/*
 * Binds the item_recharge layout: a LinearLayout root holding cbDown, flItem and tvUp. inflate
 * creates the layout and passes its root to bind. bind finds the three children by ID in that
 * order. It returns a binding only when all three are present and otherwise throws
 * NullPointerException naming the first missing ID.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemRechargeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDown;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final TextView tvUp;

  private ItemRechargeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDown,
      @NonNull FrameLayout flItem, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.cbDown = cbDown;
    this.flItem = flItem;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; parent is used only for layout
    // params and attachment happens in addView.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.cb_down;
      // Searches the root's descendants; a null aborts binding and skips the later checks.
      CheckBox cbDown = ViewBindings.findChildViewById(rootView, id);
      if (cbDown == null) {
        break missingId;
      }

      id = R.id.fl_item;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      return new ItemRechargeBinding((LinearLayout) rootView, cbDown, flItem, tvUp);
    }
    // Maps the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
