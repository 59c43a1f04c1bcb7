/*
 * Shows a list of sound categories. Each row has a background picked by position, the category
 * name and its count, and row taps are reported through ItemClickListener. Unlike the live tab
 * adapter, it shows every item in the list.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LiveTabBean;

import java.util.List;

public class SoundFragmentRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LiveTabBean.ObjBean> objBeans;
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }



    public SoundFragmentRvAdapter(List<LiveTabBean.ObjBean>objBeans, Context context) {
        this.objBeans = objBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ceshi, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveTabBean.ObjBean bean = objBeans.get(position);
        // Only positions 0 to 5 set a background. A row at position 6 or beyond keeps the
        // background of the view it was recycled from, or the layout's own.
        if (position==0){
            ((RecyclerViewHolder) holder).soundll.setBackgroundResource(R.drawable.haoyoubg);

        }else if (position==1){
            ((RecyclerViewHolder) holder).soundll.setBackgroundResource(R.drawable.nvshen);
        }else if (position==2){
            ((RecyclerViewHolder) holder).soundll.setBackgroundResource(R.drawable.nanshen);
        }else if (position==3){
            ((RecyclerViewHolder) holder).soundll.setBackgroundResource(R.drawable.diantaibg);
        }else if (position==4){
            ((RecyclerViewHolder) holder).soundll.setBackgroundResource(R.drawable.jiaoyoubg);
        }else if (position==5){
            ((RecyclerViewHolder) holder).soundll.setBackgroundResource(R.drawable.kaihei);
        }

        ((RecyclerViewHolder) holder).tuijian.setText(bean.getName());
        ((RecyclerViewHolder) holder).count.setText(" " + bean.getCount());
        // Attached only when a listener exists at bind time; a tap reports the position as it was
        // when the row was bound.
        if (mItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // There is no cap here, so positions past 5 are bound under the background rule above.
        return objBeans.size();
    }

    /**
     * Looks up the name, count and background views once per inflated row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView tuijian, count;
        LinearLayout soundll;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
        tuijian=itemView.findViewById(R.id.sound_tuijian_tv);
            soundll=itemView.findViewById(R.id.sound_ll);
            count=itemView.findViewById(R.id.sound_count_tv);
            soundll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            }

    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
