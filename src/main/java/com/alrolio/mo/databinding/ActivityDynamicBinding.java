/*
 * Binds the activity_dynamic layout, whose root must be a LinearLayout, to six typed child fields:
 * inflate creates the tree and hands its root to bind, which finds each child by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flFocus;

  /**
   * Typed as plain View, so any view class carrying the line id satisfies the lookup and no cast
   * can fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvFocus;

  private ActivityDynamicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flChat,
      @NonNull FrameLayout flFocus, @NonNull View line, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recycler, @NonNull TextView tvFocus) {
    this.rootView = rootView;
    this.flChat = flChat;
    this.flFocus = flFocus;
    this.line = line;
    this.llBottom = llBottom;
    this.recycler = recycler;
    this.tvFocus = tvFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; when attaching, it
    // is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break below exits this block straight to the throw, so a binding is built only when all
    // six lookups return a view.
    missingId: {
      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_focus;
      FrameLayout flFocus = ViewBindings.findChildViewById(rootView, id);
      if (flFocus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      // Only rootView holds the root here; the cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ActivityDynamicBinding((LinearLayout) rootView, flChat, flFocus, line, llBottom,
          recycler, tvFocus);
    }
    // id still holds the failed lookup's id, e.g. R.id.recycler if only that view is absent, and
    // getResourceName turns it into the name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
