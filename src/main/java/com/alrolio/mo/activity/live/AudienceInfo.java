package com.alrolio.mo.activity.live;

/**
 * An audience member of the room, passed to the room listener's audience callbacks.
 */
public class AudienceInfo {
}
