/*
 * Holds a settings reply: success, code and message, plus a DataBean with int id and ids and text
 * phone, language and auth_status. isSuccess reads only success, so checking code is left to the
 * caller.
 */
package com.alrolio.mo.bean;

public class SettingInfoBean {
    private boolean success;
    private int code;
    private String message;
    private DataBean data;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private int ids;
        private String phone;
        private String language;
        private String auth_status;

        public int getId() { return id; }
        public int getIds() { return ids; }
        public String getPhone() { return phone; }
        public String getLanguage() { return language; }
        public String getAuth_status() { return auth_status; }
    }
}
