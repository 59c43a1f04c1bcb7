package com.alrolio.mo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RecordEggBean;

import java.util.List;

public class RoundCornerDialogAdapter extends BaseQuickAdapter<RecordEggBean.ObjBean.DataBean, BaseViewHolder> {

    // 构造函数
    public RoundCornerDialogAdapter(Context context, List<RecordEggBean.ObjBean.DataBean> userBeans) {
        //第一个参数 布局文件 第二个参数 数据列表
        super(R.layout.record_item_lay_2, userBeans);
    }

    /**
     * A null item binds nothing, leaving a recycled view's old content. An empty image or name
     * clears that view. The count is always shown or hidden: "x3" for num 3, hidden for 0 or less.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecordEggBean.ObjBean.DataBean item) {
        if(item!=null){
            if(!TextUtils.isEmpty(item.imgurl)){
                String url = CommonUtil.imageHttp(item.imgurl,"");
                Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.record_item_iv));
            }else{
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.record_item_iv));
            }
            if(!TextUtils.isEmpty(item.getName())){
                helper.setText(R.id.record_item_tv1,item.getName());
            }else{
                helper.setText(R.id.record_item_tv1,"");
            }
            helper.setText(R.id.record_item_tv2,item.getMoney()+" 钻石");
            if(item.num>0){
                helper.setVisible(R.id.record_num,true);
                helper.setText(R.id.record_num,"x"+item.num);
            }else{
                helper.setVisible(R.id.record_num,false);
            }
        }
    }
}
