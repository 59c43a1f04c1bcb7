/*
 * Binds ranking rows for a list of PaiHangBean2.ObjBean items through BaseQuickAdapter, which
 * calls convert once for each row it binds, often with a recycled holder. Each row shows a rank
 * number offset from its position, an avatar, a name, a value label and a diamond total. The
 * isGongXian flag, compared with the string "1", picks one of two level displays: a LevelView2 for
 * other rows, or a badge layout whose text and background come from a switch over the numeric
 * level. Only one of the two is visible in any row.
 */
package com.alrolio.mo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.PaiHangBean2;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.LevelView2;

public class NewRankAdapter extends BaseQuickAdapter<PaiHangBean2.ObjBean, BaseViewHolder> {

    /**
     * The caller supplies the row layout; no data list is passed here, so the adapter starts empty
     * until items are given to the base adapter.
     */
    public NewRankAdapter(int layoutid){
        super(layoutid);
    }
    @Override
    protected void convert(BaseViewHolder holder, PaiHangBean2.ObjBean item) {
       // Rank numbers start at 4, so position 0 shows "4" and position 5 shows "9". The avatar is
       // read from mData at this holder position rather than from item, so that position and item
       // have to point at the same entry.
       int   position=holder.getPosition();
       RoundedImageView imageView = holder.getView(R.id.avatar);
        UiUtils.setImageUseGild(mData.get(position).getPortrait(), imageView);
      // The value label is chosen by the same isGongXian flag that picks the level display, and
      // the votes view shows getAllDiamond as returned.
      holder
                .setText(R.id.tv_order, position + 4 + "")
                .setText(R.id.name, item.getUsername())
                .setText(R.id.tv_value, item.getIsGongXian().equals("1") ? "贡献值" : "魅力值")
                .setText(R.id.votes, item.getAllDiamond());
        LevelView2 levela =  holder.getView(R.id.levelview);
        levela.setCanUp(false);
        // Both visibility calls run on every bind, so a recycled holder that last showed the other
        // kind of row is switched over correctly.
        levela.setVisibility(item.getIsGongXian().equals("1")?View.GONE:View.VISIBLE);
        // Concatenating with an empty string hands setLevel the text form of the level.
        levela.setLevel(""+item.getLevel_charm());
        LinearLayout linearLayout=holder.getView(R.id.ll_new_userlevel);
        linearLayout.setVisibility(item.getIsGongXian().equals("1")?View.VISIBLE:View.GONE);
        ImageView iv=holder.getView(R.id.iv_newlevel);
        TextView tv=holder.getView(R.id.tv_newlevel);
      // Contribution rankings show a title badge chosen by level instead of the level view
      if(item.getIsGongXian().equals("1")) {  switch (Integer.parseInt(item.getLevel_charm())) {
            // Levels map to titles in bands: 0–4, 5–8, 9–12 and 13–20 each share one title.
            // Example: level "14" parses to 14 and gets the fourth title on the xingguangwangzhe
            // background. getLevel_charm must hold an integer string, because Integer.parseInt
            // throws on anything else.
            case 0:
                tv.setText("白丁");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 1:
                tv.setText("白丁");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 2:
                tv.setText("白丁");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 3:
                tv.setText("白丁");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.xiniudaren));
                break;
            case 4:
                tv.setText("白丁");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.xiniudaren));
                break;
            case 5:
                tv.setText("秀才");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 6:
                tv.setText("秀才");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 7:
                tv.setText("秀才");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangdaren));
                break;
            case 8:
                tv.setText("秀才");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangdaren ));
                break;
            case 9:
                tv.setText("探花");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 10:
                tv.setText("探花");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 11:
                tv.setText("探花");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shanliangzhixing));
                break;
            case 12:
                tv.setText("探花");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.shanliangzhixing));
                break;
            case 13:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.xingguangwangzhe));
                break;
            case 14:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.xingguangwangzhe));
                break;
            case 15:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.xingguangwangzhe));
                break;
            case 16:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.xingguangwangzhe));
                break;
            // From 17 to 20 the title is the same as in 13–16, and only the background changes to
            // wangquanxingshen.
            case 17:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.wangquanxingshen));
                break;
            case 18:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.wangquanxingshen ));
                break;
            case 19:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.wangquanxingshen ));
                break;
            case 20:
                tv.setText("状元");
                linearLayout.setBackground(mContext.getResources().getDrawable( R.drawable.wangquanxingshen));
                break;
            // Level 21 gets the same title and background as the default branch.
            case 21:
                tv.setText("圣贤");
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.zhizunxingdi));
                break;
            // Any level above 21 or below 0 falls here and is shown like level 21.
            default:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.zhizunxingdi));
                tv.setText("圣贤");
                break;
        }  }
    }
}
