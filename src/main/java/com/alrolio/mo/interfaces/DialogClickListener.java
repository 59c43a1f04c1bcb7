/*
 * Callback that reports which button of a two-button dialog was pressed.
 */
package com.alrolio.mo.interfaces;

/** Button of a DialogUtils dialog: 0 is the left (cancel) button, 1 the right (confirm) one. */
public interface DialogClickListener {
    void click(int which);
}
