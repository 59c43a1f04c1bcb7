package com.alrolio.sound.util;

/**
 * 全服飘屏中点击「第 xxx 房间」时，打开房间详情（进入房间）使用。
 */
public interface OnGlobalNoticeRoomClickListener {
    /**
     * @param roomId 房间 ID，用于打开房间详情
     * @param roomNo 房间号
     */
    void onRoomClick(int roomId, String roomNo);
}
