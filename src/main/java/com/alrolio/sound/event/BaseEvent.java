/*
 * Pairs an int type fixed by the constructor with a public, untyped info slot that is set
 * afterwards.
 */
package com.alrolio.sound.event;

public class BaseEvent {
    public int type;
    public Object info;

    public BaseEvent(int type) {
        this.type = type;
    }
}
