/*
 * Binds a two-level list: each outer row shows one ObjBean's time in tv_time and hosts an inner
 * RecyclerView that lists that bean's ListBean entries through a LookInnerAdapter. The adapter
 * reads the parent list it was given on every bind. Each bind gives the inner RecyclerView a fresh
 * layout manager and a fresh inner adapter.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.bean.LookRecoredBean;

import java.util.List;

public class LookRecoredAdapter extends RecyclerView.Adapter<LookRecoredAdapter.VH> {
    private final LayoutInflater inflater;
    private Context mCtx;
    private List<LookRecoredBean.ObjBean> mParentData;
    /**
     * Overwritten on each bind with the inner list of the row bound last, so it is not tied to any
     * one row.
     */
    private List<LookRecoredBean.ObjBean.ListBean> innerData;

    public LookRecoredAdapter(Context ctx, List<LookRecoredBean.ObjBean> parentData) {
        mCtx = ctx;
        mParentData = parentData;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public LookRecoredAdapter.VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new LookRecoredAdapter.VH(inflater.inflate(R.layout.item_lookparent, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LookRecoredAdapter.VH holder, int position) {
        holder.tv_time.setText(mParentData.get(position).getTime());

        // Vertical scrolling is turned off so the inner list lays out all its rows and leaves
        // scrolling to the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx) {
            @Override
            public boolean canScrollVertically() {//禁止滚动
                return false;
            }
        };

        holder.recycleview.setLayoutManager(layoutManager);
        innerData = mParentData.get(position).getList();
        LookInnerAdapter adapter = new LookInnerAdapter(mCtx, innerData);
        holder.recycleview.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        return mParentData.size();
    }

    //内部测VH
    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public RecyclerView recycleview;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            recycleview = itemView.findViewById(R.id.recycleview);
        }
    }
}
