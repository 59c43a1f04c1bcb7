/*
 * Binds an avatar frame into an ImageView with Glide. An empty or unresolvable URL hides the view
 * and clears any earlier request and image. Otherwise the view is sized to an avatarPx square,
 * shown, and loaded with fit-center scaling applied to static images and to animated WebP and GIF
 * alike.
 */
package com.alrolio.mo.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * 加载头像挂件：
 * - FIT_CENTER 等比缩放，不变形；
 * - 支持 GIF / WebP 动图与静图，统一交给 Glide 解码。
 */
public final class AvatarFrameLoader {

    private AvatarFrameLoader() {
    }

    /**
     * When avatarPx is zero or less, the view keeps its current layout size and Glide decodes at
     * its default target size.
     */
    public static void bind(final ImageView v,
                            String frameUrl,
                            int avatarPx) {
        // 未配置挂件：隐藏并清除 Glide 对该 View 的请求
        if (TextUtils.isEmpty(frameUrl)) {
            v.setVisibility(View.GONE);
            // Clearing cancels an in-flight load, so a recycled view that should be empty cannot
            // receive a frame from an earlier bind.
            Glide.with(v).clear(v);
            v.setImageDrawable(null);
            return;
        }
        // CommonUtil.imageHttp builds the final source from the trimmed value; an empty result is
        // handled the same as no frame.
        String src = CommonUtil.imageHttp(frameUrl.trim(), "");
        if (TextUtils.isEmpty(src)) {
            v.setVisibility(View.GONE);
            Glide.with(v).clear(v);
            v.setImageDrawable(null);
            return;
        }
        if (avatarPx > 0) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // A view without layout params is not resized.
            if (lp != null) {
                lp.width = avatarPx;
                lp.height = avatarPx;
                v.setLayoutParams(lp);
            }
        }
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        v.setVisibility(View.VISIBLE);

        // Cancels the previous request for this view before the new one starts.
        Glide.with(v).clear(v);

        // DiskCacheStrategy.DATA keeps the original downloaded bytes on disk, so the same frame
        // requested at another avatarPx is decoded again from that copy without a new download.
        FitCenter fitCenterTransform = new FitCenter();
        // 为静图、WebP 与 GIF 动图分别设置 FitCenter 变换
        RequestOptions opts = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(fitCenterTransform)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenterTransform))
                .optionalTransform(GifDrawable.class, new GifDrawableTransformation(fitCenterTransform));
        if (avatarPx > 0) {
            // Requests decoding at the square target size, e.g. 120×120 px, rather than at the
            // source size.
            opts = opts.override(avatarPx, avatarPx);
        }

        Glide.with(v)
                .load(src)
                .apply(opts)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(v);
    }
}
