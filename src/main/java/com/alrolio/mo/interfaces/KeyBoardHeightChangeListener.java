/*
 * Callback that reports the visible area height and the keyboard height when either changes.
 */
package com.alrolio.mo.interfaces;

public interface KeyBoardHeightChangeListener {
    /** Heights in pixels; keyBoardHeight is 0 when the keyboard is hidden. */
    void onKeyBoardHeightChanged(int visibleHeight, int keyBoardHeight);
}
