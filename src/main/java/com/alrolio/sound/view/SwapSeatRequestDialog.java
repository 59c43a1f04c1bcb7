/*
 * A dialog that asks the user to agree to or reject a seat-swap request for a room id stored in
 * the fragment arguments. A three-second CountDownTimer updates a countdown label every second,
 * and when it finishes it rejects the request. The agree button, the reject button and the timer
 * all end in finishWithAgree or finishWithReject, which cancel the timer, dismiss the dialog, then
 * call the listener with the room id. The listener is not kept in the arguments, so it has to be
 * set on the instance after newInstance.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;

/**
 * Action dialog for a swap-seat request.
 * Rejects automatically when countdown reaches zero.
 */
public class SwapSeatRequestDialog extends DialogFragment {

    /**
     * The countdown lasts 3000 ms in total and ticks every 1000 ms.
     */
    private static final long COUNTDOWN_MS = 3_000L;
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_ROOM_ID = "room_id";

    public interface OnActionListener {
        void onAgree(int roomId);

        void onReject(int roomId);
    }

    private CountDownTimer countdownTimer;
    private OnActionListener actionListener;

    /**
     * The message is stored only when non-empty, so otherwise the layout's default text shows. The
     * room id goes into the arguments, which the fragment manager restores when the fragment is
     * recreated.
     */
    public static SwapSeatRequestDialog newInstance(int roomId, String message) {
        SwapSeatRequestDialog d = new SwapSeatRequestDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ROOM_ID, roomId);
        if (!TextUtils.isEmpty(message)) {
            args.putString(ARG_MESSAGE, message);
        }
        d.setArguments(args);
        return d;
    }

    public static SwapSeatRequestDialog newInstance(int roomId) {
        return newInstance(roomId, null);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Missing arguments or a missing key both give room id 0.
     */
    private int roomId() {
        Bundle args = getArguments();
        return args != null ? args.getInt(ARG_ROOM_ID, 0) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_swap_seat_request, container, false);
        TextView tvMessage = root.findViewById(R.id.tv_swap_seat_message);
        TextView tvReject = root.findViewById(R.id.tv_swap_seat_reject);
        TextView tvAgree = root.findViewById(R.id.tv_swap_seat_agree);
        TextView tvCountdown = root.findViewById(R.id.tv_swap_seat_countdown);

        Bundle args = getArguments();
        if (tvMessage != null) {
            String custom = args != null ? args.getString(ARG_MESSAGE) : null;
            if (!TextUtils.isEmpty(custom)) {
                tvMessage.setText(custom);
            }
        }

        tvReject.setOnClickListener(v -> finishWithReject());
        tvAgree.setOnClickListener(v -> finishWithAgree());

        startCountdown(tvCountdown);
        return root;
    }

    private void startCountdown(TextView tvCountdown) {
        // Any earlier timer is cancelled first, so a recreated view never has two timers rejecting
        // the request.
        cancelCountdown();
        countdownTimer = new CountDownTimer(COUNTDOWN_MS, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is rounded up to whole seconds: 2990 ms gives 2.99 and then
                // 3, and 1990 ms gives 2. The max with 1 keeps the label from showing 0 on a late
                // tick.
                int sec = (int) Math.ceil(millisUntilFinished / 1000f);
                tvCountdown.setText(String.valueOf(Math.max(1, sec)));
            }

            @Override
            public void onFinish() {
                // Letting the countdown run out counts as a rejection.
                finishWithReject();
            }
        };
        countdownTimer.start();
    }

    private void finishWithAgree() {
        cancelCountdown();
        // The listener is copied before dismissing, and the callback runs after the dismiss.
        // dismissAllowingStateLoss lets the dialog close even after its state is saved, for
        // example when the timer fires in the background.
        OnActionListener listener = actionListener;
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onAgree(roomId());
        }
    }

    private void finishWithReject() {
        cancelCountdown();
        OnActionListener listener = actionListener;
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onReject(roomId());
        }
    }

    /**
     * Setting the field to null after cancel makes repeated calls harmless no-ops.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If there is no dialog or window, styling is skipped.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps onFinish from rejecting or touching the label after the
        // view is gone.
        cancelCountdown();
        super.onDestroyView();
    }
}
