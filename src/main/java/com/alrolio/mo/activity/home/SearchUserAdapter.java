/*
 * Shows user search results in a RecyclerView. Each row has an avatar, name, VIP badge, a sex and
 * age pill, wealth and charm level icons, the user id and a follow button. setData replaces the
 * whole list and redraws every row. Taps reach the host through the Callback given to setCallback.
 * onBindViewHolder reads the bean at the row's position and fills the views that VH caches. The
 * two level icons go through bindLevelIcon, which loads a server URL when one is present and
 * otherwise a bundled resource chosen from a number.
 */
package com.alrolio.mo.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.HomeUserListBean;
import com.alrolio.mo.utils.CharmLevelIconUtil;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.VH> {

    /**
     * Lets the host react to taps. onFollowClick also gets the row's adapter position at click
     * time, so the host can update that row after a follow.
     */
    public interface Callback {
        void onItemClick(HomeUserListBean.DataBean data);

        void onFollowClick(HomeUserListBean.DataBean data, int position);
    }

    private final Context context;
    private Callback callback;
    /**
     * setData copies the caller's entries into this list, so later adds or removes on the caller's
     * list do not show up here.
     */
    private final List<HomeUserListBean.DataBean> data = new ArrayList<>();
    /**
     * Side length for both level icons, passed to Glide's override. It is computed once in the
     * constructor from a dimension resource.
     */
    private final int pillIconPx;

    public SearchUserAdapter(Context context) {
        this.context = context;
        pillIconPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.ge_header_tag_pill_icon_size),
                context.getResources().getDisplayMetrics());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The list is cleared before the null check, so passing null empties the adapter instead of
     * keeping the old rows.
     */
    public void setData(List<HomeUserListBean.DataBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. A caller that changes it must notify the adapter
     * itself.
     */
    public List<HomeUserListBean.DataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // View holders are reused, so every view is set on each bind, visibility included. For
        // example, an is_vip of 0 must hide a badge left visible by an earlier VIP row.
        HomeUserListBean.DataBean info = data.get(position);
        GlideImgManager.loadCircleImage(context, CommonUtil.imageHttp(info.getImage(), "https://api.server.example"), holder.ivAvatar);
        // A null name becomes empty text, so a recycled row never keeps the previous user's name.
        holder.tvName.setText(info.getName() != null ? info.getName() : "");
        holder.ivVip.setVisibility(info.getIs_vip() == 1 ? View.VISIBLE : View.GONE);

        // Only a sex value of 1 counts as male. Every other value, including 0, gets the female
        // background and icon.
        boolean male = info.getSex() == 1;
        holder.pillSex.setBackgroundResource(male ? R.drawable.ge_header_tag_sex_male_bg : R.drawable.ge_header_tag_sex_female_bg);
        Glide.with(context).load(male ? R.mipmap.boy_img : R.mipmap.girl_img).into(holder.ivSex);
        holder.tvAge.setText(String.valueOf(info.getAge()));

        // The same number picks the fallback icon and fills the label beside it: level drives the
        // wealth icon and the "Lv." text, and charm drives the charm icon and its text.
        bindLevelIcon(holder.ivWealth, info.getLevel_img(), info.getLevel());
        holder.tvWealth.setText("Lv." + info.getLevel());
        bindLevelIcon(holder.ivCharm, info.getLevel_charm_img(), info.getCharm());
        holder.tvCharm.setText(String.valueOf(info.getCharm()));

        holder.tvUserId.setText("ID:" + info.getId());

        // The follow button shows only when is_followed is not 1. Because of this, onFollowClick
        // can only fire for users who are not yet followed.
        boolean followed = info.getIs_followed() == 1;
        holder.tvFollow.setVisibility(followed ? View.GONE : View.VISIBLE);

        // The lambda captures this bind's bean. Rebinding the holder replaces the listener, so a
        // recycled row reports its current user.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(info);
            }
        });
        holder.tvFollow.setOnClickListener(v -> {
            // The position is read at click time because rows can move after binding. A click at
            // NO_POSITION is dropped.
            int pos = holder.getAdapterPosition();
            if (callback != null && pos != RecyclerView.NO_POSITION) {
                callback.onFollowClick(info, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null, empty or otherwise non-empty URL is decided by TextUtils.isEmpty. A URL is trimmed
     * and passed through imageHttp. With no URL, CharmLevelIconUtil maps the number to a local
     * resource. Both paths resize the image to a pillIconPx square with fitCenter. The scale type
     * is set again on every bind because the ImageView may be recycled.
     */
    private void bindLevelIcon(@NonNull ImageView iv, String iconUrl, int levelOrWealth) {
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context)
                    .load(CommonUtil.imageHttp(iconUrl.trim(), "https://api.server.example"))
                    .override(pillIconPx, pillIconPx)
                    .fitCenter()
                    .into(iv);
        } else {
            Glide.with(context)
                    .load(CharmLevelIconUtil.getCharmLevelIconRes(levelOrWealth))
                    .override(pillIconPx, pillIconPx)
                    .fitCenter()
                    .into(iv);
        }
    }

    /**
     * Looks up each child view once when the row is inflated, so binding does no view lookups.
     */
    static class VH extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final ImageView ivVip;
        final LinearLayout pillSex;
        final ImageView ivSex;
        final TextView tvAge;
        final ImageView ivWealth;
        final TextView tvWealth;
        final ImageView ivCharm;
        final TextView tvCharm;
        final TextView tvUserId;
        final TextView tvFollow;

        VH(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            ivVip = itemView.findViewById(R.id.iv_vip);
            pillSex = itemView.findViewById(R.id.pill_sex);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvAge = itemView.findViewById(R.id.tv_age);
            ivWealth = itemView.findViewById(R.id.iv_wealth);
            tvWealth = itemView.findViewById(R.id.tv_wealth);
            ivCharm = itemView.findViewById(R.id.iv_charm);
            tvCharm = itemView.findViewById(R.id.tv_charm);
            tvUserId = itemView.findViewById(R.id.tv_user_id);
            tvFollow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
