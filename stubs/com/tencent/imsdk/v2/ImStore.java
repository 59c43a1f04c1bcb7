// Part of the stand-in for the Tencent IM SDK, whose native core and cloud are out of reach here:
// the client of the IM service of the stand-in server (stubs/server, Im.java), reached at the
// address that the alrolio.server system property names, as every HTTP call of the app is. With
// the property unset (a phone would use the vendor's cloud) there is no service to reach: login
// fails with ERR_NETWORK. It holds the login and the registered listeners; conversations,
// messages, unread counts, groups, friends and profiles live in the service. Calls run on
// OkHttp's threads; results, and what the service pushes through its long poll (new messages,
// changed conversations), reach callers and listeners on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class ImStore {
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    /** The IM service did not answer (unreachable, or no address set). */
    static final int ERR_NETWORK = 9501;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /** The service holds a poll up to 15 s. */
    private static final OkHttpClient POLL = HTTP.newBuilder().readTimeout(40, TimeUnit.SECONDS).build();

    interface Reply {
        void accept(JsonObject reply);
    }

    static boolean initialized;
    static String loginUser = "";
    private static String sSig = "";
    private static String sBase = "";
    /** Counts logins and logouts; the poll of an earlier one stops. */
    private static volatile int sSession;
    private static long sSeq;
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private ImStore() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static synchronized String nextMsgId() {
        return loginUser + "-" + System.currentTimeMillis() + "-" + (++sSeq);
    }

    /** The service's address (scheme, host and port of alrolio.server), or null when unset. */
    private static String address() {
        String server = System.getProperty("alrolio.server");
        HttpUrl url = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        return url == null ? null : url.scheme() + "://" + url.host() + ":" + url.port();
    }

    /**
     * Signs in to the service; the user's conversations and relations stay there for its next
     * login. Signed in again as the same user with the same signature and service, nothing changes.
     */
    static void login(String userID, String userSig, V2TIMCallback cb) {
        String base = address();
        if (base == null) {
            fail(cb, ERR_NETWORK, "no IM service: alrolio.server is unset");
            return;
        }
        synchronized (ImStore.class) {
            if (userID.equals(loginUser) && userSig.equals(sSig) && base.equals(sBase)) {
                ok(cb);
                return;
            }
        }
        request(base, "/im/login", userID, userSig, cb, new String[0], reply -> {
            int session;
            synchronized (ImStore.class) {
                loginUser = userID;
                sSig = userSig;
                sBase = base;
                session = ++sSession;
            }
            poll(session, base, userID, userSig, reply.get("seq").getAsLong());
            if (cb != null) {
                cb.onSuccess();
            }
        });
    }

    /** Signs out here at once (the poll stops); the callback hears whether the service took it too. */
    static void logout(V2TIMCallback cb) {
        if (!checkLogin(cb)) {
            return;
        }
        String base, user, sig;
        synchronized (ImStore.class) {
            base = sBase;
            user = loginUser;
            sig = sSig;
            loginUser = "";
            sSig = "";
            sBase = "";
            sSession++;
        }
        request(base, "/im/logout", user, sig, cb, new String[0], reply -> {
            if (cb != null) {
                cb.onSuccess();
            }
        });
    }

    /** A call of the signed-in user: kv are form fields; onOk gets the reply on the main thread. */
    static void call(String path, Object cb, Reply onOk, String... kv) {
        if (checkLogin(cb)) {
            request(sBase, path, loginUser, sSig, cb, kv, onOk);
        }
    }

    private static void request(String base, String path, String user, String sig, Object cb, String[] kv, Reply onOk) {
        FormBody.Builder form = new FormBody.Builder().add("user", user).add("sig", sig);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        enqueue(new Request.Builder().url(base + path).post(form.build()).build(), cb, onOk);
    }

    /** Uploads a picture file to the service; onOk gets the reply, whose url the other side can load. */
    static void upload(String path, Object cb, Reply onOk) {
        if (!checkLogin(cb)) {
            return;
        }
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            fail(cb, ERR_INVALID_PARAMETERS, "no such image file: " + path);
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user", loginUser).addFormDataPart("sig", sSig)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
        enqueue(new Request.Builder().url(sBase + "/im/upload").post(body).build(), cb, onOk);
    }

    private static void enqueue(Request req, Object cb, Reply onOk) {
        HTTP.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, ERR_NETWORK, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject reply;
                try (Response r = response) {
                    reply = JsonParser.parseString(r.body().string()).getAsJsonObject();
                } catch (IOException | RuntimeException e) {
                    fail(cb, ERR_NETWORK, String.valueOf(e));
                    return;
                }
                int code = reply.has("ErrorCode") ? reply.get("ErrorCode").getAsInt() : ERR_INVALID_PARAMETERS;
                if (code != 0) {
                    fail(cb, code, str(reply, reply.has("ErrorInfo") ? "ErrorInfo" : "msg"));
                    return;
                }
                post(() -> onOk.accept(reply));
            }
        });
    }

    /** Reads the service's events of this login until the next login or logout, and hands them to the listeners. */
    private static void poll(int session, String base, String user, String sig, long after) {
        Thread t = new Thread(() -> {
            long seq = after;
            while (session == sSession) {
                Request req = new Request.Builder().url(base + "/im/poll").post(new FormBody.Builder()
                        .add("user", user).add("sig", sig).add("after", String.valueOf(seq)).build()).build();
                try (Response r = POLL.newCall(req).execute()) {
                    JsonObject reply = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    if (!reply.has("ErrorCode") || reply.get("ErrorCode").getAsInt() != 0) {
                        return;
                    }
                    for (JsonElement e : reply.getAsJsonArray("events")) {
                        JsonObject event = e.getAsJsonObject();
                        post(() -> deliver(session, event));
                    }
                    seq = reply.get("seq").getAsLong();
                } catch (IOException | RuntimeException e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException stop) {
                        return;
                    }
                }
            }
        }, "im-poll-" + user);
        t.setDaemon(true);
        t.start();
    }

    private static void deliver(int session, JsonObject event) {
        if (session != sSession) {
            return;
        }
        if ("message".equals(str(event, "event"))) {
            V2TIMMessage m = message(event.getAsJsonObject("message"));
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvNewMessage(m);
            }
        } else {
            List<V2TIMConversation> list = Collections.singletonList(conversation(event.getAsJsonObject("conversation")));
            for (V2TIMConversationListener l : conversationListeners) {
                l.onConversationChanged(list);
            }
        }
    }

    static String str(JsonObject j, String key) {
        return j != null && j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : "";
    }

    /** A message as the service sends it; the peer of a one-to-one message is the side that is not this user. */
    static V2TIMMessage message(JsonObject j) {
        V2TIMMessage m = new V2TIMMessage();
        fill(m, j);
        m.sender = str(j, "sender");
        if (!str(j, "group").isEmpty()) {
            m.groupID = str(j, "group");
        } else {
            m.userID = m.sender.equals(loginUser) ? str(j, "to") : m.sender;
        }
        switch (str(j, "elem")) {
            case "text":
                m.textElem = new V2TIMTextElem(str(j, "text"));
                break;
            case "custom":
                m.customElem = new V2TIMCustomElem(Base64.decode(str(j, "data"), Base64.DEFAULT), str(j, "desc"));
                break;
            case "image":
                m.imageElem = new V2TIMImageElem(null);
                m.imageElem.url = str(j, "url");
                break;
            default:
                break;
        }
        return m;
    }

    /** The id and time the service gave a message; it counts as sent. */
    static void fill(V2TIMMessage m, JsonObject j) {
        m.msgID = str(j, "id");
        m.timestamp = j.get("time").getAsLong();
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    }

    static V2TIMConversation conversation(JsonObject j) {
        V2TIMConversation c = new V2TIMConversation(str(j, "peer"));
        c.showName = str(j, "nick");
        c.faceUrl = str(j, "face");
        c.unreadCount = j.get("unread").getAsInt();
        c.pinned = j.get("pinned").getAsBoolean();
        c.lastMessage = j.get("last").isJsonObject() ? message(j.getAsJsonObject("last")) : null;
        return c;
    }

    static V2TIMUserFullInfo profile(JsonObject j) {
        V2TIMUserFullInfo p = new V2TIMUserFullInfo();
        p.userID = str(j, "id");
        p.nickName = str(j, "nick");
        p.faceUrl = str(j, "face");
        p.gender = j.get("gender").getAsInt();
        return p;
    }

    /** Checks the login; on failure reports it to the callback and returns false. */
    static boolean checkLogin(Object cb) {
        if (!loginUser.isEmpty()) {
            return true;
        }
        fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(Object cb, int code, String desc) {
        if (cb instanceof V2TIMCallback) {
            post(() -> ((V2TIMCallback) cb).onError(code, desc));
        } else if (cb instanceof V2TIMValueCallback) {
            post(() -> ((V2TIMValueCallback<?>) cb).onError(code, desc));
        }
    }
}
