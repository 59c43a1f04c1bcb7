/*
 * Recognizes voice-room custom messages that arrive as JSON strings, and converts them. There are
 * three kinds: badge light/upgrade notices, wealth/charm level notices ("charming_layout"), and
 * mount ("zuoqi") enter events. A message may be wrapped under an outer cmd CUSTOM_SEND_TEXT with
 * its body in "data", or it may arrive bare; the extract helpers accept both shapes before the
 * to...Payload methods copy fields into a LiWuBean.DataBean. Enter events are deserialized with
 * Gson into ZuoqiEnterDataBean, and normalizeZuoqiEnter then fills a missing uid or name from
 * memberInfo. isZuoqiEnterForUser compares such an event with a given user id, nickname and head
 * image. Parsers catch their exceptions and return null or false instead.
 */
package com.alrolio.mo.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;
import com.alrolio.sound.util.PublicChatPayloadUtil;

import org.json.JSONObject;

public final class VoiceRoomCustomMsgUtil {

    private VoiceRoomCustomMsgUtil() {
    }

    /**
     * Values of the inner "type" field. The first two route a message to the badge payload, while
     * charming_layout shares cmd "badge" but routes to the level payload.
     */
    public static final String BADGE_TYPE_LIGHT = "badge_light";
    public static final String BADGE_TYPE_UPGRADE = "badge_upgrade";
    public static final String BADGE_TYPE_CHARMING_LAYOUT = "charming_layout";
    /**
     * Values written into the produced payload's cmd; badgePublicChatMsgType picks one of the
     * first two.
     */
    public static final String MSG_TYPE_BADGE_LIGHT = "TYPE_BADGE_LIGHT";
    public static final String MSG_TYPE_BADGE_UPGRADE = "TYPE_BADGE_UPGRADE";
    public static final String MSG_TYPE_CHARMING_LAYOUT = "TYPE_CHARMING_LAYOUT";

    /**
     * Values of badgeInfo.type in a charming-layout message; the conversion treats any value other
     * than 1 as wealth.
     */
    public static final int CHARMING_KIND_WEALTH = 0;
    public static final int CHARMING_KIND_CHARM = 1;

    /**
     * Gson instances are thread-safe, so this single static instance serves every deserialization
     * call.
     */
    private static final Gson GSON = new Gson();

    /**
     * 外层 cmd 为 CUSTOM_SEND_TEXT，且内层 data 为勋章点亮/升级消息。
     */
    public static boolean isBadgeLightWrappedInCustomSendText(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Malformed or non-object JSON throws here and is reported as false.
        try {
            JSONObject root = new JSONObject(data);
            if (!"CUSTOM_SEND_TEXT".equals(root.optString("cmd"))) {
                return false;
            }
            // optJSONObject gives null when "data" is missing or not an object, and the check
            // below then returns false.
            return isBadgePublicChatDataObject(root.optJSONObject("data"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 外层 cmd 为 CUSTOM_SEND_TEXT，且内层 data 为财富/魅力等级消息。
     */
    public static boolean isCharmingLayoutWrappedInCustomSendText(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(data);
            if (!"CUSTOM_SEND_TEXT".equals(root.optString("cmd"))) {
                return false;
            }
            return isCharmingLayoutDataObject(root.optJSONObject("data"));
        } catch (Exception e) {
            return false;
        }
    }

    /** @deprecated 使用 {@link #isBadgePublicChatDataObject(JSONObject)} */
    @Deprecated
    public static boolean zisBadgeLightDataObject(JSONObject dataOrMessage) {
        // Delegates unchanged, so both names accept exactly the same objects.
        return isBadgePublicChatDataObject(dataOrMessage);
    }

    /**
     * cmd=badge 且 type 为 badge_light 或 badge_upgrade。
     */
    public static boolean isBadgePublicChatDataObject(JSONObject dataOrMessage) {
        if (dataOrMessage == null) {
            return false;
        }
        if (!"badge".equals(dataOrMessage.optString("cmd"))) {
            return false;
        }
        // A missing type reads as "", which matches neither constant and yields false.
        String t = dataOrMessage.optString("type");
        return BADGE_TYPE_LIGHT.equals(t) || BADGE_TYPE_UPGRADE.equals(t);
    }

    /**
     * Because the type must be charming_layout, no object passes both this check and
     * isBadgePublicChatDataObject.
     */
    public static boolean isCharmingLayoutDataObject(JSONObject dataOrMessage) {
        if (dataOrMessage == null) {
            return false;
        }
        return "badge".equals(dataOrMessage.optString("cmd"))
                && BADGE_TYPE_CHARMING_LAYOUT.equals(dataOrMessage.optString("type"));
    }

    public static boolean isBadgeUpgradeType(String type) {
        return BADGE_TYPE_UPGRADE.equals(type);
    }

    /**
     * Any type other than badge_upgrade, including null or unknown values, gets the light verb.
     */
    public static String badgePublicChatVerb(String type) {
        return isBadgeUpgradeType(type) ? "升级到了" : "获得";
    }

    /**
     * As with the verb, null or unknown types map to MSG_TYPE_BADGE_LIGHT.
     */
    public static String badgePublicChatMsgType(String type) {
        return isBadgeUpgradeType(type) ? MSG_TYPE_BADGE_UPGRADE : MSG_TYPE_BADGE_LIGHT;
    }

    /**
     * Accepts the wrapped or the bare badge form and returns null when neither holds a badge
     * object or when a field read throws. The content is the greeting, then the name, then the
     * verb, with no space before the verb; for example, host_name "Ann" with badge_upgrade gives
     * "恭喜 Ann升级到了".
     */
    public static LiWuBean.DataBean toBadgeLightPublicChatPayload(String data) {
        JSONObject root = extractBadgePublicChatData(data);
        if (root == null) {
            return null;
        }
        try {
            // The extractor has already required light or upgrade, so this default applies only in
            // theory.
            String type = root.optString("type", BADGE_TYPE_LIGHT);
            LiWuBean.DataBean payload = new LiWuBean.DataBean();
            payload.cmd = badgePublicChatMsgType(type);
            // is_hide wins. camelCase isHide is read only when is_hide is absent or 0; for
            // example, {"is_hide":0,"isHide":1} yields 1.
            int isHide = root.optInt("is_hide", 0);
            if (isHide == 0 && root.has("isHide")) {
                isHide = root.optInt("isHide", 0);
            }
            payload.setIs_hide(isHide);
            String name;
            // Only the value 1 hides the sender. A hidden sender gets a fixed placeholder name and
            // uid "-1", and the badgeInfo id lookup below is skipped so "-1" stays.
            if (isHide == 1) {
                name = "神秘人";
                payload.setName(name);
                payload.setUid("-1");
            } else {
                name = root.optString("host_name", "");
                payload.setName(name);
            }
            payload.setContent("恭喜 " + name + badgePublicChatVerb(type));
            JSONObject badgeInfo = root.optJSONObject("badgeInfo");
            if (badgeInfo != null) {
                if (isHide != 1) {
                    long puid = badgeInfo.optLong("puid", 0L);
                    long uid = badgeInfo.optLong("uid", 0L);
                    // uid is preferred over puid; for example, uid 0 and puid 42 give "42". When
                    // both are ≤ 0, uid is left unset.
                    long idNum = uid > 0 ? uid : puid;
                    if (idNum > 0) {
                        payload.setUid(String.valueOf(idNum));
                    }
                }
                payload.setBadge_level(badgeInfo.optInt("level", 0));
                // "titile" is read first, and "title" is used only when it is missing or empty.
                String title = badgeInfo.optString("titile", "");
                if (TextUtils.isEmpty(title)) {
                    title = badgeInfo.optString("title", "");
                }
                payload.setBadge_title(title);
                JSONObject style = badgeInfo.optJSONObject("badge_style");
                if (style != null) {
                    payload.setBadge_bg_start(style.optString("bg_start", ""));
                    payload.setBadge_bg_end(style.optString("bg_end", ""));
                    payload.setBadge_icon(style.optString("icon", ""));
                    payload.setBadge_img_url(style.optString("img_url", ""));
                }
                // badge_style.img_url wins. badgeInfo's own img_url fills in when the style has
                // none or there is no badge_style at all.
                if (TextUtils.isEmpty(payload.getBadge_img_url())) {
                    payload.setBadge_img_url(badgeInfo.optString("img_url", ""));
                }
            }
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Mirrors the badge conversion for level notices. The kind (0 or 1) is stored in badge_level,
     * and the numeric level goes to level_charm or level depending on kind.
     */
    public static LiWuBean.DataBean toCharmingLayoutPublicChatPayload(String data) {
        JSONObject root = extractCharmingLayoutData(data);
        if (root == null) {
            return null;
        }
        try {
            LiWuBean.DataBean payload = new LiWuBean.DataBean();
            payload.cmd = MSG_TYPE_CHARMING_LAYOUT;
            int isHide = root.optInt("is_hide", 0);
            if (isHide == 0 && root.has("isHide")) {
                isHide = root.optInt("isHide", 0);
            }
            payload.setIs_hide(isHide);
            String name;
            if (isHide == 1) {
                name = "神秘人";
                payload.setName(name);
                payload.setUid("-1");
            } else {
                name = root.optString("host_name", "");
                payload.setName(name);
            }
            // A non-empty welcome_title replaces the verb entirely in the content.
            String welcomeTitle = root.optString("welcome_title", "");
            int kind = CHARMING_KIND_WEALTH;
            int level = 0;
            String iconUrl = "";
            JSONObject badgeInfo = root.optJSONObject("badgeInfo");
            if (badgeInfo != null) {
                // Without badgeInfo, the kind stays wealth, the level stays 0 and there is no
                // icon, so only name and content are filled.
                kind = badgeInfo.optInt("type", CHARMING_KIND_WEALTH);
                level = badgeInfo.optInt("level", 0);
                // img is preferred, with img_url as the fallback.
                iconUrl = badgeInfo.optString("img", "");
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = badgeInfo.optString("img_url", "");
                }
            }
            // Hidden senders keep uid "-1"; visible ones get the first id that
            // resolveCharmingLayoutUid finds, or no uid at all.
            if (isHide != 1) {
                String uid = resolveCharmingLayoutUid(root, badgeInfo);
                if (!TextUtils.isEmpty(uid)) {
                    payload.setUid(uid);
                }
            }
            // Any kind other than CHARMING_KIND_CHARM uses the wealth wording.
            String verb = kind == CHARMING_KIND_CHARM ? "魅力等级升至" : "财富等级升至";
            String body = TextUtils.isEmpty(welcomeTitle) ? verb : welcomeTitle;
            payload.setContent("恭喜 " + name + body);
            // badge_level carries the kind here, not the numeric level.
            payload.setBadge_level(kind);
            if (kind == CHARMING_KIND_CHARM) {
                // A level of 0 or below leaves the level field unset.
                if (level > 0) {
                    payload.setLevel_charm(String.valueOf(level));
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    payload.setLevel_charm_icon(iconUrl);
                }
            } else {
                if (level > 0) {
                    // The wealth level is assigned to the public field directly, unlike the charm
                    // level, which uses a setter.
                    payload.level = String.valueOf(level);
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    payload.setLevel_icon(iconUrl);
                }
            }
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries three shapes in order: wrapped (inner checked only), bare (root checked), then any
     * object with a matching "data" child. A wrapped message whose inner object fails returns null
     * without checking the root.
     */
    private static JSONObject extractBadgePublicChatData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(data.trim());
            if ("CUSTOM_SEND_TEXT".equals(root.optString("cmd"))) {
                JSONObject inner = root.optJSONObject("data");
                return isBadgePublicChatDataObject(inner) ? inner : null;
            }
            if (isBadgePublicChatDataObject(root)) {
                return root;
            }
            JSONObject inner = root.optJSONObject("data");
            return isBadgePublicChatDataObject(inner) ? inner : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same three-step unwrapping as extractBadgePublicChatData, using the charming-layout check.
     */
    private static JSONObject extractCharmingLayoutData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(data.trim());
            if ("CUSTOM_SEND_TEXT".equals(root.optString("cmd"))) {
                JSONObject inner = root.optJSONObject("data");
                return isCharmingLayoutDataObject(inner) ? inner : null;
            }
            if (isCharmingLayoutDataObject(root)) {
                return root;
            }
            JSONObject inner = root.optJSONObject("data");
            return isCharmingLayoutDataObject(inner) ? inner : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 依次从 badgeInfo、root 取 uid，最后从「用户」+数字形式的 host_name 中提取。
     */
    private static String resolveCharmingLayoutUid(JSONObject root, JSONObject badgeInfo) {
        // badgeInfo keys are tried before root keys, so an id in badgeInfo overrides one at root
        // level.
        String u = firstPositiveUidString(badgeInfo, "uid", "puid", "host_uid");
        if (!TextUtils.isEmpty(u)) {
            return u;
        }
        u = firstPositiveUidString(root, "uid", "puid", "host_uid", "user_id");
        if (!TextUtils.isEmpty(u)) {
            return u;
        }
        if (root != null) {
            String hn = root.optString("host_name", "");
            // Fallback for names like "用户12345", which yields "12345". Non-digits after the prefix
            // are stripped, and the prefix alone or a zero tail yields null.
            if (hn.startsWith("用户") && hn.length() > 2) {
                String tail = hn.substring(2).replaceAll("\\D+", "");
                if (!TextUtils.isEmpty(tail) && !"0".equals(tail)) {
                    return tail;
                }
            }
        }
        return null;
    }

    /**
     * For each present key in order, a positive numeric value wins. Otherwise the value's digits
     * are used; for example, "u-0078" parses to 0 as a long, then yields "0078", because only an
     * exact "0" is rejected. Missing keys are skipped.
     */
    private static String firstPositiveUidString(JSONObject o, String... keys) {
        if (o == null || keys == null) {
            return null;
        }
        for (String k : keys) {
            if (TextUtils.isEmpty(k) || !o.has(k)) {
                continue;
            }
            long n = o.optLong(k, 0L);
            if (n > 0) {
                return String.valueOf(n);
            }
            String s = o.optString(k, "").trim();
            if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
                String digits = s.replaceAll("\\D+", "");
                if (!TextUtils.isEmpty(digits) && !"0".equals(digits)) {
                    return digits;
                }
            }
        }
        return null;
    }

    /**
     * Accepts only the wrapped form; a bare zuoqi enter object returns false.
     */
    public static boolean isZuoqiEnterWrappedInCustomSendText(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(data);
            if (!"CUSTOM_SEND_TEXT".equals(root.optString("cmd"))) {
                return false;
            }
            JSONObject inner = root.optJSONObject("data");
            if (inner == null) {
                return false;
            }
            return "zuoqi".equals(inner.optString("cmd")) && "enter".equals(inner.optString("type"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null for bare messages, which lets parseZuoqiEnterPayload fall back to its own
     * parsing.
     */
    public static ZuoqiEnterDataBean parseZuoqiEnterDataBean(String data) {
        if (!isZuoqiEnterWrappedInCustomSendText(data)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(data);
            JSONObject inner = root.optJSONObject("data");
            if (inner == null) {
                return null;
            }
            return normalizeZuoqiEnter(GSON.fromJson(inner.toString(), ZuoqiEnterDataBean.class));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries the wrapped form first. It then accepts a bare enter object, or any object whose
     * "data" child is an enter object, even without CUSTOM_SEND_TEXT.
     */
    public static ZuoqiEnterDataBean parseZuoqiEnterPayload(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ZuoqiEnterDataBean normalized = parseZuoqiEnterDataBean(data);
        if (normalized != null) {
            return normalized;
        }
        try {
            JSONObject root = new JSONObject(data.trim());
            JSONObject inner = root;
            // The data child is used only when it is an object; otherwise the root itself must
            // carry cmd and type.
            if (root.has("data") && root.get("data") instanceof JSONObject) {
                inner = root.getJSONObject("data");
            }
            if (!"zuoqi".equals(inner.optString("cmd")) || !"enter".equals(inner.optString("type"))) {
                return null;
            }
            return normalizeZuoqiEnter(GSON.fromJson(inner.toString(), ZuoqiEnterDataBean.class));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prefers the enter object re-read from the raw data. Failing that, it builds a minimal object
     * from the bean's memberInfo plus non-empty portrait, uid and name. Without either source, it
     * returns null.
     */
    public static LiWuBean.DataBean toEnterRoomPublicChatPayload(String data, ZuoqiEnterDataBean bean) {
        JsonObject root = extractZuoqiDataObject(data);
        if (root == null && bean != null && bean.memberInfo != null && bean.memberInfo.isJsonObject()) {
            root = new JsonObject();
            root.add("memberInfo", bean.memberInfo);
            if (!TextUtils.isEmpty(bean.portrait)) {
                root.addProperty("portrait", bean.portrait);
            }
            if (!TextUtils.isEmpty(bean.uid)) {
                root.addProperty("uid", bean.uid);
            }
            if (!TextUtils.isEmpty(bean.name)) {
                root.addProperty("name", bean.name);
            }
        }
        if (root == null) {
            return null;
        }
        return PublicChatPayloadUtil.fromZuoqiEnterMemberInfo(root, bean);
    }

    /**
     * Unlike the org.json extractors, this checks the "data" child before the root and ignores the
     * outer cmd.
     */
    private static JsonObject extractZuoqiDataObject(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // getAsJsonObject throws for arrays or primitives, and the catch turns that into null.
            JsonObject root = new JsonParser().parse(data.trim()).getAsJsonObject();
            if (root.has("data") && root.get("data").isJsonObject()) {
                JsonObject inner = root.getAsJsonObject("data");
                if ("zuoqi".equals(optString(inner, "cmd")) && "enter".equals(optString(inner, "type"))) {
                    return inner;
                }
            }
            if ("zuoqi".equals(optString(root, "cmd")) && "enter".equals(optString(root, "type"))) {
                return root;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns null for missing keys, JSON null, or values getAsString rejects, such as objects and
     * arrays; numbers come back in string form.
     */
    private static String optString(JsonObject obj, String key) {
        if (obj == null || TextUtils.isEmpty(key) || !obj.has(key) || obj.get(key).isJsonNull()) {
            return null;
        }
        try {
            return obj.get(key).getAsString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Fills only an empty uid or name, so values already in the bean are kept. The same bean is
     * modified and returned. nickname is preferred over name.
     */
    public static ZuoqiEnterDataBean normalizeZuoqiEnter(ZuoqiEnterDataBean bean) {
        if (bean == null) {
            return null;
        }
        JsonElement memberEl = bean.memberInfo;
        if (memberEl != null && memberEl.isJsonObject()) {
            JsonObject memberObj = memberEl.getAsJsonObject();
            if (TextUtils.isEmpty(bean.uid)) {
                String id = readMemberId(memberObj);
                if (!TextUtils.isEmpty(id)) {
                    bean.uid = id;
                }
            }
            if (TextUtils.isEmpty(bean.name)) {
                String nick = optString(memberObj, "nickname");
                if (TextUtils.isEmpty(nick)) {
                    nick = optString(memberObj, "name");
                }
                if (!TextUtils.isEmpty(nick)) {
                    bean.name = nick;
                }
            }
        }
        return bean;
    }

    /**
     * Keys are tried in the order id, uid, ids, and the first usable value wins.
     */
    private static String readMemberId(JsonObject member) {
        if (member == null) {
            return null;
        }
        String[] keys = new String[]{"id", "uid", "ids"};
        for (String key : keys) {
            if (!member.has(key) || member.get(key).isJsonNull()) {
                continue;
            }
            try {
                JsonElement el = member.get(key);
                // Gson numbers are read as double. Integral values print without a fraction, so
                // 1001.0 gives "1001", and non-integral values are rounded, so 7.6 gives "8".
                if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isNumber()) {
                    double n = el.getAsDouble();
                    long asLong = (long) n;
                    if (Double.compare(n, (double) asLong) == 0) {
                        return String.valueOf(asLong);
                    }
                    return String.valueOf((int) Math.round(n));
                }
                // String ids go through PublicChatPayloadUtil.normalizeAccountId, and an empty or
                // "0" result moves on to the next key.
                if (el.isJsonPrimitive()) {
                    String raw = el.getAsString();
                    String normalized = PublicChatPayloadUtil.normalizeAccountId(raw);
                    if (!TextUtils.isEmpty(normalized) && !"0".equals(normalized.trim())) {
                        return normalized.trim();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * A matching cascade that returns at the first hit. If the event's uid contains digits, that
     * comparison alone decides. Otherwise it tries the id digits in welcome_title or name, then
     * nickname equality, then the welcome forms, then the portrait.
     */
    public static boolean isZuoqiEnterForUser(ZuoqiEnterDataBean bean, String userId, String nickname, String headImg) {
        if (bean == null) {
            return false;
        }
        String signedUid = normalizeUserId(userId);
        String enterUid = normalizeUserId(bean.uid);
        // For example, uid "ID:1001" with userId "1001" gives true, while uid "1002" gives false
        // even if the names agree.
        if (!TextUtils.isEmpty(enterUid)) {
            return !TextUtils.isEmpty(signedUid) && signedUid.equals(enterUid);
        }
        if (!TextUtils.isEmpty(signedUid)) {
            String welcome = bean.welcome_title != null ? bean.welcome_title.trim() : "";
            // A plain substring test on the welcome text.
            if (!TextUtils.isEmpty(welcome) && welcome.contains(signedUid)) {
                return true;
            }
            if (!TextUtils.isEmpty(bean.name) && signedUid.equals(normalizeUserId(bean.name))) {
                return true;
            }
        }
        String enterName = bean.name != null ? bean.name.trim() : "";
        String signedName = nickname != null ? nickname.trim() : "";
        if (!TextUtils.isEmpty(enterName) && !TextUtils.isEmpty(signedName) && enterName.equals(signedName)) {
            return true;
        }
        String welcome = bean.welcome_title != null ? bean.welcome_title.trim() : "";
        if (!TextUtils.isEmpty(signedName) && !TextUtils.isEmpty(welcome)) {
            // Accepted welcome forms are "欢迎 " plus the nickname with surrounding spaces trimmed,
            // "欢迎" plus the nickname, and the bare nickname.
            if (welcome.startsWith("欢迎 ") && signedName.equals(welcome.substring("欢迎 ".length()).trim())) {
                return true;
            }
            if (welcome.equals("欢迎" + signedName) || welcome.equals(signedName)) {
                return true;
            }
        }
        // Portraits are compared without their query strings, and an empty event portrait never
        // matches.
        String enterHead = normalizePortraitUrl(bean.portrait);
        String signedHead = normalizePortraitUrl(headImg);
        return !TextUtils.isEmpty(enterHead) && enterHead.equals(signedHead);
    }

    /**
     * Keeps only digits; for example, "u_12-34" becomes "1234", and null or empty input becomes
     * "".
     */
    private static String normalizeUserId(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replaceAll("\\D+", "");
    }

    private static String normalizePortraitUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmed = url.trim();
        int q = trimmed.indexOf('?');
        // q > 0 keeps a string that starts with '?' whole; "a.png?v=2" becomes "a.png".
        if (q > 0) {
            return trimmed.substring(0, q);
        }
        return trimmed;
    }
}
