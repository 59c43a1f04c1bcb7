/*
 * Turns a JSON reply into a success flag and an ordered list of named tabs with optional ids.
 * parse accepts either a bare array or an object. For an object it looks for the first array under
 * a fixed set of keys, and then under another set of keys inside a "data" object. fillTabs turns
 * each element into a Tab through firstString and optLong and keeps only tabs with a non-empty
 * name. Errors are swallowed, so callers always get a bean whose list may be empty.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DTTabBean {
    private boolean success;
    private List<Tab> list;

    public boolean isSuccess() {
        return success;
    }

    /**
     * parse always sets list, so this fallback applies only to a bean made with new DTTabBean().
     * The fallback list is not stored, so adding to it changes nothing.
     */
    public List<Tab> getTabs() {
        return list == null ? new ArrayList<Tab>() : list;
    }

    public static DTTabBean parse(String strData) {
        DTTabBean bean = new DTTabBean();
        // Set before the empty-input check so getTabs returns this same list even when there is no
        // data.
        bean.list = new ArrayList<>();
        if (TextUtils.isEmpty(strData)) {
            return bean;
        }
        try {
            JsonElement rootElement = new JsonParser().parse(strData);
            // A bare array counts as success even when it yields no tabs, and no status fields are
            // read.
            if (rootElement.isJsonArray()) {
                bean.success = true;
                fillTabs(bean.list, rootElement.getAsJsonArray());
                return bean;
            }
            JsonObject root = rootElement.getAsJsonObject();
            bean.success = readSuccess(root);
            JsonArray array = null;
            // The first array found wins, in this order; "data" reaches the nested search below
            // only when it is not an array.
            String[] directKeys = {"list", "labels", "tags", "data", "obj"};
            for (String key : directKeys) {
                if (root.has(key) && !root.get(key).isJsonNull() && root.get(key).isJsonArray()) {
                    array = root.getAsJsonArray(key);
                    break;
                }
            }
            // Example: {"code":"500","data":{"rows":[{"id":"7","title":"A"},"B",{}]}} fails
            // readSuccess, finds no direct array and takes "rows". That gives tab 7/"A" and tab
            // 0/"B", drops {} for having no name, and the non-empty list sets success true.
            if (array == null && root.has("data") && root.get("data").isJsonObject()) {
                JsonObject dataObject = root.getAsJsonObject("data");
                String[] nestedKeys = {"list", "labels", "tags", "records", "rows", "items"};
                for (String key : nestedKeys) {
                    if (dataObject.has(key) && !dataObject.get(key).isJsonNull()
                            && dataObject.get(key).isJsonArray()) {
                        array = dataObject.getAsJsonArray(key);
                        break;
                    }
                }
            }
            if (array != null) {
                fillTabs(bean.list, array);
            }
            // Any kept tab overrides a failing status, so success means either a positive status
            // or at least one tab.
            if (!bean.list.isEmpty()) {
                bean.success = true;
            }
        } catch (Exception ignored) {
        }
        return bean;
    }

    /**
     * Keeps input order and duplicates. Each element has its own try, so one bad element does not
     * drop the rest.
     */
    private static void fillTabs(List<Tab> list, JsonArray array) {
        for (JsonElement element : array) {
            if (element == null || element.isJsonNull()) {
                continue;
            }
            try {
                Tab tab = new Tab();
                // A primitive becomes the name as text, so 5 gives "5" and the id stays 0. Nested
                // arrays match neither branch and are dropped because they set no name.
                if (element.isJsonPrimitive()) {
                    tab.name = element.getAsString();
                } else if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    tab.id = optLong(object, "id", "label_id", "labelId");
                    tab.name = firstString(object, "name", "label_name", "title", "text", "value");
                }
                // TextUtils.isEmpty treats null as empty, which covers elements that set no name.
                if (!TextUtils.isEmpty(tab.name)) {
                    list.add(tab);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A boolean success field is final. Otherwise a code of 0, 1 or 200 as text passes, and then
     * message text containing 成功 or "success", or equal to "ok". An object-valued code or message
     * throws, and the result is false.
     */
    private static boolean readSuccess(JsonObject root) {
        try {
            if (root.has("success") && !root.get("success").isJsonNull()
                    && root.get("success").isJsonPrimitive()) {
                JsonElement element = root.get("success");
                if (element.getAsJsonPrimitive().isBoolean()) {
                    return element.getAsBoolean();
                }
                String value = element.getAsString().trim().toLowerCase();
                if ("true".equals(value) || "1".equals(value)) {
                    return true;
                }
            }
            if (root.has("code") && !root.get("code").isJsonNull()) {
                String code = root.get("code").getAsString().trim();
                if ("0".equals(code) || "1".equals(code) || "200".equals(code)) {
                    return true;
                }
            }
            String[] messageKeys = {"msg", "message", "realMessage"};
            for (String key : messageKeys) {
                if (root.has(key) && !root.get(key).isJsonNull()) {
                    String message = root.get(key).getAsString();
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
     * Returns the first non-empty value as text, skipping null and non-text values, and "" if none
     * qualifies.
     */
    private static String firstString(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && !object.get(key).isJsonNull()) {
                try {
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
     * Numbers are read directly, while strings must parse whole after trimming, so "7" gives 7 but
     * "7a" moves on to the next key. Returns 0 when no key converts.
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
     * The SerializedName annotation only matters for reflection-based Gson mapping; fillTabs sets
     * name and id by hand.
     */
    public static class Tab {
        private long id;
        @SerializedName(alternate = {"label_name", "title", "text", "value"}, value = "name")
        private String name;

        public long getId() {
            return id;
        }

        /**
         * Tabs added by fillTabs always have a non-empty name, so null arises only for a Tab built
         * some other way.
         */
        public String getName() {
            return name == null ? "" : name;
        }
    }
}
