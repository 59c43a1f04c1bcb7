package com.alrolio.lib.trtc;

public final class R {

    private R() { /* cannot be instantiated */}
}
