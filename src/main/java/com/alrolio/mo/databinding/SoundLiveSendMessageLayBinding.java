/*
 * Binds the sound_live_send_message_lay layout, a FrameLayout root with an EditText and a TextView
 * exposed as fields. inflate builds the tree. bind looks up input_et and then input_send_bt,
 * throwing with the name of the first ID absent. The private constructor only stores the three
 * references.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class SoundLiveSendMessageLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView inputSendBt;

  private SoundLiveSendMessageLayBinding(@NonNull FrameLayout rootView, @NonNull EditText inputEt,
      @NonNull TextView inputSendBt) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.inputSendBt = inputSendBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundLiveSendMessageLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundLiveSendMessageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root rather than the parent is returned and bound.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sound_live_send_message_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundLiveSendMessageLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // If input_et is missing, this lookup never runs, so the exception names input_et even when
      // both views are absent.
      id = R.id.input_send_bt;
      TextView inputSendBt = ViewBindings.findChildViewById(rootView, id);
      if (inputSendBt == null) {
        break missingId;
      }

      return new SoundLiveSendMessageLayBinding((FrameLayout) rootView, inputEt, inputSendBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
