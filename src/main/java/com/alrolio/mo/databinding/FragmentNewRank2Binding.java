/*
 * Binds the fragment_new_rank2 layout: inflate builds its view tree, and bind finds a frame
 * container, three radio buttons and a radio group by ID, keeping them as final fields under a
 * LinearLayout root. Every instance comes through bind, so its fields are never null; a layout
 * that lacks one of the five IDs throws instead.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class FragmentNewRank2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RadioButton rbTime1;

  @NonNull
  public final RadioButton rbTime2;

  @NonNull
  public final RadioButton rbTime3;

  @NonNull
  public final RadioGroup rgMenu;

  private FragmentNewRank2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RadioButton rbTime1, @NonNull RadioButton rbTime2, @NonNull RadioButton rbTime3,
      @NonNull RadioGroup rgMenu) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rbTime1 = rbTime1;
    this.rbTime2 = rbTime2;
    this.rbTime3 = rbTime3;
    this.rgMenu = rgMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRank2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRank2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching here would make it return the parent
    // instead of the layout root that bind needs. The parent only lends layout params, and addView
    // attaches afterwards; addView throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_new_rank2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRank2Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rb_time1;
      RadioButton rbTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime1 == null) {
        break missingId;
      }

      id = R.id.rb_time2;
      RadioButton rbTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime2 == null) {
        break missingId;
      }

      id = R.id.rb_time3;
      RadioButton rbTime3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime3 == null) {
        break missingId;
      }

      // Example: if rg_menu is absent and the other four views are found, id is R.id.rg_menu when
      // the block is left, so the error names rg_menu.
      id = R.id.rg_menu;
      RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgMenu == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentNewRank2Binding((LinearLayout) rootView, flContent, rbTime1, rbTime2,
          rbTime3, rgMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
