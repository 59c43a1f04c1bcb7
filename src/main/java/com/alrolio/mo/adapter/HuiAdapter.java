/*
 * Shows a list of fan-level entries, each row with its level number, title and a background picked
 * from six drawables by level band. The adapter keeps the list it is given rather than a copy, so
 * changes to that list appear after the caller notifies the adapter.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicBean2;

import java.util.List;

public class HuiAdapter extends RecyclerView.Adapter<HuiAdapter.VH> {

    private final LayoutInflater inflater;
    private Context mCtx;
    private List<DynamicBean2.MemberBean.FansBean> mData;

    public HuiAdapter(Context ctx, List<DynamicBean2.MemberBean.FansBean> data) {
        mCtx = ctx;
        mData = data;
        inflater = LayoutInflater.from(ctx);

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_hui, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Concatenating with "" turns the int level into text. Passing the int alone would make
        // setText treat it as a string resource id.
        holder.tvLevel.setText("" + mData.get(position).getLevel());
        holder.tvName.setText(mData.get(position).getTitle());

        // background by level range
        int i = mData.get(position).getLevel();
        // Bands: above 30 gives fenlevel6, 25 to 30 fenlevel5, 19 to 24 fenlevel4, 13 to 18
        // fenlevel3, 7 to 12 fenlevel2, and 6 or less (including 0 and negatives) fenlevel1. For
        // example, level 25 gets fenlevel5 and level 24 gets fenlevel4.
        if (i > 30) {
            holder.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel6));
        } else if (i > 24) {
            holder.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel5));
        } else if (i > 18) {
            holder.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel4));
        } else if (i > 12) {
            holder.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel3));
        } else if (i > 6) {
            holder.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel2));
        } else {
            holder.ll_item.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel1));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding only sets their content.
     */
    public class VH extends RecyclerView.ViewHolder {
        public TextView tvLevel;
        public TextView tvName;
        public LinearLayout ll_item;

        public VH(View itemView) {
            super(itemView);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvName = itemView.findViewById(R.id.tv_name);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
