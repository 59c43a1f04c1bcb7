/*
 * A single int callback, so every row shares one method.
 */
package com.alrolio.sound.myinterface;

/** A row of a bottom dialog, by the dialog's TEXT_TYPE_* code. */
public interface OnBottomItemClickListener {
    void onItemClick(int type);
}
