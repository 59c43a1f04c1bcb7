// Stand-in for com.tencent.qgame.animplayer.util.ScaleType (VAP).
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    /**
     * Only FIT_XY here, while VAP also offers FIT_CENTER and CENTER_CROP.
     */
    FIT_XY
}
