/*
 * Implements Gson's serializer and deserializer for a list of SoundBoSeatBean seats. Reading walks
 * a JSON array and binds each object element to a bean through the context. It then replaces
 * avatar_frame_url with the value ApiJsonCompat extracts from the same raw object. Writing is a
 * plain per-element serialization through the context, with no separate avatar handling.
 */
package com.alrolio.sound.bean;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.alrolio.mo.utils.ApiJsonCompat;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 反序列化座位列表，并通过 {@link ApiJsonCompat} 从座位对象中补充 {@code avatar_frame_url}。
 * It also writes the list back as an array of seats (the seat state a room sends to its members).
 */
public class SoundBoSeatListDeserializer implements JsonDeserializer<List<SoundBoSeatBean>>, JsonSerializer<List<SoundBoSeatBean>> {
    @Override
    public JsonElement serialize(List<SoundBoSeatBean> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray arr = new JsonArray();
        for (SoundBoSeatBean s : src) {
            arr.add(context.serialize(s));
        }
        return arr;
    }

    @Override
    public List<SoundBoSeatBean> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<SoundBoSeatBean> list = new ArrayList<>();
        // A null or non-array input, such as an object or JSON null, yields an empty mutable list
        // rather than null, so callers can iterate without a null check.
        if (json == null || !json.isJsonArray()) {
            return list;
        }
        JsonArray arr = json.getAsJsonArray();
        for (JsonElement el : arr) {
            // Entries that are not objects, such as numbers, strings or JSON nulls inside the
            // array, are dropped, so the result can be shorter than the source array.
            if (el == null || !el.isJsonObject()) {
                continue;
            }
            // An exception while binding one seat skips only that seat; the remaining elements are
            // still processed.
            try {
                JsonObject jo = el.getAsJsonObject();
                SoundBoSeatBean bean = context.deserialize(jo, SoundBoSeatBean.class);
                if (bean == null) {
                    continue;
                }
                // ApiJsonCompat reads the raw seat JsonObject, not the bound bean; when it returns
                // null or empty text, the value Gson bound into the bean is kept.
                String u = ApiJsonCompat.resolveAvatarFrameFromSeatObject(jo);
                if (!TextUtils.isEmpty(u)) {
                    bean.setAvatar_frame_url(u);
                }
                list.add(bean);
            } catch (Exception ignored) {
                // ignore invalid seat element
            }
        }
        return list;
    }
}
