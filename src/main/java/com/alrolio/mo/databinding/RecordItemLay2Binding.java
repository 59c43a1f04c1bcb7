/*
 * Binds the record_item_lay_2 layout: a RelativeLayout root with one ImageView and three
 * TextViews, record_item_tv1, record_item_tv2 and record_num. The inflate overloads create the
 * tree and call bind, which resolves the four views in a fixed order and fails on the first
 * missing one. Its fields match those of the record_item_lay binding, but the two are separate
 * types tied to different layout resources.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class RecordItemLay2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordItemIv;

  @NonNull
  public final TextView recordItemTv1;

  @NonNull
  public final TextView recordItemTv2;

  @NonNull
  public final TextView recordNum;

  private RecordItemLay2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView recordItemIv,
      @NonNull TextView recordItemTv1, @NonNull TextView recordItemTv2, @NonNull TextView recordNum) {
    this.rootView = rootView;
    this.recordItemIv = recordItemIv;
    this.recordItemTv1 = recordItemTv1;
    this.recordItemTv2 = recordItemTv2;
    this.recordNum = recordNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemLay2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemLay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that the returned view is the layout root. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.record_item_lay_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemLay2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // For example, if record_item_tv2 is absent, id holds its ID at the break and the message
    // names it, even if record_num is missing too.
    missingId: {
      id = R.id.record_item_iv;
      ImageView recordItemIv = ViewBindings.findChildViewById(rootView, id);
      if (recordItemIv == null) {
        break missingId;
      }

      id = R.id.record_item_tv1;
      TextView recordItemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTv1 == null) {
        break missingId;
      }

      id = R.id.record_item_tv2;
      TextView recordItemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTv2 == null) {
        break missingId;
      }

      id = R.id.record_num;
      TextView recordNum = ViewBindings.findChildViewById(rootView, id);
      if (recordNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a view that is not a RelativeLayout.
      return new RecordItemLay2Binding((RelativeLayout) rootView, recordItemIv, recordItemTv1,
          recordItemTv2, recordNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
