/*
 * Immutable pair of a search keyword and its last-search time in milliseconds, as read back and
 * sorted by SpHistoryStorage.
 */
package com.alrolio.mo.utils.historylog;

/** One stored search: the keyword and when it was last searched (ms). */
public class SearchHistoryModel {
    private final String content;
    private final long time;

    public SearchHistoryModel(String content, long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
