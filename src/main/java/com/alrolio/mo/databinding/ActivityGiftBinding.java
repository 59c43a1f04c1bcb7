/*
 * Inflates or binds the activity_gift layout, whose root LinearLayout holds a view with ID
 * gift_recycler. LayoutRecyclerBinding binds that view in turn, and the nested binding is exposed
 * as giftRecycler. bind throws when gift_recycler is absent.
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

public final class ActivityGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: it wraps the gift_recycler subtree and is built once in
   * bind.
   */
  @NonNull
  public final LayoutRecyclerBinding giftRecycler;

  private ActivityGiftBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRecyclerBinding giftRecycler) {
    this.rootView = rootView;
    this.giftRecycler = giftRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.gift_recycler;
      // Looked up as a plain View because LayoutRecyclerBinding.bind resolves its typed children,
      // not this method.
      View giftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftRecycler == null) {
        break missingId;
      }
      LayoutRecyclerBinding binding_giftRecycler = LayoutRecyclerBinding.bind(giftRecycler);

      return new ActivityGiftBinding((LinearLayout) rootView, binding_giftRecycler);
    }
    // Only a missing gift_recycler reaches here; exceptions thrown inside the nested bind are not
    // caught by this block and pass on to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
