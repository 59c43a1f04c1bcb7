package com.alrolio.mo.activity.live;

/**
 * Implemented by the fragment that opens a private-chat sheet (SiXinDialog).
 */
public interface MessageListener {
    /** The private chat was closed. */
    void c2cBack();

    /** Sets whether there are unread private messages. */
    void unRead(boolean unread);
}
