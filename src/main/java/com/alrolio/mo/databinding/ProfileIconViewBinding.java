/*
 * Binds the profile_icon_view layout, which is inflated straight into a parent supplied by the
 * caller, so the parent itself becomes the binding's root. There is no detached inflate and no
 * cast, and getRoot returns a plain View. bind looks up a frame image, a sound-wave view, an
 * online dot and a SynthesizedImageView, in that order.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

public final class ProfileIconViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView conversationInRoomFrame;

  @NonNull
  public final SoundWaveBarsView conversationInRoomWave;

  @NonNull
  public final View conversationOnlineDot;

  @NonNull
  public final SynthesizedImageView profileIcon;

  private ProfileIconViewBinding(@NonNull View rootView,
      @NonNull ImageView conversationInRoomFrame,
      @NonNull SoundWaveBarsView conversationInRoomWave, @NonNull View conversationOnlineDot,
      @NonNull SynthesizedImageView profileIcon) {
    this.rootView = rootView;
    this.conversationInRoomFrame = conversationInRoomFrame;
    this.conversationInRoomWave = conversationInRoomWave;
    this.conversationOnlineDot = conversationOnlineDot;
    this.profileIcon = profileIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because inflation targets it directly. A null parent fails with an
    // exception whose message is just "parent", before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so every call adds a new set
    // of views to it.
    inflater.inflate(R.layout.profile_icon_view, parent);
    // The parent, not the inflated result, is bound, so the views are looked up among the parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static ProfileIconViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.conversation_in_room_frame;
      ImageView conversationInRoomFrame = ViewBindings.findChildViewById(rootView, id);
      if (conversationInRoomFrame == null) {
        break missingId;
      }

      id = R.id.conversation_in_room_wave;
      SoundWaveBarsView conversationInRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (conversationInRoomWave == null) {
        break missingId;
      }

      id = R.id.conversation_online_dot;
      View conversationOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (conversationOnlineDot == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      SynthesizedImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      return new ProfileIconViewBinding(rootView, conversationInRoomFrame, conversationInRoomWave,
          conversationOnlineDot, profileIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
