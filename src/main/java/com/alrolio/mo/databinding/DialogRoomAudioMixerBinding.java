/*
 * Binds the controls of the dialog_room_audio_mixer layout: two seek bars, four SwitchButton
 * toggles and three text views, all under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind resolves all nine children in a fixed order and only then calls the
 * private constructor. A binding therefore carries a complete set of non-null views, and a layout
 * missing any of them makes bind throw NullPointerException naming that view.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;

public final class DialogRoomAudioMixerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekMicrophone;

  @NonNull
  public final SeekBar seekVolume;

  /**
   * SwitchButton comes from the com.kyleduo.switchbutton library. The layout must declare that
   * class for these ids, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton swEarMonitor;

  @NonNull
  public final SwitchButton swMicBoost;

  @NonNull
  public final SwitchButton swReverb;

  @NonNull
  public final SwitchButton swVoiceBeautify;

  @NonNull
  public final TextView tvAudioMixerTitle;

  @NonNull
  public final TextView tvMicrophoneValue;

  @NonNull
  public final TextView tvVolumeValue;

  private DialogRoomAudioMixerBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekMicrophone, @NonNull SeekBar seekVolume,
      @NonNull SwitchButton swEarMonitor, @NonNull SwitchButton swMicBoost,
      @NonNull SwitchButton swReverb, @NonNull SwitchButton swVoiceBeautify,
      @NonNull TextView tvAudioMixerTitle, @NonNull TextView tvMicrophoneValue,
      @NonNull TextView tvVolumeValue) {
    this.rootView = rootView;
    this.seekMicrophone = seekMicrophone;
    this.seekVolume = seekVolume;
    this.swEarMonitor = swEarMonitor;
    this.swMicBoost = swMicBoost;
    this.swReverb = swReverb;
    this.swVoiceBeautify = swVoiceBeautify;
    this.tvAudioMixerTitle = tvAudioMixerTitle;
    this.tvMicrophoneValue = tvMicrophoneValue;
    this.tvVolumeValue = tvVolumeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAudioMixerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent, no attaching, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomAudioMixerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; attaching is then done separately by
    // addView.
    View root = inflater.inflate(R.layout.dialog_room_audio_mixer, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomAudioMixerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The seek bars are looked up first, then the switches, then the text views. The search ends
    // at the first absent child, so sw_reverb is reported if both it and tv_volume_value are
    // missing.
    missingId: {
      id = R.id.seek_microphone;
      SeekBar seekMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (seekMicrophone == null) {
        break missingId;
      }

      id = R.id.seek_volume;
      SeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      id = R.id.sw_ear_monitor;
      SwitchButton swEarMonitor = ViewBindings.findChildViewById(rootView, id);
      if (swEarMonitor == null) {
        break missingId;
      }

      id = R.id.sw_mic_boost;
      SwitchButton swMicBoost = ViewBindings.findChildViewById(rootView, id);
      if (swMicBoost == null) {
        break missingId;
      }

      id = R.id.sw_reverb;
      SwitchButton swReverb = ViewBindings.findChildViewById(rootView, id);
      if (swReverb == null) {
        break missingId;
      }

      id = R.id.sw_voice_beautify;
      SwitchButton swVoiceBeautify = ViewBindings.findChildViewById(rootView, id);
      if (swVoiceBeautify == null) {
        break missingId;
      }

      id = R.id.tv_audio_mixer_title;
      TextView tvAudioMixerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioMixerTitle == null) {
        break missingId;
      }

      id = R.id.tv_microphone_value;
      TextView tvMicrophoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneValue == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last step and throws ClassCastException for any other
      // root type.
      return new DialogRoomAudioMixerBinding((LinearLayout) rootView, seekMicrophone, seekVolume,
          swEarMonitor, swMicBoost, swReverb, swVoiceBeautify, tvAudioMixerTitle, tvMicrophoneValue,
          tvVolumeValue);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
