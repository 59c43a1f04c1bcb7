/*
 * Reply with a success flag, a msg and a list of entries that each hold a single word string.
 */
package com.alrolio.mo.bean;

import java.util.List;

public class HotsBean {
    private boolean success;
    private String msg;
    private List<ObjBean> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ObjBean> getObj() { return obj; }

    public static class ObjBean {
        private String word;

        public String getWord() { return word; }
    }
}
