/*
 * Plain RecyclerView adapter that shows one TextView per tag in the given list, using the
 * item_tag_classtify layout. The list is stored, not copied, so the caller must notify the adapter
 * after changing it.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.DynamicBean2;

import java.util.List;

/**
 * 标签
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.VH> {
    private Context mCtx;
    private final LayoutInflater inflater;
    private List<DynamicBean2.MemberBean.FotenBean> mData;

    public TagAdapter(Context ctx, List<DynamicBean2.MemberBean.FotenBean> data) {
        mCtx = ctx;
        mData = data;
        // Built once from the constructor's context and reused for every new row.
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_tag_classtify, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Only the name is bound, and the holder caches the TextView, so findViewById runs once
        // per created view instead of on every bind.
        holder.tvText.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return mData.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to the enclosing adapter.
     */
    public class VH extends RecyclerView.ViewHolder {
        public TextView tvText;

        public VH(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
