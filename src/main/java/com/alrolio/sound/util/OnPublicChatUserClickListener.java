package com.alrolio.sound.util;

/**
 * 公屏等处的用户点击监听：回传该用户的 user_id 与 nickname
 */
public interface OnPublicChatUserClickListener {
    /**
     * 点击了某位用户（如公屏里的昵称）
     * @param userId 用户 id
     * @param nickname 昵称
     */
    void onUserClick(String userId, String nickname);
}
