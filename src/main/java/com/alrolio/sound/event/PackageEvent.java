/*
 * Carries one immutable int type; NewGiftPackFragment acts on 90005, 90006 and 90007.
 */
package com.alrolio.sound.event;

public class PackageEvent {
    private final int type;

    public PackageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
