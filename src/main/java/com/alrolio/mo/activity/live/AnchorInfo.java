/*
 * Carries only an anchor's user id, as a plain public field.
 */
package com.alrolio.mo.activity.live;

/**
 * An anchor of the room; sent as the data of a "notifyPusherChange" room message.
 */
public class AnchorInfo {
    public String userID;
}
