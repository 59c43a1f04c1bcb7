/*
 * Callback that receives a user id to open that user's profile.
 */
package com.alrolio.sound.util;

/**
 * 全服飘屏中点击发送者昵称/名字处，打开用户个人主页时使用。
 */
public interface OnGlobalNoticeProfileClickListener {
    void onProfileClick(String userId);
}
