/*
 * Holds a live user's profile as strings: id, name, portrait, sign, at, funs and isLove. The
 * nested DataBean is Serializable, so it can be passed as a Serializable extra. Only isLove has a
 * setter, so it is the one value that changes after parsing.
 */
package com.alrolio.mo.activity.live;

import java.io.Serializable;

public class LiveUserInfoBean {
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String portrait;
        private String sign;
        private String at;
        private String funs;
        private String isLove;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public String getSign() { return sign; }
        public String getAt() { return at; }
        public String getFuns() { return funs; }
        public String getIsLove() { return isLove; }
        public void setIsLove(String isLove) { this.isLove = isLove; }
    }
}
