/*
 * String key constants for the two auth tokens and three message and sound settings.
 */
package com.alrolio.mo.activity;

public class SP_Param {
    public static final String TOKEN = "token";
    public static final String TOKENNEW = "tokeNew";

    public static final String Setting_Message_DY = "set_message_dy";
    public static final String Setting_Sound = "set_sound";
    public static final String Setting_Sound_ZD = "set_sound_zd";
}
