/*
 * Binds the view_pager_li_wu layout, a LinearLayout root with one RecyclerView, rvLiWu. bind
 * returns a binding when that child is found and otherwise throws, naming its ID.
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

public final class ViewPagerLiWuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this view as a RecyclerView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvLiWu;

  private ViewPagerLiWuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLiWu) {
    this.rootView = rootView;
    this.rvLiWu = rvLiWu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLiWuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLiWuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the layout's own root for bind while giving it the
    // parent's layout params.
    View root = inflater.inflate(R.layout.view_pager_li_wu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLiWuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always means rv_li_wu is missing.
      id = R.id.rv_li_wu;
      RecyclerView rvLiWu = ViewBindings.findChildViewById(rootView, id);
      if (rvLiWu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewPagerLiWuBinding((LinearLayout) rootView, rvLiWu);
    }
    // Turns the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
