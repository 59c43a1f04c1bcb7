// Stand-in for com.tencent.qgame.animplayer.AnimConfig (VAP): the configuration of a video; the stand-in reads none.
package com.tencent.qgame.animplayer;

/**
 * No fields here, while VAP's AnimConfig carries the video's width, height, fps and frame count.
 */
public class AnimConfig {
}
