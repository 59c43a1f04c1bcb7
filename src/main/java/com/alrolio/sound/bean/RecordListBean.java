/*
 * Holds a success flag plus obj, whose data list holds RecordBean rows; RecordListBean2 puts the
 * same rows directly in obj.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class RecordListBean {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() { return success; }
    public ObjBean getObj() { return obj; }

    public static class ObjBean {
        private List<RecordBean> data;

        public List<RecordBean> getData() { return data; }
    }
}
