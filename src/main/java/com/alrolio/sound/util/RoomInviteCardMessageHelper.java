/*
 * Reads and writes the JSON body of a voice-room invite card sent as a custom IM message, and
 * draws such cards in a chat message list. buildPayloadJson writes
 * {"cmd":"CUSTOM_ROOM_INVITE_CARD","data":{roomid, room_name, room_portrait}}, and parse accepts
 * that form plus a flat form and alternate key names. attach registers a custom-message draw
 * callback on the layout. For each message it runs parse, inflates a card view, fills it through
 * bindCard, adds it to the row, and sends taps to the caller's OnEnterRoomListener.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RoomInviteCardData;

import org.json.JSONObject;

/**
 * 渲染语音房邀请卡（CUSTOM_ROOM_INVITE_CARD），可点击进入对应语音房。
 */
public final class RoomInviteCardMessageHelper {

    /**
     * Receives the room id and name from the card and the sender's user id taken from
     * msg.getFromUser().
     */
    public interface OnEnterRoomListener {
        void onEnterRoom(int roomId, String roomName, String fromUserid);
    }

    private RoomInviteCardMessageHelper() {
    }

    /**
     * Returns null for a null message, a non-custom element, empty data, a different cmd, a room
     * id of 0 or less, or any exception while decoding. Callers treat null as not an invite card.
     */
    public static RoomInviteCardData parse(MessageInfo msg) {
        if (msg == null) {
            return null;
        }
        byte[] data = null;
        V2TIMMessage tim = msg.getTIMMessage();
        // The custom element on the underlying TIM message is tried first, and the MessageInfo
        // element is the fallback.
        if (tim != null && tim.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && tim.getCustomElem() != null) {
            data = tim.getCustomElem().getData();
        } else if (msg.getElement() instanceof V2TIMCustomElem) {
            data = ((V2TIMCustomElem) msg.getElement()).getData();
        }
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            // Decoded as UTF-8, the same encoding sendInviteCard uses when it builds the bytes.
            JSONObject root = new JSONObject(new String(data, "UTF-8"));
            if (!"CUSTOM_ROOM_INVITE_CARD".equals(root.optString("cmd"))) {
                return null;
            }
            // Cards may nest fields under "data" or put them directly on the root; without a
            // "data" object the root itself is read.
            JSONObject payload = root.optJSONObject("data");
            if (payload == null) {
                payload = root;
            }
            // "roomid" wins, then "room_id", else 0. For example {"room_id":12} yields 12, and a
            // payload with neither key yields 0 and is rejected.
            int roomId = payload.optInt("roomid", payload.optInt("room_id", 0));
            if (roomId <= 0) {
                return null;
            }
            RoomInviteCardData card = new RoomInviteCardData();
            card.roomId = roomId;
            // A missing name falls back to "room_title" and then to an empty string; the portrait
            // falls back to "portrait" and then to an empty string.
            card.roomName = payload.optString("room_name", payload.optString("room_title", ""));
            card.roomPortrait = payload.optString("room_portrait", payload.optString("portrait", ""));
            return card;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null name or portrait is written as "", and non-null values are trimmed.
     */
    public static String buildPayloadJson(int roomId, String roomName, String roomPortrait) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("roomid", roomId);
            payload.put("room_name", roomName == null ? "" : roomName.trim());
            payload.put("room_portrait", roomPortrait == null ? "" : roomPortrait.trim());
            JSONObject root = new JSONObject();
            root.put("cmd", "CUSTOM_ROOM_INVITE_CARD");
            root.put("data", payload);
            return root.toString();
        } catch (Exception e) {
            // The fallback JSON keeps only cmd and roomid, which is still enough for parse to
            // accept a positive id.
            return "{\"cmd\":\"CUSTOM_ROOM_INVITE_CARD\",\"data\":{\"roomid\":" + roomId + "}}";
        }
    }

    /**
     * The Context is read once here and captured by the callback. Messages that do not parse as a
     * card return from the callback without adding any view.
     */
    public static void attach(MessageLayout messageLayout, OnEnterRoomListener listener) {
        if (messageLayout == null) {
            return;
        }
        Context ctx = messageLayout.getContext();
        messageLayout.setOnCustomMessageDrawListener((viewGroup, msg) -> {
            RoomInviteCardData data = parse(msg);
            if (data == null || viewGroup == null) {
                return;
            }
            Context context = ctx != null ? ctx : resolveContext(viewGroup);
            if (context == null) {
                return;
            }
            // Inflated without a parent; addMessageContentView places it in the row.
            View card = LayoutInflater.from(context).inflate(R.layout.item_chat_room_invite_card, null, false);
            bindCard(card, data);
            viewGroup.addMessageContentView(card);
            // The content frame's background and padding are cleared so the card is not drawn
            // inside the default bubble.
            if (viewGroup instanceof MessageCustomHolder) {
                MessageCustomHolder holder = (MessageCustomHolder) viewGroup;
                holder.msgContentFrame.setBackground(null);
                holder.msgContentFrame.setPadding(0, 0, 0, 0);
            }
            // With no listener no click handler is set, so the card does not respond to taps.
            // Otherwise the whole card and its action view share one handler.
            if (listener != null) {
                View.OnClickListener enter = v -> listener.onEnterRoom(data.roomId, data.roomName, msg.getFromUser());
                card.setOnClickListener(enter);
                View action = card.findViewById(R.id.room_invite_card_action);
                if (action != null) {
                    action.setOnClickListener(enter);
                }
            }
        });
    }

    private static void bindCard(View card, RoomInviteCardData data) {
        TextView name = card.findViewById(R.id.room_invite_card_name);
        RoundedImageView avatar = card.findViewById(R.id.room_invite_card_avatar);
        if (name != null) {
            // An empty or missing name is shown as the generic "语音房间" label.
            name.setText(!TextUtils.isEmpty(data.roomName) ? data.roomName.trim() : "语音房间");
        }
        if (avatar != null) {
            Context context = avatar.getContext();
            String url = CommonUtil.imageHttp(data.roomPortrait, "");
            // While loading, and if the load fails, Glide shows the default user_header image.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.user_header)
                    .error(R.mipmap.user_header)
                    .centerCrop()
                    .into(avatar);
        }
    }

    /**
     * Uses the holder's itemView context first, then the group itself if it is a View. A null
     * result makes the draw callback skip the card.
     */
    private static Context resolveContext(ICustomMessageViewGroup group) {
        if (group instanceof MessageCustomHolder) {
            View itemView = ((MessageCustomHolder) group).itemView;
            if (itemView != null) {
                return itemView.getContext();
            }
        }
        if (group instanceof View) {
            return ((View) group).getContext();
        }
        return null;
    }
}
