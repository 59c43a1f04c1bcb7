/*
 * Reuses the popup row adapter for report reasons. The constructor passes the list on, and label
 * casts each item to ReortReasonBean.ObjBean to show its title.
 */
package com.alrolio.mo.view.popup;

import android.content.Context;

import com.alrolio.mo.bean.ReortReasonBean;

import java.util.List;

/**
 * The popup list for report reasons: each row shows the reason's title.
 */
public class QAPopWindowListAdapter extends QAliverPopWindowListAdapter {

    public QAPopWindowListAdapter(Context context, List<ReortReasonBean.ObjBean> reasons) {
        super(reasons, context);
    }

    @Override
    protected String label(Object item) {
        return ((ReortReasonBean.ObjBean) item).getTitle();
    }
}
