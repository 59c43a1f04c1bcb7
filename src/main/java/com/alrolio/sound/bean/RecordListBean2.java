/*
 * Like RecordListBean, except that obj is the RecordBean list itself rather than a wrapper.
 */
package com.alrolio.sound.bean;

import java.util.List;

public class RecordListBean2 {
    private boolean success;
    private List<RecordBean> obj;

    public boolean isSuccess() { return success; }
    public List<RecordBean> getObj() { return obj; }
}
