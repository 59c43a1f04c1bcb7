// Stand-in for the Tencent IM SDK's V2TIMMessageManager: creates messages, sends them through the
// IM service (a picture is uploaded to it first), reads a conversation's history from it, marks
// a conversation read, and hands each message that the service pushes to the registered
// listeners on the main thread.
package com.tencent.imsdk.v2;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !ImStore.msgListeners.contains(listener)) {
            ImStore.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    /**
     * The extension bytes are dropped in this stub, unlike the Tencent SDK, which keeps them on
     * the custom element.
     */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.customElem = new V2TIMCustomElem(data, description);
        return m;
    }

    /** A picture message of a local image file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    /**
     * Sends to a user (receiver) or a joined group (groupID). One-to-one messages are kept in
     * both sides' conversation unless onlineUserOnly; group messages only reach the members that
     * are signed in. The returned id is the message's at once; the callback hears the outcome.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are never read in this stub, while the Tencent SDK uses
        // priority for group messages and offlinePushInfo for offline push notices.
        message.msgID = ImStore.nextMsgId();
        boolean toGroup = !TextUtils.isEmpty(groupID);
        V2TIMValueCallback<V2TIMMessage> outcome = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(int code, String desc) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        if (!ImStore.checkLogin(outcome)) {
            return message.msgID;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE
                || (!toGroup && TextUtils.isEmpty(receiver))) {
            ImStore.fail(outcome, ImStore.ERR_INVALID_PARAMETERS, "no content or no receiver");
            return message.msgID;
        }
        message.sender = ImStore.loginUser;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (toGroup) {
            message.groupID = groupID;
        } else {
            message.userID = receiver;
        }
        Runnable send = () -> {
            List<String> fields = new ArrayList<>();
            Collections.addAll(fields, "id", message.msgID, toGroup ? "group" : "to", toGroup ? groupID : receiver,
                    "online_only", onlineUserOnly ? "1" : "0");
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    Collections.addAll(fields, "elem", "text", "text", message.textElem.getText());
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    byte[] data = message.customElem.getData();
                    Collections.addAll(fields, "elem", "custom", "data",
                            Base64.encodeToString(data == null ? new byte[0] : data, Base64.NO_WRAP),
                            "desc", message.customElem.getDescription());
                    break;
                default:
                    Collections.addAll(fields, "elem", "image", "url", message.imageElem.url);
                    break;
            }
            ImStore.call("/im/send", outcome, reply -> {
                ImStore.fill(message, reply.getAsJsonObject("message"));
                outcome.onSuccess(message);
            }, fields.toArray(new String[0]));
        };
        if (message.imageElem != null && TextUtils.isEmpty(message.imageElem.url)) {
            // callback.onProgress is never called here, while the Tencent SDK reports the upload's
            // progress through it.
            ImStore.upload(message.imageElem.path, outcome, reply -> {
                message.imageElem.url = reply.get("url").getAsString();
                send.run();
            });
        } else {
            send.run();
        }
        return message.msgID;
    }

    /** Kept messages of a one-to-one conversation, at most option.count of them. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!ImStore.checkLogin(callback)) {
            return;
        }
        // With no userID this stub gives an empty list, while the Tencent SDK can read a group's
        // history by the option's groupID.
        if (TextUtils.isEmpty(option.userID)) {
            ImStore.ok(callback, new ArrayList<>());
            return;
        }
        ImStore.call("/im/history", callback, reply -> {
            List<V2TIMMessage> list = new ArrayList<>();
            for (JsonElement e : reply.getAsJsonArray("messages")) {
                list.add(ImStore.message(e.getAsJsonObject()));
            }
            // The cloud and local kinds are both read from the service here, unlike the Tencent
            // SDK, which reads types 3 and 4 from the device.
            boolean older = option.getType == 1 || option.getType == 3;
            if (older) {
                Collections.reverse(list);
            }
            if (callback != null) {
                callback.onSuccess(new ArrayList<>(list.subList(0, Math.min(Math.max(option.count, 0), list.size()))));
            }
        }, "peer", option.userID);
    }

    /** Marks the conversation with the user read: its unread count goes to 0. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImStore.call("/im/read", callback, reply -> ImStore.ok(callback), "peer", userID);
    }

    /** Deletes kept one-to-one messages (of one conversation) from this user's side of it. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (messages.isEmpty() || messages.get(0).userID == null) {
            ImStore.ok(callback);
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (V2TIMMessage m : messages) {
            ids.append(ids.length() == 0 ? "" : ",").append(m.msgID);
        }
        ImStore.call("/im/messages/delete", callback, reply -> ImStore.ok(callback),
                "peer", messages.get(0).userID, "ids", ids.toString());
    }
}
