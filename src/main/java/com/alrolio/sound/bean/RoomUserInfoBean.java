/*
 * Wraps one ObjBean whose admin and seat are both kept as strings, not as flags or numbers.
 */
package com.alrolio.sound.bean;

public class RoomUserInfoBean {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String admin;
        private String seat;

        public String getAdmin() { return admin; }
        public String getSeat() { return seat; }
    }
}
