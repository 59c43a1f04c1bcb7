/*
 * Binds the record_item_lay layout, a RelativeLayout root holding an ImageView and three
 * TextViews. Callers can either inflate, which creates the tree and then calls bind, or call bind
 * on an existing root. bind finds the views in order (record_item_iv, record_item_tv1,
 * record_item_tv2, record_num) and throws on the first one that is missing.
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

public final class RecordItemLayBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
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

  private RecordItemLayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView recordItemIv,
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
  public static RecordItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root, because with attaching on it would
    // return parent instead. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.record_item_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemLayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is reassigned before each search, the error path after the block names the last
    // ID tried, which is the one that was not found.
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

      // The cast throws ClassCastException when bind is handed a view that is not a
      // RelativeLayout.
      return new RecordItemLayBinding((RelativeLayout) rootView, recordItemIv, recordItemTv1,
          recordItemTv2, recordNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
