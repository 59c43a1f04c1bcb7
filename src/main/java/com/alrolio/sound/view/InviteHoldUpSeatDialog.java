/*
 * Dialog asking the user to accept a seat invitation, with cancel and agree buttons and a
 * 15-second countdown. Each way out stops the timer, dismisses the dialog and then calls the
 * matching listener method; the countdown running out counts as cancel. A system cancel (such as
 * back) goes through onCancel and also reports cancel. The message comes from arguments, with a
 * default string when none is given.
 */
package com.alrolio.sound.view;

import android.content.DialogInterface;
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
 * 邀请上麦对话框
 * <p>取消：点击取消或 15 秒倒计时结束</p>
 * <p>同意上麦：点击同意</p>
 */
public class InviteHoldUpSeatDialog extends DialogFragment {

    public interface OnActionListener {
        void onCancel();

        void onAgree();
    }

    private static final String ARG_MESSAGE = "message";
    /**
     * Total countdown length; expiry is handled as a cancel.
     */
    private static final long COUNTDOWN_MS = 15_000L;

    private OnActionListener actionListener;
    private CountDownTimer countdownTimer;

    public static InviteHoldUpSeatDialog newInstance(String message) {
        InviteHoldUpSeatDialog dialog = new InviteHoldUpSeatDialog();
        Bundle args = new Bundle();
        // Empty messages are not stored, so the view falls back to the default invitation text.
        if (!TextUtils.isEmpty(message)) {
            args.putString(ARG_MESSAGE, message);
        }
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_swap_seat_request, container, false);
        TextView tvMessage = root.findViewById(R.id.tv_swap_seat_message);
        TextView tvCancel = root.findViewById(R.id.tv_swap_seat_reject);
        TextView tvAgree = root.findViewById(R.id.tv_swap_seat_agree);
        TextView tvCountdown = root.findViewById(R.id.tv_swap_seat_countdown);

        Bundle args = getArguments();
        // Each view is null-checked, so a layout missing one of these ids still shows the rest
        // without crashing.
        if (tvMessage != null) {
            String message = args != null ? args.getString(ARG_MESSAGE) : null;
            tvMessage.setText(TextUtils.isEmpty(message)
                    ? getString(R.string.invite_hold_up_seat_message) : message);
        }
        if (tvCancel != null) {
            tvCancel.setText(R.string.tip_cacel);
            tvCancel.setOnClickListener(v -> finishWithCancel());
        }
        if (tvAgree != null) {
            tvAgree.setText(R.string.i18n_l_e61f2cc4c3);
            tvAgree.setOnClickListener(v -> finishWithAgree());
        }
        if (tvCountdown != null) {
            startCountdown(tvCountdown);
        }
        return root;
    }

    private void startCountdown(@NonNull TextView tvCountdown) {
        // Stops any earlier timer first, so a recreated view never has two countdowns writing to
        // the screen.
        cancelCountdown();
        countdownTimer = new CountDownTimer(COUNTDOWN_MS, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds, at least 1: 14 500 ms shows 15
                // and 400 ms shows 1.
                int seconds = (int) Math.max(1, Math.ceil(millisUntilFinished / 1_000f));
                tvCountdown.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                finishWithCancel();
            }
        };
        countdownTimer.start();
    }

    private void finishWithAgree() {
        cancelCountdown();
        // The listener is copied before dismissal, so the callback still runs after the dialog is
        // gone.
        OnActionListener listener = actionListener;
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onAgree();
        }
    }

    private void finishWithCancel() {
        cancelCountdown();
        OnActionListener listener = actionListener;
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so styling is applied here rather
        // than in onCreateView.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.online_center_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Full-width, content-height window centered on screen over a transparent background, so
        // only the inflated layout is seen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Stops the timer so it cannot also finish and report a second cancel.
        cancelCountdown();
        if (actionListener != null) {
            actionListener.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled here because the timer's onTick writes to a TextView belonging to this view.
        cancelCountdown();
        super.onDestroyView();
    }
}
