/*
 * Wraps the activity_person_tags layout so its root LinearLayout and its one FlowTagView can be
 * reached as typed fields. Both inflate overloads load the layout and pass its root to bind, which
 * looks up ftv_tags and builds the holder. bind can also be called directly on a view that was
 * inflated elsewhere.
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

public final class ActivityPersonTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowTagView ftvTags;

  private ActivityPersonTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagView ftvTags) {
    this.rootView = rootView;
    this.ftvTags = ftvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind gets
    // the right view; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_person_tags, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonTagsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ftv_tags;
      FlowTagView ftvTags = ViewBindings.findChildViewById(rootView, id);
      if (ftvTags == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityPersonTagsBinding((LinearLayout) rootView, ftvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
