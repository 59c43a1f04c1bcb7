/*
 * Callback that hands a popup's result text back with the id of its popup.
 */
package com.alrolio.mo.interfaces;

/** Result of a popup: the text chosen or typed and the id it belongs to. */
public interface MyPopResultListener {
    void setPopText(String text, int popId);
}
