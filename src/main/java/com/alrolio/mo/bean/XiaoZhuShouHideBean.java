/*
 * Holds a success flag, a code and the same three fields, role, sys_title and z_title, in two
 * types: DataBean under data, which has setters, and ObjBean under obj, which can only be read.
 */
package com.alrolio.mo.bean;

public class XiaoZhuShouHideBean {
    private boolean success;
    private int code;
    private DataBean data;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public int getCode() { return code; }
    public DataBean getData() { return data; }
    public ObjBean getObj() { return obj; }

    public static class DataBean {
        /**
         * role is a primitive boolean, so a missing value reads false and cannot be told apart
         * from an explicit false.
         */
        private boolean role;
        private String sys_title;
        private String z_title;

        public boolean isRole() { return role; }
        public void setRole(boolean role) { this.role = role; }
        public String getSys_title() { return sys_title; }
        public void setSys_title(String sys_title) { this.sys_title = sys_title; }
        public String getZ_title() { return z_title; }
        public void setZ_title(String z_title) { this.z_title = z_title; }
    }

    public static class ObjBean {
        private boolean role;
        private String sys_title;
        private String z_title;

        public boolean isRole() { return role; }
        public String getSys_title() { return sys_title; }
        public String getZ_title() { return z_title; }
    }
}
