/*
 * Plain holder for the room data in an invite card: numeric room id, name and portrait.
 */
package com.alrolio.sound.bean;

/**
 * 房间邀请卡片中的房间数据。
 */
public class RoomInviteCardData {
    public int roomId;
    public String roomName;
    public String roomPortrait;
}
