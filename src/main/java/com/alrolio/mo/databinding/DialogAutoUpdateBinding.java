/*
 * Binds the views of the dialog_auto_update layout, whose root is a ConstraintLayout, to typed
 * final fields. The inflate overloads inflate the layout and, if asked, attach it before handing
 * the root to bind. bind requires four children, including a Guideline, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogAutoUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Counts as a required view like the others, so bind throws if it is missing even though a
   * Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineAutoUpdateContent;

  @NonNull
  public final ImageView ivAutoUpdateBg;

  @NonNull
  public final TextView tvAutoUpdateDescription;

  @NonNull
  public final TextView tvAutoUpdateNow;

  private DialogAutoUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineAutoUpdateContent, @NonNull ImageView ivAutoUpdateBg,
      @NonNull TextView tvAutoUpdateDescription, @NonNull TextView tvAutoUpdateNow) {
    this.rootView = rootView;
    this.guidelineAutoUpdateContent = guidelineAutoUpdateContent;
    this.ivAutoUpdateBg = ivAutoUpdateBg;
    this.tvAutoUpdateDescription = tvAutoUpdateDescription;
    this.tvAutoUpdateNow = tvAutoUpdateNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view is returned rather than the parent. A non-null parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_auto_update, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the code after this block, where id names the missing view.
    missingId: {
      id = R.id.guideline_auto_update_content;
      Guideline guidelineAutoUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAutoUpdateContent == null) {
        break missingId;
      }

      id = R.id.iv_auto_update_bg;
      ImageView ivAutoUpdateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoUpdateBg == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_description;
      TextView tvAutoUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateDescription == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_now;
      TextView tvAutoUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateNow == null) {
        break missingId;
      }

      return new DialogAutoUpdateBinding((ConstraintLayout) rootView, guidelineAutoUpdateContent,
          ivAutoUpdateBg, tvAutoUpdateDescription, tvAutoUpdateNow);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
