/*
 * Holds a tab list reply in which each tab's id and count are text. check is the only writable
 * field, so a caller can toggle it per tab while the rest stays as filled.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class LiveTabBean {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String id;
        private String name;
        private String count;
        private boolean check;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getCount() { return count; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
