/*
 * One callback taking a boolean which, so it can report just two choices.
 */
package com.alrolio.sound.myinterface;

public interface OnBottomClickListener {
    void onItemClick(boolean which);
}
