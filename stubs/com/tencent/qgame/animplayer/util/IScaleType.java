// Stand-in for com.tencent.qgame.animplayer.util.IScaleType (VAP): a custom way to size the video in its AnimView.
package com.tencent.qgame.animplayer.util;

import android.widget.FrameLayout;

import kotlin.Pair;

public interface IScaleType {
    FrameLayout.LayoutParams getLayoutParam(int containerWidth, int containerHeight, int videoWidth, int videoHeight,
            FrameLayout.LayoutParams layoutParams);

    Pair<Integer, Integer> getRealSize();
}
