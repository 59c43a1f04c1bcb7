// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer): a decoded animation. The stand-in renders
// nothing, so it holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
