/*
 * Shows a bottom panel where the user switches reverb and mic boost and drags playout and capture
 * volume bars from 0 to 100. Each control takes its starting value from RoomAudioMixerStore. Only
 * user-made changes are written back to the store, and each is then passed to the Listener if one
 * is set. Because the store is saved before the Listener is called, changes are kept even when no
 * host is listening. onCreateView inflates the layout and binds the controls, and onStart turns
 * the window into a full-width panel anchored to the bottom.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrolio.mo.R;
import com.alrolio.sound.util.RoomAudioMixerStore;

/**
 * 房间音频（设置项）：
 * 混响、麦克风增益开关与播放/采集音量，写入 {@link RoomAudioMixerStore} 并经 {@link Listener} 通知宿主。
 */
public class RoomAudioMixerDialog extends DialogFragment {

    /**
     * Each callback fires only after the matching value has been saved to RoomAudioMixerStore, so
     * a host that reads the store inside the callback sees the new value.
     */
    public interface Listener {
        void onEarMonitorChanged(boolean enable);

        void onReverbChanged(boolean enabled);

        /** 麦克风增益 */
        void onMicBoostChanged(boolean enabled);

        /** 本地播放音量（扬声器侧），范围 0–100 */
        void onPlayoutVolumeChanged(int playoutVolume0To100);

        /** 麦克风采集音量，范围 0–100 */
        void onCaptureVolumeChanged(int captureVolume0To100);
    }

    /**
     * Null until setListener is called. Every call site checks for null first. The field is not
     * kept in arguments, so a recreated fragment has no listener until it is set again.
     */
    private Listener listener;

    public static RoomAudioMixerDialog newInstance() {
        return new RoomAudioMixerDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() returns null when the fragment is not shown as a dialog, hence the guard
        // before the title feature is removed.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_room_audio_mixer, container, false);
        bindUi(view);
        return view;
    }

    private void bindUi(View view) {
        bindReverbSwitch(view.findViewById(R.id.sw_reverb));
        bindMicBoostSwitch(view.findViewById(R.id.sw_mic_boost));
        // Both stored volumes are read once here, so the bars show the stored values from when the
        // view was created.
        int playoutVol = RoomAudioMixerStore.getPlayoutVolume();
        int captureVol = RoomAudioMixerStore.getCaptureVolume();
        SeekBar seekVolume = view.findViewById(R.id.seek_volume);
        TextView tvVolumeValue = view.findViewById(R.id.tv_volume_value);
        // If the layout lacks either the bar or its value label, that row is left unbound.
        if (seekVolume != null && tvVolumeValue != null) {
            seekVolume.setMax(100);
            seekVolume.setProgress(playoutVol);
            tvVolumeValue.setText(String.valueOf(playoutVol));
            // The change listener is attached after setProgress, so setting the starting value
            // neither saves it nor notifies the host.
            seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tvVolumeValue.setText(String.valueOf(progress));
                    // The label always follows the bar, but only user drags are saved and
                    // reported. A drag from 40 to 45 can save and report several steps in between,
                    // one for each progress callback.
                    if (!fromUser) {
                        return;
                    }
                    RoomAudioMixerStore.savePlayoutVolume(progress);
                    if (listener != null) {
                        listener.onPlayoutVolumeChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        SeekBar seekMic = view.findViewById(R.id.seek_microphone);
        TextView tvMicrophoneValue = view.findViewById(R.id.tv_microphone_value);
        if (seekMic != null && tvMicrophoneValue != null) {
            seekMic.setMax(100);
            seekMic.setProgress(captureVol);
            tvMicrophoneValue.setText(String.valueOf(captureVol));
            // Same flow as the playout bar, but it saves to the capture volume and calls
            // onCaptureVolumeChanged.
            seekMic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    tvMicrophoneValue.setText(String.valueOf(progress));
                    if (!fromUser) {
                        return;
                    }
                    RoomAudioMixerStore.saveCaptureVolume(progress);
                    if (listener != null) {
                        listener.onCaptureVolumeChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    private void bindEarMonitorSwitch(@Nullable SwitchButton sw) {
        if (sw == null) {
            return;
        }
        sw.setEnabled(true);
        sw.setAlpha(1f);
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(RoomAudioMixerStore.isEarMonitorEnabled());
        sw.setOnCheckedChangeListener((button, checked) -> {
            RoomAudioMixerStore.saveEarMonitorEnabled(checked);
            if (listener != null) {
                listener.onEarMonitorChanged(checked);
            }
        });
    }

    /**
     * The old listener is cleared before setChecked, so restoring the stored state does not save
     * it again or reach the host. The new listener is attached afterwards, so only user toggles
     * are reported. Enabled and alpha are reset to their normal values first.
     */
    private void bindReverbSwitch(@Nullable SwitchButton sw) {
        if (sw == null) {
            return;
        }
        sw.setEnabled(true);
        sw.setAlpha(1f);
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(RoomAudioMixerStore.isReverbEnabled());
        sw.setOnCheckedChangeListener((button, checked) -> {
            RoomAudioMixerStore.saveReverbEnabled(checked);
            if (listener != null) {
                listener.onReverbChanged(checked);
            }
        });
    }

    /**
     * Same bind order as the reverb switch, but it reads and saves the mic boost flag and calls
     * onMicBoostChanged.
     */
    private void bindMicBoostSwitch(@Nullable SwitchButton sw) {
        if (sw == null) {
            return;
        }
        sw.setEnabled(true);
        sw.setAlpha(1f);
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(RoomAudioMixerStore.isMicBoostEnabled());
        sw.setOnCheckedChangeListener((button, checked) -> {
            RoomAudioMixerStore.saveMicBoostEnabled(checked);
            if (listener != null) {
                listener.onMicBoostChanged(checked);
            }
        });
    }

    private static void disablePendingSwitch(@Nullable SwitchButton sw) {
        if (sw == null) {
            return;
        }
        sw.setChecked(false);
        sw.setEnabled(false);
        sw.setAlpha(0.45f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is styled in onStart because by then the dialog window exists. It stays
        // unstyled if either the dialog or its window is null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The transparent window background lets the layout's own background shape show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
