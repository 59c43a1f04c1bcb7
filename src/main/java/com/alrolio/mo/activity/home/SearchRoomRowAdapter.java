/*
 * Binds room search results to a RecyclerView, one row each with cover, title, room id and online
 * count. Row taps and join-button taps go to an optional Callback. Rows are drawn from an internal
 * list that setData replaces wholesale, and click handlers look the item up in that list at click
 * time.
 */
package com.alrolio.mo.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.HomeRoomListBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomRowAdapter extends RecyclerView.Adapter<SearchRoomRowAdapter.VH> {

    /**
     * Row taps and join taps are reported separately, each with the item and its current adapter
     * position.
     */
    public interface Callback {
        void onItemClick(HomeRoomListBean.ItemBean item, int position);

        void onJoinClick(HomeRoomListBean.ItemBean item, int position);
    }

    private final Context context;
    /**
     * Owned by the adapter: setData copies items in, and getData returns this same live list, so
     * outside edits need a notify call before rows reflect them.
     */
    private final List<HomeRoomListBean.ItemBean> data = new ArrayList<>();
    private Callback callback;

    public SearchRoomRowAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A null list clears all rows, and every call triggers a full redraw.
     */
    public void setData(List<HomeRoomListBean.ItemBean> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<HomeRoomListBean.ItemBean> getData() {
        return data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_room_new, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        HomeRoomListBean.ItemBean item = data.get(position);
        String title = item.getTitle();
        // A null title shows as empty text.
        holder.tvTitle.setText(title != null ? title : "");
        holder.tvRoomId.setText("ID: " + item.getUid());
        holder.tvOnline.setText(String.valueOf(item.getOnline_count()));

        String cover = item.getCover();
        // A null or empty cover sets the placeholder explicitly, so a recycled row never keeps the
        // previous room's image; otherwise the URL comes from CommonUtil.imageHttp.
        if (cover != null && cover.length() > 0) {
            Glide.with(context)
                    .load(CommonUtil.imageHttp(cover, ""))
                    .into(holder.ivCover);
        } else {
            holder.ivCover.setImageResource(R.mipmap.nodata);
        }

        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind, so a moved row reports its current
            // item; NO_POSITION means the row is being removed, and the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (callback != null && pos != RecyclerView.NO_POSITION) {
                callback.onItemClick(data.get(pos), pos);
            }
        });
        holder.tvJoin.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (callback != null && pos != RecyclerView.NO_POSITION) {
                callback.onJoinClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        RoundedImageView ivCover;
        TextView tvTitle;
        TextView tvRoomId;
        TextView tvOnline;
        TextView tvJoin;

        VH(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRoomId = itemView.findViewById(R.id.tv_room_id);
            tvOnline = itemView.findViewById(R.id.tv_online);
            tvJoin = itemView.findViewById(R.id.tv_join);
        }
    }
}
