/*
 * Binds one room search result per row: the cover loads through Glide and three text fields are
 * filled from the row bean.
 */
package com.alrolio.sound.adapter;

import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.SearchRoomBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Room search result row: cover, title, room number and topic. */
public class SearchRoomAdapter extends BaseQuickAdapter<SearchRoomBean.ObjBean.RoomLineBean, BaseViewHolder> {

    public SearchRoomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomBean.ObjBean.RoomLineBean item) {
        // Glide loads whatever URL CommonUtil.imageHttp builds from imgurl, with an empty second
        // argument, into the cover view.
        Glide.with(mContext).load(CommonUtil.imageHttp(item.getImgurl(), ""))
                .into((ImageView) helper.getView(R.id.search_room_item_riv));
        // The ID line shows the row's uid field after an "ID:" prefix, not a separate room number.
        helper.setText(R.id.search_room_item_title_tv, item.getTitle())
                .setText(R.id.search_room_item_id_tv, "ID:" + item.getUid())
                .setText(R.id.search_room_item_topic_tv, item.getTopic());
    }
}
