/*
 * Keeps the recent public chat of each room in memory, in one static map keyed by room id, with at
 * most 50 messages per room. append adds one message and drops the oldest ones, replace swaps in a
 * whole list, restore hands back a list, and clearRoom forgets the room. Messages are copied on
 * the way in and on the way out, so callers never hold the cache's own objects.
 */
package com.alrolio.sound.util;

import com.google.gson.Gson;
import com.alrolio.sound.bean.LivingChatMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VoiceRoomPublicChatCache {
    public static final int MAX_MESSAGES_PER_ROOM = 50;

    private static final Gson GSON = new Gson();
    /**
     * Each list is ordered oldest first; a room has no key while it has no messages.
     */
    private static final Map<Integer, List<LivingChatMsg>> ROOM_MESSAGES = new HashMap<>();

    private VoiceRoomPublicChatCache() {
    }

    public static void append(int roomId, LivingChatMsg msg) {
        // Room ids of zero or below are ignored here and in every other public method.
        if (roomId <= 0 || msg == null) {
            return;
        }
        List<LivingChatMsg> messages = ROOM_MESSAGES.get(roomId);
        if (messages == null) {
            messages = new ArrayList<>();
            ROOM_MESSAGES.put(roomId, messages);
        }
        messages.add(cloneMessage(msg));
        trimToMax(messages);
    }

    public static void replace(int roomId, List<LivingChatMsg> messages) {
        if (roomId <= 0) {
            return;
        }
        // Null or empty input removes the room's entry instead of storing an empty list.
        if (messages == null || messages.isEmpty()) {
            ROOM_MESSAGES.remove(roomId);
            return;
        }
        List<LivingChatMsg> newList = new ArrayList<>(messages.size());
        // Null messages are dropped. Trimming happens after copying, so 60 incoming messages keep
        // the last 50.
        for (LivingChatMsg msg : messages) {
            if (msg != null) {
                newList.add(cloneMessage(msg));
            }
        }
        trimToMax(newList);
        ROOM_MESSAGES.put(roomId, newList);
    }

    public static List<LivingChatMsg> restore(int roomId) {
        if (roomId <= 0) {
            return new ArrayList<>();
        }
        List<LivingChatMsg> cached = ROOM_MESSAGES.get(roomId);
        if (cached == null || cached.isEmpty()) {
            return new ArrayList<>();
        }
        List<LivingChatMsg> copied = new ArrayList<>(cached.size());
        for (LivingChatMsg msg : cached) {
            copied.add(cloneMessage(msg));
        }
        return copied;
    }

    public static void clearRoom(int roomId) {
        if (roomId <= 0) {
            return;
        }
        ROOM_MESSAGES.remove(roomId);
    }

    private static void trimToMax(List<LivingChatMsg> messages) {
        // Removal is from the front, the oldest end; after a single append at most one entry goes.
        while (messages.size() > MAX_MESSAGES_PER_ROOM) {
            messages.remove(0);
        }
    }

    private static LivingChatMsg cloneMessage(LivingChatMsg msg) {
        // The copy is a JSON round trip, so only fields Gson serializes carry over. If parsing
        // yields null, the original object is returned and stays shared.
        LivingChatMsg copy = GSON.fromJson(GSON.toJson(msg), LivingChatMsg.class);
        return copy == null ? msg : copy;
    }
}
