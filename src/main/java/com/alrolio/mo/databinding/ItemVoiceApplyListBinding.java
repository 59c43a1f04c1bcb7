/*
 * Holds typed references to the four text views of the item_voice_apply_list layout beneath a
 * LinearLayout root. Inflation and external binding both pass through bind, which searches for
 * tv_apply_action_1, tv_apply_action_2, tv_apply_countdown and tv_apply_name in that order and
 * builds the holder only when all four exist.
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

public final class ItemVoiceApplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApplyAction1;

  @NonNull
  public final TextView tvApplyAction2;

  @NonNull
  public final TextView tvApplyCountdown;

  @NonNull
  public final TextView tvApplyName;

  private ItemVoiceApplyListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvApplyAction1, @NonNull TextView tvApplyAction2,
      @NonNull TextView tvApplyCountdown, @NonNull TextView tvApplyName) {
    this.rootView = rootView;
    this.tvApplyAction1 = tvApplyAction1;
    this.tvApplyAction2 = tvApplyAction2;
    this.tvApplyCountdown = tvApplyCountdown;
    this.tvApplyName = tvApplyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate hand back the new root; when attachToParent is true it is added
    // manually, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_voice_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceApplyListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each search, so a break leaves it at the failing id; for a layout
      // lacking only tv_apply_countdown, both action views are found and the error names
      // tv_apply_countdown.
      id = R.id.tv_apply_action_1;
      TextView tvApplyAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAction1 == null) {
        break missingId;
      }

      id = R.id.tv_apply_action_2;
      TextView tvApplyAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAction2 == null) {
        break missingId;
      }

      id = R.id.tv_apply_countdown;
      TextView tvApplyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCountdown == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      TextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed; another root type throws
      // ClassCastException here.
      return new ItemVoiceApplyListBinding((LinearLayout) rootView, tvApplyAction1, tvApplyAction2,
          tvApplyCountdown, tvApplyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
