/*
 * Builds the keypad in code as a vertical LinearLayout of four rows, each holding three
 * equal-weight TextViews. The position in KEYS decides both label and behaviour: every third index
 * starts a new row, the empty label gets no click handler, and the last index is the delete key.
 * Clicks go to the single listener set with setOnCustomerKeyboardClickListener and are dropped
 * while none is set.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad for the payment password: 1-9, then an empty key, 0 and a delete key. Digits are
 * reported as text, the delete key as delete().
 */
public class CustomerKeyboard extends LinearLayout {
    /**
     * Order matters. Index 9 is the empty key, and index 11 acts as delete because it is last,
     * whatever its label says. Twelve entries fill four rows of three.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private CustomerKeyboardClickListener listener;

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E0E0E0"));
        // 52 dp converted to pixels for the current screen density; every row gets this fixed
        // height.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indexes 0, 3, 6 and 9 start a new row, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            final String key = KEYS[i];
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(key);
            // The delete label is drawn smaller, at 16 sp, than the digits at 22 sp.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == KEYS.length - 1 ? 16 : 22);
            tv.setTextColor(Color.BLACK);
            // Width 0 with weight 1 splits each row into three equal columns.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // One-pixel gaps let the grey background show as grid lines.
            lp.setMargins(1, 1, 1, 0);
            if (key.isEmpty()) {
                // The empty key gets the background grey, so it blends in, and it has no click
                // listener.
                tv.setBackgroundColor(Color.parseColor("#E0E0E0"));
            } else {
                tv.setBackgroundColor(Color.WHITE);
                // Final locals let each click lambda capture its own key label and role.
                final boolean delete = i == KEYS.length - 1;
                tv.setOnClickListener(v -> {
                    // The listener is read at click time, so one set after construction is still
                    // used.
                    if (listener == null) {
                        return;
                    }
                    if (delete) {
                        listener.delete();
                    } else {
                        listener.click(key);
                    }
                });
            }
            row.addView(tv, lp);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }
}
