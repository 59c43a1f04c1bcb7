/*
 * Holds a list of reasons, each with id and title. check is the only writable field, so a caller
 * can mark reasons as chosen on the held items.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class ReortReasonBean {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String id;
        private String title;
        private boolean check;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
