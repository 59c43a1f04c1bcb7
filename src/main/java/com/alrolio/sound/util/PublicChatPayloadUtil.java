/*
 * Turns loosely shaped public-chat JSON into a LiWuBean.DataBean payload and fills it in from
 * other sources. parseImDataBean reads a message whose fields may sit at the top level or under
 * "data", then adds bubble, badge and uid handling through the private helpers.
 * fromZuoqiEnterMemberInfo builds an enter-room payload from a member-info map.
 * parseProfileDataBean reads a profile card, and fillSenderPayload merges login data and that
 * profile into an outgoing payload. Each filling step writes only fields that are still empty,
 * except where a comment says the value overwrites.
 */
package com.alrolio.sound.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.sound.bean.ChaKanMessageBean;

/**
 * 公屏消息体（LiWuBean.DataBean）字段兼容。
 */
public final class PublicChatPayloadUtil {

    /**
     * One shared Gson instance serves every parse in this class.
     */
    private static final Gson GSON = new Gson();

    private PublicChatPayloadUtil() {
    }

    /**
     * 解析单个 JSON 对象：{@code { "data": { ... } }} 或顶层即 DataBean 字段。
     */
    @Nullable
    public static LiWuBean.DataBean parseImDataBean(@Nullable String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }
        // Any failure in the structured path falls through to the plain Gson parse in the catch
        // block. A failure here includes a body that is not a JSON object.
        try {
            JsonObject root = new JsonParser().parse(rawJson.trim()).getAsJsonObject();
            // Top-level fields are mapped first, so they take priority over the same fields under
            // "data".
            LiWuBean.DataBean bean = GSON.fromJson(root, LiWuBean.DataBean.class);
            if (bean == null) {
                bean = new LiWuBean.DataBean();
            }

            JsonObject fieldSource = root;
            if (root.has("data") && root.get("data").isJsonObject()) {
                JsonObject dataObj = root.getAsJsonObject("data");
                // Fields from "data" only fill what the top level left empty. For example, top
                // "name":"A" with data "name":"B" gives "A", while an empty top uid takes the data
                // uid.
                LiWuBean.DataBean fromData = GSON.fromJson(dataObj, LiWuBean.DataBean.class);
                mergeMissingFields(bean, fromData);
                fieldSource = dataObj;
            }

            // The bubble keys on the root are searched before those in "data". A bubble found this
            // way overwrites whatever Gson mapped into the bubble field.
            String bubbleFromRoot = resolveBubbleUrl(root);
            if (TextUtils.isEmpty(bubbleFromRoot) && fieldSource != root) {
                bubbleFromRoot = resolveBubbleUrl(fieldSource.getAsJsonObject());
            }
            if (!TextUtils.isEmpty(bubbleFromRoot)) {
                bean.setBubble(bubbleFromRoot);
            }

            // Badge details are read from "data" when it exists, otherwise from the root.
            applyBadgeFromJson(bean, fieldSource.isJsonObject() ? fieldSource.getAsJsonObject() : root);

            // The uid is normalised last so values merged from either level end up in the same
            // form, for example "123.0" becomes "123".
            normalizePayloadUid(bean);
            return bean;
        } catch (Exception e) {
            try {
                // This plain mapping skips the data merge, bubble lookup, badge extraction and uid
                // normalisation. It returns null only if Gson also fails.
                return GSON.fromJson(rawJson, LiWuBean.DataBean.class);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    /**
     * Copies each non-empty field of from into target only where target's value is empty, so
     * target always wins. A null source is ignored.
     */
    private static void mergeMissingFields(@NonNull LiWuBean.DataBean target,
                                           @Nullable LiWuBean.DataBean from) {
        if (from == null) {
            return;
        }
        if (TextUtils.isEmpty(target.getUid()) && !TextUtils.isEmpty(from.getUid())) {
            target.setUid(from.getUid());
        }
        if (TextUtils.isEmpty(target.getName()) && !TextUtils.isEmpty(from.getName())) {
            target.setName(from.getName());
        }
        if (TextUtils.isEmpty(target.getContent()) && !TextUtils.isEmpty(from.getContent())) {
            target.setContent(from.getContent());
        }
        if (TextUtils.isEmpty(target.getImg()) && !TextUtils.isEmpty(from.getImg())) {
            target.setImg(from.getImg());
        }
        if (TextUtils.isEmpty(target.getBubble()) && !TextUtils.isEmpty(from.getBubble())) {
            target.setBubble(from.getBubble());
        }
        if (TextUtils.isEmpty(target.getJw_icon()) && !TextUtils.isEmpty(from.getJw_icon())) {
            target.setJw_icon(from.getJw_icon());
        }
        if (TextUtils.isEmpty(target.getLevel_icon()) && !TextUtils.isEmpty(from.getLevel_icon())) {
            target.setLevel_icon(from.getLevel_icon());
        }
        if (TextUtils.isEmpty(target.getLevel_charm_icon())
                && !TextUtils.isEmpty(from.getLevel_charm_icon())) {
            target.setLevel_charm_icon(from.getLevel_charm_icon());
        }
        if (TextUtils.isEmpty(target.level) && !TextUtils.isEmpty(from.level)) {
            target.level = from.level;
        }
        if (TextUtils.isEmpty(target.getLevel_charm())
                && !TextUtils.isEmpty(from.getLevel_charm())) {
            target.setLevel_charm(from.getLevel_charm());
        }
        if (TextUtils.isEmpty(target.getColor_css_s())
                && !TextUtils.isEmpty(from.getColor_css_s())) {
            target.setColor_css_s(from.getColor_css_s());
        }
        if (TextUtils.isEmpty(target.getColor_css_e())
                && !TextUtils.isEmpty(from.getColor_css_e())) {
            target.setColor_css_e(from.getColor_css_e());
        }
        // Hidden is sticky: if either side has is_hide 1, the result is 1.
        if (target.getIs_hide() != 1 && from.getIs_hide() == 1) {
            target.setIs_hide(1);
        }
        mergeBadgeFields(target, from);
    }

    private static void mergeBadgeFields(@NonNull LiWuBean.DataBean target,
                                         @NonNull LiWuBean.DataBean from) {
        if (TextUtils.isEmpty(target.getBadge_img_url()) && !TextUtils.isEmpty(from.getBadge_img_url())) {
            target.setBadge_img_url(from.getBadge_img_url());
        }
        if (TextUtils.isEmpty(target.getBadge_icon()) && !TextUtils.isEmpty(from.getBadge_icon())) {
            target.setBadge_icon(from.getBadge_icon());
        }
        if (TextUtils.isEmpty(target.getBadge_bg_start())
                && !TextUtils.isEmpty(from.getBadge_bg_start())) {
            target.setBadge_bg_start(from.getBadge_bg_start());
        }
        if (TextUtils.isEmpty(target.getBadge_bg_end())
                && !TextUtils.isEmpty(from.getBadge_bg_end())) {
            target.setBadge_bg_end(from.getBadge_bg_end());
        }
        if (TextUtils.isEmpty(target.getBadge_title())
                && !TextUtils.isEmpty(from.getBadge_title())) {
            target.setBadge_title(from.getBadge_title());
        }
        // Badge level counts as missing when zero or negative, so only a positive source level is
        // copied.
        if (target.getBadge_level() <= 0 && from.getBadge_level() > 0) {
            target.setBadge_level(from.getBadge_level());
        }
    }

    /**
     * 提取 badge 中与公屏胸牌相关的字段，写入 DataBean badge_*。
     */
    private static void applyBadgeFromJson(@NonNull LiWuBean.DataBean bean,
                                           @Nullable JsonObject dataObj) {
        // Does nothing unless "badge" is a JSON object.
        if (dataObj == null || !dataObj.has("badge") || !dataObj.get("badge").isJsonObject()) {
            return;
        }
        JsonObject badge = dataObj.getAsJsonObject("badge");
        // A non-null level always overwrites the bean's level. Values that cannot be read as an
        // int are skipped.
        if (badge.has("level") && !badge.get("level").isJsonNull()) {
            try {
                bean.setBadge_level(badge.get("level").getAsInt());
            } catch (Exception ignored) {
                // ignore
            }
        }
        // "titile" is checked before "title", and a found title overwrites the bean's title.
        String title = readJsonString(badge, "titile");
        if (TextUtils.isEmpty(title)) {
            title = readJsonString(badge, "title");
        }
        if (!TextUtils.isEmpty(title)) {
            bean.setBadge_title(title);
        }
        String imgUrl = readJsonString(badge, "img_url");
        // Inside badge_style, the two colours and the icon only fill empty bean fields.
        if (badge.has("badge_style") && badge.get("badge_style").isJsonObject()) {
            JsonObject style = badge.getAsJsonObject("badge_style");
            if (TextUtils.isEmpty(bean.getBadge_bg_start())) {
                bean.setBadge_bg_start(readJsonString(style, "bg_start"));
            }
            if (TextUtils.isEmpty(bean.getBadge_bg_end())) {
                bean.setBadge_bg_end(readJsonString(style, "bg_end"));
            }
            String icon = readJsonString(style, "icon");
            if (!TextUtils.isEmpty(icon) && TextUtils.isEmpty(bean.getBadge_icon())) {
                bean.setBadge_icon(icon);
            }
            // An img_url directly on badge takes precedence over one nested in badge_style.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = readJsonString(style, "img_url");
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            bean.setBadge_img_url(imgUrl);
        }
    }

    /**
     * Returns null for missing, JSON null, empty or non-string-readable values, and otherwise
     * returns the trimmed string. A value of only spaces therefore comes back as an empty string.
     */
    private static String readJsonString(@Nullable JsonObject object, @NonNull String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        try {
            String value = object.get(key).getAsString();
            return TextUtils.isEmpty(value) ? null : value.trim();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    private static String resolveBubbleUrl(@Nullable JsonObject object) {
        if (object == null) {
            return null;
        }
        // The keys are tried in this order and the first non-empty match wins, so "bubble_ios"
        // beats "bubble" when both are present.
        String[] bubbleKeys = {
                "bubble_ios", "bubbleIos", "ios_bubble", "bubble",
                "chat_bubble", "chat_bubble_img", "screen_msg_bg", "msg_bg"
        };
        for (String key : bubbleKeys) {
            if (!object.has(key) || object.get(key).isJsonNull()) {
                continue;
            }
            com.google.gson.JsonElement el = object.get(key);
            // An empty string value does not stop the search; the loop moves on to the next key.
            if (el.isJsonPrimitive()) {
                String value = el.getAsString();
                if (!TextUtils.isEmpty(value)) {
                    return value.trim();
                }
            } else if (el.isJsonObject()) {
                JsonObject bubbleObj = el.getAsJsonObject();
                String[] nestedKeys = {"url", "img", "image", "imgurl", "src"};
                for (String nestedKey : nestedKeys) {
                    if (!bubbleObj.has(nestedKey)
                            || !bubbleObj.get(nestedKey).isJsonPrimitive()) {
                        continue;
                    }
                    String nestedUrl = bubbleObj.get(nestedKey).getAsString();
                    if (!TextUtils.isEmpty(nestedUrl)) {
                        return nestedUrl.trim();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 资料卡仅补充气泡皮肤，不覆盖身份字段。
     */
    public static void enrichBubbleFromProfile(@Nullable LiWuBean.DataBean payload,
                                               @Nullable ChaKanMessageBean.DataBean profile) {
        if (payload == null || profile == null || PublicChatMysteriousUtil.isProfileHidden(profile)) {
            return;
        }
        // Unlike the merge helpers, a non-empty profile bubble_ios overwrites any bubble already
        // on the payload.
        if (!TextUtils.isEmpty(profile.getBubble_ios())) {
            payload.setBubble(profile.getBubble_ios().trim());
        }
    }

    /**
     * 从 CUSTOM_ENTER_ROOM 消息的 memberInfo 解析进场用户信息。
     */
    @Nullable
    public static LiWuBean.DataBean fromZuoqiEnterMemberInfo(@Nullable JsonObject map,
                                                              @Nullable ZuoqiEnterDataBean fallback) {
        if (map == null) {
            return null;
        }
        // The command and content are fixed, so the result always reads as an enter-room line.
        LiWuBean.DataBean out = new LiWuBean.DataBean();
        out.cmd = "CUSTOM_ENTER_ROOM";
        out.setContent("进入房间");

        // The portrait is read from the outer map rather than from memberInfo, and
        // fallback.portrait is used only when that is empty.
        String portrait = readJsonString(map, "portrait");
        if (!TextUtils.isEmpty(portrait)) {
            out.setImg(portrait);
        } else if (fallback != null && !TextUtils.isEmpty(fallback.portrait)) {
            out.setImg(fallback.portrait);
        }

        JsonObject info = null;
        // "memberInfo" is preferred over "member_info". If neither is an object, only the portrait
        // and the fallback can supply data.
        if (map.has("memberInfo") && map.get("memberInfo").isJsonObject()) {
            info = map.getAsJsonObject("memberInfo");
        } else if (map.has("member_info") && map.get("member_info").isJsonObject()) {
            info = map.getAsJsonObject("member_info");
        }
        if (info != null) {
            // The uid is taken from "id", then "uid", then "ids", keeping the first non-empty one.
            String uid = readJsonString(info, "id");
            if (TextUtils.isEmpty(uid)) {
                uid = readJsonString(info, "uid");
            }
            if (TextUtils.isEmpty(uid)) {
                uid = readJsonString(info, "ids");
            }
            if (!TextUtils.isEmpty(uid)) {
                out.setUid(uid);
            }
            String nick = readJsonString(info, "nickname");
            if (TextUtils.isEmpty(nick)) {
                nick = readJsonString(info, "name");
            }
            if (!TextUtils.isEmpty(nick)) {
                out.setName(nick);
            }
            String jw = readJsonString(info, "jw_icon");
            if (!TextUtils.isEmpty(jw)) {
                out.setJw_icon(jw);
            }
            String levelIcon = readJsonString(info, "level_icon");
            if (!TextUtils.isEmpty(levelIcon)) {
                out.setLevel_icon(levelIcon);
            }
            String charmIcon = readJsonString(info, "level_charm_icon");
            if (!TextUtils.isEmpty(charmIcon)) {
                out.setLevel_charm_icon(charmIcon);
            }
            // Levels go through number normalisation, so 12.0 becomes "12".
            String level = readJsonNumberAsString(info, "level");
            if (!TextUtils.isEmpty(level)) {
                out.level = level;
            }
            String levelCharm = readJsonNumberAsString(info, "level_charm");
            if (!TextUtils.isEmpty(levelCharm)) {
                out.setLevel_charm(levelCharm);
            }
            String colorS = readJsonString(info, "color_css_s");
            if (!TextUtils.isEmpty(colorS)) {
                out.setColor_css_s(colorS);
            }
            String colorE = readJsonString(info, "color_css_e");
            if (!TextUtils.isEmpty(colorE)) {
                out.setColor_css_e(colorE);
            }
            // The bubble is taken from "bubble_ios", then "bubbleIos", then "bubble". Unlike
            // resolveBubbleUrl, nested objects are not searched here.
            String bubble = readJsonString(info, "bubble_ios");
            if (TextUtils.isEmpty(bubble)) {
                bubble = readJsonString(info, "bubbleIos");
            }
            if (!TextUtils.isEmpty(bubble)) {
                out.setBubble(bubble);
            } else {
                bubble = readJsonString(info, "bubble");
                if (!TextUtils.isEmpty(bubble)) {
                    out.setBubble(bubble);
                }
            }
            applyBadgeFromJson(out, info);
        }

        // Fallback identity only fills fields that the member info left empty.
        if (TextUtils.isEmpty(out.getUid()) && fallback != null && !TextUtils.isEmpty(fallback.uid)) {
            out.setUid(fallback.uid);
        }
        if (TextUtils.isEmpty(out.getName()) && fallback != null && !TextUtils.isEmpty(fallback.name)) {
            out.setName(fallback.name);
        }
        // A payload with neither uid nor name is dropped as null.
        if (TextUtils.isEmpty(out.getUid()) && TextUtils.isEmpty(out.getName())) {
            return null;
        }
        return out;
    }

    /**
     * Converts a numeric JSON value to a string. Whole numbers print without a decimal point (5.0
     * gives "5"), and fractions are rounded to an int (2.5 gives "3").
     */
    @Nullable
    private static String readJsonNumberAsString(@Nullable JsonObject object, @NonNull String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        try {
            com.google.gson.JsonElement element = object.get(key);
            if (!element.isJsonPrimitive()) {
                return null;
            }
            com.google.gson.JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                double value = element.getAsDouble();
                long longVal = (long) value;
                if (Double.compare(value, longVal) == 0) {
                    return String.valueOf(longVal);
                }
                return String.valueOf((int) Math.round(value));
            }
            String raw = element.getAsString();
            if (TextUtils.isEmpty(raw)) {
                return null;
            }
            raw = raw.trim();
            // Numeric strings such as " 7.0 " get the same treatment and become "7". Other
            // strings, for example "VIP", are returned trimmed as they are.
            if (raw.matches("[-+]?\\d+(\\.\\d+)?")) {
                double value = Double.parseDouble(raw);
                long longVal = (long) value;
                if (Double.compare(value, longVal) == 0) {
                    return String.valueOf(longVal);
                }
                return String.valueOf((int) Math.round(value));
            }
            return raw;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static ChaKanMessageBean.DataBean parseProfileDataBean(@Nullable String rawJson,
                                                                  @Nullable ChaKanMessageBean fallbackBean) {
        // A supplied fallbackBean is used without parsing rawJson. rawJson is still read
        // afterwards for the bubble and frame extras, which are skipped when it is empty.
        ChaKanMessageBean bean = fallbackBean;
        if (bean == null) {
            if (TextUtils.isEmpty(rawJson)) {
                return null;
            }
            try {
                bean = GSON.fromJson(rawJson, ChaKanMessageBean.class);
            } catch (Exception e) {
                return null;
            }
        }
        if (bean == null) {
            return null;
        }
        ChaKanMessageBean.DataBean profile = bean.resolveData();
        if (profile == null) {
            return null;
        }
        // The bubble is filled before the avatar frame, and both only set profile fields that are
        // still empty.
        applyBubbleFromProfileJson(rawJson, profile);
        applyAvatarFrameFromProfileJson(rawJson, profile);
        return profile;
    }

    private static void applyAvatarFrameFromProfileJson(@Nullable String rawJson,
                                                        @NonNull ChaKanMessageBean.DataBean profile) {
        // Skips the work when a frame is already present or there is no raw JSON.
        if (!TextUtils.isEmpty(profile.getAvatar_frame()) || TextUtils.isEmpty(rawJson)) {
            return;
        }
        try {
            JsonObject root = new JsonParser().parse(rawJson.trim()).getAsJsonObject();
            JsonObject dataObj = null;
            // "data" is preferred over "obj"; the root object itself is not searched for a frame.
            if (root.has("data") && root.get("data").isJsonObject()) {
                dataObj = root.getAsJsonObject("data");
            } else if (root.has("obj") && root.get("obj").isJsonObject()) {
                dataObj = root.getAsJsonObject("obj");
            }
            if (dataObj == null) {
                return;
            }
            String frame = ApiJsonCompat.resolveAvatarFrameFromSeatObject(dataObj);
            if (!TextUtils.isEmpty(frame)) {
                profile.setAvatar_frame_url(frame);
            }
        } catch (Exception ignored) {
            // ignore
        }
    }

    private static void applyBubbleFromProfileJson(String rawJson, ChaKanMessageBean.DataBean bean) {
        if (rawJson == null || TextUtils.isEmpty(rawJson)) {
            return;
        }
        try {
            JsonObject root = new JsonParser().parse(rawJson.trim()).getAsJsonObject();
            JsonObject dataObj = null;
            if (root.has("data") && root.get("data").isJsonObject()) {
                dataObj = root.getAsJsonObject("data");
            } else if (root.has("obj") && root.get("obj").isJsonObject()) {
                dataObj = root.getAsJsonObject("obj");
            }
            // bubble_ios is taken from the data object ("bubble_ios" then "bubbleIos"), then from
            // the root's "bubble_ios", and only when the profile has none.
            if (TextUtils.isEmpty(bean.getBubble_ios())) {
                String bubble = null;
                if (dataObj != null) {
                    bubble = readJsonString(dataObj, "bubble_ios");
                    if (TextUtils.isEmpty(bubble)) {
                        bubble = readJsonString(dataObj, "bubbleIos");
                    }
                }
                if (TextUtils.isEmpty(bubble)) {
                    bubble = readJsonString(root, "bubble_ios");
                }
                if (!TextUtils.isEmpty(bubble)) {
                    bean.setBubble_ios(bubble.trim());
                }
            }
            if (TextUtils.isEmpty(bean.getBubble())) {
                // The general bubble URL is searched in the data object first, then the root,
                // using the same key list as chat messages.
                String bubbleUrl = dataObj != null ? resolveBubbleUrl(dataObj) : null;
                if (TextUtils.isEmpty(bubbleUrl)) {
                    bubbleUrl = resolveBubbleUrl(root);
                }
                if (!TextUtils.isEmpty(bubbleUrl)) {
                    bean.setBubble(bubbleUrl);
                }
            }
        } catch (Exception ignored) {
            // ignore
        }
    }

    /** 用发送者登录资料与资料卡补全公屏 payload 身份 */
    public static void fillSenderPayload(@Nullable LiWuBean.DataBean out,
                                         @Nullable LoginBean.ObjBean sender,
                                         @Nullable ChaKanMessageBean.DataBean profile) {
        if (out == null || sender == null) {
            return;
        }
        // Login data only fills blank identity and level fields and never overwrites existing
        // ones.
        if (TextUtils.isEmpty(out.getUid())) {
            out.setUid(sender.getId());
        }
        if (TextUtils.isEmpty(out.getName())) {
            out.setName(sender.getName());
        }
        if (TextUtils.isEmpty(out.getImg())) {
            out.setImg(sender.getPortrait());
        }
        if (TextUtils.isEmpty(out.level)) {
            out.level = sender.getLevel();
        }
        if (TextUtils.isEmpty(out.getLevel_charm())) {
            String charm = sender.getLevel_charm();
            // A charm level of "0" is treated as absent and not copied.
            if (!TextUtils.isEmpty(charm) && !"0".equals(charm.trim())) {
                out.setLevel_charm(charm);
            }
        }
        // A hidden profile gets the hidden-sender treatment and returns early. Neither profile
        // details nor the bubble are copied in that case.
        if (PublicChatMysteriousUtil.isProfileHidden(profile)) {
            PublicChatMysteriousUtil.applyHiddenSenderPayload(out, profile);
            return;
        }
        VoiceRoomUserLevelRowBinder.copyProfileToPayload(out, profile);
        // The bubble is applied after the profile copy, so a non-empty profile bubble_ios has the
        // final say.
        enrichBubbleFromProfile(out, profile);
    }

    /**
     * 规范化 uid 字符串：数值形式取整（如 123.0 → 123），"0" 与 "-1" 原样返回。
     */
    public static String normalizeAccountId(@Nullable String raw) {
        // An empty or null input gives "", never null.
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String uid = raw.trim();
        // "0" and "-1" are kept exactly as they are.
        if ("0".equals(uid) || "-1".equals(uid)) {
            return uid;
        }
        try {
            // Numeric text is parsed as a double and truncated, so "123.0" gives "123" and "1e3"
            // gives "1000". Text that does not parse is returned trimmed.
            return String.valueOf((long) Double.parseDouble(uid));
        } catch (Exception ignored) {
            return uid;
        }
    }

    /**
     * Leaves an empty uid alone and writes the result back only when it is non-empty.
     */
    public static void normalizePayloadUid(@Nullable LiWuBean.DataBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            return;
        }
        String normalized = normalizeAccountId(bean.getUid());
        if (!TextUtils.isEmpty(normalized)) {
            bean.setUid(normalized);
        }
    }
}
