/*
 * Keeps the current room in static fields and sends that room as an invite card to a chosen user
 * over the TIM message manager. bind stores the room and clear resets it. sendInviteCard refuses
 * to send while no room with a positive id is bound. The payload comes from
 * RoomInviteCardMessageHelper.buildPayloadJson, and results are reported only through toasts and
 * the log. styleInviteButton and createInviteEntry give the invite button its text, colours and
 * padding.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.ToastUtils;

/**
 * 聊天会话页「邀请」：向目标 TIM 用户发送 CUSTOM_ROOM_INVITE_CARD，对方在会话中渲染为邀请卡。
 */
public final class RoomInviteHelper {

    private static final String TAG = "RoomInviteHelper";

    public static final String ARG_ROOM_BOTTOM_CHAT = "room_bottom_chat";
    public static final String ARG_ROOM_INVITE_MODE = "room_invite_mode";
    public static final String ARG_ROOM_MESSAGE_SHEET = "room_message_sheet";

    /**
     * Shared by the whole process: the last bind wins, and 0 means no room is bound.
     */
    private static int sRoomId = 0;
    private static String sRoomName = "";
    private static String sRoomPortrait = "";


    // 禁止外部实例化（纯静态工具类）
    private RoomInviteHelper() {}

    /**
     * This overload stores the portrait as an empty string.
     */
    public static void bind(int roomId, String roomName) {
        bind(roomId, roomName, null);
    }

    public static void bind(int roomId, String roomName, String roomPortrait) {
        sRoomId = roomId;
        sRoomName = roomName == null ? "" : roomName.trim();
        sRoomPortrait = roomPortrait == null ? "" : roomPortrait.trim();
    }

    public static void clear() {
        sRoomId = 0;
        sRoomName = "";
        sRoomPortrait = "";
    }

    public static int getBoundRoomId() {
        return sRoomId;
    }

    public static String getBoundRoomName() {
        return sRoomName;
    }

    /**
     * 创建房间内「邀请」入口按钮。
     *
     * @param context 上下文
     * @return 邀请 TextView
     */
    public static TextView createInviteEntry(Context context) {
        TextView inviteBtn = new TextView(context);
        inviteBtn.setText(R.string.room_invite);
        styleInviteButton(inviteBtn);
        inviteBtn.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return inviteBtn;
    }

    /**
     * Also resets the text to the invite string, replacing any existing label; a null button is
     * ignored.
     */
    public static void styleInviteButton(TextView inviteBtn) {
        if (inviteBtn == null) {
            return;
        }
        Context context = inviteBtn.getContext();
        inviteBtn.setText(R.string.room_invite);
        inviteBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
        inviteBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        inviteBtn.setGravity(Gravity.CENTER);
        inviteBtn.setIncludeFontPadding(false);
        inviteBtn.setBackgroundResource(R.drawable.voice_avatar_more_btn_primary);

        // 4 dp in pixels, for example 12 at density 3, applied as top and bottom padding only.
        int vPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        inviteBtn.setPadding(0, vPadding, 0, vPadding);
    }

    /**
     * 发送房间邀请（定制消息）。
     *
     * @param context  上下文
     * @param toUserId 被邀请用户 ID
     * @param toName   被邀请用户昵称（用于提示）
     */
    public static void sendRoomInvite(Context context, String toUserId, String toName) {
        sendInviteCard(context, toUserId, toName);
    }

    /**
     * The user check runs before the room check, so a missing user id shows the user error even
     * when no room is bound.
     */
    public static void sendInviteCard(Context context, String toUserId, String toName) {
        if (context == null || TextUtils.isEmpty(toUserId)) {
            ToastUtils.showShort("用户信息异常");
            return;
        }
        if (sRoomId <= 0) {
            ToastUtils.showShort("房间信息异常");
            return;
        }

        // Only digits are kept when any exist. "user_123" becomes "123", "12a34" becomes "1234",
        // and "abc" has none and is used trimmed as is.
        String digits = toUserId.trim().replaceAll("\\D+", "");
        String peerId = TextUtils.isEmpty(digits) ? toUserId.trim() : digits;

        // An empty bound name is sent as the generic room label, so the receiver shows a name.
        String name = TextUtils.isEmpty(sRoomName) ? "语音房间" : sRoomName;
        String payload = RoomInviteCardMessageHelper.buildPayloadJson(sRoomId, name, sRoomPortrait);
        try {
            byte[] bytes = payload.getBytes("UTF-8");
            // The subtitle string becomes the custom message's description, and no extension bytes
            // are passed.
            String title = context.getString(R.string.room_invite_card_subtitle);
            V2TIMMessage msg = V2TIMManager.getMessageManager()
                    .createCustomMessage(bytes, title, null);

            // A null group id makes this a one-to-one message to peerId. It is sent at normal
            // priority, not limited to online users, and with no offline push info.
            V2TIMManager.getMessageManager().sendMessage(
                    msg,
                    peerId,
                    null,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                    false,
                    null,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.w(TAG, "invite send fail peer=" + peerId + " code=" + code + " desc=" + desc);
                            ToastUtils.showShort("邀请发送失败");
                        }

                        @Override
                        public void onSuccess(V2TIMMessage message) {
                            // A blank nickname is shown as the generic "对方" in the success toast.
                            String label = TextUtils.isEmpty(toName) ? "对方" : toName.trim();
                            ToastUtils.showShort("已向" + label + "发送邀请");
                        }
                    });
        } catch (Exception e) {
            // Covers failures before sending, such as encoding or message creation; in that case
            // the send callback never runs.
            Log.e(TAG, "invite send error peer=" + peerId, e);
            ToastUtils.showShort("邀请发送失败");
        }
    }
}
