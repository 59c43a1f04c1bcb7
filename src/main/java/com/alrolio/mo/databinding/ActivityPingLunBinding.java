/*
 * Binds the activity_ping_lun layout, exposing an EditText, an ImageView, a TextView and the root
 * itself under the name main. inflate loads the layout and passes its root to bind. bind looks up
 * each child id in turn and throws with the first missing id's resource name.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityPingLunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedback;

  /**
   * This is the same object that getRoot returns; it is taken from the root directly, not looked
   * up by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView roomSetBack;

  @NonNull
  public final TextView tvBc;

  private ActivityPingLunBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback,
      @NonNull LinearLayout main, @NonNull ImageView roomSetBack, @NonNull TextView tvBc) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.main = main;
    this.roomSetBack = roomSetBack;
    this.tvBc = tvBc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPingLunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPingLunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_ping_lun, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPingLunBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // This cast runs before the last two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if room_set_back or tv_bc is also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.room_set_back;
      ImageView roomSetBack = ViewBindings.findChildViewById(rootView, id);
      if (roomSetBack == null) {
        break missingId;
      }

      id = R.id.tv_bc;
      TextView tvBc = ViewBindings.findChildViewById(rootView, id);
      if (tvBc == null) {
        break missingId;
      }

      // rootView and main are the same reference, so the holder stores the root twice under two
      // names.
      return new ActivityPingLunBinding((LinearLayout) rootView, etFeedback, main, roomSetBack,
          tvBc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
