/*
 * Lists topics for the user to pick from, each row showing a cover image, the topic name and its
 * content count. A tap reports the row position to the AdapterClickListener given at construction.
 * The list is read by position on every bind.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.TianJiaHuaTiBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;

import java.util.List;

//添加话题
public class TianJiaHuaTiAdapter extends RecyclerView.Adapter<TianJiaHuaTiAdapter.ViewHolder> {

    private Context mContext;
    private List<TianJiaHuaTiBean.DataBean> list;
    private AdapterClickListener listener;

    public TianJiaHuaTiAdapter(Context context, List<TianJiaHuaTiBean.DataBean> data,
                               AdapterClickListener listener) {
        mContext = context;
        list = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tian_jia_hua_ti,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Using the application context ties the Glide request to the application's lifecycle
        // rather than the activity's. The stored image path goes through imageHttp before it is
        // loaded.
        Glide.with(mContext.getApplicationContext())
                .load(CommonUtil.imageHttp(list.get(position).getImgurl(), "https://api.example"))
                .apply(OptionsUtils.defaultOptions())
                .into(holder.imageView);
        holder.textView.setText(list.get(position).getName());
        // The zone count is followed by a localized suffix string, so 12 becomes "12" plus that
        // suffix.
        holder.countView.setText(list.get(position).getZoneCount() + mContext.getString(R.string.tiao_xin_nei_rong));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time (position is final so the anonymous
                // class can use it), with null and 0 as the other two arguments.
                listener.onAdapterClick(position, null, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four row views once per inflated row so binds skip repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private ImageView imageView;
        private TextView textView;
        private TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_tj_hua_ti);
            imageView = itemView.findViewById(R.id.iv_tj_hua_ti);
            textView = itemView.findViewById(R.id.tv_tj_hua_ti);
            countView = itemView.findViewById(R.id.tv_tjht_count);
        }
    }
}
