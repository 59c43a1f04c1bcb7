/*
 * Static diagnostic hooks for notice push, banner, HTTP and marquee events, with NoticeDiag as the
 * tag. Every public hook and logTotals has an empty body, so calls to them have no effect and do
 * not touch the counters or the Gson instance. The class cannot be instantiated.
 */
package com.alrolio.sound.util;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.bean.HistoryListBean;
import com.alrolio.sound.bean.CustomFullNoticeBean;

import java.util.concurrent.atomic.AtomicInteger;

/** 公告推送/横幅/跑马灯诊断日志，Tag：NoticeDiag */
public final class GlobalNoticePushLogger {

    /**
     * Public tag string shared under the name used in the class comment.
     */
    public static final String TAG = "NoticeDiag";
    /**
     * Compile-time constant set to false.
     */
    private static final boolean ENABLED = false;
    private static final Gson GSON = new Gson();

    /**
     * AtomicInteger lets any thread increment these counters without a lock or lost counts.
     */
    private static final AtomicInteger COUNT_IM_RECV = new AtomicInteger();
    private static final AtomicInteger COUNT_IM_RECV_REALTIME = new AtomicInteger();
    private static final AtomicInteger COUNT_IM_RECV_OFFLINE = new AtomicInteger();
    private static final AtomicInteger COUNT_BANNER_SHOW = new AtomicInteger();
    private static final AtomicInteger COUNT_HTTP_GETMSG = new AtomicInteger();
    private static final AtomicInteger COUNT_HTTP_ROW = new AtomicInteger();
    private static final AtomicInteger COUNT_FULL_NOTICE = new AtomicInteger();

    private GlobalNoticePushLogger() {
    }

    /**
     * Takes the IM message with both the message's room id and the current room id; the body is
     * empty.
     */
    public static void logImMessageMeta(String source, V2TIMMessage msg, String roomIdMsg, String currentRoomId) {
    }

    public static void logImRaw(String source, String raw) {
    }

    public static void logFullNoticeBean(String source, CustomFullNoticeBean bean) {
    }

    public static void logOpenBoxPayload(String source, String openBoxJson) {
    }

    public static void logOpenBoxRawIfPresent(String source, String raw) {
    }

    public static void logBannerShow(String source, CustomFullNoticeBean bean) {
    }

    public static void logOpenBoxDisplay(CustomFullNoticeBean notice, String displayContent) {
    }

    public static void logHttpGetMsg(String source, String json) {
    }

    public static void logApiListResponse(String json) {
    }

    public static void logApiNoticeRow(Object row) {
    }

    /**
     * Receives both the merged DataBean and the source row; the body is empty.
     */
    public static void logApiNoticeRowMerged(LiWuBean.DataBean data, HistoryListBean.ObjBean row) {
    }

    public static void logRoomLuckAward(String source, LiWuBean.DataBean on) {
    }

    private static void logTotals(String reason) {
    }

    private static String safe(String value) {
        // Turns null into an empty string and returns any other value unchanged.
        return value != null ? value : "";
    }
}
