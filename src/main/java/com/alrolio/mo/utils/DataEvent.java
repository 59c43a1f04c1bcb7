/*
 * Wraps one public, mutable string payload for event passing.
 */
package com.alrolio.mo.utils;

public class DataEvent {
    public String data;

    public DataEvent(String data) {
        this.data = data;
    }
}
