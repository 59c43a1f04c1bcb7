// Stand-in for the Tencent TRTC SDK's TXAudioEffectManager (ear monitor, voice effects, music).
// No sound is captured or played here, so these calls change nothing that can be heard.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {

    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0, TXLiveVoiceReverbType_1, TXLiveVoiceReverbType_2,
        TXLiveVoiceReverbType_3, TXLiveVoiceReverbType_4, TXLiveVoiceReverbType_5,
        TXLiveVoiceReverbType_6, TXLiveVoiceReverbType_7
    }

    public enum TXVoiceChangerType {
        TXLiveVoiceChangerType_0, TXLiveVoiceChangerType_1, TXLiveVoiceChangerType_2,
        TXLiveVoiceChangerType_3, TXLiveVoiceChangerType_4, TXLiveVoiceChangerType_5,
        TXLiveVoiceChangerType_6, TXLiveVoiceChangerType_7, TXLiveVoiceChangerType_8,
        TXLiveVoiceChangerType_9, TXLiveVoiceChangerType_10, TXLiveVoiceChangerType_11
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public void enableVoiceEarMonitor(boolean enable) {
    }

    public void setVoiceReverbType(TXVoiceReverbType type) {
    }

    public void setVoiceChangerType(TXVoiceChangerType type) {
    }

    /** Returns false: there is no audio device to play the music on. */
    public boolean startPlayMusic(AudioMusicParam param) {
        return false;
    }

    public void stopPlayMusic(int id) {
    }

    public void setMusicPlayoutVolume(int id, int volume) {
    }

    public void setMusicPublishVolume(int id, int volume) {
    }
}
