/*
 * Mutable holder for two boolean flags, both false until set, each read and written through its
 * own getter and setter.
 */
package com.alrolio.sound.event;

public class AuthorEvent {
    private boolean isAuthor = false;
    private boolean isClose = false;

    public boolean isAuthor() {
        return isAuthor;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}
