/*
 * Binds audience entries to rows that show a circular avatar, and a ranking frame over the first
 * three rows only. An entry with no image shows the placeholder and hides the frame. Otherwise the
 * image path is made absolute and loaded with Glide. The URL stored in the avatar view's tag is
 * the only state kept between binds, and it lets a recycled row skip reloading the same image.
 */
package com.alrolio.sound.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.AndieceListBean;
import com.alrolio.mo.utils.UiUtils;

public class LiveUserAdapter extends BaseQuickAdapter<AndieceListBean.ObjBean, BaseViewHolder> {
    public LiveUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AndieceListBean.ObjBean item) {
        // The adapter position can be negative while the layout is changing, so the layout
        // position is used instead and the top-three frame still resolves.
        int pos = helper.getAdapterPosition();
        if (pos < 0) pos = helper.getLayoutPosition();
        ImageView av = helper.getView(R.id.avatar);
        ImageView topFrame = helper.getView(R.id.wrap1);
        if (TextUtils.isEmpty(item.getImg())) {
            helper.setVisible(R.id.wrap1, false);
            // Clearing the tag means a later bind of this recycled view with a real URL cannot
            // match a stale tag and skip its load.
            av.setTag(R.id.avatar, null);
            av.setImageResource(R.mipmap.nopic);
            return;
        }
        // Only positions 0 to 2 give a nonzero frame, so position 1 shows the second frame and
        // position 5 gets 0, which hides the frame.
        int frameRes = resolveTopOnlineAvatarFrameRes(pos);
        if (frameRes != 0) {
            helper.setVisible(R.id.wrap1, true);
            UiUtils.setImageUseGild(frameRes, topFrame);
        } else {
            helper.setVisible(R.id.wrap1, false);
        }
        String url = resolveTopOnlineAvatarUrl(item.getImg());
        // Frame visibility was already updated above, so skipping here only avoids restarting an
        // identical Glide load and the flicker it would cause.
        if (url.equals(av.getTag(R.id.avatar))) {
            return;
        }
        av.setTag(R.id.avatar, url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nopic)
                .circleCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(av.getContext())
                .load(url)
                .apply(options)
                .into(av);
    }

    private static int resolveTopOnlineAvatarFrameRes(int adapterPosition) {
        switch (adapterPosition) {
            case 0:
                return R.mipmap.touxiangk_img;
            case 1:
                return R.mipmap.touxiangk_img2;
            case 2:
                return R.mipmap.touxiangk_img3;
            default:
                return 0;
        }
    }

    /**
     * Trims the input, then passes full http or https URLs through unchanged and puts the fixed
     * media host in front of anything else. For example, " /a.png " becomes "/a.png" with the host
     * prefixed.
     */
    private static String resolveTopOnlineAvatarUrl(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        String url = raw.trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "https://media.example" + url;
    }
}
