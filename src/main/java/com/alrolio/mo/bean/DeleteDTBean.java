/*
 * Reads the reply to a delete request. It picks a message from the reply, then decides success
 * from a success field, else a code field, else words in the message, stopping at the first of
 * these that settles it. Any parse error leaves success false.
 */
package com.alrolio.mo.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class DeleteDTBean {
    private boolean success;
    private String msg;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Prefers a non-empty message over msg and never returns null; parse writes only the message
     * field.
     */
    public String getMessage() {
        return !TextUtils.isEmpty(message) ? message : msg == null ? "" : msg;
    }

    public static DeleteDTBean parse(String strData) {
        DeleteDTBean bean = new DeleteDTBean();
        if (TextUtils.isEmpty(strData)) {
            return bean;
        }
        try {
            JsonObject root = new JsonParser().parse(strData).getAsJsonObject();
            // The first present key is taken even if its value is empty, so
            // {"message":"","msg":"done"} leaves the message empty.
            String[] messageKeys = {"message", "msg", "realMessage"};
            for (String key : messageKeys) {
                if (root.has(key) && !root.get(key).isJsonNull()) {
                    bean.message = root.get(key).getAsString();
                    break;
                }
            }
            if (root.has("success") && !root.get("success").isJsonNull()
                    && root.get("success").isJsonPrimitive()) {
                JsonElement element = root.get("success");
                if (element.getAsJsonPrimitive().isBoolean()) {
                    bean.success = element.getAsBoolean();
                    return bean;
                }
                String value = element.getAsString().trim().toLowerCase();
                if ("true".equals(value) || "1".equals(value)) {
                    bean.success = true;
                    return bean;
                }
                // An explicit "false" or "0" ends parsing with success false, so a later code of
                // 200 is never consulted. Other strings, such as "yes", fall through.
                if ("false".equals(value) || "0".equals(value)) {
                    return bean;
                }
            }
            if (root.has("code") && !root.get("code").isJsonNull()) {
                String code = root.get("code").getAsString().trim();
                // Once a code is present it decides alone: "500" gives false even if the message
                // says success.
                bean.success = "0".equals(code) || "1".equals(code) || "200".equals(code);
                return bean;
            }
            String messageText = bean.getMessage();
            // Example: {"msg":"OK"} has no success or code field, so the message decides and
            // success becomes true.
            bean.success = messageText.contains("成功") || messageText.toLowerCase().contains("success")
                    || messageText.equalsIgnoreCase("ok") || messageText.contains("删除");
        } catch (Exception ignored) {
        }
        return bean;
    }
}
