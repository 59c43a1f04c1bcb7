/*
 * Reports the user id and key as strings, with the action as an int code.
 */
package com.alrolio.sound.myinterface;

/** An action of a user card in the room, by the dialog's TYPE_* code. */
public interface OnCenterAuthorClickListener {
    void onStateViewClick(String userId, int type, String key);
}
