/*
 * Binds the lucky gift box rule item, a LinearLayout root with a single text view. inflate loads
 * the layout and passes the root to bind, which finds the text view or throws naming its id.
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

public final class ItemLuckyGiftBoxRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLuckyRuleText;

  private ItemLuckyGiftBoxRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLuckyRuleText) {
    this.rootView = rootView;
    this.tvLuckyRuleText = tvLuckyRuleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyGiftBoxRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyGiftBoxRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lucky_gift_box_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyGiftBoxRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_lucky_rule_text;
      TextView tvLuckyRuleText = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyRuleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; getRoot then returns it typed as
      // such.
      return new ItemLuckyGiftBoxRuleBinding((LinearLayout) rootView, tvLuckyRuleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name. For example, it ends in id/tv_lucky_rule_text
    // when the lone text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
