/*
 * Declares no methods, so implementing it adds no obligation.
 */
package com.alrolio.sound.myinterface;

public interface OnSendGiftHeadClickListener {
}
