/*
 * Holds one room member's room id, user id, nickname and playing flag as a plain mutable record,
 * plus a flag marking whether the member is the local user.
 */
package com.alrolio.huawei.bean;

/**
 * 房间成员：昵称与播放状态。
 */
public class BeanRoomMember {

    private String roomId;
    private String userId;
    private String nickName;
    private boolean isPlaying;
    /** 是否为自己 */
    private boolean isSelf = false;

    /**
     * isSelf is not a constructor argument, so a new member reports false until setSelf(true) is
     * called; every other field except userId can also be changed later through its setter.
     */
    public BeanRoomMember(String roomId, String userId, String nickName, boolean isPlaying) {
        this.roomId = roomId;
        this.userId = userId;
        this.nickName = nickName;
        this.isPlaying = isPlaying;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
