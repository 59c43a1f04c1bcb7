package com.alrolio.lib.trtc;

import java.io.Serializable;

/**
 * Holds the parameters for entering a room: app id, role, room id, user id, user signature and a
 * quality flag.
 */
public class VoiceRoomConfig implements Serializable {
    public static final String DATA = "data";
    public int sdkAppId;
    public int role;
    public int roomId;
    public String userId;
    public String userSig;
    public boolean isHighQuality;
}
