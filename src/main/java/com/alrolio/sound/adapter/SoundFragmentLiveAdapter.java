/*
 * Shows at most four live category tabs, each with a fixed background and text color chosen by
 * position, and reports taps through ItemClickListener. The list passed in is held rather than
 * copied, so later changes to it show once the adapter is notified.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveTabBean;

import java.util.List;

public class SoundFragmentLiveAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LiveTabBean.ObjBean> objBeans;
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }



    public SoundFragmentLiveAdapter(List<LiveTabBean.ObjBean>objBeans, Context context) {
        this.objBeans = objBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_tab, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveTabBean.ObjBean bean = objBeans.get(position);
        // Positions 0 to 3 each get their own background and text color. Since getItemCount caps
        // the list at four, no other position is bound.
        if (position==0){
            ((RecyclerViewHolder) holder).iv_tab_bg.setBackgroundResource(R.mipmap.live_tab1);
            ((RecyclerViewHolder) holder).tv_tab_name.setTextColor(context.getResources().getColor(R.color.white));
        }else if (position==1){
            ((RecyclerViewHolder) holder).iv_tab_bg.setBackgroundResource(R.mipmap.live_tab2);
            ((RecyclerViewHolder) holder).tv_tab_name.setTextColor(context.getResources().getColor(R.color.live_color_tab2));
        }else if (position==2){
            ((RecyclerViewHolder) holder).iv_tab_bg.setBackgroundResource(R.mipmap.live_tab3);
            ((RecyclerViewHolder) holder).tv_tab_name.setTextColor(context.getResources().getColor(R.color.live_color_tab3));
        }else if (position==3){
            ((RecyclerViewHolder) holder).iv_tab_bg.setBackgroundResource(R.mipmap.live_tab4);
            ((RecyclerViewHolder) holder).tv_tab_name.setTextColor(context.getResources().getColor(R.color.live_color_tab4));
        }
        ((RecyclerViewHolder) holder).tv_tab_name.setText(bean.getName());
        // The click listener is attached only when one was set before binding. A listener set
        // later reaches only rows bound after that.
        if (mItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound.
                    mItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Lists of four or more show exactly four tabs. Shorter lists show all their items, and an
        // empty list shows none.
        if (objBeans.size()>=4){
            return 4;
        }
        return objBeans.size();
    }

    /**
     * Holds the tab name and background views, looked up once per inflated item.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView tv_tab_name;
        ImageView iv_tab_bg;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tab_name=itemView.findViewById(R.id.tv_tab_name);

            iv_tab_bg=itemView.findViewById(R.id.iv_tab_bg);

            }

    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
