/*
 * Both outcomes share one callback, so implementations must check cancel before using pwd.
 */
package com.alrolio.sound.myinterface;

/** Room password dialog: cancel is true when closed, otherwise pwd holds the password typed. */
public interface OnCenterPawTipClickListener {
    void onPawTip(boolean cancel, String pwd);
}
