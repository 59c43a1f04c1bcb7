/*
 * Each callback is keyed by a message id, a socialuid or a user id, depending on the action;
 * onMoreClick also carries three visibility flags and an int moderator function status.
 */
package com.alrolio.sound.myinterface;

/**
 * 语音房间内点击头像弹窗相关回调。
 */
public interface OnVoiceAvatarPopupClickListener {
  void onMessageClick(String messageId);

  void onLikeStatusRequested(String socialuid);

  void onSmileClick(String messageId);

  void onHeartClick(String messageId);

  void onGiftClick(String messageId);

  void onInviteUpMicClick(String socialuid);

  void onXiaMaiClick(String socialuid);

  void onEndRelationClick(String userId);

  void onMoreClick(String messageId, boolean isShowReport, boolean isShowSnooze, boolean isShowZhuanMai, int moderatorFunctionStatus);
}
