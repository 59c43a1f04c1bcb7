/*
 * Gson deserializer that always returns a non-null, mutable list of CharmArrBean from either JSON
 * shape. Each object is handed back to the context, so CharmArrBean's own key alternates apply.
 */
package com.alrolio.sound.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * charm_arr 的值可能是 Array ("charm_arr":[]) 或 Object ("charm_arr":{...})。
 * 统一兼容两种格式，空对象会被当成空列表。
 */
public class CharmArrListDeserializer implements JsonDeserializer<List<CharmArrBean>> {

    @Override
    public List<CharmArrBean> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<CharmArrBean> list = new ArrayList<>();
        if (json == null || json.isJsonNull()) return list;

        if (json.isJsonArray()) {
            for (JsonElement el : json.getAsJsonArray()) {
                // Non-object array items, such as numbers or nulls, are skipped.
                if (el == null || !el.isJsonObject()) continue;
                // Per-element catch: one malformed entry is dropped instead of failing the whole
                // list.
                try {
                    CharmArrBean bean = context.deserialize(el, CharmArrBean.class);
                    if (bean != null) list.add(bean);
                } catch (Exception ignored) {
                }
            }
            return list;
        }

        // A string or number value matches neither branch and also yields an empty list.
        if (json.isJsonObject()) {
            JsonObject obj = json.getAsJsonObject();
            if (obj.size() == 0) return list;
            try {
                CharmArrBean bean = context.deserialize(obj, CharmArrBean.class);
                if (bean != null) list.add(bean);
            } catch (Exception ignored) {
            }
        }
        return list;
    }
}
