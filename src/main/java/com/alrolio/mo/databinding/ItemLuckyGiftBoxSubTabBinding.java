/*
 * Binds the lucky gift box sub-tab item, a LinearLayout root with a title label and an indicator
 * typed as a plain View. inflate loads the layout and delegates to bind, which finds the title and
 * then the indicator. It returns a binding with both, or throws on the first missing id.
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

public final class ItemLuckyGiftBoxSubTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLuckySubTabTitle;

  /**
   * Typed as View, so any widget carrying this id satisfies the lookup with no narrowing cast.
   */
  @NonNull
  public final View vLuckySubTabIndicator;

  private ItemLuckyGiftBoxSubTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLuckySubTabTitle, @NonNull View vLuckySubTabIndicator) {
    this.rootView = rootView;
    this.tvLuckySubTabTitle = tvLuckySubTabTitle;
    this.vLuckySubTabIndicator = vLuckySubTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyGiftBoxSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyGiftBoxSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is attached here rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.item_lucky_gift_box_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyGiftBoxSubTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_lucky_sub_tab_title;
      TextView tvLuckySubTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckySubTabTitle == null) {
        break missingId;
      }

      // Reached only once the title is found, so a missing indicator is reported by its own id,
      // v_lucky_sub_tab_indicator. When both are missing, only the title's id is reported.
      id = R.id.v_lucky_sub_tab_indicator;
      View vLuckySubTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vLuckySubTabIndicator == null) {
        break missingId;
      }

      return new ItemLuckyGiftBoxSubTabBinding((LinearLayout) rootView, tvLuckySubTabTitle,
          vLuckySubTabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
