/*
 * Adapts a feed of posts to a RecyclerView, with an optional header view that takes position 0 and
 * shifts every post down by one. getItemViewType picks a row kind per post: type "100" gives an ad
 * row, and anything else gives a full post row. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it, turning the layout position back into a list index through
 * getRealPosition. Taps are not handled here; each one is sent to the AdapterClickListener as the
 * post's list index plus an integer action code. The flags and user id are read only while
 * binding, so changes show on rows bound afterwards.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.DongTaiBean;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.RadiusImageView;
import com.alrolio.mo.view.tag.EvaluateAdapter;
import com.alrolio.mo.view.tag.FlowTagView;
import com.alrolio.mo.view.tag.TagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Action codes sent to the listener: 0 row or comment count, 1 follow, 2 unfollow, 3 avatar, 4
 * like, 5 unlike, 6 collect, 7 uncollect, 8 share, 9 video thumbnail, 10 detail, 22 ad.
 */
public class DongTaiLieBiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DongTaiBean.DataBean> list;
    private AdapterClickListener listener;
    /**
     * Compared with each post's zone_imid to tell the viewer's own posts. Those posts hide the
     * follow button and may show the detail link.
     */
    private String userid;
    /**
     * Host that post images and video thumbnails are resolved against. It stays null until setStr
     * is called.
     */
    private String imageHost;
    /**
     * When non-null, the header occupies adapter position 0 and every post index is shifted by
     * one.
     */
    private View mHeaderView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_AD = 2;

    /**
     * When false, the follow button is hidden on other users' posts and long presses on post rows
     * are swallowed.
     */
    private boolean showFocus = true;

    /**
     * 是否显示tvDetail并响应llDetail点击
     */
    private boolean showDel = false;

    /**
     * When true, bound post rows hide ll_header_focus and the tag view.
     */
    private boolean headerTagHide = false;

    private int halfWidth;

    /**
     * The list is kept by reference and read on every call, so the caller changes it and then
     * notifies the adapter.
     */
    public DongTaiLieBiaoAdapter(
            Context context,
            List<DongTaiBean.DataBean> list1,
            AdapterClickListener listener1,
            String userid) {

        this.mContext = context;
        this.userid = userid;
        this.list = list1;
        this.listener = listener1;

        halfWidth = ScreenUtils.getScreenWidth(context) / 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Without a header, the position is used directly as the list index.
        if (mHeaderView == null) {

            if ("100".equals(list.get(position).getType())) {
                return TYPE_AD;
            }

            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }

        // With a header, position 3 reads list.get(2), and position 0 never reaches the list.
        String type = list.get(position - 1).getType();
        Log.i("AAAAA", "返回的type  :  " + type);

        if ("100".equals(type)) {
            return TYPE_AD;
        }

        return TYPE_NORMAL;
    }

    /**
     * The insert notice at 0 matches getItemCount growing by one once a header is set.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Returns early when there is no header, so no removal is announced for a row that is not
     * there.
     */
    public void removeHead(){
        if (mHeaderView==null){
            return;
        }

        mHeaderView = null;
        notifyItemRemoved(0);
    }

    /**
     * Wraps the header view as it is; no data is ever bound into it.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView text;

        public Holder(View itemView) {
            super(itemView);
        }
    }

    public void setStr(String str) {
        this.imageHost = str;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }

        // Ad posts get their own layout and holder.
        if (viewType == TYPE_AD) {
            return new AdHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ad, parent, false));
        }

        // Every other non-header type gets the full post layout.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dong_tai, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // Header rows carry no data and are left as given.
        if (getItemViewType(i) == TYPE_HEADER)
            return;


        if (holder instanceof AdHolder) {
            final int position = getRealPosition(holder);

            DongTaiBean.DataBean dataBean = list.get(position);

            String memb_bigimg = dataBean.getMemb_bigimg();
            AdHolder adholder = (AdHolder) holder;

            // The ad row shows the author image from memb_bigimg and the banner from adver_img,
            // and reuses the nickname and content fields for its title and text.
            UiUtils.setImageUseGild(memb_bigimg, adholder.riv);
            UiUtils.setImageUseGild(dataBean.getAdver_img(), adholder.iv_img);

            adholder.tv_adname.setText(dataBean.getMemb_nickname() + "");
            adholder.tv_desc.setText(dataBean.getZone_content() + "");

            adholder.ll_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the list index captured when this row was bound.
                    listener.onAdapterClick(position, null, 22);
                }
            });


            return;
        }

        if (holder instanceof ViewHolder) {
            final int position = getRealPosition(holder);
            ViewHolder viewHolder = (ViewHolder) holder;

            final DongTaiBean.DataBean model = list.get(position);


            // Topic and content text are set for every kind of post.
            viewHolder.huaText.setText(model.getTopic());

            viewHolder.contentText.setText(model.getZone_content());


            // type 为2时， 则为视频
            if ("2".equals(model.getType())) {

                // A video post shows one thumbnail in place of the image grid, and getVideo() must
                // be non-null here.
                ImageView image = viewHolder.shiImage;
                viewHolder.nineGridView.setVisibility(View.GONE);
                viewHolder.shiLayout.setVisibility(View.VISIBLE);

                // A missing or empty thumbnail URL turns into an empty string, which then selects
                // the nopic placeholder instead of a host URL.
                String url = (!TextUtils.isEmpty(model.getVideo().getImgurl())) ? model.getVideo().getImgurl() : "";

                // Both branches are cast to Object so the ternary has one type to pass to load.
                Glide.with(mContext).load(TextUtils.isEmpty(url) ? (Object) R.mipmap.nopic : (Object) CommonUtil.imageHttp(url, imageHost)).into(image);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdapterClick(position, null, 9);
                    }
                });

            } else {

                viewHolder.shiLayout.setVisibility(View.GONE);

                // A null or empty image list hides the grid.
                if (model.getImg() != null && model.getImg().size() > 0) {

                    viewHolder.nineGridView.setVisibility(View.VISIBLE);

                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    List<DongTaiBean.DataBean.ImageBean> list2 = model.getImg();
                    if (list2 != null) {
                        for (DongTaiBean.DataBean.ImageBean imageBean : list2) {
                            ImageInfo info = new ImageInfo();
                            // Each image becomes one ImageInfo whose thumbnail and full-size URLs
                            // are the same resolved address.
                            info.setThumbnailUrl(CommonUtil.imageHttp(imageBean.getZoimImgurl(), imageHost));
                            info.setBigImageUrl(CommonUtil.imageHttp(imageBean.getZoimImgurl(), imageHost));
                            imageInfo.add(info);
                        }
                    }

                    // A new click adapter is built on every bind, because the image list differs
                    // from post to post.
                    viewHolder.nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));

                } else {
                    viewHolder.nineGridView.setVisibility(View.GONE);
                }

            }

            // Avatars use a fixed host rather than imageHost and are cropped to a circle.
            Glide.with(mContext.getApplicationContext())
                    .load(CommonUtil.imageHttp(model.getMemb_bigimg(), "https://images.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(viewHolder.imageView);

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdapterClick(position, null, 3);
                }
            });

            viewHolder.textView.setText(model.getMemb_nickname());

            // For the viewer's own post there is no follow button, only the level badge.
            if (userid.equals(model.getZone_imid())) {

                viewHolder.guanText.setVisibility(View.GONE);

                String member_level = model.getMember_level();
                // The badge background is banded by level: 40 and up uses level1, 30–39 level2,
                // 20–29 level3, 10–19 level4, and below 10 level5. For example, "25" gets
                // c5_user_level3. member_level must be a decimal number, or Integer.valueOf
                // throws.
                if (!TextUtils.isEmpty(member_level)) {
                    viewHolder.useLevel.setVisibility(View.VISIBLE);
                    viewHolder.useLevel.setText("lv" + member_level);

                    Integer level = Integer.valueOf(member_level);

                    if (level >= 40) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level1));
                    } else if (level >= 30) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level2));
                    } else if (level >= 20) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level3));
                    } else if (level >= 10) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level4));
                    } else {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level5));
                    }

                } else {
                    viewHolder.useLevel.setVisibility(View.GONE);
                }

            } else {
                viewHolder.guanText.setVisibility(View.VISIBLE);

                // "1" means already followed and shows the gray state; any other value shows the
                // follow prompt.
                if ("1".equals(model.getIsLove())) {
                    viewHolder.guanText.setText(mContext.getResources().getString(R.string.has_fouce));
                    viewHolder.guanText.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    viewHolder.guanText.setBackgroundResource(R.drawable.shape_round_tr_gray_50);
                } else {
                    viewHolder.guanText.setText(mContext.getResources().getString(R.string.at));
                    viewHolder.guanText.setBackgroundResource(R.drawable.shape_round_rou_50);
                    viewHolder.guanText.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
                }

                viewHolder.guanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // isLove is checked at tap time: an already followed author sends 2, and
                        // any other sends 1.
                        if ("1".equals(model.getIsLove())) {
                            listener.onAdapterClick(position, null, 2);
                        } else {
                            listener.onAdapterClick(position, null, 1);
                        }

                    }
                });

                // Runs after the button was made visible above, so showFocus set to false
                // overrides that.
                if (!showFocus) {
                    viewHolder.guanText.setVisibility(View.GONE);
                } else {
                    viewHolder.guanText.setVisibility(View.VISIBLE);
                }

                String member_level = model.getMember_level();


                // Uses the same badge bands as the viewer's own posts.
                if (!TextUtils.isEmpty(member_level)) {
                    viewHolder.useLevel.setText("lv" + member_level);
                    viewHolder.useLevel.setVisibility(View.VISIBLE);

                    Integer level = Integer.valueOf(member_level);

                    if (level >= 40) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level1));
                    } else if (level >= 30) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level2));
                    } else if (level >= 20) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level3));
                    } else if (level >= 10) {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level4));
                    } else {
                        viewHolder.useLevel.setBackground(mContext.getDrawable(R.drawable.c5_user_level5));
                    }


                } else {
                    viewHolder.useLevel.setVisibility(View.GONE);
                }
            }

            // getInterest() must be non-null, and an empty list hides the tag view.
            if (model.getInterest().size() > 0) {
                viewHolder.flowTagView.setVisibility(View.VISIBLE);
                List<TagModel> tagModels = new ArrayList<>();
                List<String> interests = model.getInterest();
                // Each interest string becomes one tag with that name.
                for (String in : interests) {
                    TagModel tagModel = new TagModel();
                    tagModel.setName(in);
                    tagModels.add(tagModel);
                }

                EvaluateAdapter adapter = new EvaluateAdapter(mContext, tagModels);
                viewHolder.flowTagView.setNewAdapter(adapter);

            } else {
                viewHolder.flowTagView.setVisibility(View.GONE);
            }


            // The liked state picks the filled icon, and taps below send 5 to undo or 4 to like.
            if ("1".equals(model.getIsLike())) {
                viewHolder.zanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.yi_zan, 0, 0, 0);
            } else {
                viewHolder.zanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
            }

            viewHolder.zanText.setText(model.getLike_count());

            viewHolder.zanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("1".equals(model.getIsLike())) {
                        // 取消
                        listener.onAdapterClick(position, null, 5);
                    } else {
                        listener.onAdapterClick(position, null, 4);
                    }

                }
            });

            viewHolder.pingText.setText(model.getZone_commentcount());

            // The collected state picks the star icon, and taps below send 7 to undo or 6 to
            // collect.
            if ("1".equals(model.getIsCollect())) {
                viewHolder.cangText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.bg_collection_star1, 0, 0, 0);
            } else {
                viewHolder.cangText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.shoucang, 0, 0, 0);
            }

            viewHolder.cangText.setText(model.getCollectcount());

            // The detail link appears only on the viewer's own posts while showDel is true, and
            // only then does rl_detail get a listener that sends 10.
            if (userid.equals(model.getZone_imid()) && showDel) {

                viewHolder.tvDetail.setVisibility(View.VISIBLE);
                viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdapterClick(position, null, 10);
                    }
                });
            } else {
                viewHolder.tvDetail.setVisibility(View.GONE);
            }

            // Taps on the comment count and on the whole row both send code 0.
            viewHolder.pingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdapterClick(position, null, 0);
                }
            });

            viewHolder.cangText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(model.getIsCollect())) {
                        listener.onAdapterClick(position, null, 7);
                    } else {
                        listener.onAdapterClick(position, null, 6);
                    }

                }
            });

            viewHolder.fenText.setText(model.getSharecount());

            viewHolder.fenText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdapterClick(position, null, 8);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdapterClick(position, null, 0);
                }
            });

            // A long-press listener that returns true consumes the press, so nothing else reacts
            // to it.
            if (!showFocus) {

                viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }

            // Applied last, so it overrides the tag-view visibility set above.
            if (headerTagHide) {

                viewHolder.llHeaderFocus.setVisibility(View.GONE);
                viewHolder.flowTagView.setVisibility(View.GONE);

            }


        }
    }

    /**
     * 得到真实的position
     *
     * @param holder holder
     * @return 真实的position
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Example: with a header, layout position 1 gives list index 0; without one, the position
        // is returned unchanged.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {

        if (mHeaderView == null) {
            return list.size();
        }

        // The header counts as one extra row on top of the posts.
        return list.size() + 1;
    }

    /**
     * Like the other setters below, this only changes a field, so rows already on screen change
     * only when rebound.
     */
    public void setShowFocus(boolean showFocus) {
        this.showFocus = showFocus;
    }

    /**
     * 更新当前用户id
     *
     * @param userId userId
     */
    public void setUserId(String userId) {
        this.userid = userId;
    }

    public void setDelShow(boolean showDel) {
        this.showDel = showDel;
    }

    public void setHeaderTagHide(boolean headerTagHide) {
        this.headerTagHide = headerTagHide;
    }

    /**
     * Looks up every child once when the row is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView huaText, contentText;
        private RelativeLayout shiLayout;
        private ImageView shiImage, imageView;
        private NineGridView nineGridView;
        private TextView textView, guanText;
        private FlowTagView flowTagView;
        private TextView zanText, pingText, cangText, fenText;

        private LinearLayout llHeaderFocus;

        private TextView useLevel;

        private RelativeLayout llDetail;
        private TextView tvDetail;

        public ViewHolder(View view) {
            super(view);


            llDetail = view.findViewById(R.id.rl_detail);
            tvDetail = view.findViewById(R.id.tv_detail);

            huaText = view.findViewById(R.id.tv_dong_tai_hua);
            contentText = view.findViewById(R.id.tv_dong_tai_content);

            shiLayout = view.findViewById(R.id.rl_dong_tai_shi);
            shiImage = view.findViewById(R.id.iv_dong_tai_shi);

            nineGridView = view.findViewById(R.id.ngv_dong_tai);

            llHeaderFocus = view.findViewById(R.id.ll_header_focus);

            imageView = view.findViewById(R.id.iv_dong_tai_tou);
            textView = view.findViewById(R.id.tv_dong_tai_ni);
            guanText = view.findViewById(R.id.tv_dong_tai_guan);


            flowTagView = view.findViewById(R.id.ftv_dong_tai);

            zanText = view.findViewById(R.id.tv_dong_tai_zan);

            pingText = view.findViewById(R.id.tv_dong_tai_ping);

            cangText = view.findViewById(R.id.tv_dong_tai_cang);

            fenText = view.findViewById(R.id.tv_dong_tai_fen);

            useLevel = view.findViewById(R.id.tv_user_level);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        private RadiusImageView riv;
        private TextView tv_adname;
        private TextView tv_desc;
        private ImageView iv_img;
        private LinearLayout ll_ad;

        public AdHolder(View itemview) {
            super(itemview);

            riv = itemview.findViewById(R.id.riv);
            tv_adname = itemview.findViewById(R.id.tv_adname);
            tv_desc = itemview.findViewById(R.id.tv_desc);
            iv_img = itemview.findViewById(R.id.iv_img);
            ll_ad = itemview.findViewById(R.id.ll_ad);

        }
    }
}
