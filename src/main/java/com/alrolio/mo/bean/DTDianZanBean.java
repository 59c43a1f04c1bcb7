/*
 * Reply with a success flag, a message and a DataBean that carries one is_love boolean. The same
 * DataBean shape is declared under both data and obj, and nothing here chooses between them.
 */
package com.alrolio.mo.bean;

public class DTDianZanBean {
    private boolean success;
    private String message;
    private DataBean data;
    private DataBean obj;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }
    public DataBean getObj() { return obj; }

    public static class DataBean {
        private boolean is_love;

        public boolean isIs_love() { return is_love; }
    }
}
