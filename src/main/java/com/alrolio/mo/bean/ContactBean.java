/*
 * Reply holding a list of contact entries. Each entry has an lid, an islove string and a nested
 * member profile with name, portrait and sign. Everything is read through getters; only islove has
 * a setter, so a caller can change that flag on an entry in place without fetching the list again.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class ContactBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String lid;
        private String islove;
        private MemberBean member;

        public String getLid() { return lid; }
        public String getIslove() { return islove; }
        public void setIslove(String islove) { this.islove = islove; }
        public MemberBean getMember() { return member; }

        public static class MemberBean {
            private String name;
            private String portrait;
            private String sign;

            public String getName() { return name; }
            public String getPortrait() { return portrait; }
            public String getSign() { return sign; }
        }
    }
}
