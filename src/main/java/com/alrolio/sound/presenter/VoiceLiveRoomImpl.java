/*
 * Exposes a single shared voice-room object that joins a real-time audio room and pairs it with an
 * instant-messaging group of the same ID. login must run first: it initializes the messaging
 * manager and stores the account that the messaging methods and the heartbeat read. Each create or
 * enter call builds a new audio engine and enters its room, and only then creates or joins the
 * group. A successful join usually starts a heartbeat that calls the listener every five seconds.
 * Results and events reach callers on the main thread through a reflective dispatcher. exitRoom
 * stops the heartbeat, tears down the audio engine, then destroys or leaves the group depending on
 * the stored role.
 */
package com.alrolio.sound.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.alrolio.lib.trtc.EnterCallBack;
import com.alrolio.lib.trtc.TRTCVoice;
import com.alrolio.lib.trtc.TRTCVoiceImpl;
import com.alrolio.lib.trtc.VoiceRoomConfig;
import com.alrolio.mo.activity.live.AnchorInfo;
import com.alrolio.mo.activity.live.IMMessageMgr;
import com.alrolio.mo.activity.live.LoginInfo;
import com.alrolio.mo.activity.live.MLVBCommonDef;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.FormatFlagsConversionMismatchException;

public class VoiceLiveRoomImpl extends VoiceLiveRoom implements IMMessageMgr.IMMessageListener {
    protected static final String TAG = VoiceLiveRoomImpl.class.getName();

    /**
     * Role values kept in mSelfRoleType; on exit, PUSHER destroys the messaging group while any
     * other value, NONE included, broadcasts a notice and quits it.
     */
    protected static final int LIVEROOM_ROLE_NONE = 0;

    /**
     * 主播，的麦客上下麦
     */
    protected static final int LIVEROOM_ROLE_PUSHER = 1;


    /**
     * Set by enterRoom, the audience path; the create and anchor paths set PUSHER.
     */
    protected static final int LIVEROOM_ROLE_PLAYER = 2;


    /**
     * The application context rather than the caller's, because the shared instance outlives any
     * single screen that asks for it.
     */
    protected Context                    mAppContext         = null;
    /**
     * Set by login and read later by the heartbeat, notifyPusherChange and sendRoomTextMsg, so
     * those depend on login having run.
     */
    protected LoginInfo                  mSelfAccountInfo;
    protected int                        mRoomStatusCode;
    /**
     * Last room ID passed to a create or enter call; the heartbeat stops itself while it is null
     * or empty.
     */
    protected String                     mCurrRoomID;
    protected VoiceLiveRoomListener      mListener           = null;
    protected int                        mSelfRoleType       = LIVEROOM_ROLE_NONE;
    protected boolean                    mJoinPusher         = false;
    /**
     * Bound to the main looper; every callbackOnThread delivery is posted through it.
     */
    protected Handler                    mListenerHandler    = null;
    protected IMMessageMgr               mIMMessageMgr;
    /**
     * Guarded by the class lock in sharedInstance and destroySharedInstance.
     */
    protected static VoiceLiveRoomImpl   mInstance;
    protected HeartBeatThread mHeartBeatThread;



    /**
     * Rejects a null context with InvalidParameterException; it only builds the heartbeat helper,
     * which starts no thread until startHeartbeat.
     */
    protected VoiceLiveRoomImpl(Context context) {
        if (context == null) {
            throw new InvalidParameterException("VoiceLiveRoom 初始化错误：context不能为空！");
        }
        mAppContext = context.getApplicationContext();
        mListenerHandler  = new Handler(mAppContext.getMainLooper());
        mHeartBeatThread = new HeartBeatThread();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static VoiceLiveRoomImpl sharedInstance(Context context) {
        synchronized (VoiceLiveRoomImpl.class) {
            if (mInstance == null) {
                mInstance = new VoiceLiveRoomImpl(context);
            }
            return mInstance;
        }
    }

    /**
     * Stops the heartbeat and drops the instance so the next sharedInstance builds a fresh one; it
     * does not exit a room or touch the messaging group.
     */
    public static void destroySharedInstance() {
        synchronized (VoiceLiveRoomImpl.class) {
            if (mInstance != null) {
                mInstance.destroy();
                mInstance = null;
            }
        }
    }

    @Override
    public void setListener(VoiceLiveRoomListener listener) {
        // The listener is read when each event fires, so replacing it affects later events only;
        // the heartbeat calls it directly, off the main thread.
        TXCLog.i(TAG, "API -> setListener");
        mListener = listener;
    }

    /**
     * 登录
     */
    @Override
    public void login(final LoginInfo info, final VoiceLiveRoomListener.LoginCallback callback) {
        // info is dereferenced here, so a null argument throws before any state changes.
        Log.i("Velmor", "API -> login:" + info.sdkAppID + ":" + info.userID + ":" + info.userName);
        mSelfAccountInfo = info;
        // The messaging manager is created once and reused across logins; createIMGroup can also
        // create it.
        if (mIMMessageMgr == null) {
            mIMMessageMgr = new IMMessageMgr(mAppContext);
            mIMMessageMgr.setIMMessageListener(this);
        }
        if (mIMMessageMgr != null) {
            // sdkAppID is narrowed to int for the manager; both outcomes below reach the caller
            // through the main-thread dispatcher.
            mIMMessageMgr.initialize(mSelfAccountInfo.userID,
                    mSelfAccountInfo.userSig,
                    (int) mSelfAccountInfo.sdkAppID,
                    new IMMessageMgr.Callback() {
                        @Override
                        public void onError(int code, String errInfo) {
                            String errMsg = "[IM] 初始化失败[" + errInfo + ":" + code + "]";
                            TXCLog.e(TAG, errMsg);
                            callbackOnThread(mListener, "onDebugLog", errMsg);
                            callbackOnThread(callback, "onError", code, errMsg);
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            final String debugMsg = String.format("[LiveRoom] 登录成功, userID {%s}, userName {%s} sdkAppID {%s}",
                                    mSelfAccountInfo.userID,
                                    mSelfAccountInfo.userName,
                                    mSelfAccountInfo.sdkAppID);
                            if (mIMMessageMgr != null) {
                                // The profile is set only after initialization succeeds, so the
                                // name and avatar belong to the signed-in session.
                                mIMMessageMgr.setSelfProfile(info.userName, info.userAvatar);
                            }
                            TXCLog.d(TAG, debugMsg);
                            callbackOnThread(mListener, "onDebugLog", debugMsg);
                            callbackOnThread(callback, "onSuccess");

                        }
                    });
        }
    }

    @Override
    public void logout() {
    }

    /**
     * 开麦
     */
    @Override
    public void enableMic(boolean enable) {
        // Before any room is entered, or after exitRoom clears trtcVoice, this is a no-op.
        if (trtcVoice != null) {
            trtcVoice.enableMic(enable);
        }
    }

    /**
     * Two-outcome result used by createIMGroup and jionIMGroup; it is called directly on the
     * messaging callback's thread, not posted to the main thread.
     */
    public interface StandardCallback {
        void onSuccess();
        void onError(int errCode, String errInfo);
    }

    /**
     * Replaced by every create or enter call and set to null by exitRoom; every audio method
     * checks it for null first.
     */
    private TRTCVoiceImpl trtcVoice;
    /**
     * A single listener instance is handed to every audio engine this object creates.
     */
    private DefTRTCCloudListener defTRTCCloudListener =new DefTRTCCloudListener();

    /**
     * 创建房间
     */
    @Override
    public void createRoom(final String roomID, VoiceRoomConfig mConfig, final VoiceLiveRoomListener.CreateRoomCallback callback) {
        // mConfig is dereferenced here, so a null config throws before the role or room ID is set.
        TXCLog.i(TAG, "API -> createRoom:" + roomID + ":" + mConfig.roomId);
        mSelfRoleType = LIVEROOM_ROLE_PUSHER;
        mCurrRoomID = roomID;

        trtcVoice = new TRTCVoiceImpl(mAppContext, mConfig);
        trtcVoice.enterRoom(new EnterCallBack() {
            @Override
            public void onEnterRoom(long result) {
                // The room ID serves as both the group name and the group ID.
                createIMGroup(roomID, roomID, new StandardCallback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        Log.i("Velmor", "errInfo--" + errInfo + "--" + code);
                        // Per the log text, 10025 means the group already exists and this user is
                        // its owner, so it is used as is without joining.
                        if (code == 10025) {
                            Log.i("Velmor", "[IM] 群组 " + mCurrRoomID + " 已被使用，并且操作者为群主，可以直接使用");
                            mJoinPusher = true;
                            mHeartBeatThread.startHeartbeat();
                            callbackOnThread(callback, "onSuccess", mCurrRoomID);
                        } else {
                            Log.i("Velmor", "[IM] 建群失败，尝试进群 roomID=" + roomID + " err=" + code + " " + errInfo);
                            // On any other creation error, joining the group is tried as a
                            // fallback.
                            jionIMGroup(roomID, new StandardCallback() {
                                @Override
                                public void onError(int code505, String errInfo505) {
                                    Log.i("Velmor", "[IM] 进群失败 errCode2=" + code505 + " " + errInfo505);
                                    // 10013 is treated as already being a member, the same meaning
                                    // enterRoom's comment gives it.
                                    if (code505 == 10013) {
                                        mJoinPusher = true;
                                        mHeartBeatThread.startHeartbeat();
                                        callbackOnThread(callback, "onSuccess", mCurrRoomID);
                                    } else {
                                        callbackOnThread(callback, "onError", code505, errInfo505);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    Log.i("Velmor", "[IM] 进群成功（建群失败后的兜底）");
                                    mJoinPusher = true;
                                    mHeartBeatThread.startHeartbeat();
                                    callbackOnThread(callback, "onSuccess", mCurrRoomID);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("Velmor", "IM创建成功");
                        mJoinPusher = true;
                        mHeartBeatThread.startHeartbeat();
                        callbackOnThread(callback, "onSuccess", mCurrRoomID);
                    }

                });

            }

            @Override
            public void onError(int errCode, String msg, Bundle extraInfo) {
                // An audio-room entry failure goes straight to the caller; no group step is
                // attempted.
                callbackOnThread(callback, "onError", errCode, msg);
            }
        },  defTRTCCloudListener);
    }



    /**
     * 主播进入已有房间（加入IM群）
     */
    @Override
    public void enterAnchorRoom(final String roomID, final VoiceRoomConfig config, final VoiceLiveRoomListener.CreateRoomCallback callback) {
        TXCLog.i(TAG, "API -> enterAnchorRoom:" + roomID + ":" + config.roomId);
        mSelfRoleType = LIVEROOM_ROLE_PUSHER;
        mCurrRoomID = roomID;
        trtcVoice = new TRTCVoiceImpl(mAppContext, config);
        trtcVoice.enterRoom(new EnterCallBack() {
            @Override
            public void onEnterRoom(long result) {
                jionIMGroup(roomID, new StandardCallback() {
                    @Override
                    public void onError(int code505, String errInfo505) {
                        Log.i("Velmor", "enterAnchorRoom jionIMGroup err=" + code505 + " " + errInfo505);
                        if (code505 == 10013) {
                            mJoinPusher = true;
                            mHeartBeatThread.startHeartbeat();
                            callbackOnThread(callback, "onSuccess", mCurrRoomID);
                        } else {
                            callbackOnThread(callback, "onError", code505, errInfo505);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("Velmor", "enterAnchorRoom 进群成功");
                        mJoinPusher = true;
                        mHeartBeatThread.startHeartbeat();
                        callbackOnThread(callback, "onSuccess", mCurrRoomID);
                    }

                });
            }

            @Override
            public void onError(int errCode, String msg, Bundle extraInfo) {
                callbackOnThread(callback, "onError", errCode, msg);
            }
        },  defTRTCCloudListener);
    }



    /**
     * 进入房间
     */
    @Override
    public void enterRoom(final String roomID, final VoiceRoomConfig config, final VoiceLiveRoomListener.EnterRoomCallback callback) {
        TXCLog.i(TAG, "API -> enterRoom:" + roomID);

        // A null or empty ID is rejected with -4 before the role, room ID or audio engine change.
        if (roomID == null || roomID.length() == 0) {
            callbackOnThread(callback, "onError", -4, "[LiveRoom] 进房失败[房间号为空]");
            return;
        }
        mSelfRoleType = LIVEROOM_ROLE_PLAYER;
        mCurrRoomID = roomID;
        trtcVoice=new TRTCVoiceImpl(mAppContext, config);
        trtcVoice.enterRoom(new EnterCallBack() {
            @Override
            public void onEnterRoom(long result) {
                jionIMGroup(roomID, new StandardCallback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        TXCLog.i(TAG, " enterRoom   ---- > jionIMGroup  error :" + code+errInfo);
                        // This path reports success without starting the heartbeat; only the
                        // join-success branch below starts it.
                        if (code == 10013) {//已经是群成员
                            callbackOnThread(callback, "onSuccess");
                        }else {
                            callbackOnThread(callback, "onError", code, errInfo);
                        }

                    }

                    @Override
                    public void onSuccess() {
                        TXCLog.i(TAG, " enterRoom   ---- > jionIMGroup  success :" + roomID);
                        // Starts the heartbeat from the main thread; the pusher paths start it on
                        // whatever thread the group callback arrives.
                        new Handler(mAppContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mHeartBeatThread.startHeartbeat();
                                callbackOnThread(callback, "onSuccess");
                            }
                        });

                    }
                });
            }

            @Override
            public void onError(int errCode, String msg, Bundle extraInfo) {
                callbackOnThread(callback, "onError", errCode, msg);
            }
        },defTRTCCloudListener);

    }

    /**
     * 退出房间
     */
    @Override
    public void exitRoom(VoiceLiveRoomListener.ExitRoomCallback callback) {
        Log.i("Velmor", "  exitRoom  API -> exitRoom");
        // The heartbeat stops first, so no further heartbeat tick reaches the listener after exit
        // has begun.
        if(mHeartBeatThread!=null){
            mHeartBeatThread.stopHeartbeat();
        }

        // Role, room ID and engine are captured because finishExit can run after destroy
        // completes, by which time a new create or enter may have replaced these fields.
        final int roleTypeSnapshot = mSelfRoleType;
        final String groupIdSnapshot = mCurrRoomID;
        final TRTCVoice voiceToDestroy = trtcVoice;
        // Clearing the field at once makes the audio setters no-ops and lets a following enter
        // build its own engine.
        trtcVoice = null;

        // Passed to destroy as its completion step; if destroy throws, it runs here instead, so
        // the group cleanup and the caller's onSuccess still happen.
        Runnable finishExit = () -> finishExitRoomAfterTrtc(roleTypeSnapshot, groupIdSnapshot, callback);
        if (voiceToDestroy != null) {
            try {
                voiceToDestroy.destroy(finishExit);
            } catch (Throwable t) {
                Log.e(TAG, "trtcVoice.destroy failed", t);
                finishExit.run();
            }
        } else {
            finishExit.run();
        }
    }

    /**
     * Messaging failures here are only logged. onSuccess is posted straight away, without waiting
     * for the destroy or quit results.
     */
    private void finishExitRoomAfterTrtc(int roleTypeSnapshot, String groupIdSnapshot, VoiceLiveRoomListener.ExitRoomCallback callback) {
        if (roleTypeSnapshot == LIVEROOM_ROLE_PUSHER) {
            if (mIMMessageMgr != null) {
                mIMMessageMgr.destroyGroup(groupIdSnapshot, new IMMessageMgr.Callback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        Log.i("Velmor", "exitRoom  方法 [IM] 销毁群失败:" + code + ":" + errInfo);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        Log.i("Velmor", "exitRoom  方法 [IM] 销毁群成功 onSuccess:");
                    }
                });
            }
        } else {
            // The notice is sent before quitGroup is requested; both calls are asynchronous and
            // neither result changes the exit callback.
            notifyPusherChange();
            if (mIMMessageMgr != null) {
                mIMMessageMgr.quitGroup(groupIdSnapshot, new IMMessageMgr.Callback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        Log.i("Velmor", "[IM] 退群失败:" + code + ":" + errInfo);
                    }


                    @Override
                    public void onSuccess(Object... args) {
                        Log.i("Velmor", "[IM] 退群成功");

                    }
                });
            }
        }
        callbackOnThread(callback, "onSuccess");
    }

    /**
     * 获取当前房间ID
     */
    @Override
    public String getCurrentRoomId() {
        // Nothing clears the ID on exit, so it still returns the last room after exitRoom.
        return mCurrRoomID;
    }

    @Override
    public void onPusherChanged() {
    }

    /**
     * 发送房间文本消息
     */
    @Override
    public void sendRoomTextMsg(String message, final VoiceLiveRoomListener.SendRoomTextMsgCallback callback) {
        // Without a messaging manager the callback is never invoked. mSelfAccountInfo supplies the
        // sender name and avatar, so login must have run.
        if (mIMMessageMgr != null) {
            mIMMessageMgr.sendGroupTextMessage(mSelfAccountInfo.userName, mSelfAccountInfo.userAvatar, message,
                    new IMMessageMgr.Callback() {
                        @Override
                        public void onError(int code, String errInfo) {
                            String errMsg = "[IM] 消息发送失败[" + errInfo + ":" + code + "]";
                            TXCLog.e(TAG, errMsg);
                            callbackOnThread(callback, "onError", code, errMsg);
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            callbackOnThread(callback, "onSuccess");
                        }
                    });
        }
    }

    /**
     * 发送房间自定义消息
     */
    @Override
    public void sendRoomCustomMsg(String cmd, final String message, final VoiceLiveRoomListener.SendRoomCustomMsgCallback callback) {
        // cmd is not used; only message is sent. Without a messaging manager the callback is never
        // invoked.
        if (mIMMessageMgr != null) {
            mIMMessageMgr.sendGroupCustomMessage(message, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    String errMsg = "[IM] 自定义消息发送失败[" + errInfo + ":" + code + "]";
                    TXCLog.e(TAG, errMsg);
                    callbackOnThread(callback, "onError", code, errMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    callbackOnThread(callback, "onSuccess");
                    // After a successful send the message is also echoed to the local listener as
                    // onRecvRoomCustomMsg, so the sender's UI receives it through the same path as
                    // remote messages.
                    callbackOnThread(mListener, "onRecvRoomCustomMsg", message);
                }
            });
        }
    }

    @Override
    public void sendC2CCustomMsg(String receiverId, final String message, final VoiceLiveRoomListener.SendRoomCustomMsgCallback callback) {
        // A missing manager, receiver or message fails fast with -1 and no network call; the null
        // check on callback mirrors the dispatcher, which also ignores a null target.
        if (mIMMessageMgr == null || TextUtils.isEmpty(receiverId) || TextUtils.isEmpty(message)) {
            if (callback != null) {
                callbackOnThread(callback, "onError", -1, "IM 未就绪或参数无效");
            }
            return;
        }
        mIMMessageMgr.sendC2CCustomMessage(receiverId, message, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                String errMsg = "[IM] C2C自定义消息发送失败[" + errInfo + ":" + code + "]";
                TXCLog.e(TAG, errMsg);
                callbackOnThread(callback, "onError", code, errMsg);
            }

            @Override
            public void onSuccess(Object... args) {
                callbackOnThread(callback, "onSuccess");
            }
        });
    }

    @Override
    public void getMsg(String str) {
    }

    /**
     * 向房间发送推流端变化通知
     */
    private void notifyPusherChange() {
        // Nothing is sent before login. The body is a cmd and data envelope whose AnchorInfo
        // carries only userID; other fields keep their defaults.
        if (mSelfAccountInfo != null) {
            CommonJson<AnchorInfo> json = new CommonJson<>();
            json.cmd = "notifyPusherChange";
            json.data = new AnchorInfo();
            json.data.userID = mSelfAccountInfo.userID;
            // The TypeToken keeps the generic type of the envelope for Gson.
            String msg = new Gson().toJson(json, new TypeToken<CommonJson<AnchorInfo>>() {
            }.getType());
            if (mIMMessageMgr != null) {
                mIMMessageMgr.sendGroupCustomMessage(msg, new IMMessageMgr.Callback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        TXCLog.e(TAG, "[IM] 发送房间列表更新通知失败[" + errInfo + ":" + code + "]");
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        TXCLog.d(TAG, "发送房间列表更新通知成功");
                    }
                });
            }
        }
    }

    // MARK: - 内部函数
    protected void createIMGroup(final String groupName, final String roomID, final StandardCallback callback) {
        // Unlike jionIMGroup, this creates the manager if it is missing, so creation is always
        // attempted; login, though, is what initializes it.
        if (mIMMessageMgr == null) {
            mIMMessageMgr = new IMMessageMgr(mAppContext);
            mIMMessageMgr.setIMMessageListener(this);
        }
        if (mIMMessageMgr != null) {
            // The group is created as type "AVChatRoom", with roomID as its ID and groupName as
            // its name.
            mIMMessageMgr.createGroup(groupName, "AVChatRoom", roomID, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    String errMsg = "[IM] 创建群失败[" + errInfo + ":" + code + "]";
                    Log.i("Velmor", " msg onError ：  " + errMsg);
                    // The caller receives errMsg, which wraps the original text together with the
                    // code, not the raw errInfo.
                    callback.onError(code, errMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i("Velmor", " msg onSuccess ： 创建群成功 ");
                    callback.onSuccess();
                }
            });
        }
    }

    protected void cleanPlayers() {

    }

    private void destroy() {
        // Only the heartbeat is stopped; the audio engine, the group and the session remain.
        mHeartBeatThread.stopHeartbeat();
    }

    protected void jionIMGroup(String roomID, final StandardCallback callback) {
        // With no manager this returns without calling back, so the create or enter callback that
        // chained on it never fires.
        if (mIMMessageMgr != null) {
            mIMMessageMgr.jionGroup(roomID, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    String errMsg = "[IM] 进群失败[" + errInfo + ":" + code + "]";
                    Log.i("Velmor", errMsg);
                    callback.onError(code, errMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    Log.i("Velmor", "进群成功");
                    callback.onSuccess();
                }
            });

        }
    }

    @Override
    public void onConnected() {
        TXCLog.d(TAG, "[IM] online");
        callbackOnThread(mListener, "onDebugLog", "[IM] online");
    }

    @Override
    public void onDisconnected() {
        TXCLog.e(TAG, "[IM] offline");
        callbackOnThread(mListener, "onDebugLog", "[IM] offline");
    }

    @Override
    public void onGroupTextMessage(String groupID, String userID, String userName, String userAvatar, String msg) {
        callbackOnThread(mListener, "onRecvRoomTextMsg", groupID, userID, userName, userAvatar, msg);
    }

    @Override
    public void onGroupCustomMessage(String groupId, String userID, String msg) {
        // For gift messages only the group, sender and length are logged, not the content; every
        // custom message is forwarded.
        if (msg != null && msg.contains("SEND_GIFT_NEW")) {
            Log.i("SEND_GIFT_NEW", "onGroupCustomMessage groupID=" + groupId + " senderID=" + userID + " len=" + msg.length());
        }
        callbackOnThread(mListener, "onRecvRoomCustomMsg", msg);
    }


    @Override
    public void onC2CCustomMessage(String msgId, final String fromUserId, final String msg) {
        // Empty messages are dropped. Others share onRecvRoomCustomMsg with group messages, so the
        // listener cannot tell the source; msgId and fromUserId are not passed on.
        if (!TextUtils.isEmpty(msg)) {
            callbackOnThread(mListener, "onRecvRoomCustomMsg", msg);
        }
    }

    @Override
    public void onGroupDestroyed(String groupID) {
        callbackOnThread(mListener, "onDebugLog", "[LiveRoom] onGroupDestroyed called , group id is " + groupID);
        // Reports the stored room ID, not the groupID argument.
        callbackOnThread(mListener, "onRoomDestroy", mCurrRoomID);
    }

    @Override
    public void onDebugLog(String debugString) {
        TXCLog.d(TAG, debugString);
        callbackOnThread(mListener, "onDebugLog", debugString);
    }

    @Override
    public void onGroupMemberEnter(String groupID, ArrayList<V2TIMUserFullInfo> list) {
        System.currentTimeMillis();

    }

    @Override
    public void onGroupMemberExit(String groupID, ArrayList<V2TIMUserFullInfo> list) {
        System.currentTimeMillis();
    }

    @Override
    public void onForceOffline() {
        // The empty Bundle is a third argument, so the listener's onError must take three
        // parameters for this dispatch to succeed.
        callbackOnThread(mListener, "onError", -7, "[LiveRoom] IM 被强制下线[请确保已经不要多端登录]", new Bundle());
    }

    /**
     * 在主线程上通过反射调用 object 中名为 methodName 的方法
     */
    private void callbackOnThread(final Object object, final String methodName, final Object... params) {
        if (object == null | methodName == null || methodName.length() == 0)
            return;
        mListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Class tempClass = object.getClass();
                    while (tempClass != null) {
                        for (Method item : tempClass.getDeclaredMethods()) {
                            if (item.getName() == methodName) {
                                try {
                                    // Callbacks are mostly anonymous (non-public) classes; ART lets a public
                                    // method of one be invoked, the JVM only once it is made accessible.
                                    item.setAccessible(true);
                                    item.invoke(object, params);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                                // Dispatch stops at the first name match even if its invocation
                                // failed, so an overload declared later is never tried.
                                return;
                            }
                        }
                        // Climbing the hierarchy finds methods a listener inherits rather than
                        // declares.
                        tempClass = tempClass.getSuperclass();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the runnable to the main thread; a null runnable is ignored.
     */
    private void callbackOnThread(final Runnable runnable) {
        if (runnable == null)
            return;
        mListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, final VoiceLiveRoomListener.SetCustomInfoCallback callback) {
        TXCLog.i(TAG, "API -> setCustomInfo:" + op + ":" + key);

        // && binds tighter than ||, so each line pairs one op with its allowed types: SET takes
        // String or Integer, INC and DEC take only Integer. For example, INC with "5" fails with
        // -4 while SET with 5 passes.
        if (op == MLVBCommonDef.CustomFieldOp.SET && !(value instanceof String) && !(value instanceof Integer) ||
                op == MLVBCommonDef.CustomFieldOp.INC && !(value instanceof Integer) ||
                op == MLVBCommonDef.CustomFieldOp.DEC && !(value instanceof Integer)) {
            callbackOnThread(callback, "onError", -4, "[LiveRoom] setCustomInfo失败[op和value类型不匹配]");
            return;
        }
        // None of the branches acts, and the callback is not invoked on a valid call.
        if (op == MLVBCommonDef.CustomFieldOp.SET) {

        } else if (op == MLVBCommonDef.CustomFieldOp.INC) {
        } else if (op == MLVBCommonDef.CustomFieldOp.DEC) {
        }
    }

    public void getCustomInfo(final VoiceLiveRoomListener.GetCustomInfoCallback callback) {
        // Only logs; the callback is never invoked.
        TXCLog.i(TAG, "API -> getCustomInfo");
    }

    /**
     * Envelope for custom-message JSON: cmd names the action and data holds its payload.
     */
    protected class CommonJson<T> {
        public String cmd;
        public T data;
    }

    protected class CustomMessage {
        public String cmd;
        public String msg;
        public String userAvatar;
        public String userName;
    }

    @Override
    public int switchRole(boolean isPusher) {
        // Returns -1 when no room is active, otherwise the audio engine's result.
        if (trtcVoice != null) {
            return trtcVoice.switchRole(isPusher);
        } else {
            return -1;
        }
    }

    /**
     * trtc 回调
     */
    private class DefTRTCCloudListener extends TRTCCloudListener {
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            callbackOnThread(mListener, "onUserEnter", userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason){
            super.onRemoteUserLeaveRoom(userId, reason);
            // reason is boxed here, so the listener's onUserLeave must accept a String and an int.
            callbackOnThread(mListener, "onUserLeave", userId,reason);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Posted once per volume event, so listener work scales with the event rate.
            callbackOnThread(mListener, "onUserVoiceVolume", userVolumes,totalVolume);
        }

    }

    /**
     * 是否开启人声
     */
    @Override
    public boolean isAudioEnable() {
        // Reports true when no audio engine exists.
        if(trtcVoice !=null){
          return  trtcVoice.isAudioEnable();
        }
        return true;
    }

    /**
     * 退群指定房间
     */

    @Override
    public void quitGroup(final String groupId) {

        // Uses the messaging SDK directly rather than the messaging manager; the outcome is only
        // logged.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                printDebugLog("退出群 {%s} 成功", groupId);
            }

            @Override
            public void onError(int code, String desc) {
                // Per the log text, 10010 means the group is already dismissed, so it is routed to
                // onSuccess and counted as a successful quit.
                if (code == 10010) {
                    printDebugLog("群 {%s} 已经解散了", groupId);
                    onSuccess();
                    return;
                }
                printDebugLog("退出群 {%s} 失败： %s(%d)", groupId, desc, code);
            }
        });
    }

    /**
     * 普通音频类
     */
    @Override
    public void muteLocalAudio(boolean mute) {
        // This and the audio setters below forward to the current engine and are silently ignored
        // while no room is active.
        if(trtcVoice !=null){
            trtcVoice.setMuteLocalAudioPreference(mute);
        }
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
        if(trtcVoice !=null){
            trtcVoice.muteRemoteAudio(userId,mute);
        }
    }

    @Override
    public void enableAudio(boolean enable) {
        if(trtcVoice !=null){
            trtcVoice.enableAudio(enable);
        }
    }

    @Override
    public void enable16KSampleRate(boolean enable) {
        if(trtcVoice !=null){
            trtcVoice.enable16KSampleRate(enable);
        }
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        if(trtcVoice !=null){
            trtcVoice.setAudioPlayoutVolume(volume);
        }
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        if(trtcVoice !=null){
            trtcVoice.setAudioCaptureVolume(volume);
        }
    }

    @Override
    public void setReverbType(int reverbType,String revertParam) {
        // revertParam is passed on unchanged.
        if(trtcVoice !=null){
            trtcVoice.setReverbType(reverbType,revertParam);
        }
    }

    @Override
    public void enableAudioEarMonitoring(boolean enable) {
        if(trtcVoice !=null){
            trtcVoice.enableAudioEarMonitoring(enable);
        }
    }

    @Override
    public void syncEarMonitorPreference(boolean enable){
        if(trtcVoice !=null){
            trtcVoice.syncEarMonitorPreference(enable);
        }
    }

    /** 打印调试日志 */
    private void printDebugLog(final String format, final Object... params) {
        // Formats with String.format and logs at error level. Only
        // FormatFlagsConversionMismatchException is caught; other format errors propagate to the
        // caller.
        try {
            String msg = String.format(format, params);
            Log.e(TAG, msg);
        } catch (FormatFlagsConversionMismatchException e) {
            e.printStackTrace();
        }
    }

    /**
     * Owns a background looper that repeats a tick: the first tick runs 1000 ms after start, then
     * one every 5000 ms. Each tick calls mListener.paiHang directly on that thread.
     */
    protected class HeartBeatThread {
        private Handler handler;

        private Runnable heartBeatRunnable = new Runnable() {
            @Override
            public void run() {
                // The field is read once; after stopHeartbeat clears it, a pending run exits here,
                // and a run already past this check posts to a looper that has quit, which drops
                // the post.
                Handler handler = HeartBeatThread.this.handler;
                if (handler == null) {
                    return;
                }
                // With no signed-in user or no room, the tick returns without re-posting, so the
                // heartbeat ends until the next startHeartbeat.
                if (mSelfAccountInfo == null || mSelfAccountInfo.userID == null || mSelfAccountInfo.userID.length() <= 0) {
                    return;
                } else if (mCurrRoomID == null || mCurrRoomID.length() <= 0) {
                    return;
                }

                if (mListener != null) {
                    // Called directly on the heartbeat thread, not through the main-thread
                    // dispatcher.
                    mListener.paiHang();
                }

                handler.postDelayed(heartBeatRunnable, 5000);
            }
        };

        public void startHeartbeat() {
            synchronized (this) {
                // A restart quits the previous looper, which drops its pending delayed tick, so
                // only one heartbeat runs at a time.
                if (handler != null && handler.getLooper() != null) {
                    handler.getLooper().quitSafely();
                }
                // A new thread is used each time because a looper that has quit cannot be
                // restarted.
                HandlerThread handlerThread = new HandlerThread("HeartBeatThread");
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
                handler.postDelayed(heartBeatRunnable, 1000);
            }
        }

        /**
         * Removes the pending tick, ends the thread by quitting its looper, and clears the
         * handler; it does nothing when no heartbeat is running.
         */
        public void stopHeartbeat() {
            synchronized (this) {
                if (handler != null) {
                    handler.removeCallbacks(heartBeatRunnable);
                    handler.getLooper().quitSafely();
                    handler = null;
                }
            }
        }

    }
}
