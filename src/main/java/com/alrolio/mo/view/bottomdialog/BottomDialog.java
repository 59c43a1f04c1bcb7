/*
 * Bottom-sheet Dialog built entirely in its constructor. It inflates the view binding, shows the
 * title, fills the wheel with one TextView per string through an inline AbstractWheelAdapter,
 * wires the two buttons, and pins the window to the bottom at full width. The listener gets the
 * chosen string and its 1-based position.
 */
package com.alrolio.mo.view.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.databinding.ViewBottomDialogBinding;
import com.alrolio.sound.wheel.AbstractWheelAdapter;

/**
 * Bottom sheet picking one of several strings on a wheel. The left button cancels; the right one
 * reports the item in the middle, with its position counted from 1, and closes.
 */
public class BottomDialog extends Dialog {

    public interface OnChoseFinishListener {
        void onFinished(String item, int position);
    }

    public BottomDialog(Context context, String title, final String[] items, final OnChoseFinishListener listener) {
        super(context, R.style.bottom_dialog);
        ViewBottomDialogBinding binding = ViewBottomDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.wheelView.setViewAdapter(new AbstractWheelAdapter() {
            @Override
            public int getItemsCount() {
                return items.length;
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                // The wheel's cached view is reused when it is a TextView and styled again, so
                // recycled rows look the same as new ones.
                TextView tv = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        context.getResources().getDisplayMetrics());
                // 10dp of padding top and bottom and 30dp on each side, for example 30px and 90px
                // at density 3.
                tv.setPadding(pad * 3, pad, pad * 3, pad);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.BLACK);
                tv.setText(items[index]);
                return tv;
            }
        });
        binding.wheelView.setVisibleItems(5);
        binding.tvLeft.setOnClickListener(v -> dismiss());
        binding.tvRight.setOnClickListener(v -> {
            int index = binding.wheelView.getCurrentItem();
            // With an empty array the index check fails, and the button only closes the dialog.
            if (listener != null && index < items.length) {
                // The position is shifted by one, so picking the third string reports 3.
                listener.onFinished(items[index], index + 1);
            }
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity and MATCH_PARENT width stretch the sheet along the bottom edge, while
            // its height follows the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
