/*
 * A CountDownTimer tied to a button-like text view. Each tick disables the view and writes the
 * whole seconds left; the finish enables it again and restores the label read when the timer was
 * built. The caller starts it with start(), and the host activity is checked on every tick.
 */
package com.alrolio.mo.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Verification-code button countdown: while it runs the button is disabled and shows the seconds
 * left ("59s"); at the end it is enabled again with the text it had when this was created.
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final TextView button;
    /**
     * Read in the constructor, so any text set on the button later is replaced by this label at
     * finish.
     */
    private final CharSequence label;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
        this.label = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            // cancel stops later ticks and onFinish, so the timer stops once the screen is
            // finishing.
            cancel();
            return;
        }
        button.setEnabled(false);
        // Rounds up, so 1 ms left still shows 1s and 59001 ms shows (59001 + 999) / 1000 = 60s.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(label);
    }
}
