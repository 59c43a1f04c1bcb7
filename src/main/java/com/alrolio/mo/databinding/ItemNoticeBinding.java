/*
 * Binds the item_notice layout, whose RelativeLayout root holds a head icon, the item_name,
 * item_text and item_time labels, the liwu_icon image and the liwu_re and middle containers. The
 * inflate overloads create the tree and pass its root to bind. bind looks up all seven children in
 * a fixed order and returns a binding only when every one is present. Callers then read the public
 * final fields, which never change after construction.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemHeadIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final ImageView liwuIcon;

  @NonNull
  public final LinearLayout liwuRe;

  @NonNull
  public final LinearLayout middle;

  private ItemNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemHeadIcon,
      @NonNull TextView itemName, @NonNull TextView itemText, @NonNull TextView itemTime,
      @NonNull ImageView liwuIcon, @NonNull LinearLayout liwuRe, @NonNull LinearLayout middle) {
    this.rootView = rootView;
    this.itemHeadIcon = itemHeadIcon;
    this.itemName = itemName;
    this.itemText = itemText;
    this.itemTime = itemTime;
    this.liwuIcon = liwuIcon;
    this.liwuRe = liwuRe;
    this.middle = middle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout params from it without being added.
    // addView then attaches the view only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. A layout
    // lacking both item_name and middle therefore reports only item_name.
    missingId: {
      id = R.id.item_headIcon;
      ImageView itemHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.liwu_icon;
      ImageView liwuIcon = ViewBindings.findChildViewById(rootView, id);
      if (liwuIcon == null) {
        break missingId;
      }

      id = R.id.liwu_re;
      LinearLayout liwuRe = ViewBindings.findChildViewById(rootView, id);
      if (liwuRe == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException, but only after all seven children were found.
      return new ItemNoticeBinding((RelativeLayout) rootView, itemHeadIcon, itemName, itemText,
          itemTime, liwuIcon, liwuRe, middle);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
