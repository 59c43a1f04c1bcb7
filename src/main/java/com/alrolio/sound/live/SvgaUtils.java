/*
 * Wraps an SVGAParser and one SVGAImageView. initAnimator must run first, because it creates the
 * parser that startAnimator uses and limits the view to a single loop.
 */
package com.alrolio.sound.live;

import android.content.Context;

import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays a bundled SVGA animation once on a seat: startAnimator("deng") plays assets/deng.svga.
 */
public class SvgaUtils {
    private final Context context;
    private final SVGAImageView imageView;
    private SVGAParser parser;

    public SvgaUtils(Context context, SVGAImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public void initAnimator() {
        parser = new SVGAParser(context);
        imageView.setLoops(1);
    }

    /** Decodes the named asset and plays it; a missing or broken file plays nothing. */
    public void startAnimator(String name) {
        // The name gets the .svga suffix and is opened from the app assets; the same file name is
        // the input for the cache key.
        String file = name + ".svga";
        try {
            parser.decodeFromInputStream(context.getAssets().open(file), SVGACache.INSTANCE.buildCacheKey(file),
                    new SVGAParser.ParseCompletion() {
                        // Playback starts only in this callback, once decoding has produced a
                        // video item to set on the view.
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            imageView.setVideoItem(videoItem);
                            imageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    }, true, null, file);
        } catch (Exception e) {
            // Catches whatever fails while opening or decoding, so a bad name never makes
            // startAnimator throw an Exception.
            e.printStackTrace();
        }
    }
}
