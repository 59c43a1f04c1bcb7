/*
 * One type serves two uses. The one-argument constructor sets only exit and leaves the room fields
 * at 0 and null. The five-argument constructor fills the room data and leaves exit false.
 */
package com.alrolio.sound.event;

/** Entering a voice room (its id, head image, name, owner uid and the click flag), or leaving it (exit). */
public class RoomExitEvent {
    private int roomId;
    private String roomHeadUrl;
    private String roomName;
    /**
     * uid is a String here, unlike the int uid in the room beans.
     */
    private String uid;
    private boolean flag;
    private boolean exit;

    public RoomExitEvent(boolean exit) {
        this.exit = exit;
    }

    public RoomExitEvent(int roomId, String roomHeadUrl, String roomName, String uid, boolean flag) {
        this.roomId = roomId;
        this.roomHeadUrl = roomHeadUrl;
        this.roomName = roomName;
        this.uid = uid;
        this.flag = flag;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isExit() {
        return exit;
    }

    /**
     * exit is the only field with a setter; all room fields keep the values they were constructed
     * with.
     */
    public void setExit(boolean exit) {
        this.exit = exit;
    }
}
