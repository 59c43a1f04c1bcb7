/*
 * Binds the dialog_chong_zhi layout's two Buttons and its RecyclerView to typed final fields.
 * inflate creates the view tree and hands it to bind. bind checks btn_wx, btn_zfb and recycler in
 * that order and builds the binding only when all three are found. If any is missing, it throws
 * with that id's resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * 充值弹窗
 *
 */
public final class DialogChongZhiBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, which the layout's root element must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWx;

  @NonNull
  public final Button btnZfb;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so every instance comes from bind with all three views already confirmed.
   */
  private DialogChongZhiBinding(@NonNull LinearLayout rootView, @NonNull Button btnWx,
                                @NonNull Button btnZfb, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChongZhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChongZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, not the parent. The parent,
    // if any, only sets layout params.
    View root = inflater.inflate(R.layout.dialog_chong_zhi, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChongZhiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping construction and reaching the
    // throw below with id still set.
    missingId: {
      id = R.id.btn_wx;
      Button btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.btn_zfb;
      Button btnZfb = ViewBindings.findChildViewById(rootView, id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new DialogChongZhiBinding((LinearLayout) rootView, btnWx, btnZfb, recycler);
    }
    // The resource name makes the exception point at the missing view instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
