/*
 * Holds four string stats, live_time_long, live_look, add_user and diamond, in a Serializable
 * DataBean with only getters, so it can be passed as a Serializable extra.
 */
package com.alrolio.mo.activity.live;

import java.io.Serializable;

public class XiaBoBean {
    public static class DataBean implements Serializable {
        private String live_time_long;
        private String live_look;
        private String add_user;
        private String diamond;

        public String getLive_time_long() { return live_time_long; }
        public String getLive_look() { return live_look; }
        public String getAdd_user() { return add_user; }
        public String getDiamond() { return diamond; }
    }
}
