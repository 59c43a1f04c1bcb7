/*
 * Same shape as OnCenterAuthorClickListener: user id, int type and key, delivered through
 * onCutDownClick.
 */
package com.alrolio.sound.myinterface;

public interface OnCenterDownClickListener {
    void onCutDownClick(String userId, int type, String key);
}
