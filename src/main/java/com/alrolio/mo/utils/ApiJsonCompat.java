/*
 * Reads loosely typed server JSON, where one field may arrive as a number, string or boolean, into
 * plain Java values, small result holders and beans. Each string entry point parses the raw text
 * with Gson's JsonParser, picks a container such as data or obj, and reads fields through shared
 * coercion helpers (parseJsonBoolean, parseInt, parseLong, parseBoolean, readJsonPrimitive,
 * firstNonEmptyString). Those helpers return a caller-supplied default instead of throwing. The
 * entry points that parse a string catch any exception and fall back to false, empty text, null or
 * a partly filled result. No state is shared between calls, so the methods can be called in any
 * order.
 */
package com.alrolio.mo.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alrolio.mo.bean.CaiFuXinDongBangBean;
import com.alrolio.mo.bean.ZuoqiEnterDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务端 JSON 字段类型不稳定：同一字段可能为 number / string / boolean，
 * 统一经此类读取。
 */
public final class ApiJsonCompat {

    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private ApiJsonCompat() {
    }

    /** 读取 data.isG（数字 1、布尔 true 或字符串 "1"/"true" 视为已关注） */
    public static boolean parseFollowsIsG(String json) {
        // Empty or null input short-circuits to false before any parsing.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // A missing or JSON-null data yields false, and a non-object data such as an array
            // also yields false. Malformed JSON or a non-object root throws inside the try and
            // ends the same way.
            if (root.has("data") && !root.get("data").isJsonNull()) {
                JsonElement dataEl = root.get("data");
                if (!dataEl.isJsonObject()) {
                    return false;
                }
                // Uses the strict follow rule, where a number must equal exactly 1, so
                // {"data":{"isG":2}} gives false.
                return parseFollowFlag(dataEl.getAsJsonObject(), "isG");
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 关注/取消关注响应解析：success 或 code 判断成功，
     * data 中 isG / is_g / followed 表示关注状态。
     */
    public static final class FollowToggleResult {
        /**
         * Filled from "success" when present; otherwise it is true only when "code" is 1. A code
         * of 200 does not count here, unlike isV2ApiSuccess.
         */
        public boolean success;
        /**
         * Holds the first non-empty of msg, message and realMessage; a later key is only consulted
         * when the earlier one produced empty text.
         */
        public String msg;
        /**
         * Separates a response that said "not followed" from one that said nothing; followed is
         * only meaningful when this is true.
         */
        public boolean hasFollowState;
        public boolean followed;
    }

    /**
     * Always returns a non-null result, and fields keep their defaults (false, null) for empty
     * input. A parse failure midway keeps whatever was set before the exception.
     */
    public static FollowToggleResult parseFollowToggleResponse(String json) {
        FollowToggleResult out = new FollowToggleResult();
        if (TextUtils.isEmpty(json)) {
            return out;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // success wins over code even when both are present, so {"success":false,"code":1} is
            // a failure.
            if (root.has("success")) {
                out.success = parseJsonBoolean(root.get("success"), false);
            } else if (root.has("code")) {
                out.success = parseInt(root.get("code"), 0) == 1;
            }
            // getAsString throws for an object-valued msg, which aborts the rest of parsing,
            // including the follow state.
            if (root.has("msg") && !root.get("msg").isJsonNull()) {
                out.msg = root.get("msg").getAsString();
            }
            if (TextUtils.isEmpty(out.msg) && root.has("message") && !root.get("message").isJsonNull()) {
                out.msg = root.get("message").getAsString();
            }
            if (TextUtils.isEmpty(out.msg) && root.has("realMessage") && !root.get("realMessage").isJsonNull()) {
                out.msg = root.get("realMessage").getAsString();
            }
            if (root.has("data") && root.get("data").isJsonObject()) {
                JsonObject data = root.getAsJsonObject("data");
                // Key priority is isG, then is_g, then followed, and the first present key
                // decides. If its value is JSON null, hasFollowState is still true while followed
                // stays false.
                if (data.has("isG")) {
                    out.hasFollowState = true;
                    out.followed = parseFollowFlag(data, "isG");
                } else if (data.has("is_g")) {
                    out.hasFollowState = true;
                    out.followed = parseFollowFlag(data, "is_g");
                } else if (data.has("followed")) {
                    out.hasFollowState = true;
                    // followed uses the looser boolean rule, so any non-zero number counts:
                    // followed:2 gives true, while isG:2 gives false.
                    out.followed = parseJsonBoolean(data.get("followed"), false);
                }
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    /**
     * Strict flag reading shared by parseFollowsIsG and parseFollowToggleResponse. Numbers count
     * only when exactly 1, strings only as "1" or case-insensitive "true" after trimming, and
     * booleans as they are; null, objects and arrays are false.
     */
    private static boolean parseFollowFlag(JsonObject data, String key) {
        if (!data.has(key)) {
            return false;
        }
        JsonElement el = data.get(key);
        if (el == null || el.isJsonNull() || !el.isJsonPrimitive()) {
            return false;
        }
        if (el.getAsJsonPrimitive().isNumber()) {
            return el.getAsInt() == 1;
        }
        if (el.getAsJsonPrimitive().isBoolean()) {
            return el.getAsBoolean();
        }
        if (el.getAsJsonPrimitive().isString()) {
            String s = el.getAsString().trim();
            return "1".equals(s) || "true".equalsIgnoreCase(s);
        }
        return false;
    }

    /**
     * Lenient boolean reader. Booleans pass through, any non-zero number is true, and strings go
     * through parseBoolean, where trimmed "1"/"true" is true, "0"/"false" is false and anything
     * else is def. Non-primitives give def.
     */
    public static boolean parseJsonBoolean(JsonElement el, boolean def) {
        if (el == null || el.isJsonNull() || !el.isJsonPrimitive()) {
            return def;
        }
        if (el.getAsJsonPrimitive().isBoolean()) {
            return el.getAsBoolean();
        }
        if (el.getAsJsonPrimitive().isNumber()) {
            return el.getAsInt() != 0;
        }
        if (el.getAsJsonPrimitive().isString()) {
            return parseBoolean(el.getAsString(), def);
        }
        return def;
    }

    /**
     * Reads numbers with getAsInt and numeric strings through parseInt(Object, int), which accepts
     * decimals, so "3.9" truncates to 3. Booleans and non-primitives give def.
     */
    public static int parseInt(JsonElement el, int def) {
        if (el == null || el.isJsonNull() || !el.isJsonPrimitive()) {
            return def;
        }
        if (el.getAsJsonPrimitive().isNumber()) {
            return el.getAsInt();
        }
        if (el.getAsJsonPrimitive().isString()) {
            // The String argument resolves to the parseInt(Object, int) overload, not this method,
            // so there is no recursion.
            return parseInt(el.getAsString(), def);
        }
        return def;
    }

    /**
     * v2 认证/成功判断：兼容 success:true 与 code:1/200
     * 例：{"code":1,"success":true,"message":"ok","data":{...}}
     */
    public static boolean isV2ApiSuccess(String json) {
        // Returns false for empty input, unparsable text or a non-object root.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // When success is present, it alone decides. A non-primitive success reads as null and
            // gives false without consulting code.
            if (root.has("success") && !root.get("success").isJsonNull()) {
                return parseBoolean(readJsonPrimitive(root, "success"), false);
            }
            // A missing code becomes 0 and fails. Only 1 and 200 count: {"code":200} is true, and
            // {"code":"1"} is also true through string parsing.
            int code = parseInt(readJsonPrimitive(root, "code"), 0);
            return code == 1 || code == 200;
        } catch (Exception e) {
            return false;
        }
    }

    /** v2 失败提示：取 realMessage → message → msg，其次 data/obj 字符串 */
    public static String pickV2ApiMessage(String json) {
        // Never returns null; empty text stands for no message.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // Only string-typed values qualify here, so a numeric message is skipped and the next
            // key tried.
            String[] messageKeys = {"realMessage", "message", "msg"};
            for (String key : messageKeys) {
                String msg = readJsonStringField(root, key);
                if (!TextUtils.isEmpty(msg)) {
                    // The error: prefix is removed only from these message fields, not from the
                    // data/obj fallback below.
                    return stripErrorPrefix(msg.trim());
                }
            }
            // Fallback for responses that put the failure text in the payload slot, e.g.
            // {"data":"token expired"} returns token expired.
            String[] dataKeys = {"data", "obj"};
            for (String key : dataKeys) {
                String body = readJsonStringField(root, key);
                if (!TextUtils.isEmpty(body)) {
                    return body.trim();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns null for a missing, null or non-string value, so callers treat non-text fields as
     * absent.
     */
    private static String readJsonStringField(JsonObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.get(key).isJsonNull()) {
            return null;
        }
        JsonElement el = obj.get(key);
        if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
            return el.getAsString();
        }
        return null;
    }

    /** 密码校验失败提示（realMessage → message → msg，去掉 error: 前缀） */
    public static String pickCheckPwdErrMsg(String json) {
        // Uses the same key order as pickV2ApiMessage, but values are read with getAsString, so
        // numbers are accepted as text; data/obj is never consulted.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            String[] keys = {"realMessage", "message", "msg"};
            for (String key : keys) {
                if (root.has(key) && !root.get(key).isJsonNull()) {
                    // An object value throws here, and the method returns empty text without
                    // trying the remaining keys.
                    String msg = root.get(key).getAsString();
                    if (!TextUtils.isEmpty(msg)) {
                        return stripErrorPrefix(msg.trim());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The match is case-insensitive, so "Error: wrong password" becomes "wrong password". Text
     * shorter than six characters fails regionMatches and is returned unchanged.
     */
    private static String stripErrorPrefix(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (msg.regionMatches(true, 0, "error:", 0, 6)) {
            return msg.substring(6).trim();
        }
        return msg;
    }

    /**
     * checkpwd 验证通过判断：
     * - {"success":true,"data":{"pass":true}}
     * - {"code":1,"data":{"pass":true},"message":""}
     */
    public static boolean parseCheckPwdPass(String json) {
        // Requires both a success signal and data.pass; a successful response without data or pass
        // still returns false.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            boolean successOk = false;
            if (root.has("success") && !root.get("success").isJsonNull()) {
                successOk = parseBoolean(readJsonPrimitive(root, "success"), false);
            } else {
                // The default is -1, so a missing code fails; only 1 and 200 pass, the same as in
                // isV2ApiSuccess.
                int code = parseInt(readJsonPrimitive(root, "code"), -1);
                successOk = (code == 1 || code == 200);
            }
            if (!successOk) {
                return false;
            }
            // Example: {"code":1,"data":{"pass":"1"}} passes the code check, and the string "1"
            // then parses to true.
            if (root.has("data") && !root.get("data").isJsonNull() && root.get("data").isJsonObject()) {
                JsonObject data = root.get("data").getAsJsonObject();
                if (data.has("pass") && !data.get("pass").isJsonNull()) {
                    return parseBoolean(readJsonPrimitive(data, "pass"), false);
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 从上传接口响应中提取图片 URL
     * data/obj 可能为字符串 URL，或对象 {url,path,img,image}
     */
    public static String pickUploadUrl(String json) {
        // Returns null, not empty text, when no URL is found, unlike the message pickers.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            String[] keys = {"data", "obj"};
            for (String key : keys) {
                // data is tried before obj. root.get returns null for a missing key, which
                // readUploadUrlFromElement treats as no URL.
                String url = readUploadUrlFromElement(root.get(key));
                if (!TextUtils.isEmpty(url)) {
                    return url.trim();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** 从响应的 obj/data 中读取 islive，兼容字符串或数字 */
    public static String pickIsliveFromResponse(String json) {
        // obj is checked before data, the reverse of pickUploadUrl. A container whose islive is
        // missing, null or non-primitive is skipped and the next container tried.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            String[] containerKeys = {"obj", "data"};
            for (String ck : containerKeys) {
                if (!root.has(ck) || !root.get(ck).isJsonObject()) {
                    continue;
                }
                JsonObject container = root.get(ck).getAsJsonObject();
                if (!container.has("islive") || container.get("islive").isJsonNull()) {
                    continue;
                }
                JsonElement el = container.get("islive");
                if (el.isJsonPrimitive()) {
                    // Numbers and booleans come back in text form, so 1 gives "1" and true gives
                    // "true".
                    return el.getAsString();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * A plain string is returned untrimmed, because pickUploadUrl trims the result.
     */
    private static String readUploadUrlFromElement(JsonElement el) {
        if (el == null || el.isJsonNull()) {
            return null;
        }
        if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
            return el.getAsString();
        }
        if (el.isJsonObject()) {
            JsonObject o = el.getAsJsonObject();
            // The first non-empty primitive among these keys wins, and numeric values are turned
            // into text.
            String[] keys = {"url", "path", "img", "image"};
            for (String k : keys) {
                if (o.has(k) && o.get(k).isJsonPrimitive()) {
                    String v = o.get(k).getAsString();
                    if (!TextUtils.isEmpty(v)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Accepts the Boolean, Number or String values produced by readJsonPrimitive as well as raw
     * JSON elements. Unrecognised strings such as "yes" fall back to def rather than false.
     */
    public static boolean parseBoolean(Object v, boolean def) {
        if (v == null) {
            return def;
        }
        if (v instanceof JsonElement) {
            return parseJsonBoolean((JsonElement) v, def);
        }
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            // Blank text is treated as missing, so it gives def instead of false.
            if (s.isEmpty()) {
                return def;
            }
            if ("1".equals(s) || "true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("0".equals(s) || "false".equalsIgnoreCase(s)) {
                return false;
            }
        }
        return def;
    }

    /** 兼容 number / string 的 long 字段读取 */
    public static long parseLong(JsonElement el, long def) {
        // Same shape as parseInt(JsonElement, int): numbers go through getAsLong, strings through
        // parseLong(Object, long), and everything else gives def.
        if (el == null || el.isJsonNull() || !el.isJsonPrimitive()) {
            return def;
        }
        if (el.getAsJsonPrimitive().isNumber()) {
            return el.getAsLong();
        }
        if (el.getAsJsonPrimitive().isString()) {
            return parseLong(el.getAsString(), def);
        }
        return def;
    }

    /**
     * Strings with a decimal point are parsed as double and cast, so "12.7" gives 12. Unparsable
     * text gives def because the exception is swallowed.
     */
    public static long parseLong(Object v, long def) {
        if (v == null) {
            return def;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                String s = ((String) v).trim();
                if (s.isEmpty()) {
                    return def;
                }
                if (s.contains(".")) {
                    return (long) Double.parseDouble(s);
                }
                return Long.parseLong(s);
            } catch (Exception ignored) {
            }
        }
        return def;
    }

    /**
     * Converts a JSON primitive into a Boolean, Number or String so the Object overloads of
     * parseBoolean and parseInt can coerce it. Missing, null and non-primitive values become null,
     * which those overloads map to their defaults.
     */
    private static Object readJsonPrimitive(JsonObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.get(key).isJsonNull()) {
            return null;
        }
        JsonElement el = obj.get(key);
        if (!el.isJsonPrimitive()) {
            return null;
        }
        if (el.getAsJsonPrimitive().isBoolean()) {
            return el.getAsBoolean();
        }
        if (el.getAsJsonPrimitive().isNumber()) {
            return el.getAsNumber();
        }
        if (el.getAsJsonPrimitive().isString()) {
            return el.getAsString();
        }
        return null;
    }

    // ---------------------------------------------------------------------------
    // 坐骑进场（zuoqi enter）：先查 obj 下坐骑字段，其次 obj.member_vip，最后整棵 JSON 树
    // ---------------------------------------------------------------------------

    public static ZuoqiEnterDataBean parseZuoqiEnterFromJoinLiveResponse(String json) {
        // Search order: known ride keys under obj, then obj itself, then obj.member_vip, then a
        // depth-first walk of the whole response; the first usable bean wins. Returns null when
        // nothing usable is found or parsing fails.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            if (root.has("obj") && root.get("obj").isJsonObject()) {
                JsonObject obj = root.get("obj").getAsJsonObject();
                Gson gson = new Gson();
                // A key that maps to an object but parses to a bean without ride_gift or
                // welcome_title is skipped, and the next key is tried.
                String[] keys = {"zuoqi", "zuoqi_enter", "ride_enter", "enter_ride", "ride"};
                for (String key : keys) {
                    if (obj.has(key) && obj.get(key).isJsonObject()) {
                        ZuoqiEnterDataBean bean = gson.fromJson(obj.get(key), ZuoqiEnterDataBean.class);
                        if (isUsableZuoqiEnter(bean)) {
                            return bean;
                        }
                    }
                }
                // Handles responses that put the ride fields directly into obj.
                if (obj.has("ride_gift") || obj.has("welcome_title")) {
                    ZuoqiEnterDataBean bean = gson.fromJson(obj, ZuoqiEnterDataBean.class);
                    if (isUsableZuoqiEnter(bean)) {
                        return bean;
                    }
                }
                // No uid, name or portrait are known here, so a bean built from member_vip carries
                // null identity fields and the bare greeting as welcome_title.
                ZuoqiEnterDataBean vipEnter = parseZuoqiEnterFromMemberVipObject(obj.get("member_vip"), null, null, null);
                if (vipEnter != null) {
                    return vipEnter;
                }
                // The tree walk starts from root, so it revisits obj as well as sibling sections
                // of the response.
                return findZuoqiEnterInJsonTree(root);
            }
            // Without an obj object the whole tree is still searched, which finds, for example, a
            // ride bean nested under data.
            return findZuoqiEnterInJsonTree(root);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * A bean counts as usable only when it has a ride picture or a welcome title; ride_name alone
     * is not enough.
     */
    private static boolean isUsableZuoqiEnter(ZuoqiEnterDataBean bean) {
        return bean != null && (!TextUtils.isEmpty(bean.ride_gift) || !TextUtils.isEmpty(bean.welcome_title));
    }

    /**
     * Depth-first search in object key order and array order that returns the first usable bean
     * found anywhere. A primitive ends its branch with null.
     */
    private static ZuoqiEnterDataBean findZuoqiEnterInJsonTree(JsonElement el) {
        if (el == null || el.isJsonNull()) {
            return null;
        }
        Gson gson = new Gson();
        if (el.isJsonObject()) {
            JsonObject o = el.getAsJsonObject();
            // Matches an explicit zuoqi/enter command object, comparing cmd and type as text.
            if (o.has("cmd") && o.has("type")
                    && "zuoqi".equals(asString(o.get("cmd")))
                    && "enter".equals(asString(o.get("type")))) {
                ZuoqiEnterDataBean bean = gson.fromJson(o, ZuoqiEnterDataBean.class);
                if (isUsableZuoqiEnter(bean)) {
                    return bean;
                }
            }
            // An object with ride_name but neither ride_gift nor welcome_title is parsed and
            // rejected, and the search continues into its children.
            if (o.has("ride_gift") || o.has("welcome_title") || o.has("ride_name")) {
                ZuoqiEnterDataBean bean = gson.fromJson(o, ZuoqiEnterDataBean.class);
                if (isUsableZuoqiEnter(bean)) {
                    return bean;
                }
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                ZuoqiEnterDataBean found = findZuoqiEnterInJsonTree(e.getValue());
                if (found != null) {
                    return found;
                }
            }
        } else if (el.isJsonArray()) {
            for (JsonElement child : el.getAsJsonArray()) {
                ZuoqiEnterDataBean found = findZuoqiEnterInJsonTree(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 解析头像框下发（字符串 URL 或对象）；对象内 webp 优先，其次静态 png。 */
    public static String resolveAvatarFrameUrl(JsonElement el) {
        // Primitive values, numbers included, are returned trimmed as text; arrays give null.
        if (el == null || el.isJsonNull()) {
            return null;
        }
        if (el.isJsonPrimitive()) {
            String s = asString(el);
            return TextUtils.isEmpty(s) ? null : s.trim();
        }
        if (!el.isJsonObject()) {
            return null;
        }
        JsonObject o = el.getAsJsonObject();
        // Every animated key is checked before any static key, so an object holding both png and
        // webp returns the webp value whatever their order in the JSON.
        String webp = firstNonEmptyString(o, "webp", "webp_url", "frame_webp", "dynamic", "dynamic_url",
                "animation", "animation_url", "effect", "effect_url", "img_webp", "image_webp", "dynamic_img");
        if (!TextUtils.isEmpty(webp)) {
            return webp;
        }
        String png = firstNonEmptyString(o, "png", "png_url", "frame_png", "static", "static_url",
                "static_img", "img", "url", "image", "picture");
        return TextUtils.isEmpty(png) ? null : png;
    }

    /** 麦位 JSON 中常见头像框字段（可对象或字符串）。 */
    public static String resolveAvatarFrameFromSeatObject(JsonObject obj) {
        // Checks, in order, the single frame fields (each may be a URL or an object resolved by
        // resolveAvatarFrameUrl), then flat webp keys, then flat png keys. It then recurses into a
        // decorate object with the same rules.
        if (obj == null) {
            return null;
        }
        String[] singleKeys = {"avatar_frame", "avatarFrame", "frame", "head_frame", "headFrame", "txk",
                "avatar_frame_url", "frame_url"};
        for (String k : singleKeys) {
            if (!obj.has(k) || obj.get(k).isJsonNull()) {
                continue;
            }
            String u = resolveAvatarFrameUrl(obj.get(k));
            if (!TextUtils.isEmpty(u)) {
                return u;
            }
        }
        String webp = firstNonEmptyString(obj, "avatar_frame_webp", "avatarFrameWebp", "frame_webp", "webp_url");
        if (!TextUtils.isEmpty(webp)) {
            return webp;
        }
        String png = firstNonEmptyString(obj, "avatar_frame_png", "avatarFramePng", "frame_png", "png_url");
        if (!TextUtils.isEmpty(png)) {
            return png;
        }
        // Recursion depth follows the nesting of decorate objects in the input.
        if (obj.has("decorate") && obj.get("decorate").isJsonObject()) {
            return resolveAvatarFrameFromSeatObject(obj.getAsJsonObject("decorate"));
        }
        return null;
    }

    /**
     * Any primitive converts to its text form; null and containers give null.
     */
    private static String asString(JsonElement el) {
        if (el == null || el.isJsonNull() || !el.isJsonPrimitive()) {
            return null;
        }
        return el.getAsString();
    }

    /** 入房响应中的 obj.member_vip 转为坐骑进场数据 */
    public static ZuoqiEnterDataBean parseZuoqiEnterFromJoinMemberVip(String json, String uid, String name, String portrait) {
        // Returns null when obj is missing or not an object, when member_vip is absent or not an
        // object, or on any parse failure.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            if (!root.has("obj") || !root.get("obj").isJsonObject()) {
                return null;
            }
            JsonObject obj = root.get("obj").getAsJsonObject();
            JsonElement vipEl = obj.get("member_vip");
            return parseZuoqiEnterFromMemberVipObject(vipEl, uid, name, portrait);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Builds a ride enter event from VIP data instead of deserialising a ride bean. Picture keys
     * ride_gift, picture, ride, svga, gift and title keys ride_name, title, name are each tried in
     * that order.
     */
    private static ZuoqiEnterDataBean parseZuoqiEnterFromMemberVipObject(JsonElement vipEl, String uid, String name, String portrait) {
        if (vipEl == null || !vipEl.isJsonObject()) {
            return null;
        }
        JsonObject v = vipEl.getAsJsonObject();
        int level = parseJsonInt(v, "level", 0);
        String picture = firstNonEmptyString(v, "ride_gift", "picture", "ride", "svga", "gift");
        String title = firstNonEmptyString(v, "ride_name", "title", "name");
        // VIP data with no positive level, picture or title counts as no ride. A level alone is
        // enough: {"level":3} yields a bean with the default ride name and no picture.
        if (level <= 0 && TextUtils.isEmpty(picture) && TextUtils.isEmpty(title)) {
            return null;
        }
        ZuoqiEnterDataBean bean = new ZuoqiEnterDataBean();
        bean.cmd = "zuoqi";
        bean.type = "enter";
        bean.uid = uid;
        bean.name = name;
        bean.portrait = portrait;
        // A blank or null name gives the bare greeting; otherwise the trimmed name is appended
        // after a space.
        bean.welcome_title = TextUtils.isEmpty(name == null ? "" : name.trim()) ? "欢迎" : "欢迎 " + name.trim();
        bean.ride_name = TextUtils.isEmpty(title) ? "爵位坐骑" : title.trim();
        bean.ride_gift = picture;
        if (isUsableZuoqiEnter(bean)) {
            return bean;
        }
        return null;
    }

    /**
     * Numeric values are read directly, and strings go through parseInt(Object, int), so "2" and
     * "2.0" both give 2. Non-primitives become null there and give def.
     */
    private static int parseJsonInt(JsonObject o, String key, int def) {
        if (!o.has(key) || o.get(key).isJsonNull()) {
            return def;
        }
        JsonElement el = o.get(key);
        if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isNumber()) {
            return el.getAsInt();
        }
        return parseInt(asString(el), def);
    }

    /**
     * Keys are tried in order, and the first key whose primitive text is non-empty wins and is
     * returned trimmed. Whitespace-only text therefore comes back as an empty string rather than
     * null.
     */
    private static String firstNonEmptyString(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                continue;
            }
            String s = asString(o.get(k));
            if (!TextUtils.isEmpty(s)) {
                return s.trim();
            }
        }
        return null;
    }

    /**
     * Strings parse as double and are cast, so "7.9" gives 7 and "abc" gives def; Number inputs
     * use intValue.
     */
    public static int parseInt(Object v, int def) {
        if (v == null) {
            return def;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                String s = ((String) v).trim();
                if (s.isEmpty()) {
                    return def;
                }
                return (int) Double.parseDouble(s);
            } catch (Exception ignored) {
            }
        }
        return def;
    }

    /**
     * Returns null for empty input or any parse failure. Otherwise it returns a bean whose code
     * defaults to 0 and success to false, and data is set only when a data or obj object exists.
     */
    public static CaiFuXinDongBangBean parseCaiFuXinDongBangResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            CaiFuXinDongBangBean out = new CaiFuXinDongBangBean();
            out.setCode(parseInt(root.get("code"), 0));
            out.setSuccess(parseJsonBoolean(root.get("success"), false));
            // All three message fields are stored separately here. An object-valued one throws and
            // makes the whole method return null.
            if (root.has("message") && !root.get("message").isJsonNull()) {
                out.setMessage(root.get("message").getAsString());
            }
            if (root.has("msg") && !root.get("msg").isJsonNull()) {
                out.setMsg(root.get("msg").getAsString());
            }
            if (root.has("realMessage") && !root.get("realMessage").isJsonNull()) {
                out.setRealMessage(root.get("realMessage").getAsString());
            }
            // data takes priority; obj is only read when data is missing, null or not an object.
            JsonObject data = readJsonObjectField(root, "data");
            if (data == null) {
                data = readJsonObjectField(root, "obj");
            }
            if (data != null) {
                CaiFuXinDongBangBean.DataBean db = new CaiFuXinDongBangBean.DataBean();
                // Missing keys yield a null list and a null my entry rather than empty values.
                db.setList(parseCaiFuRankList(data.get("list")));
                db.setMy(parseCaiFuRankMy(data.get("my")));
                out.setData(db);
            }
            return out;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns null unless the field exists and is a JSON object.
     */
    private static JsonObject readJsonObjectField(JsonObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.get(key).isJsonNull()) {
            return null;
        }
        JsonElement el = obj.get(key);
        return el.isJsonObject() ? el.getAsJsonObject() : null;
    }

    /**
     * Numeric fields accept numbers or numeric strings, with 0 as default. Text fields are null
     * unless the value is a JSON string.
     */
    private static CaiFuXinDongBangBean.DataBean.MyBean parseCaiFuRankMy(JsonElement el) {
        if (el == null || !el.isJsonObject()) {
            return null;
        }
        JsonObject o = el.getAsJsonObject();
        CaiFuXinDongBangBean.DataBean.MyBean my = new CaiFuXinDongBangBean.DataBean.MyBean();
        my.setUid(parseInt(o.get("uid"), 0));
        my.setRank(parseInt(o.get("rank"), 0));
        my.setGap(parseLong(o.get("gap"), 0L));
        my.setScore(parseLong(o.get("score"), 0L));
        my.setLevel(parseInt(o.get("level"), 0));
        my.setLevel_charm(parseInt(o.get("level_charm"), 0));
        my.setSex(parseInt(o.get("sex"), 0));
        my.setName(readJsonStringField(o, "name"));
        my.setPortrait(readJsonStringField(o, "portrait"));
        my.setAvatar_frame(readJsonStringField(o, "avatar_frame"));
        my.setColor_css_s(readJsonStringField(o, "color_css_s"));
        my.setColor_css_e(readJsonStringField(o, "color_css_e"));
        return my;
    }

    /**
     * Returns null for a missing or null field and an empty list for a non-array value. Non-object
     * array items are skipped, so the list can be shorter than the array.
     */
    private static List<CaiFuXinDongBangBean.DataBean.ListBean> parseCaiFuRankList(JsonElement el) {
        if (el == null || el.isJsonNull()) {
            return null;
        }
        List<CaiFuXinDongBangBean.DataBean.ListBean> list = new ArrayList<>();
        if (el.isJsonArray()) {
            for (JsonElement item : el.getAsJsonArray()) {
                if (item == null || !item.isJsonObject()) {
                    continue;
                }
                JsonObject o = item.getAsJsonObject();
                CaiFuXinDongBangBean.DataBean.ListBean bean = new CaiFuXinDongBangBean.DataBean.ListBean();
                bean.setUid(parseInt(o.get("uid"), 0));
                bean.setTotal(parseLong(o.get("total"), 0L));
                bean.setAge(parseInt(o.get("age"), 0));
                bean.setLevel(parseInt(o.get("level"), 0));
                bean.setLevel_charm(parseInt(o.get("level_charm"), 0));
                bean.setSex(parseInt(o.get("sex"), 0));
                bean.setName(readJsonStringField(o, "name"));
                bean.setPortrait(readJsonStringField(o, "portrait"));
                bean.setAvatar_frame(readJsonStringField(o, "avatar_frame"));
                bean.setColor_css_s(readJsonStringField(o, "color_css_s"));
                bean.setColor_css_e(readJsonStringField(o, "color_css_e"));
                list.add(bean);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------
    // room/status 响应解析
    // ---------------------------------------------------------------------------

    private static JsonObject readRoomStatusDataObject(JsonObject root) {
        // data is preferred over obj; if neither is an object, the caller gets null.
        if (root == null) {
            return null;
        }
        if (root.has("data") && root.get("data").isJsonObject()) {
            return root.getAsJsonObject("data");
        }
        if (root.has("obj") && root.get("obj").isJsonObject()) {
            return root.getAsJsonObject("obj");
        }
        return null;
    }

    /**
     * Null means the key is absent or JSON null, letting the caller fall back to another object. A
     * present but unrecognised value becomes false, not null.
     */
    private static Boolean readRoomStatusFollowFlag(JsonObject data, String snakeKey) {
        if (data == null || !data.has(snakeKey) || data.get(snakeKey) == null || data.get(snakeKey).isJsonNull()) {
            return null;
        }
        return parseJsonBoolean(data.get(snakeKey), false);
    }

    /**
     * Null marks an absent or JSON-null key, so callers can fall through to other keys; present
     * non-numeric text gives 0.
     */
    private static Integer readRoomStatusIntFlag(JsonObject data, String key) {
        if (data == null || !data.has(key) || data.get(key) == null || data.get(key).isJsonNull()) {
            return null;
        }
        return parseInt(data.get(key), 0);
    }

    /**
     * room/status 解析结果：is_h、is_followed、is_count、p_is_h，
     * 先读 data/obj，缺失时读其中的 result。
     */
    public static final class RoomStatusSendPolicy {
        /**
         * Set when is_h was found in data or its result object; mutualFollow is meaningful only
         * then.
         */
        public boolean hasMutualFollow;
        /** is_h 按布尔解析 */
        public boolean mutualFollow;
        /** is_followed == 1；无字段时 null */
        public Boolean selfFollows;
        /** is_count 剩余次数 */
        public int textRemain;
        /**
         * True when is_count exists in data or result, even if its value is null or non-numeric;
         * in that case textRemain is 0.
         */
        public boolean hasTextRemain;
        /** p_is_h，-1=未下发 */
        public int peerBlockRelation = -1;
        /**
         * Guards peerBlockRelation, which stays at -1 when p_is_h was not sent.
         */
        public boolean hasPeerBlockRelation;
    }

    /**
     * Always returns a non-null policy, and each field keeps its default unless its key was found.
     * An exception midway keeps the fields already set.
     */
    public static RoomStatusSendPolicy parseRoomStatusSendPolicy(String json) {
        RoomStatusSendPolicy out = new RoomStatusSendPolicy();
        if (TextUtils.isEmpty(json)) {
            return out;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            JsonObject data = readRoomStatusDataObject(root);
            if (data == null) {
                return out;
            }
            // result is an optional nested object that serves as the fallback source for each
            // field.
            JsonObject result = null;
            if (data.has("result") && data.get("result").isJsonObject()) {
                result = data.getAsJsonObject("result");
            }
            Boolean isH = readRoomStatusFollowFlag(data, "is_h");
            if (isH == null && result != null) {
                isH = readRoomStatusFollowFlag(result, "is_h");
            }
            if (isH != null) {
                out.hasMutualFollow = true;
                out.mutualFollow = isH;
            }
            // Lookup order is data.is_followed, data.isFollowed, result.is_followed,
            // result.isFollowed, then root.is_followed.
            Integer isFollowed = readRoomStatusIntFlag(data, "is_followed");
            if (isFollowed == null) {
                isFollowed = readRoomStatusIntFlag(data, "isFollowed");
            }
            if (isFollowed == null && result != null) {
                isFollowed = readRoomStatusIntFlag(result, "is_followed");
                if (isFollowed == null) {
                    isFollowed = readRoomStatusIntFlag(result, "isFollowed");
                }
            }
            if (isFollowed == null) {
                isFollowed = readRoomStatusIntFlag(root, "is_followed");
            }
            if (isFollowed != null) {
                // Only the value 1 counts as following; 0, 2 or unparsable text give false.
                out.selfFollows = isFollowed == 1;
            }
            // data wins over result for is_count. has() is used, so a present JSON null still
            // marks the count as sent.
            if (data.has("is_count")) {
                out.hasTextRemain = true;
                out.textRemain = parseInt(data.get("is_count"), 0);
            } else if (result != null && result.has("is_count")) {
                out.hasTextRemain = true;
                out.textRemain = parseInt(result.get("is_count"), 0);
            }
            Integer pH = null;
            // p_is_h is read from result first and data second, the reverse of the other fields,
            // so result p_is_h "2" with data p_is_h 0 gives 2.
            if (result != null && result.has("p_is_h")) {
                pH = parseInt(result.get("p_is_h"), 0);
            } else if (data.has("p_is_h")) {
                pH = parseInt(data.get("p_is_h"), 0);
            }
            if (pH != null) {
                out.hasPeerBlockRelation = true;
                out.peerBlockRelation = pH;
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    /** 判断是否为 follow_status_update 推送 */
    public static boolean isFollowStatusUpdatePayload(String json) {
        // Empty input is not a follow update.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // A raw substring match runs first, so the text appearing anywhere in the payload, even
        // inside another field's value, returns true without parsing.
        if (json.contains("follow_status_update")) {
            return true;
        }
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // An object-valued type or cmd makes getAsString throw, which ends in false without
            // running the remaining checks.
            if (root.has("type") && "follow_status_update".equals(root.get("type").getAsString())) {
                return true;
            }
            if (root.has("cmd") && "follow_status_update".equals(root.get("cmd").getAsString())) {
                return true;
            }
            if (root.has("data") && root.get("data").isJsonObject()) {
                JsonObject data = root.getAsJsonObject("data");
                if (data.has("type") && "follow_status_update".equals(data.get("type").getAsString())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
