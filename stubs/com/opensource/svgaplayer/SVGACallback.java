// Stand-in for com.opensource.svgaplayer.SVGACallback (SVGAPlayer): playback events of an SVGAImageView, on the
// main thread.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
