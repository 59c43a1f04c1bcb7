/*
 * Wraps the view tree of R.layout.activity_message_list and holds typed references to its
 * TabLayout and ViewPager. inflate builds the tree, and bind looks up both children, returning a
 * binding only when both are found.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.mo.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout messageTab;

  @NonNull
  public final ViewPager messageVp;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout messageTab, @NonNull ViewPager messageVp) {
    this.rootView = rootView;
    this.messageTab = messageTab;
    this.messageVp = messageVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens next, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is set before each lookup, so after a break it holds the ID of the view not found;
    // message_tab is checked before message_vp.
    missingId: {
      id = R.id.message_tab;
      TabLayout messageTab = ViewBindings.findChildViewById(rootView, id);
      if (messageTab == null) {
        break missingId;
      }

      id = R.id.message_vp;
      ViewPager messageVp = ViewBindings.findChildViewById(rootView, id);
      if (messageVp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another class throws
      // ClassCastException here, after both lookups pass.
      return new ActivityMessageListBinding((LinearLayout) rootView, messageTab, messageVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
