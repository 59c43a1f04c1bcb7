/*
 * Carries an integer type code, an optional send flag, an untyped payload in into and a position;
 * FragmentFace posts one with type 90004 and the clicked FaceBean as into.
 */
package com.alrolio.sound.event;

public class FaceEvent {

    int type;
    boolean canSend;
    public Object into;
    public int pos;

    public FaceEvent(int type) {
        this.type = type;
    }

    public FaceEvent(int type, boolean canSend) {
        this.type = type;
        this.canSend = canSend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
