// Stand-in for TUIKit's AudioPlayer, which plays voice messages. Only text and custom messages
// exist here, so nothing is ever playing.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
