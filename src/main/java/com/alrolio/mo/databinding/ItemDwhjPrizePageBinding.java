/*
 * Binds a page layout whose LinearLayout root holds six prize slots, each bound as a nested
 * ItemDwhjPrizeBinding so callers reach a slot's image and texts through one object. bind walks
 * slots 0 to 5 in order: it finds each slot view by its page-level id, then hands that view to
 * ItemDwhjPrizeBinding.bind, which searches only within that slot. Because each nested search
 * starts at its own slot, the six slots can reuse the same inner ids without one slot picking up
 * another's views. Any missing slot or missing inner child stops the whole bind with an exception.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemDwhjPrizePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Slot fields are nested bindings rather than raw views; each one's getRoot returns the slot
   * view found in bind.
   */
  @NonNull
  public final ItemDwhjPrizeBinding dwhjPrizeSlot0;

  @NonNull
  public final ItemDwhjPrizeBinding dwhjPrizeSlot1;

  @NonNull
  public final ItemDwhjPrizeBinding dwhjPrizeSlot2;

  @NonNull
  public final ItemDwhjPrizeBinding dwhjPrizeSlot3;

  @NonNull
  public final ItemDwhjPrizeBinding dwhjPrizeSlot4;

  @NonNull
  public final ItemDwhjPrizeBinding dwhjPrizeSlot5;

  private ItemDwhjPrizePageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDwhjPrizeBinding dwhjPrizeSlot0, @NonNull ItemDwhjPrizeBinding dwhjPrizeSlot1,
      @NonNull ItemDwhjPrizeBinding dwhjPrizeSlot2, @NonNull ItemDwhjPrizeBinding dwhjPrizeSlot3,
      @NonNull ItemDwhjPrizeBinding dwhjPrizeSlot4, @NonNull ItemDwhjPrizeBinding dwhjPrizeSlot5) {
    this.rootView = rootView;
    this.dwhjPrizeSlot0 = dwhjPrizeSlot0;
    this.dwhjPrizeSlot1 = dwhjPrizeSlot1;
    this.dwhjPrizeSlot2 = dwhjPrizeSlot2;
    this.dwhjPrizeSlot3 = dwhjPrizeSlot3;
    this.dwhjPrizeSlot4 = dwhjPrizeSlot4;
    this.dwhjPrizeSlot5 = dwhjPrizeSlot5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDwhjPrizePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDwhjPrizePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dwhj_prize_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDwhjPrizePageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dwhj_prize_slot_0;
      View dwhjPrizeSlot0 = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeSlot0 == null) {
        break missingId;
      }
      // Slot 0 is fully bound before slot 1 is looked up. A missing inner view in slot 0 therefore
      // throws from the nested bind, naming an inner id such as dwhj_prize_image_iv, even if later
      // slots are also absent.
      ItemDwhjPrizeBinding binding_dwhjPrizeSlot0 = ItemDwhjPrizeBinding.bind(dwhjPrizeSlot0);

      id = R.id.dwhj_prize_slot_1;
      View dwhjPrizeSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeSlot1 == null) {
        break missingId;
      }
      ItemDwhjPrizeBinding binding_dwhjPrizeSlot1 = ItemDwhjPrizeBinding.bind(dwhjPrizeSlot1);

      id = R.id.dwhj_prize_slot_2;
      View dwhjPrizeSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeSlot2 == null) {
        break missingId;
      }
      ItemDwhjPrizeBinding binding_dwhjPrizeSlot2 = ItemDwhjPrizeBinding.bind(dwhjPrizeSlot2);

      id = R.id.dwhj_prize_slot_3;
      View dwhjPrizeSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeSlot3 == null) {
        break missingId;
      }
      ItemDwhjPrizeBinding binding_dwhjPrizeSlot3 = ItemDwhjPrizeBinding.bind(dwhjPrizeSlot3);

      id = R.id.dwhj_prize_slot_4;
      View dwhjPrizeSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeSlot4 == null) {
        break missingId;
      }
      ItemDwhjPrizeBinding binding_dwhjPrizeSlot4 = ItemDwhjPrizeBinding.bind(dwhjPrizeSlot4);

      id = R.id.dwhj_prize_slot_5;
      View dwhjPrizeSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (dwhjPrizeSlot5 == null) {
        break missingId;
      }
      ItemDwhjPrizeBinding binding_dwhjPrizeSlot5 = ItemDwhjPrizeBinding.bind(dwhjPrizeSlot5);

      // The nested bind has already cast each slot view to LinearLayout. This cast separately
      // requires the page root to be a LinearLayout as well.
      return new ItemDwhjPrizePageBinding((LinearLayout) rootView, binding_dwhjPrizeSlot0,
          binding_dwhjPrizeSlot1, binding_dwhjPrizeSlot2, binding_dwhjPrizeSlot3,
          binding_dwhjPrizeSlot4, binding_dwhjPrizeSlot5);
    }
    // Only a missing slot view reaches this line; failures inside a slot throw from the nested
    // bind and never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
