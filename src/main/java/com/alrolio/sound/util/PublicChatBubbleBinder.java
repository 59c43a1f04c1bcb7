/*
 * Styles the content LinearLayout of a voice room public chat row: fixed drawable backgrounds for
 * default and global notice rows, or a sender bubble image loaded with Glide and turned into a
 * NinePatchDrawable. Per-view state lives in tags on the content view: the bound bubble URL, an
 * overlay marker, a layout-change listener and an optional width-resync Runnable. These tags let a
 * recycled row skip reloading the same URL and let late Glide callbacks drop results for a row
 * that has since been rebound. Every bind also sets padding on the content and top and bottom
 * padding on the row's RecyclerView item root.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.utils.CommonUtil;

/**
 * 语音房公屏文本聊天：按 {@code bubble} URL 异步加载气泡背景（{@link NetworkNinePatchUtil#toCenterStretchDrawable}）。
 * 加载中/失败时用默认底板资源；加载成功后将转换得到的 NinePatchDrawable 设为内容背景。
 */
public final class PublicChatBubbleBinder {

    private static final String TAG = "PublicChatBubble";

    /**
     * View-tag keys. Every key is an id resource, so these tags cannot collide with the view's
     * plain setTag value.
     */
    private static final int TAG_KEY_BUBBLE_URL = R.id.tag_public_chat_bubble_url;
    private static final int TAG_KEY_BUBBLE_OVERLAY = R.id.tag_public_chat_bubble_overlay;
    private static final int TAG_KEY_LAYOUT_LISTENER = R.id.tag_public_chat_bubble_layout_listener;

    private PublicChatBubbleBinder() {
    }

    /**
     * Resets a row to the plain chat background. It removes any layout listener and hides the
     * overlay before the null check, so a null content or context still leaves the overlay hidden.
     * Clearing the URL tag makes the next bubble bind treat the row as unbound and load again.
     */
    public static void bindDefault(ImageView bubbleOverlay, LinearLayout content, Context context) {
        detachOverlaySyncListener(content);
        hideBubbleOverlay(bubbleOverlay, context);
        if (content == null || context == null) {
            return;
        }
        content.setTag(TAG_KEY_BUBBLE_URL, null);
        content.setTag(TAG_KEY_BUBBLE_OVERLAY, null);
        content.setBackgroundResource(R.drawable.bg_voice_room_public_chat_msg);
        applyContentPadding(content, context);
        applyItemOuterSpacing(content, context, false);
    }

    /**
     * Same reset as bindDefault, but with the global notice background.
     */
    public static void bindGlobalNoticeBubble(ImageView bubbleOverlay, LinearLayout content, Context context) {
        detachOverlaySyncListener(content);
        hideBubbleOverlay(bubbleOverlay, context);
        if (content == null || context == null) {
            return;
        }
        content.setTag(TAG_KEY_BUBBLE_URL, null);
        content.setTag(TAG_KEY_BUBBLE_OVERLAY, null);
        content.setBackgroundResource(R.drawable.bg_voice_room_global_notice_msg);
        applyContentPadding(content, context);
        applyItemOuterSpacing(content, context, false);
    }

    /**
     * 是否对该消息类型应用发送者的 bubble 背景。
     */
    public static boolean supportsSenderBubble(String type) {
        // Exact, case-sensitive match against three type strings; a null type returns false.
        return "TYPE_SEND_TEXT_STATE".equals(type)
                || "TYPE_ENTER_ROOM".equals(type)
                || "TYPE_SEND_GIFT_STATE".equals(type);
    }

    /**
     * Entry point for rows that may carry a bubble. A null item or an empty bubble string falls
     * back to bindDefault.
     */
    public static void bindTextMessageBubble(ImageView bubbleOverlay, LinearLayout content, LiWuBean.DataBean item,
                                             Context context) {
        if (content == null || context == null) {
            return;
        }
        String raw = item != null ? item.getBubble() : null;
        if (TextUtils.isEmpty(raw)) {
            bindDefault(bubbleOverlay, content, context);
            return;
        }
        // The resolved URL is both the Glide load key and the value stored in the row's URL tag.
        String url = CommonUtil.imageHttp(raw.trim(), "");
        // A rebind with the URL already in the tag skips the reload. It only recomputes padding
        // and spacing from whatever background is in place, which can be the loaded nine-patch or
        // the fallback default.
        if (url.equals(content.getTag(TAG_KEY_BUBBLE_URL))) {
            boolean ninePatchBackground = content.getBackground() instanceof NinePatchDrawable;
            applyPaddingForBoundBubble(content, context, bubbleOverlay);
            applyItemOuterSpacing(content, context, ninePatchBackground);
            return;
        }
        // On a new URL the row first shows the default background and padding, so nothing from an
        // earlier bubble stays visible while the image loads.
        detachOverlaySyncListener(content);
        hideBubbleOverlay(bubbleOverlay, context);
        content.setTag(TAG_KEY_BUBBLE_URL, url);
        content.setBackgroundResource(R.drawable.bg_voice_room_public_chat_msg);
        applyContentPadding(content, context);
        applyItemOuterSpacing(content, context, false);
        Log.i(TAG, "bubble raw=" + raw.trim() + " resolved=" + url);
        final Resources resources = context.getResources();
        // Loads through the application context, at original size, with no transform or animation,
        // so the converter receives the image's own pixels. The target keeps references to content
        // and bubbleOverlay until a callback runs.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .dontTransform()
                .dontAnimate()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // Glide can deliver after the row has been recycled for another message.
                        // Comparing against the current tag drops such stale results.
                        Object bound = content.getTag(TAG_KEY_BUBBLE_URL);
                        if (!url.equals(bound)) {
                            return;
                        }
                        // A null result means the bitmap could not be converted; the row then
                        // stays on the default background.
                        NinePatchDrawable patch = NetworkNinePatchUtil.toCenterStretchDrawable(resources, resource);
                        if (patch != null) {
                            applyNinePatchBubble(bubbleOverlay, content, context, patch, url);
                            return;
                        }
                        Log.w(TAG, "bubble convert failed, fallback default url=" + url
                                + " size=" + resource.getWidth() + "x" + resource.getHeight());
                        // bindDefault clears the URL tag, so the URL is written back afterwards. A
                        // later bind with the same URL then takes the early-return branch and does
                        // not retry the load.
                        bindDefault(bubbleOverlay, content, context);
                        content.setTag(TAG_KEY_BUBBLE_URL, url);
                        notifyContentWidthResync(content);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Runs when Glide releases the request. Here the row goes back to the
                        // default, and its URL tag ends up null, so the next bind loads again.
                        Object bound = content.getTag(TAG_KEY_BUBBLE_URL);
                        if (url.equals(bound)) {
                            bindDefault(bubbleOverlay, content, context);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Object bound = content.getTag(TAG_KEY_BUBBLE_URL);
                        // As with a failed conversion, the URL is kept in the tag after the
                        // fallback, so rebinding the same URL does not retry.
                        if (url.equals(bound)) {
                            Log.w(TAG, "bubble load failed url=" + url);
                            bindDefault(bubbleOverlay, content, context);
                            content.setTag(TAG_KEY_BUBBLE_URL, url);
                        }
                    }
                });
    }

    /**
     * Final step of a successful load. It hides the overlay, records the URL and sets the scaled
     * nine-patch as the content background. It then applies padding and bubble spacing, and posts
     * the width-resync Runnable if the row has one.
     */
    private static void applyNinePatchBubble(ImageView bubbleOverlay,
                                             LinearLayout content,
                                             Context context,
                                             NinePatchDrawable patch,
                                             String url) {
        detachOverlaySyncListener(content);
        hideBubbleOverlay(bubbleOverlay, context);
        content.setTag(TAG_KEY_BUBBLE_URL, url);
        content.setTag(TAG_KEY_BUBBLE_OVERLAY, null);
        // Scales the patch to the screen density so its stretch regions and padding match the
        // display.
        patch.setTargetDensity(context.getResources().getDisplayMetrics());
        content.setBackground(patch);
        applyNinePatchPadding(content, context, patch);
        applyItemOuterSpacing(content, context, true);
        notifyContentWidthResync(content);
        Log.i(TAG, "bubble loaded url=" + url + " render=pngCenterStretch padding="
                + content.getPaddingLeft() + "," + content.getPaddingTop() + ","
                + content.getPaddingRight() + "," + content.getPaddingBottom());
    }

    /**
     * Each side uses the larger of the patch's own padding and the minimum dimension. For example,
     * a patch left padding of 4px with a 12px minimum gives 12px, and a 20px top with an 8px
     * minimum keeps 20px.
     */
    private static void applyNinePatchPadding(LinearLayout content, Context context, NinePatchDrawable patch) {
        Rect pad = new Rect();
        patch.getPadding(pad);
        int minH = dpToPx(context, R.dimen.voice_room_public_chat_bubble_padding_h);
        int minV = dpToPx(context, R.dimen.voice_room_public_chat_bubble_padding_v);
        content.setPadding(
                Math.max(pad.left, minH),
                Math.max(pad.top, minV),
                Math.max(pad.right, minH),
                Math.max(pad.bottom, minV));
    }

    /**
     * Picks the padding source in order: a nine-patch background, then a nine-patch in the
     * overlay, then the fixed default padding.
     */
    private static void applyPaddingForBoundBubble(LinearLayout content, Context context, ImageView bubbleOverlay) {
        Drawable bg = content.getBackground();
        if (bg instanceof NinePatchDrawable) {
            applyNinePatchPadding(content, context, (NinePatchDrawable) bg);
            return;
        }
        if (bubbleOverlay != null && bubbleOverlay.getDrawable() instanceof NinePatchDrawable) {
            applyNinePatchPadding(content, context, (NinePatchDrawable) bubbleOverlay.getDrawable());
            return;
        }
        applyContentPadding(content, context);
    }

    /**
     * 按是否使用气泡背景设置消息 item 根布局的上下内边距。
     */
    private static void applyItemOuterSpacing(View content, Context context, boolean ninePatchBubble) {
        if (content == null || context == null) {
            return;
        }
        View root = findMessageItemRoot(content);
        if (root == null) {
            return;
        }
        int padTop = dpToPx(context, ninePatchBubble
                ? R.dimen.voice_room_public_chat_item_padding_top_with_bubble
                : R.dimen.voice_room_public_chat_item_padding_top);
        int padBottom = dpToPx(context, ninePatchBubble
                ? R.dimen.voice_room_public_chat_item_padding_bottom_with_bubble
                : R.dimen.voice_room_public_chat_item_padding_bottom);
        root.setPadding(root.getPaddingLeft(), padTop, root.getPaddingRight(), padBottom);
    }

    /**
     * Walks up the parents and returns the ancestor whose parent is a RecyclerView. If content is
     * a direct child of the RecyclerView, it returns content itself. With no RecyclerView above,
     * it returns the topmost view ancestor, or null when content has no view parent.
     */
    private static View findMessageItemRoot(View child) {
        View current = child;
        ViewParent p = current.getParent();
        while (p instanceof View) {
            View v = (View) p;
            if (v instanceof RecyclerView) {
                return current;
            }
            current = v;
            p = v.getParent();
        }
        return current != child ? current : null;
    }

    /**
     * 遮罩可见时，在内容布局完成后重新同步遮罩尺寸。
     */
    public static void requestOverlayResync(ImageView bubbleOverlay, View content) {
        // Does nothing unless the overlay is currently VISIBLE. The post defers the sizing until
        // content has been laid out.
        if (bubbleOverlay == null || content == null || bubbleOverlay.getVisibility() != View.VISIBLE) {
            return;
        }
        content.post(() -> syncOverlayToContent(bubbleOverlay, content, 0));
    }

    private static void notifyContentWidthResync(View content) {
        if (content == null) {
            return;
        }
        // The Runnable is supplied by the row's owner under this tag; with no Runnable there,
        // nothing happens.
        Object tag = content.getTag(R.id.tag_public_chat_width_resync);
        if (tag instanceof Runnable) {
            content.post((Runnable) tag);
        }
    }

    private static void showBubbleOverlay(ImageView bubbleOverlay, View content) {
        attachOverlaySyncListener(bubbleOverlay, content);
        content.post(() -> syncOverlayToContent(bubbleOverlay, content, 0));
    }

    private static void attachOverlaySyncListener(ImageView bubbleOverlay, View content) {
        detachOverlaySyncListener(content);
        View.OnLayoutChangeListener listener = (v, left, top, right, bottom,
                                                oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bubbleOverlay.getVisibility() != View.VISIBLE) {
                return;
            }
            int w = right - left;
            int h = bottom - top;
            int oldW = oldRight - oldLeft;
            int oldH = oldBottom - oldTop;
            if (w != oldW || h != oldH) {
                syncOverlayToContent(bubbleOverlay, content, 0);
            }
        };
        content.setTag(TAG_KEY_LAYOUT_LISTENER, listener);
        content.addOnLayoutChangeListener(listener);
    }

    /**
     * Safe to call repeatedly: it removes the stored listener if any and always clears the tag.
     */
    private static void detachOverlaySyncListener(View content) {
        if (content == null) {
            return;
        }
        Object tag = content.getTag(TAG_KEY_LAYOUT_LISTENER);
        if (tag instanceof View.OnLayoutChangeListener) {
            content.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
        }
        content.setTag(TAG_KEY_LAYOUT_LISTENER, null);
    }

    /**
     * While content has no size yet it re-posts itself, with attempt running from 0 to 3, so there
     * are at most four tries before giving up silently. Once sized, the overlay's layout width and
     * height are set to exactly the content's width and height.
     */
    private static void syncOverlayToContent(ImageView bubbleOverlay, View content, int attempt) {
        int w = content.getWidth();
        int h = content.getHeight();
        if (w <= 0 || h <= 0) {
            if (attempt < 3) {
                content.post(() -> syncOverlayToContent(bubbleOverlay, content, attempt + 1));
            }
            return;
        }
        ViewGroup.LayoutParams lp = bubbleOverlay.getLayoutParams();
        if (lp != null) {
            lp.width = w;
            lp.height = h;
            bubbleOverlay.setLayoutParams(lp);
        }
        bubbleOverlay.setVisibility(View.VISIBLE);
        Log.i(TAG, "bubble overlay size=" + w + "x" + h
                + " padding=" + content.getPaddingLeft() + "," + content.getPaddingTop() + ","
                + content.getPaddingRight() + "," + content.getPaddingBottom());
    }

    private static void hideBubbleOverlay(ImageView bubbleOverlay, Context context) {
        if (bubbleOverlay == null) {
            return;
        }
        // Zeroing the layout size and clearing the drawable and any Glide request stop a recycled
        // row from briefly showing the previous bubble.
        bubbleOverlay.setVisibility(View.GONE);
        bubbleOverlay.setImageDrawable(null);
        ViewGroup.LayoutParams lp = bubbleOverlay.getLayoutParams();
        if (lp != null) {
            lp.width = 0;
            lp.height = 0;
            bubbleOverlay.setLayoutParams(lp);
        }
        if (context != null) {
            Glide.with(context.getApplicationContext()).clear(bubbleOverlay);
        }
    }

    private static void applyContentPadding(LinearLayout content, Context context) {
        if (content == null || context == null) {
            return;
        }
        int ph = dpToPx(context, R.dimen.voice_room_public_chat_bubble_padding_h);
        int pv = dpToPx(context, R.dimen.voice_room_public_chat_bubble_padding_v);
        content.setPadding(ph, pv, ph, pv);
    }

    /**
     * getDimension already returns pixels, so applyDimension with the PX unit passes the value
     * through unchanged. The cast then truncates, for example 12.75 becomes 12.
     */
    private static int dpToPx(Context context, int dimenRes) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(dimenRes),
                context.getResources().getDisplayMetrics());
    }
}
