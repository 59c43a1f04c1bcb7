/*
 * Reply whose obj list holds ITagModel items directly, alongside a success flag and a msg.
 */
package com.alrolio.mo.bean;

import com.alrolio.mo.view.tag.ITagModel;

import java.util.List;

public class InterestListBean {
    private boolean success;
    private String msg;
    private List<ITagModel> obj;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public List<ITagModel> getObj() { return obj; }
}
