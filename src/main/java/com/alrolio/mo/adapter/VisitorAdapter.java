/*
 * Shows a visitor list in which each row has the visitor's name, online status text, visit time
 * and avatar. Tapping a row opens DynamicActivity for that visitor.
 */
package com.alrolio.mo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.ge.DynamicActivity;
import com.alrolio.mo.bean.VisitorBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<VisitorBean.ObjBean, BaseViewHolder> {
    public VisitorAdapter(int layoutResId, List<VisitorBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitorBean.ObjBean obj) {
        // A null item leaves the row untouched, including any click listener it already had.
        if (obj != null) {
            VisitorBean.ObjBean.MemberBean member = obj.getMember();
            if (member != null) {
                // An online value of "0" shows R.string.li_xian and "1" shows R.string.zai_xian.
                // Any other value, including null, shows R.string.wei_zhi_zhaung_tai.
                helper.setText(R.id.tv_name, member.getName())
                        .setText(R.id.tv_desc, "0".equals(member.getOnline()) ? mContext.getString(R.string.li_xian) :
                                ("1".equals(member.getOnline()) ? mContext.getString(R.string.zai_xian) :
                                        mContext.getString(R.string.wei_zhi_zhaung_tai)))
                        .setText(R.id.tv_time, obj.getUpdated_at());
                //头像
                if (!TextUtils.isEmpty(member.getPortrait())) {
                    // A load starts only when the portrait is non-empty. An empty portrait leaves
                    // whatever image the view already held.
                    Glide.with(mContext.getApplicationContext()).load(CommonUtil.imageHttp(member.getPortrait(), "https://api.example"))
                            .apply(OptionsUtils.defaultOptions()).into((ImageView) helper.getView(R.id.iv_icon));
                }
            } else {
                // Without a member the texts are blanked and the image is cleared, but the visit
                // time still shows.
                helper.setText(R.id.tv_name, "").setText(R.id.tv_desc, "").setText(R.id.tv_time, obj.getUpdated_at());
                Glide.with(mContext.getApplicationContext()).clear((ImageView) helper.getView(R.id.iv_icon));
            }
            //点击
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Prefixing with "" makes the extra a String whatever type getVimId returns,
                    // so 42 is sent as "42".
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    intent.putExtra("id", "" + obj.getVimId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
