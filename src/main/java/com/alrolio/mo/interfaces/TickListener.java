/*
 * Callback pair for a countdown: one call per tick and one when time runs out.
 */
package com.alrolio.mo.interfaces;

/** Callbacks of CountDownUtils. */
public interface TickListener {
    void tick(long millisUntilFinished);

    void done();
}
