package com.alrolio.mo.utils;

/** Held by the messages tab (NewMsgFragment) beside its MediaPlayer; nothing calls it yet. */
public class SoundCtrol {
}
