/*
 * Holds a success flag and obj, a list of users each exposing id, name, portrait, sex and level;
 * sex and level stay raw ints with no decoding here.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class RoomAdminBean {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private int id;
        private String name;
        private String portrait;
        private int sex;
        private int level;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPortrait() { return portrait; }
        public int getSex() { return sex; }
        public int getLevel() { return level; }
    }
}
