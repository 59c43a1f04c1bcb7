/*
 * Binds dialog_face_bottom_lay, which has a FrameLayout root, two tab views and a ViewPager. bind
 * resolves the three IDs in order and returns the binding, or throws a NullPointerException naming
 * the first absent ID. Both inflate overloads end by calling bind on the freshly inflated root.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;

public final class DialogFaceBottomLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind. Code that needs a
   * specific subtype has to cast it.
   */
  @NonNull
  public final View dialogFaceTab1;

  @NonNull
  public final View dialogFaceTab2;

  /**
   * Must be an androidx ViewPager. A view of another class under this ID fails with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ViewPager dialogFaceVp;

  private DialogFaceBottomLayBinding(@NonNull FrameLayout rootView, @NonNull View dialogFaceTab1,
      @NonNull View dialogFaceTab2, @NonNull ViewPager dialogFaceVp) {
    this.rootView = rootView;
    this.dialogFaceTab1 = dialogFaceTab1;
    this.dialogFaceTab2 = dialogFaceTab2;
    this.dialogFaceVp = dialogFaceVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceBottomLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceBottomLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens on the next lines when requested,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_face_bottom_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceBottomLayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out leaves id on the failed lookup. For example, with both tabs present but
    // dialog_face_vp missing, the exception names dialog_face_vp.
    missingId: {
      id = R.id.dialog_face_tab1;
      View dialogFaceTab1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogFaceTab1 == null) {
        break missingId;
      }

      id = R.id.dialog_face_tab2;
      View dialogFaceTab2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogFaceTab2 == null) {
        break missingId;
      }

      id = R.id.dialog_face_vp;
      ViewPager dialogFaceVp = ViewBindings.findChildViewById(rootView, id);
      if (dialogFaceVp == null) {
        break missingId;
      }

      return new DialogFaceBottomLayBinding((FrameLayout) rootView, dialogFaceTab1, dialogFaceTab2,
          dialogFaceVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
