/*
 * Only the nested ObjBean has content, a single img string read through its getter; the outer
 * class has no fields.
 */
package com.alrolio.mo.bean;

public class AndieceListBean {
    public static class ObjBean {
        private String img;

        public String getImg() { return img; }
    }
}
