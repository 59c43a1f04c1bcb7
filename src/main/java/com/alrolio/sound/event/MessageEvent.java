/*
 * Holds one unread count, fixed at construction because the field is final and has no setter.
 */
package com.alrolio.sound.event;

/** The IM unread message count. */
public class MessageEvent {
    private final int unreadNum;

    public MessageEvent(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
