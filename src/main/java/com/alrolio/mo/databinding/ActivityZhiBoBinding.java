/*
 * Binds the activity_zhi_bo layout. inflate builds the view tree from the resource, and bind
 * fetches the single FrameLayout child fl_zhi_bo and keeps it next to the LinearLayout root. The
 * binding only holds these references and adds nothing to the FrameLayout.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityZhiBoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flZhiBo;

  private ActivityZhiBoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flZhiBo) {
    this.rootView = rootView;
    this.flZhiBo = flZhiBo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhiBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhiBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false. With attachToParent true, the root is added to
    // parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_zhi_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhiBoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.fl_zhi_bo;
      FrameLayout flZhiBo = ViewBindings.findChildViewById(rootView, id);
      if (flZhiBo == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the lookup, so a wrong root type throws
      // ClassCastException only once fl_zhi_bo has been found.
      return new ActivityZhiBoBinding((LinearLayout) rootView, flZhiBo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
