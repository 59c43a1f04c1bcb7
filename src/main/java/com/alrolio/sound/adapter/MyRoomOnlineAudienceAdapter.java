/*
 * Binds each online room member to a row with an avatar, an avatar frame sized for 56dp, level and
 * fan-badge rows, a gradient-styled name and a role icon. The role icon depends on room context
 * (host uid, author id and seat state) that setRoleContext stores and convert reads on every bind.
 * That context should therefore be set before rows bind, with a refresh afterwards when it
 * changes. Avatar taps go to the adapter's child-click listener.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.AvatarFrameLoader;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.bean.RoomOnlineBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.util.PublicChatNameGradientBinder;
import com.alrolio.sound.util.VoiceRoomOnlineRoleIconBinder;
import com.alrolio.sound.util.VoiceRoomUserLevelRowBinder;

public class MyRoomOnlineAudienceAdapter extends BaseQuickAdapter<RoomOnlineBean.PersonBean, BaseViewHolder> {

    /**
     * These fields stay at 0 or null until setRoleContext is called and are passed to the role
     * binder as they are.
     */
    private int roomHostUid;
    private String authorId;
    private SeatBean.ObjBean seatState;

    public MyRoomOnlineAudienceAdapter(int layoutResId) {
        super(layoutResId);

    }

    /**
     * This method only stores values and does not notify the adapter, so rows already shown keep
     * their old role icons until they are rebound.
     */
    public void setRoleContext(int hostUid, String authorId, SeatBean.ObjBean seatState) {
        this.roomHostUid = hostUid;
        this.authorId = authorId;
        this.seatState = seatState;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomOnlineBean.PersonBean item) {
        // This is registered before the null check, so every row, even one with a null item,
        // reports avatar taps.
        helper.addOnClickListener(R.id.online_item_riv);
        if (item == null) {
            return;
        }
        RoundedImageView fansIv = helper.getView(R.id.online_item_riv);
        String imgUrl = CommonUtil.imageHttp(item.getImg(),"");
        // When CommonUtil.imageHttp returns empty, the default header resource is shown instead of
        // starting a load.
        if(!TextUtils.isEmpty(imgUrl)){
            Glide.with(mContext).load(imgUrl).into(fansIv);
        }else {
            fansIv.setImageResource(R.mipmap.user_header);
        }

        ImageView frameIv = helper.getView(R.id.online_item_avatar_frame);
        // This is converted on every bind using the current display metrics, so at density 2.0,
        // 56dp becomes 112px.
        int frameSizePx = dpToPx(56);
        AvatarFrameLoader.bind(frameIv, item.getAvatar_frame(), frameSizePx);

        VoiceRoomUserLevelRowBinder.bindOnlineList(
                helper.getView(R.id.online_item_level_charm_row),
                helper.getView(R.id.online_item_fan_badge_row),
                item,
                mContext);
        TextView nameTv = helper.getView(R.id.online_item_name_tv);
        PublicChatNameGradientBinder.bind(nameTv, item, item.getUsername(), R.color.white);

        ImageView roleIv = helper.getView(R.id.online_item_role_iv);
        VoiceRoomOnlineRoleIconBinder.bind(roleIv, item, roomHostUid, authorId, seatState);
    }

    /**
     * applyDimension returns a float, and the cast truncates it, so 1.5 density gives 84 for 56dp
     * and fractions are dropped.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
