/*
 * Fills each room-admin row with the portrait, ID, level and a sex icon. The remove button is
 * exposed to the adapter's child-click listener.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RoomAdminBean;

public class RoomAdminListAdapter extends BaseQuickAdapter<RoomAdminBean.ObjBean, BaseViewHolder> {

    public RoomAdminListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomAdminBean.ObjBean item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item!=null){
            int id = item.getId();
            String portrait = item.getPortrait();
            int level = item.getLevel();
            int sex = item.getSex();

            String imUrl= CommonUtil.imageHttp(portrait,"");
            // An empty URL loads nothing, so the image view is cleared.
            if (!StringUtils.isEmpty(imUrl)){
                Glide.with(mContext)
                        .load(imUrl)
                        .into((RoundedImageView) helper.getView(R.id.room_admin_iv));

            }else {
                Glide.with(mContext)
                        .load((String) null)
                        .into((RoundedImageView) helper.getView(R.id.room_admin_iv));
            }

            helper.setText(R.id.room_admin_id_tv,"ID "+id);
            helper.setText(R.id.room_admin_level_tv,"LV"+level);

            // Only sex 1 gets iv_sex_bog; any other value, including 0, shows iv_sex_girl.
            if (sex==1){
                Glide.with(mContext)
                        .load(R.drawable.iv_sex_bog)
                        .into((ImageView)helper.getView(R.id.room_admin_sex_iv));

            }else {
                Glide.with(mContext)
                        .load(R.drawable.iv_sex_girl)
                        .into((ImageView)helper.getView(R.id.room_admin_sex_iv));
            }
            // Registers the remove button, so taps on it reach the adapter's child-click listener
            // along with this row's position.
            helper.addOnClickListener(R.id.room_admin_remove_tv);
        }
    }
}
