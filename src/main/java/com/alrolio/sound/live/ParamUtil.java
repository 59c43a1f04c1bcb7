/*
 * Groups string key constants for local view special, quality, special, screen and mini-window
 * effect settings.
 */
package com.alrolio.sound.live;

/**
 * 参数配置
 */

public class ParamUtil{
    public static final String LOCAL_VIEW_SPECIAL = "local_view_special";
    public static final String SET_QUALITY = "set_quality";
    public static final String SET_SPECIAL = "set_tx";
    public static final String SET_SCREEN = "set_gp";
    public static final String EFFECT_MINI_WINDOW = "effect_mini_window";

}
