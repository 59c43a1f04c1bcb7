/*
 * One callback that passes the tapped view's tag, the room role and a state type string.
 */
package com.alrolio.sound.myinterface;

/**
 * 房间内「管理」底栏点击回调。
 */
public interface OnCenterManagerClickListener {

    void onStateViewClick(String tag, int roomRole, String stateType);
}
