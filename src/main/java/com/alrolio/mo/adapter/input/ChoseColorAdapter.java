/*
 * Binds a list of ColorBean entries to swatch cells of a RecyclerView. Each cell is filled with
 * the bean's parsed color and shows a lock icon unless the bean is marked chosen. The adapter
 * reads the caller's list directly, so changes to that list appear only after the usual notify
 * calls. The optional click listener must be set before rows are bound.
 */
package com.alrolio.mo.adapter.input;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.ColorBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.view.RadiusImageView;

import java.util.List;

/**
 * 选择背景颜色
 *
 */
public class ChoseColorAdapter extends RecyclerView.Adapter<ChoseColorAdapter.VH> {

    private  Context mCtx;

    public class VH extends RecyclerView.ViewHolder {
        public RadiusImageView riv;
        public ImageView ivLock;

        public VH(View view) {
            super(view);
            riv = view.findViewById(R.id.riv);
            ivLock = view.findViewById(R.id.iv_lock);
        }
    }

    private List<ColorBean> mData;
    private final LayoutInflater inflater;
    private IOnitemClickListener mIOnitemClickListener;

    public ChoseColorAdapter(Context requireContext, List<ColorBean> mDatas) {
        mCtx=requireContext;
        mData=mDatas;
        inflater=LayoutInflater.from(mCtx);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder=new VH(inflater.inflate(R.layout.item_chose_color,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // bean must hold a valid color string such as "#FF8800".
        holder.riv.setBackgroundColor(Color.parseColor(mData.get(position).getClolor()));
        if (mData.get(position).isChose()){
            holder.ivLock.setVisibility(View.GONE);
        } else {
            holder.ivLock.setVisibility(View.VISIBLE);
        }
        // Rows bound while no listener is set get no click handler. The listener receives the
        // position as it was when the row was bound.
        if (mIOnitemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnitemClickListener.onClick(holder.itemView,position);
                }
            });
        }

    }

    public void  setIOnitemClickListener(IOnitemClickListener onitemClickListener){
        mIOnitemClickListener=onitemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
