/*
 * Wraps the layout_permission view tree so callers reach its ImageView, two CheckBoxes, RadioGroup
 * and two TextViews through typed final fields instead of repeated lookups. Instances come only
 * from inflate or bind. inflate builds the tree and passes its root to bind, which finds each
 * child by id and hands them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that id. getRoot returns the root LinearLayout for placing on a
 * screen.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class LayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CheckBox rbNospeak;

  @NonNull
  public final CheckBox rbOut;

  @NonNull
  public final RadioGroup rgMenu;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and store-only, so every field is non-null: bind calls this only after all six lookups
   * succeed.
   */
  private LayoutPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CheckBox rbNospeak, @NonNull CheckBox rbOut, @NonNull RadioGroup rgMenu,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rbNospeak = rbNospeak;
    this.rbOut = rbOut;
    this.rgMenu = rgMenu;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout params.
    // Attaching is done by the addView below, so attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was absent,
      // and the exception below reports that one.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_nospeak;
      CheckBox rbNospeak = ViewBindings.findChildViewById(rootView, id);
      if (rbNospeak == null) {
        break missingId;
      }

      id = R.id.rb_out;
      CheckBox rbOut = ViewBindings.findChildViewById(rootView, id);
      if (rbOut == null) {
        break missingId;
      }

      id = R.id.rg_menu;
      RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgMenu == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type fails with
      // ClassCastException, not with the missing-id message.
      return new LayoutPermissionBinding((LinearLayout) rootView, ivBack, rbNospeak, rbOut, rgMenu,
          tvSure, tvTitle);
    }
    // Runs only after a break. getResourceName turns the int id into its full resource name, so a
    // missing rb_out produces a message ending in id/rb_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
