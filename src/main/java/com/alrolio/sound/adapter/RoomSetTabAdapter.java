/*
 * Shows each room tab label by name and disables the label of the checked tab, so that tab renders
 * in its disabled state.
 */
package com.alrolio.sound.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveTabBean;

public class RoomSetTabAdapter extends BaseQuickAdapter<LiveTabBean.ObjBean, BaseViewHolder> {


    public RoomSetTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTabBean.ObjBean item) {
        if (item!=null){
            helper.setText(R.id.set_room_lab_tv,item.getName());
            // Both branches set the enabled state, so a recycled row never keeps the previous
            // tab's state.
            if (item.isCheck()){
                ((TextView)helper.getView(R.id.set_room_lab_tv)).setEnabled(false);
            }else {
                ((TextView)helper.getView(R.id.set_room_lab_tv)).setEnabled(true);
            }
        }

    }
}
