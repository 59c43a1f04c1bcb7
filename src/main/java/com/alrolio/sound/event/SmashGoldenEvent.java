/*
 * Event whose type field takes one of the six TYPE_ codes declared here (0 to 5), with two untyped
 * info slots, a look flag and a face image string, all filled in by the sender.
 */
package com.alrolio.sound.event;

public class SmashGoldenEvent {
    public final static int TYPE_BACK = 0;
    public final static int TYPE_GOLD_LEFT = 1;
    public final static int TYPE_GOLD_RIGHT = 2;
    public final static int TYPE_ROOM_SET = 3;
    public final static int TYPE_SUCCESS = 4;
    public final static int TYPE_REFRESH = 5;
    public int type;
    public Object info;
    public Object info2;
    public boolean look;
    public String faceImg;

    public void setType(int type) {
        this.type = type;
    }

    public void setLook(boolean look) {
        this.look = look;
    }
}
