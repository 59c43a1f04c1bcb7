/*
 * Bottom-sheet dialog for choosing one of two add-time options and confirming the choice.
 * newInstance stores the count shown in the header in the arguments bundle, onCreate reads it
 * back, and onCreateView wires up the two option rows, the close button and the confirm button.
 * Tapping a row changes selectedType and swaps the two indicator images. Confirm passes
 * selectedType to the listener and dismisses, while close dismisses without any callback.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;

public class PkAddTimeBottomDialog extends DialogFragment {
    private static final String ARG_ADD_TIME_COUNT = "add_time_count";

    public interface OnPkAddTimeConfirmListener {
        void onPkAddTimeConfirm(int actionType);
    }

    private int addTimeCount;
    private int selectedType; // 0: row5, 1: row10
    private LinearLayout row5;
    private LinearLayout row10;
    private ImageView iv5;
    private ImageView iv10;
    private OnPkAddTimeConfirmListener confirmListener;

    public void setOnPkAddTimeConfirmListener(OnPkAddTimeConfirmListener listener) {
        this.confirmListener = listener;
    }

    public static PkAddTimeBottomDialog newInstance(int addTimeCount) {
        PkAddTimeBottomDialog dialog = new PkAddTimeBottomDialog();
        Bundle args = new Bundle();
        // Negative counts are stored as 0. The count sits in the fragment's arguments, so it is
        // still there when the fragment is recreated.
        args.putInt(ARG_ADD_TIME_COUNT, Math.max(0, addTimeCount));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Each onCreate resets the choice to option 0; only the count comes back from the
        // arguments.
        selectedType = 0;
        Bundle args = getArguments();
        // The count is clamped again on reading, and missing arguments give 0.
        addTimeCount = args != null ? Math.max(0, args.getInt(ARG_ADD_TIME_COUNT, 0)) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View frView = inflater.inflate(R.layout.dialog_pk_add_time_bottom, container, false);
        row5 = frView.findViewById(R.id.pk_add_time_row_5);
        row10 = frView.findViewById(R.id.pk_add_time_row_10);
        iv5 = frView.findViewById(R.id.pk_add_time_iv_5);
        iv10 = frView.findViewById(R.id.pk_add_time_iv_10);
        TextView confirm = frView.findViewById(R.id.pk_add_time_confirm);
        TextView tvAddTimeCount = frView.findViewById(R.id.pk_add_time_count_tv);
        View btnClose = frView.findViewById(R.id.pk_add_time_close);
        if (tvAddTimeCount != null) {
            // The count is formatted through a string resource that takes one argument.
            tvAddTimeCount.setText(getString(R.string.pk_add_time_count_format, addTimeCount));
        }

        row5.setOnClickListener(v -> setSelectedType(0));
        row10.setOnClickListener(v -> setSelectedType(1));
        btnClose.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onPkAddTimeConfirm(selectedType);
            }
            dismiss();
        });

        // Paints the indicators for the initial choice once both image views have been found.
        applySelectionUi();
        return frView;
    }

    private void setSelectedType(int type) {
        // Any value other than 1 is stored as 0, so selectedType only ever holds the two known
        // types.
        selectedType = type == 1 ? 1 : 0;
        applySelectionUi();
    }

    private void applySelectionUi() {
        // Does nothing until onCreateView has found both indicator images.
        if (iv5 == null || iv10 == null) {
            return;
        }
        boolean selected5 = selectedType == 0;
        iv5.setImageResource(selected5
                ? R.drawable.pk_time_option_indicator_selected
                : R.drawable.pk_time_option_indicator_unselected);
        iv10.setImageResource(selected5
                ? R.drawable.pk_time_option_indicator_unselected
                : R.drawable.pk_time_option_indicator_selected);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no dialog or window. Otherwise the sheet is made
        // transparent, bottom-anchored, full width and as tall as its content.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
