/*
 * Stores search keywords as SharedPreferences keys whose long values are their last-search times,
 * so each keyword appears once and searching it again only updates its time. sortHistory reads
 * every long entry back, newest first. save uses that order to stamp the keyword above the newest
 * entry and drop entries past maxHistory in the same commit. There is one shared instance, and
 * every getInstance call overwrites maxHistory for all callers.
 */
package com.alrolio.mo.utils.historylog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Search history in SharedPreferences: each keyword keyed by itself with the time it was last
 * searched, keeping the newest maxHistory. The app has one history, shared by its search screens.
 */
public class SpHistoryStorage {
    private static final String PREFS = "search_history";
    private static SpHistoryStorage instance;
    private final SharedPreferences sp;
    private int maxHistory;

    private SpHistoryStorage(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The store, now keeping at most maxHistory keywords. */
    public static synchronized SpHistoryStorage getInstance(Context context, int maxHistory) {
        if (instance == null) {
            instance = new SpHistoryStorage(context);
        }
        // Assigned on every call, even when the instance already exists, so the last caller's
        // limit applies to the next save.
        instance.maxHistory = maxHistory;
        return instance;
    }

    /** Adds keyword, or moves it to the top; the oldest beyond maxHistory are dropped. */
    public void save(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Read before the new entry is written, so the list still holds the keyword's old time if
        // it was saved before.
        ArrayList<SearchHistoryModel> all = sortHistory();
        // a save in the same millisecond as the newest still goes on top
        long now = all.isEmpty() ? System.currentTimeMillis()
                : Math.max(System.currentTimeMillis(), all.get(0).getTime() + 1);
        SharedPreferences.Editor editor = sp.edit().putLong(keyword, now);
        // The keyword's old entry is dropped from the in-memory list so it is neither counted nor
        // removed below; putLong has already rewritten its key.
        all.removeIf(m -> m.getContent().equals(keyword));
        // The new keyword takes one of the maxHistory places, so entries from index maxHistory - 1
        // onward are removed. Example: maxHistory 10 with 10 older keywords removes index 9, the
        // oldest, leaving 10 in all. When maxHistory is 0 or less, Math.max starts at 0 and every
        // older entry is removed.
        for (int i = Math.max(0, maxHistory - 1); i < all.size(); i++) {
            editor.remove(all.get(i).getContent());
        }
        // One commit writes the new time and the removals together.
        editor.commit();
    }

    /** Newest first. */
    public ArrayList<SearchHistoryModel> sortHistory() {
        ArrayList<SearchHistoryModel> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            // Only long values are read; values of other types in this file are skipped.
            if (e.getValue() instanceof Long) {
                list.add(new SearchHistoryModel(e.getKey(), (Long) e.getValue()));
            }
        }
        // Long.compare with b first sorts in descending order, newest first, without the overflow
        // that subtracting times could cause.
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
