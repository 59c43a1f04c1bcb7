/*
 * Fills each one-to-one conversation row with an online "line" value fetched in one batch request,
 * and records from the same reply whether the signed-in user is VIP. apply collects the trimmed
 * ids of the adapter's non-group rows and posts them as one comma-joined string with a bearer
 * header. On reply it caches the VIP flag in a shared static, hands the server's folded flags to
 * the conversation manager, and writes changed line values back into the rows before one adapter
 * refresh. The alive check is asked before the request and again when the reply arrives, so a page
 * that has gone away gets no updates.
 */
package com.alrolio.mo.activity.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.alrolio.huawei.bean.PeopleOnlineBean;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 为會話列表批量填充在線狀態 friend_line，並同步自身是否 VIP（is_vip）。
 */
public final class ConversationPeopleOnlineHelper {

    /**
     * 用于批量拉取在线线路与 VIP 状态前的页面存活检查。
     */
    public interface AliveCheck {
        /**
         * Returns false once the calling page is going away; when apply is given null instead,
         * this check is skipped.
         */
        boolean isAlive();
    }

    /**
     * Written from the reply handler and read by UI code such as the pin action, hence volatile;
     * it stays false until a reply carrying is_vip equal to 1 is handled.
     */
    private static volatile boolean sSelfIsVip;

    private ConversationPeopleOnlineHelper() {
    }

    /**
     * Reports the flag from the last handled reply, so it returns false before any reply has
     * arrived.
     */
    public static boolean isSelfVip() {
        return sSelfIsVip;
    }

    /**
     * Unwraps the layout's list view and delegates; a null layout or a null list does nothing.
     */
    public static void apply(ConversationLayout conversationLayout, AliveCheck aliveCheck) {
        if (conversationLayout == null || conversationLayout.getConversationList() == null) {
            return;
        }
        final ConversationListLayout listLayout = conversationLayout.getConversationList();
        apply(listLayout, aliveCheck);
    }

    /**
     * Each call sends its own request; calls made before a reply arrives are not merged, and each
     * reply is applied as it comes back.
     */
    public static void apply(final ConversationListLayout listLayout, final AliveCheck aliveCheck) {
        if (listLayout == null) {
            return;
        }
        if (aliveCheck != null && !aliveCheck.isAlive()) {
            return;
        }
        final ConversationListAdapter adapter = listLayout.getAdapter();
        if (adapter == null) {
            return;
        }
        List<ConversationInfo> rawList = adapter.getRawDataSource();
        if (rawList == null || rawList.isEmpty()) {
            return;
        }
        // For rows with ids " u1" and "u2" this builds "u1,u2"; null rows, groups, empty ids and
        // the "administrator" id (any case) are skipped, and ids are not deduplicated.
        StringBuilder ids = new StringBuilder();
        for (ConversationInfo info : rawList) {
            if (info == null || info.isGroup() || TextUtils.isEmpty(info.getId())) {
                continue;
            }
            String uid = info.getId().trim();
            if ("administrator".equalsIgnoreCase(uid)) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(uid);
        }
        // When every row was skipped no request is sent, so the VIP flag keeps its previous value.
        if (ids.length() == 0) {
            return;
        }
        // Without a stored token nothing is sent.
        String bearer = buildBearerAuthorization();
        if (TextUtils.isEmpty(bearer)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ids", ids.toString());
        } catch (Exception e) {
            return;
        }
        OkGo.post("https://api.example/api/v2/user/firend_line")
                .headers("Authorization", bearer)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Checked again because the page may have closed while the request was
                        // running.
                        if (aliveCheck != null && !aliveCheck.isAlive()) {
                            return;
                        }
                        if (listLayout.getAdapter() == null) {
                            return;
                        }
                        try {
                            PeopleOnlineBean resp = new Gson().fromJson(body, PeopleOnlineBean.class);
                            if (resp == null) {
                                return;
                            }
                            // The reply counts as usable when any one of the success flag, code 1
                            // or code 200 holds; for example success false with code 200 still
                            // goes on.
                            if (!resp.isSuccess() && resp.getCode() != 1 && resp.getCode() != 200) {
                                return;
                            }
                            // The payload may arrive under data or, failing that, under obj; the
                            // two shapes carry different list element types, so the list is kept
                            // untyped and each element is tested below.
                            int vipApi;
                            List<?> list;
                            if (resp.getData() != null) {
                                vipApi = resp.getData().getIs_vip();
                                list = resp.getData().getList();
                            } else if (resp.getObj() != null) {
                                vipApi = resp.getObj().getIs_vip();
                                list = resp.getObj().getList();
                            } else {
                                return;
                            }

                            // Any value other than 1, including 0, clears the flag.
                            sSelfIsVip = (vipApi == 1);

                            // Keys are String.valueOf the uid, so uid 42 matches a conversation id
                            // "42"; a repeated uid keeps the last entry.
                            Map<String, Integer> map = new HashMap<>();
                            Map<String, Boolean> serverFolds = new HashMap<>();
                            if (list != null) {
                                for (Object o : list) {
                                    if (o instanceof PeopleOnlineBean.DataBean.ListBean) {
                                        PeopleOnlineBean.DataBean.ListBean b = (PeopleOnlineBean.DataBean.ListBean) o;
                                        String uid = String.valueOf(b.getUid());
                                        map.put(uid, b.getLine());
                                        serverFolds.put(uid, b.isIs_folded());
                                    } else if (o instanceof PeopleOnlineBean.ObjBean.ListBeanX) {
                                        PeopleOnlineBean.ObjBean.ListBeanX b = (PeopleOnlineBean.ObjBean.ListBeanX) o;
                                        String uid = String.valueOf(b.getUid());
                                        map.put(uid, b.getLine());
                                        serverFolds.put(uid, b.isIs_folded());
                                    }
                                }
                            }

                            // 由后端 is_folded 同步“收起/展开”状态
                            ConversationManagerKit.getInstance().applyServerFoldFlags(serverFolds);

                            // Rows are read again because the list may have changed during the
                            // request; rows whose id is absent from the reply keep their current
                            // value.
                            List<ConversationInfo> current = adapter.getRawDataSource();
                            if (current == null) {
                                return;
                            }
                            boolean anyChanged = false;
                            for (ConversationInfo c : current) {
                                if (c == null || c.isGroup() || TextUtils.isEmpty(c.getId())) {
                                    continue;
                                }
                                String uid = c.getId().trim();
                                Integer line = map.get(uid);
                                if (line == null) {
                                    continue;
                                }
                                // Only differing values count, so a reply matching what is shown
                                // causes no redraw.
                                if (c.getPeopleOnlineLine() != line) {
                                    c.setPeopleOnlineLine(line);
                                    anyChanged = true;
                                }
                            }
                            // One notification for the whole batch rather than one per row.
                            if (anyChanged) {
                                adapter.notifyConversationDataChanged();
                            }
                        } catch (Exception ignored) {
                            // 忽略解析异常
                        }
                    }
                });
    }

    /**
     * Builds the Authorization value from the stored token: trims it, strips a leading "bearer" in
     * any case plus following whitespace, then prefixes "Bearer ". Example: " bearer abc " becomes
     * "Bearer abc" and "abc" becomes "Bearer abc". Returns null for a null or empty token.
     */
    public static String buildBearerAuthorization() {
        String token = UserInfoUtils.getToken_New();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String trimmed = token.trim();
        String lower = trimmed.toLowerCase();
        if (lower.startsWith("bearer")) {
            trimmed = trimmed.replaceFirst("(?i)^bearer\\s*", "");
        }
        return "Bearer " + trimmed;
    }
}
