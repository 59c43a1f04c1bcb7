/*
 * Turns a loosely shaped JSON reply into a success flag and one Detail record with name,
 * description, a heat count, icon, image and id. parse first gets success from the root's status
 * fields through readSuccess. It then looks for the record under a fixed list of container keys,
 * then one level of nested keys, and finally the root itself, and fills it with parseDetail.
 * parseDetail relies on firstString, optInt and optLong, which each try several key names in order
 * and fall back to "" or 0 instead of throwing. Malformed input never raises: any exception is
 * swallowed and the partly filled bean is returned.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * Only parse writes these fields, and it stores its result in data alone; obj is read by getDetail
 * but parse never sets it.
 */
public class DTListHuaTiDetailBean {
    private boolean success;
    private Detail data;
    private Detail obj;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Prefers data, then obj, then a new empty Detail. The empty one is not stored, so each call
     * in that case returns a different instance whose getters yield "" and 0.
     */
    public Detail getDetail() {
        return data != null ? data : obj != null ? obj : new Detail();
    }

    /**
     * Returns a bean on every path, never null; empty or null input gives success false and no
     * detail.
     */
    public static DTListHuaTiDetailBean parse(String strData) {
        DTListHuaTiDetailBean bean = new DTListHuaTiDetailBean();
        if (TextUtils.isEmpty(strData)) {
            return bean;
        }
        try {
            // Throws for malformed JSON or for a root that is not an object, such as a top-level
            // array; the catch below turns that into a default bean.
            JsonObject root = new JsonParser().parse(strData).getAsJsonObject();
            bean.success = readSuccess(root);
            Detail detail = null;
            // Order matters: the first key whose value is an object and yields a detail wins, so
            // "data" beats "obj" when both are present.
            String[] containerKeys = {"data", "obj", "detail", "info"};
            for (String key : containerKeys) {
                if (root.has(key) && !root.get(key).isJsonNull() && root.get(key).isJsonObject()) {
                    JsonObject container = root.getAsJsonObject(key);
                    // Only key presence is checked, so a container holding "name": null still
                    // counts as the record and parses to empty strings.
                    if (container.has("name") || container.has("desc") || container.has("hot_num")) {
                        detail = parseDetail(container);
                        break;
                    }
                    // Example: {"code":200,"data":{"label":{"name":"Tea"}}} has no name, desc or
                    // hot_num directly in data, so this loop finds "label" and parses that object,
                    // and the code makes success true.
                    String[] nestedKeys = {"detail", "info", "label"};
                    for (String nestedKey : nestedKeys) {
                        if (container.has(nestedKey) && !container.get(nestedKey).isJsonNull()
                                && container.get(nestedKey).isJsonObject()) {
                            detail = parseDetail(container.getAsJsonObject(nestedKey));
                            break;
                        }
                    }
                    // Without this break the outer loop would keep scanning later containers and
                    // could replace the detail found here.
                    if (detail != null) {
                        break;
                    }
                }
            }
            // Falls back to treating the root itself as the record; parseDetail never returns
            // null, so from here on detail is always non-null.
            if (detail == null) {
                detail = parseDetail(root);
            }
            bean.data = detail;
            // A non-empty name or description forces success true even when readSuccess said
            // false: {"success":false,"name":"Tea"} ends with success true.
            if (detail != null && (!TextUtils.isEmpty(detail.getName())
                    || !TextUtils.isEmpty(detail.getDesc()))) {
                bean.success = true;
            }
        } catch (Exception ignored) {
        }
        return bean;
    }

    /**
     * Each field takes the first usable key in its list; strings default to "" and numbers to 0,
     * so the returned Detail is never partly null.
     */
    private static Detail parseDetail(JsonObject object) {
        Detail detail = new Detail();
        detail.name = firstString(object, "name", "label_name", "title");
        detail.desc = firstString(object, "desc", "description", "intro", "content", "remark");
        detail.hotNum = optInt(object, "hot_num", "hotNum", "hot", "heat", "hot_value");
        detail.icon = firstString(object, "icon", "hot_icon", "flame_icon");
        // Key order sets priority: an object with both "cover" and "pic" gets the cover value.
        detail.image = firstString(object, "image", "img", "cover", "cover_img", "bg", "banner",
                "background", "pic", "pic_url", "head_img");
        detail.id = optLong(object, "id", "label_id", "labelId");
        return detail;
    }

    /**
     * Checks three signals in turn and returns at the first positive one: the success field, then
     * code, then message text. A boolean success returns at once, so "success": false yields false
     * without consulting code or messages.
     */
    private static boolean readSuccess(JsonObject root) {
        try {
            if (root.has("success") && !root.get("success").isJsonNull()
                    && root.get("success").isJsonPrimitive()) {
                JsonElement element = root.get("success");
                if (element.getAsJsonPrimitive().isBoolean()) {
                    return element.getAsBoolean();
                }
                // A non-boolean primitive such as "TRUE " or the number 1 is compared as trimmed
                // lowercase text; any other value falls through to the code check.
                String value = element.getAsString().trim().toLowerCase();
                if ("true".equals(value) || "1".equals(value)) {
                    return true;
                }
            }
            if (root.has("code") && !root.get("code").isJsonNull()) {
                // getAsString on an object value throws; the catch then returns false and the
                // message checks are skipped.
                String code = root.get("code").getAsString().trim();
                // Numbers are compared as text, so 200 matches but 200.0 does not.
                if ("0".equals(code) || "1".equals(code) || "200".equals(code)) {
                    return true;
                }
            }
            String[] messageKeys = {"msg", "message", "realMessage"};
            for (String key : messageKeys) {
                if (root.has(key) && !root.get(key).isJsonNull()) {
                    String message = root.get(key).getAsString();
                    // Matches 成功 anywhere, "success" in any case anywhere, or exactly "ok"
                    // ignoring case; "Success!" and "OK" pass, "okay" does not.
                    if (message != null && (message.contains("成功")
                            || message.toLowerCase().contains("success")
                            || message.equalsIgnoreCase("ok"))) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Skips missing, null, empty and non-text values, and turns a number into its text, so 12
     * becomes "12". Returns "" rather than null when no key qualifies.
     */
    private static String firstString(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.get(key).isJsonNull()) {
                try {
                    // For an object value this throws, and the loop moves on to the next key
                    // instead of failing.
                    String value = object.get(key).getAsString();
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Tries each key until one converts; a value that fails to convert is skipped, not counted as
     * 0.
     */
    private static int optInt(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.get(key).isJsonNull()) {
                try {
                    JsonElement element = object.get(key);
                    if (element.isJsonPrimitive()) {
                        if (element.getAsJsonPrimitive().isNumber()) {
                            return element.getAsInt();
                        }
                        if (element.getAsJsonPrimitive().isBoolean()) {
                            // Booleans map to 1 or 0, whether they arrive as JSON booleans or as
                            // the strings "true" and "false".
                            return element.getAsBoolean() ? 1 : 0;
                        }
                        String value = element.getAsString().trim().toLowerCase();
                        if ("true".equals(value)) {
                            return 1;
                        }
                        if ("false".equals(value)) {
                            return 0;
                        }
                        // Drops every non-digit before parsing, so "1,234" gives 1234, "-5" gives
                        // 5 and "12.5k" gives 125. A string with no digits, or one past
                        // Integer.MAX_VALUE, throws, and the next key is tried.
                        return Integer.parseInt(value.replaceAll("[^0-9]", ""));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * Unlike optInt, strings are parsed whole after trimming, so "42" gives 42 but "42a", "true"
     * or "" fails and the next key is tried.
     */
    private static long optLong(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.get(key).isJsonNull()) {
                try {
                    JsonElement element = object.get(key);
                    if (element.isJsonPrimitive()) {
                        if (element.getAsJsonPrimitive().isNumber()) {
                            return element.getAsLong();
                        }
                        return Long.parseLong(element.getAsString().trim());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * The SerializedName annotations only affect reflection-based Gson mapping. parseDetail reads
     * keys by hand with its own longer lists, which add "remark" for desc and "hot_value" for the
     * heat count.
     */
    public static class Detail {
        @SerializedName(alternate = {"label_name", "title"}, value = "name")
        private String name;
        @SerializedName(alternate = {"description", "intro", "content"}, value = "desc")
        private String desc;
        @SerializedName(alternate = {"hotNum", "hot", "heat"}, value = "hot_num")
        private int hotNum;
        private String icon;
        private String image;
        private long id;

        /**
         * name is null only for a Detail not filled by parseDetail, such as new Detail(); the
         * getter maps that to "".
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public int getHotNum() {
            return hotNum;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public long getId() {
            return id;
        }
    }
}
