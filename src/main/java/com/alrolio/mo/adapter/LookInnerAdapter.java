/*
 * Lists LookRecoredBean.ObjBean.ListBean items in item_lookinner rows, each with a title, a name
 * line and an image. The image frame is hidden when the item has no image URL. Otherwise the
 * item's type decides which overlay, if any, appears over the image.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LookRecoredBean;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RoundImageView;

import java.util.List;

public class LookInnerAdapter extends RecyclerView.Adapter<LookInnerAdapter.VH> {
    private Context mCtx;
    private List<LookRecoredBean.ObjBean.ListBean> mInnerData;
    private final LayoutInflater inflater;

    public LookInnerAdapter(Context ctx, List<LookRecoredBean.ObjBean.ListBean> data) {
        this.mCtx = ctx;
        this.mInnerData = data;
        inflater = LayoutInflater.from(mCtx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_lookinner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {


        // An empty or null URL hides the whole frame. The overlay views are then left as they
        // were, which has no visible effect while the frame is GONE.
        if (TextUtils.isEmpty(mInnerData.get(position).getImgurl())) {
            holder.fl.setVisibility(View.GONE);
        } else {
            holder.fl.setVisibility(View.VISIBLE);
            // Types 0 and 1 show neither overlay and type 2 shows the play icon. Any other value,
            // for example 3 or -1, shows the live label.
            int type = mInnerData.get(position).getType();
            if (type == 0) {
                holder.iv_play.setVisibility(View.GONE);
                holder.tv_live.setVisibility(View.GONE);
            } else if (1 == type) {
                holder.iv_play.setVisibility(View.GONE);
                holder.tv_live.setVisibility(View.GONE);
            } else if (2 == type) {
                holder.iv_play.setVisibility(View.VISIBLE);
                holder.tv_live.setVisibility(View.GONE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
                holder.tv_live.setVisibility(View.VISIBLE);
            }
        }


        holder.tv_title.setText(mInnerData.get(position).getTitle());
        holder.tv_desc.setText(mInnerData.get(position).getName());
        // The image load runs even when the frame is hidden, using the same URL checked above.
        UiUtils.setImageUseGild(mInnerData.get(position).getImgurl(), holder.iv_riv);

    }

    @Override
    public int getItemCount() {

        // The row count equals the list length, so the list must not be null.
        return mInnerData.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public RoundImageView iv_riv;
        public ImageView iv_play;
        public FrameLayout fl;
        public TextView tv_live;
        public TextView tv_title;
        public TextView tv_desc;

        public VH(@NonNull View itemView) {
            super(itemView);
            fl = itemView.findViewById(R.id.fl);

            iv_riv = itemView.findViewById(R.id.iv_riv);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_live = itemView.findViewById(R.id.tv_live);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }
    }
}
