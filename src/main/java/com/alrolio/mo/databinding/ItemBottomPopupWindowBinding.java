/*
 * Gives typed access to the item_bottom_popup_window layout: a LinearLayout root holding a
 * FlowTagView and an inner LinearLayout, both required and found by id. inflate builds the tree
 * and calls bind, which throws NullPointerException naming the first child that is absent.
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
import com.alrolio.mo.view.tag.FlowTagView;

public final class ItemBottomPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagView ftvZhiBo;

  /**
   * Found by id lookup among the root's descendants, so it refers to a child view, not to the
   * root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout popLayout;

  /**
   * Only bind calls this, once both lookups have returned non-null.
   */
  private ItemBottomPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagView ftvZhiBo, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.ftvZhiBo = ftvZhiBo;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_bottom_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomPopupWindowBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ftv_zhi_bo;
      FlowTagView ftvZhiBo = ViewBindings.findChildViewById(rootView, id);
      if (ftvZhiBo == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      return new ItemBottomPopupWindowBinding((LinearLayout) rootView, ftvZhiBo, popLayout);
    }
    // Only reached by a break; the resource name of the failed id is built into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
