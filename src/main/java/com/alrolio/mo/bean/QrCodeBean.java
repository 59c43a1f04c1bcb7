/*
 * Holds a reply with success, msg and an ObjBean of img and copy_url text, all read only; getObj
 * returns null when obj was never filled.
 */
package com.alrolio.mo.bean;

public class QrCodeBean {
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private String img;
        private String copy_url;

        public String getImg() { return img; }
        public String getCopy_url() { return copy_url; }
    }
}
