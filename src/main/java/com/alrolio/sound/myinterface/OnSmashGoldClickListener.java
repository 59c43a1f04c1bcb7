/*
 * A single callback with no arguments, onBackClick, is all an implementer must provide.
 */
package com.alrolio.sound.myinterface;

public interface OnSmashGoldClickListener {
    void onBackClick();
}
