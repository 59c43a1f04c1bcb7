/*
 * Adapts Android's CountDownTimer to a TickListener, forwarding each tick's remaining time and the
 * finish. start and cancel come from the base class.
 */
package com.alrolio.mo.utils;

import android.os.CountDownTimer;

import com.alrolio.mo.interfaces.TickListener;

/** A CountDownTimer that reports to a TickListener. */
public class CountDownUtils extends CountDownTimer {
    private final TickListener listener;

    public CountDownUtils(long millisInFuture, long countDownInterval, TickListener listener) {
        super(millisInFuture, countDownInterval);
        // The listener must be non-null, because it is called without a check on every tick and at
        // the finish.
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.tick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.done();
    }
}
