/*
 * Routes all room IM through V2TIMManager. initialize must run first, because it starts the SDK,
 * logs in, and only then registers mMsgListener. createGroup and jionGroup set mGroupID, which
 * every group send targets and which filters incoming group messages; quitGroup and destroyGroup
 * forget it. Incoming custom messages are decoded in onMessage: one-to-one messages go straight
 * on, and messages of the current group are split by cmd among the listener's callbacks.
 */
package com.alrolio.mo.activity.live;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The room's IM channel: logs in, creates, joins, quits and dismisses the room's group, and sends
 * and receives its messages. Room messages are custom messages whose payload is a CommonJson;
 * text messages travel as cmd "CustomTextMsg" so that they carry the sender's name and avatar.
 */
public class IMMessageMgr {
    private static final String CMD_TEXT = "CustomTextMsg";
    private static final String CMD_PUSHER_CHANGE = "notifyPusherChange";

    private final Context mContext;
    private final Gson mGson = new Gson();
    /**
     * May be null, in which case onMessage and log drop everything.
     */
    private IMMessageListener mListener;
    /** The group last created or joined; group messages go to it and only its messages are read. */
    private String mGroupID;

    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            onMessage(msg);
        }
    };

    public IMMessageMgr(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setIMMessageListener(IMMessageListener listener) {
        mListener = listener;
    }

    public void initialize(String userID, String userSig, int sdkAppID, Callback callback) {
        V2TIMManager.getInstance().initSDK(mContext, sdkAppID);
        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Removing first keeps a repeated initialize from registering the listener twice,
                // which would deliver each message twice.
                V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
                V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void setSelfProfile(String nickName, String faceUrl) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickName);
        info.setFaceUrl(faceUrl);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                log("[IM] profile set");
            }

            @Override
            public void onError(int code, String desc) {
                // A failure is reported only through the debug log.
                log("[IM] setSelfInfo failed[" + desc + ":" + code + "]");
            }
        });
    }

    public void createGroup(String groupName, String groupType, String groupID, Callback callback) {
        // Set before the request, so sends target this group while creation is pending and even if
        // it fails.
        mGroupID = groupID;
        V2TIMManager.getInstance().createGroup(groupType, groupID, groupName, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                // Passes the group id returned by the SDK as the only argument.
                callback.onSuccess(id);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void jionGroup(String groupID, Callback callback) {
        mGroupID = groupID;
        // Joins with an empty request message; like createGroup, it switches mGroupID before the
        // result is known.
        V2TIMManager.getInstance().joinGroup(groupID, "", toV2(callback));
    }

    public void quitGroup(String groupID, Callback callback) {
        // Forgotten before the request, so messages from the group stop being read even if
        // quitting fails.
        forget(groupID);
        V2TIMManager.getInstance().quitGroup(groupID, toV2(callback));
    }

    public void destroyGroup(String groupID, Callback callback) {
        forget(groupID);
        V2TIMManager.getInstance().dismissGroup(groupID, toV2(callback));
    }

    public void sendGroupTextMessage(String userName, String userAvatar, String text, Callback callback) {
        CommonJson<TextData> json = new CommonJson<>();
        json.cmd = CMD_TEXT;
        json.data = new TextData();
        json.data.userName = userName;
        json.data.userAvatar = userAvatar;
        json.data.msg = text;
        // Gson yields {"cmd":"CustomTextMsg","data":{"userName":...,"userAvatar":...,"msg":...}},
        // sent to mGroupID, which is null until a group is created or joined.
        send(mGson.toJson(json), null, mGroupID, callback);
    }

    public void sendGroupCustomMessage(String data, Callback callback) {
        // data is sent as given, so the caller builds any CommonJson envelope itself.
        send(data, null, mGroupID, callback);
    }

    public void sendC2CCustomMessage(String receiver, String data, Callback callback) {
        // Giving a receiver and no group makes this a one-to-one message.
        send(data, receiver, null, callback);
    }

    private void send(String data, String receiver, String groupID, Callback callback) {
        // The payload is UTF-8 bytes, matching the decoding in onMessage, so data must not be
        // null.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
        // Sends at normal priority, not limited to online users, with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }

    private void onMessage(V2TIMMessage msg) {
        // Only custom messages with data reach the listener; every other element type is dropped.
        if (mListener == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                || msg.getCustomElem().getData() == null) {
            return;
        }
        String data = new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
        String groupID = msg.getGroupID();
        // No group id means a one-to-one message, which is delivered whichever group is current.
        if (TextUtils.isEmpty(groupID)) {
            // The message id is not passed on: the room never reads it.
            mListener.onC2CCustomMessage(null, msg.getSender(), data);
            return;
        }
        // Messages from any group other than mGroupID are ignored, and when no group is set, all
        // group messages are ignored.
        if (!groupID.equals(mGroupID)) {
            return;
        }
        CommonJson<TextData> json;
        try {
            // Parsed as text data whatever the command; Gson ignores unknown fields, so any
            // envelope still yields its cmd.
            json = mGson.fromJson(data, new TypeToken<CommonJson<TextData>>() {}.getType());
        } catch (JsonParseException e) {
            // Data that is not such JSON ends up as a plain custom message below.
            json = null;
        }
        String cmd = json != null ? json.cmd : null;
        // A CustomTextMsg without data falls through to onGroupCustomMessage with the raw string.
        if (CMD_TEXT.equals(cmd) && json.data != null) {
            mListener.onGroupTextMessage(groupID, msg.getSender(), json.data.userName, json.data.userAvatar, json.data.msg);
        } else if (CMD_PUSHER_CHANGE.equals(cmd)) {
            mListener.onPusherChanged();
        } else {
            // Everything else, including unparsable data, goes on as the raw string.
            mListener.onGroupCustomMessage(groupID, msg.getSender(), data);
        }
    }

    private void forget(String groupID) {
        // Only the current group is forgotten; quitting another group leaves mGroupID unchanged.
        if (TextUtils.equals(groupID, mGroupID)) {
            mGroupID = null;
        }
    }

    private void log(String msg) {
        if (mListener != null) {
            mListener.onDebugLog(msg);
        }
    }

    /**
     * Adapts the SDK callback; onSuccess passes no arguments.
     */
    private static V2TIMCallback toV2(Callback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }

    /** The envelope of every room message: a command and its data. */
    public static class CommonJson<T> {
        public String cmd;
        public T data;
    }

    private static class TextData {
        String userName;
        String userAvatar;
        String msg;
    }

    public interface Callback {
        void onError(int code, String errInfo);

        /**
         * The arguments depend on the call: createGroup passes the group id, and the other calls
         * pass none.
         */
        void onSuccess(Object... args);
    }

    /**
     * Only onPusherChanged, onGroupTextMessage, onGroupCustomMessage, onC2CCustomMessage and
     * onDebugLog are called from this class.
     */
    public interface IMMessageListener {
        void onConnected();

        void onDisconnected();

        /** A room member sent "notifyPusherChange". */
        void onPusherChanged();

        void onGroupTextMessage(String groupID, String userID, String userName, String userAvatar, String msg);

        void onGroupCustomMessage(String groupID, String userID, String msg);

        void onC2CCustomMessage(String msgId, String fromUserId, String msg);

        void onGroupDestroyed(String groupID);

        void onDebugLog(String debugString);

        void onGroupMemberEnter(String groupID, ArrayList<V2TIMUserFullInfo> list);

        void onGroupMemberExit(String groupID, ArrayList<V2TIMUserFullInfo> list);

        void onForceOffline();
    }
}
