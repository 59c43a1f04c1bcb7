/*
 * Sends fold and unfold requests for one-to-one conversations to the server and, only after the
 * server accepts, applies the same change to the local conversation list through
 * ConversationManagerKit. Conversation ids must parse as long user ids; group conversations and
 * other ids are dropped before any request. Both calls take the Bearer header from
 * ConversationPeopleOnlineHelper and post a JSON body holding a fold_uids array. An optional
 * AliveCheck is asked in every network callback, so nothing is shown or changed once the caller
 * reports itself gone; removeOnServer also reports its outcome through RemoveCallback.
 */
package com.alrolio.mo.activity.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.alrolio.mo.bean.AddZheDieTalkBean;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.sound.bean.RemoveTalkBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会话折叠/移除折叠的服务端接口调用。
 */
public final class ConversationFoldApiHelper {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private ConversationFoldApiHelper() {
    }

    /**
     * Asked at the start of each network callback; returning false drops the result silently, and
     * removeOnServer then skips its RemoveCallback as well.
     */
    public interface AliveCheck {
        boolean isAlive();
    }

    /**
     * Every exit of removeOnServer reports here with true or false, except when the AliveCheck in
     * a network callback returns false.
     */
    public interface RemoveCallback {
        void onFinished(boolean success);
    }

    /**
     * Folds a single conversation. A null, group or empty-id target is ignored without a message;
     * an id that does not parse as a long, or a missing token, ends with a toast and no request.
     */
    public static void foldOnServer(final ConversationInfo target, final AliveCheck aliveCheck) {
        if (target == null || target.isGroup() || TextUtils.isEmpty(target.getId())) {
            return;
        }
        long foldUid;
        try {
            foldUid = Long.parseLong(target.getId().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("无法折叠该会话");
            return;
        }
        String authToken = ConversationPeopleOnlineHelper.buildBearerAuthorization();
        if (TextUtils.isEmpty(authToken)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            arr.put(foldUid);
            body.put("fold_uids", arr);
        } catch (Exception e) {
            return;
        }
        OkGo.<String>post("https://api.backend.example/api/v2/user/fold/add")
                .headers("Authorization", authToken)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (aliveCheck != null && !aliveCheck.isAlive()) {
                            return;
                        }
                        // A non-empty server message is shown on success as well; a failed reply
                        // with no message falls back to a fixed failure text.
                        try {
                            AddZheDieTalkBean bean = new Gson().fromJson(s, AddZheDieTalkBean.class);
                            String msg = resolveAddMsg(bean);
                            if (!isAddApiOk(bean)) {
                                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "折叠失败" : msg);
                                return;
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showShort(msg);
                            }
                            // Local folding happens only after the reply passes isAddApiOk, so a
                            // failed call leaves the list as it was.
                            ConversationManagerKit.getInstance().foldConversation(target);
                        } catch (Exception e) {
                            ToastUtils.showShort("折叠失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (aliveCheck != null && !aliveCheck.isAlive()) {
                            return;
                        }
                        ToastUtils.showShort("折叠失败");
                    }
                });
    }

    /**
     * Unfolds several conversations in one request. Targets are filtered as in foldOnServer, but
     * bad entries are skipped instead of ending the call. Only the kept entries go into
     * finalTargets, so the later local unfold matches the ids sent; e.g. targets [group, "12",
     * "abc", "34"] send fold_uids [12, 34] and unfold those two.
     */
    public static void removeOnServer(List<ConversationInfo> targets, final AliveCheck aliveCheck,
            final RemoveCallback callback) {
        if (targets == null || targets.isEmpty()) {
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        final List<ConversationInfo> finalTargets = new ArrayList<>();
        JSONArray arr = new JSONArray();
        for (ConversationInfo c : targets) {
            if (c == null || c.isGroup() || TextUtils.isEmpty(c.getId())) {
                continue;
            }
            try {
                arr.put(Long.parseLong(c.getId().trim()));
                finalTargets.add(c);
            } catch (NumberFormatException e) {
                // skip
            }
        }
        // Nothing usable is left after filtering, so no request is made.
        if (arr.length() == 0) {
            ToastUtils.showShort("无法移除所选会话");
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        String authToken = ConversationPeopleOnlineHelper.buildBearerAuthorization();
        if (TextUtils.isEmpty(authToken)) {
            ToastUtils.showShort("请先登录");
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("fold_uids", arr);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFinished(false);
            }
            return;
        }
        OkGo.<String>post("https://api.backend.example/api/v2/user/fold/remove")
                .headers("Authorization", authToken)
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (aliveCheck != null && !aliveCheck.isAlive()) {
                            return;
                        }
                        try {
                            RemoveTalkBean bean = new Gson().fromJson(s, RemoveTalkBean.class);
                            String msg = resolveRemoveMsg(bean);
                            if (!isRemoveHttpOk(bean)) {
                                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "移除失败" : msg);
                                if (callback != null) {
                                    callback.onFinished(false);
                                }
                                return;
                            }
                            // The counts decide the outcome: no successes with at least one
                            // failure is a full failure; any other mix, including zero and zero,
                            // counts as success.
                            int ok = bean.resolveSuccessCount();
                            int fail = bean.resolveFailCount();
                            if (ok == 0 && fail > 0) {
                                ToastUtils.showShort("移除失败");
                                if (callback != null) {
                                    callback.onFinished(false);
                                }
                                return;
                            }
                            // A generic message (empty or the success text) is replaced by a
                            // partial-failure notice when fail > 0; any other message is shown as
                            // it is.
                            if (TextUtils.isEmpty(msg) || "成功".equals(msg)) {
                                if (fail > 0) {
                                    ToastUtils.showShort("部分移除失败");
                                } else if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showShort(msg);
                                }
                            } else {
                                ToastUtils.showShort(msg);
                            }
                            // All finalTargets are unfolded locally, even when fail > 0.
                            for (ConversationInfo conv : finalTargets) {
                                ConversationManagerKit.getInstance().unfoldConversation(conv);
                            }
                            if (callback != null) {
                                callback.onFinished(true);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("移除失败");
                            if (callback != null) {
                                callback.onFinished(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (aliveCheck != null && !aliveCheck.isAlive()) {
                            return;
                        }
                        ToastUtils.showShort("移除失败");
                        if (callback != null) {
                            callback.onFinished(false);
                        }
                    }
                });
    }

    /**
     * Accepts the bean's success flag or a code of 1 or 200; a null bean, as Gson returns for an
     * empty body, counts as failure.
     */
    private static boolean isAddApiOk(AddZheDieTalkBean bean) {
        if (bean == null) {
            return false;
        }
        if (bean.isSuccess()) {
            return true;
        }
        int c = bean.getCode();
        return c == 1 || c == 200;
    }

    /**
     * Same acceptance rule as isAddApiOk, applied to the remove reply.
     */
    private static boolean isRemoveHttpOk(RemoveTalkBean bean) {
        if (bean == null) {
            return false;
        }
        if (bean.isSuccess()) {
            return true;
        }
        int c = bean.getCode();
        return c == 1 || c == 200;
    }

    /**
     * Picks message, then msg, then getRealMessage; the result is null only when the bean is null
     * or the last getter gives null.
     */
    private static String resolveAddMsg(AddZheDieTalkBean bean) {
        if (bean == null) {
            return null;
        }
        if (!TextUtils.isEmpty(bean.getMessage())) {
            return bean.getMessage();
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            return bean.getMsg();
        }
        return bean.getRealMessage();
    }

    /**
     * Same order as resolveAddMsg, applied to the remove reply.
     */
    private static String resolveRemoveMsg(RemoveTalkBean bean) {
        if (bean == null) {
            return null;
        }
        if (!TextUtils.isEmpty(bean.getMessage())) {
            return bean.getMessage();
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            return bean.getMsg();
        }
        return bean.getRealMessage();
    }
}
