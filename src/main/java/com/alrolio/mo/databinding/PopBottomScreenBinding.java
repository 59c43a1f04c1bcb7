/*
 * Holds typed references to the views of the pop_bottom_screen layout: a tag flow view, three
 * radio buttons and two text views, all under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up each view by ID in a fixed order. If every view is found, bind builds the
 * binding through the private constructor; otherwise it throws. Fields are final and set once, so
 * a binding keeps pointing at the view tree it was built from.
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

import com.alrolio.mo.R;
import com.alrolio.mo.view.tag.FlowTagView;

public final class PopBottomScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagView ftvTags;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvConfirm;

  private PopBottomScreenBinding(@NonNull LinearLayout rootView, @NonNull FlowTagView ftvTags,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl,
      @NonNull TextView tvAll, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ftvTags = ftvTags;
    this.rbAll = rbAll;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBottomScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams derived from a parent; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBottomScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams, and the inflater is never allowed to
    // attach. Attaching is done below and only on request, and a true attachToParent with a null
    // parent reaches addView on null.
    View root = inflater.inflate(R.layout.pop_bottom_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBottomScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes its ID into id before searching, so after any break the code below the
    // block names the view that was not found. On success the method returns from inside the
    // block.
    missingId: {
      id = R.id.ftv_tags;
      FlowTagView ftvTags = ViewBindings.findChildViewById(rootView, id);
      if (ftvTags == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      RadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      RadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout and throws ClassCastException otherwise.
      return new PopBottomScreenBinding((LinearLayout) rootView, ftvTags, rbAll, rbBoy, rbGirl,
          tvAll, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
