/*
 * Only the nested ObjBean is defined. It implements Serializable and holds id, print and renewal
 * strings and an is_pay int.
 */
package com.alrolio.mo.bean;

import java.io.Serializable;

public class JueBean {
    public static class ObjBean implements Serializable {
        private String id;
        private String print;
        private String renewal;
        private int is_pay;

        public String getId() { return id; }
        public String getPrint() { return print; }
        public String getRenewal() { return renewal; }
        public int getIs_pay() { return is_pay; }
    }
}
