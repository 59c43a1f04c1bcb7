/*
 * Wraps one message string so it can be passed around as a single object.
 */
package com.alrolio.sound.event;

public class MessageEve {
    public String message;

    public MessageEve(String message) {
        this.message = message;
    }
}
