/*
 * Gives typed access to the activity_contacts layout: three RadioButtons, a TextView and a
 * ViewPager under a LinearLayout root. A binding comes from inflate, which builds the layout and
 * forwards its root to bind, or from bind on an existing tree. bind looks up the five views in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that names it, so
 * every public field of a built binding is non-null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;

@SuppressWarnings("all")
public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbFocus;

  @NonNull
  public final RadioButton rbFriends;

  @NonNull
  public final RadioButton rbFuns;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPager vpContacts;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityContactsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbFocus,
      @NonNull RadioButton rbFriends, @NonNull RadioButton rbFuns, @NonNull TextView tvDesc,
      @NonNull ViewPager vpContacts) {
    this.rootView = rootView;
    this.rbFocus = rbFocus;
    this.rbFriends = rbFriends;
    this.rbFuns = rbFuns;
    this.tvDesc = tvDesc;
    this.vpContacts = vpContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not parent. Attaching is
    // done by addView when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id holds the current one so a break reports it. If both
    // rb_focus and tv_desc were absent, only rb_focus would be named.
    missingId: {
      id = R.id.rb_focus;
      RadioButton rbFocus = ViewBindings.findChildViewById(rootView, id);
      if (rbFocus == null) {
        break missingId;
      }

      id = R.id.rb_friends;
      RadioButton rbFriends = ViewBindings.findChildViewById(rootView, id);
      if (rbFriends == null) {
        break missingId;
      }

      id = R.id.rb_funs;
      RadioButton rbFuns = ViewBindings.findChildViewById(rootView, id);
      if (rbFuns == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vp_contacts;
      ViewPager vpContacts = ViewBindings.findChildViewById(rootView, id);
      if (vpContacts == null) {
        break missingId;
      }

      return new ActivityContactsBinding((LinearLayout) rootView, rbFocus, rbFriends, rbFuns,
          tvDesc, vpContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
