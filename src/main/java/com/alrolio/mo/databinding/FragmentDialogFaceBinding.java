/*
 * Binds the fragment_dialog_face layout, a LinearLayout root with one required RecyclerView
 * reached through the rlFace field.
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

public final class FragmentDialogFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id rl_face within the root, and never null once bind has returned.
   */
  @NonNull
  public final RecyclerView rlFace;

  private FragmentDialogFaceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlFace) {
    this.rootView = rootView;
    this.rlFace = rlFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters without the root being attached. The explicit addView
    // does that only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFaceBinding bind(@NonNull View rootView) {
    int id;
    // A missing rl_face breaks out of the block with id still holding R.id.rl_face, so the thrown
    // NullPointerException names it through getResourceName.
    missingId: {
      id = R.id.rl_face;
      RecyclerView rlFace = ViewBindings.findChildViewById(rootView, id);
      if (rlFace == null) {
        break missingId;
      }

      return new FragmentDialogFaceBinding((LinearLayout) rootView, rlFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
