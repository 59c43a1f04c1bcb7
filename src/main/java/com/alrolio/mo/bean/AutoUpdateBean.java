/*
 * Reply holder for an update check: status fields plus one DataBean, which may arrive under either
 * of two keys and is picked by resolvePayload.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class AutoUpdateBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private DataBean data;
    /**
     * If both data and obj are present, resolvePayload returns data; if neither is present, it
     * returns null.
     */
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }

    /** The update info sits under data, or under obj in the older reply shape. */
    public DataBean resolvePayload() { return data != null ? data : obj; }

    /**
     * Nothing here is defaulted, so a missing need_update reads false and a missing description
     * stays null.
     */
    public static class DataBean {
        private boolean need_update;
        private String download_path;
        private List<String> description;

        public boolean isNeed_update() { return need_update; }
        public String getDownload_path() { return download_path; }
        public List<String> getDescription() { return description; }
    }
}
