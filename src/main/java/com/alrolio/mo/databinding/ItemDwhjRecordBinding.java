/*
 * Binds the record item layout, a LinearLayout root with three TextViews, to typed fields. Both
 * inflate overloads end in bind, which looks the three views up in order and returns a binding
 * only if each exists; otherwise it throws, naming the first absent id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemDwhjRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dwhjRecordNumTv;

  @NonNull
  public final TextView dwhjRecordTimeTv;

  @NonNull
  public final TextView dwhjRecordTitleTv;

  private ItemDwhjRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView dwhjRecordNumTv,
      @NonNull TextView dwhjRecordTimeTv, @NonNull TextView dwhjRecordTitleTv) {
    this.rootView = rootView;
    this.dwhjRecordNumTv = dwhjRecordNumTv;
    this.dwhjRecordTimeTv = dwhjRecordTimeTv;
    this.dwhjRecordTitleTv = dwhjRecordTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDwhjRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDwhjRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // addView then attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_dwhj_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDwhjRecordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // If num is present but time and title are both missing, id holds the time id when the break
    // runs, so only that one is reported.
    missingId: {
      id = R.id.dwhj_record_num_tv;
      TextView dwhjRecordNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordNumTv == null) {
        break missingId;
      }

      id = R.id.dwhj_record_time_tv;
      TextView dwhjRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordTimeTv == null) {
        break missingId;
      }

      id = R.id.dwhj_record_title_tv;
      TextView dwhjRecordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dwhjRecordTitleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, which getRoot then returns without further checks.
      return new ItemDwhjRecordBinding((LinearLayout) rootView, dwhjRecordNumTv, dwhjRecordTimeTv,
          dwhjRecordTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
