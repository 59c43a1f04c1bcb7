/*
 * Plain mutable holder of room and user fields for a dialog, with no logic.
 */
package com.alrolio.sound.bean;

public class DialogOnlineBean {
    public String roomId;
    public int type;
    public String urlHead;
    public String user_play_id;
    public String name;

    public String mSelfid;
}
