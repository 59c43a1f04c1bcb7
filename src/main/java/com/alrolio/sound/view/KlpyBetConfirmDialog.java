/*
 * Shows a full-screen confirmation for a bet amount and reports the user's choice through a
 * Callback that the caller sets. The dialog cannot be closed by the back key or by tapping outside
 * it. newInstance stores the amount in arguments, and onViewCreated reads it back and wires the
 * skip toggle and both buttons. onStart makes the window transparent, full-size and undimmed. The
 * skipToday flag is shared by the toggle listener and the confirm button, which passes the flag's
 * value at tap time to onConfirm.
 */
package com.alrolio.sound.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;

/**
 * 投注确认弹窗：展示投注金额，并把“本日不再提示”的勾选结果回传给调用方
 */
public class KlpyBetConfirmDialog extends DialogFragment {

    public interface Callback {
        /**
         * @param skipForToday 是否本日不再提示二次确认
         */
        void onConfirm(boolean skipForToday);

        void onCancel();
    }

    private static final String ARG_AMOUNT = "amount";

    /**
     * Kept only as a field, not in arguments or saved state. Both buttons null-check it, so
     * without it they only dismiss.
     */
    private Callback callback;

    /**
     * Starts false on each instance and flips on every tap of the toggle.
     */
    private boolean skipToday;

    /**
     * The amount goes into arguments so that onViewCreated can read it back through
     * getArguments().
     */
    public static KlpyBetConfirmDialog newInstance(int betAmount) {
        KlpyBetConfirmDialog dialog = new KlpyBetConfirmDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_AMOUNT, betAmount);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes the dialog, so the cancel and confirm
        // buttons are the only exits.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_klpy_bet_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to 0, and Math.max clamps negatives, so -5 displays "0"
        // while 120 displays "120".
        int amount = 0;
        if (getArguments() != null) {
            amount = getArguments().getInt(ARG_AMOUNT, 0);
        }
        TextView tvAmount = view.findViewById(R.id.klpy_bet_confirm_amount);
        if (tvAmount != null) {
            tvAmount.setText(String.valueOf(Math.max(0, amount)));
        }
        View check = view.findViewById(R.id.klpy_bet_confirm_skip_check);
        View skipRow = view.findViewById(R.id.klpy_bet_confirm_skip_row);
        // The check view's selected state mirrors skipToday so the layout can draw it as ticked.
        // Two taps return both to false.
        View.OnClickListener toggle = v -> {
            skipToday = !skipToday;
            if (check != null) {
                check.setSelected(skipToday);
            }
        };
        // Only one view gets the toggle, the whole row if present and otherwise the check alone,
        // so a single tap never flips the flag twice.
        if (skipRow != null) {
            skipRow.setOnClickListener(toggle);
        } else if (check != null) {
            check.setOnClickListener(toggle);
        }
        View cancel = view.findViewById(R.id.klpy_bet_confirm_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                Callback cb = callback;
                if (cb != null) {
                    cb.onCancel();
                }
                dismissAllowingStateLoss();
            });
        }
        View confirm = view.findViewById(R.id.klpy_bet_confirm_ok);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                // Callback and flag are copied before dismissing, and onConfirm runs after the
                // dismiss call with the value captured at the moment of the tap.
                Callback cb = callback;
                boolean skip = skipToday;
                dismissAllowingStateLoss();
                if (cb != null) {
                    cb.onConfirm(skip);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background with zero dim lets the inflated layout draw the whole
            // screen itself.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }
    }
}
