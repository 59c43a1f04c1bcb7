/*
 * Wraps one content string under obj; getObj returns null when obj was never filled.
 */
package com.alrolio.mo.bean;

public class MoneyOutRulsBean {
    private ObjBean obj;

    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String content;

        public String getContent() { return content; }
    }
}
