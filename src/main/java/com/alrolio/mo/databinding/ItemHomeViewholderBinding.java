/*
 * Binds the item_home_viewholder layout, rooted in a LinearLayout, to a holder with two
 * RecyclerViews and a Banner from the com.youth.banner library. The inflate overloads produce the
 * view tree and pass it to bind, which resolves rv_tab_layout, sound_banner and sound_rv in that
 * order. A holder is returned only when all three exist. Otherwise the first absent id is
 * reported.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.youth.banner.Banner;

public final class ItemHomeViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTabLayout;

  /**
   * Typed as the library's Banner class. A view with this id of any other type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Banner soundBanner;

  @NonNull
  public final RecyclerView soundRv;

  private ItemHomeViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTabLayout, @NonNull Banner soundBanner,
      @NonNull RecyclerView soundRv) {
    this.rootView = rootView;
    this.rvTabLayout = rvTabLayout;
    this.soundBanner = soundBanner;
    this.soundRv = soundRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root that bind expects, whether or not
    // it is then attached.
    View root = inflater.inflate(R.layout.item_home_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tab_layout;
      RecyclerView rvTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvTabLayout == null) {
        break missingId;
      }

      id = R.id.sound_banner;
      Banner soundBanner = ViewBindings.findChildViewById(rootView, id);
      if (soundBanner == null) {
        break missingId;
      }

      id = R.id.sound_rv;
      RecyclerView soundRv = ViewBindings.findChildViewById(rootView, id);
      if (soundRv == null) {
        break missingId;
      }

      return new ItemHomeViewholderBinding((LinearLayout) rootView, rvTabLayout, soundBanner,
          soundRv);
    }
    // id still holds the id of the lookup that broke out, so the message points at the exact
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
