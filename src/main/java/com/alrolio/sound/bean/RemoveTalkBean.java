/*
 * Reads a result that may carry its counts under either data or obj, together with code and three
 * message strings. resolveSuccessCount and resolveFailCount pick whichever payload is present and
 * fall back to 0 when neither is.
 */
package com.alrolio.sound.bean;

public class RemoveTalkBean {
    private boolean success;
    private int code;
    private String message;
    private String msg;
    private String realMessage;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getMsg() { return msg; }
    public String getRealMessage() { return realMessage; }

    /**
     * data wins when both are present; obj is read only when data is null.
     */
    private DataBean payload() { return data != null ? data : obj; }

    public int resolveSuccessCount() {
        DataBean d = payload();
        return d == null ? 0 : d.success_count;
    }

    public int resolveFailCount() {
        DataBean d = payload();
        return d == null ? 0 : d.fail_count;
    }

    public static class DataBean {
        private int success_count;
        private int fail_count;
    }
}
