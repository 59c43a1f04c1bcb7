/*
 * Flies gift images from a row in the lower middle of a FrameLayout overlay onto seat avatar
 * views. playBatch reuses or attaches one full-size instance per overlay. buildTasks, re-posted
 * until the overlay has a size, turns each gift with a locatable avatar into a FlyTask. Images
 * load through Glide into a static LruCache shared by all instances. A Choreographer callback
 * invalidates while tasks remain, and onDraw runs each task through pop, hold and a curved flight.
 * It then hides the view and runs the static idle listener once per busy period.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 普通礼物飞到麦位：起点在房间中下方、终点对齐接收者麦位头像中心；终点贴图尺寸约为头像的 0.78 倍。
 */
public final class OrdinaryGiftFlyView extends View implements Choreographer.FrameCallback {

    /**
     * Returning null skips that gift.
     */
    public interface SeatAvatarLocator {
        @Nullable
        View findSeatAvatarView(int seatKey, long userId);
    }

    /**
     * After startMs each task pops for 680 ms, holds for 120 ms and flies for 1200 ms, 2000 ms in
     * all; a task whose image never loads is dropped at the same mark.
     */
    private static final long POP_DURATION_MS = 680L;
    private static final long FLY_DURATION_MS = 1200L;
    private static final long STAGGER_MS = 70L;
    private static final long HOLD_DURATION_MS = 120L;
    /**
     * Sets the bitmap cache's entry count and the queue length past which each new task is delayed
     * by another 120 ms.
     */
    private static final int MAX_CONCURRENT = 24;
    /** 起飞点纵向位置占高度的比例 */
    private static final float START_Y_RATIO = 0.62f;
    /** 终点贴图尺寸相对麦位头像的比例 */
    private static final float END_AVATAR_SIZE_RATIO = 0.78f;
    /** 弹出峰值的额外放大倍数（结果不超过 1.05） */
    private static final float POP_EXTRA_SCALE = 1.0f / 0.75f;
    private static final float TINY_SCALE = 0.15f;

    /**
     * Counts entries, is shared by every instance and is keyed by normalized URL; cancelAll
     * empties it for all overlays.
     */
    private static final LruCache<String, Bitmap> BITMAP_CACHE = new LruCache<>(MAX_CONCURRENT);
    /**
     * Lookups match by class, not by this tag.
     */
    private static final String VIEW_TAG = "OrdinaryGiftFlyView";

    @Nullable
    private static Runnable onIdleListener;

    private final List<FlyTask> tasks = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG
            | Paint.ANTI_ALIAS_FLAG);

    /**
     * Each posted callback fires once, so doFrame clears this flag and onDraw posts again.
     */
    private boolean frameScheduled;
    /**
     * Set whenever a frame is scheduled and cleared when the idle listener runs, so the listener
     * runs once per busy stretch.
     */
    private boolean wasActive;

    public static void setOnIdleListener(@Nullable Runnable listener) {
        onIdleListener = listener;
    }

    /**
     * Fills only Glide's own cache; BITMAP_CACHE is filled later by ensureBitmap. Blank or already
     * decoded URLs are skipped.
     */
    public static void preload(@Nullable Context context, @Nullable String imageUrl) {
        if (context == null || imageUrl == null || imageUrl.trim().isEmpty()) {
            return;
        }
        String u = normalize(imageUrl);
        if (u.isEmpty() || BITMAP_CACHE.get(u) != null) {
            return;
        }
        try {
            Glide.with(context.getApplicationContext())
                    .downloadOnly()
                    .load(u)
                    .submit();
        } catch (Throwable ignored) {
        }
    }

    public static void playBatch(@Nullable Context context,
                                 @Nullable FrameLayout overlayLayer,
                                 @Nullable List<SendGiftBoxPushBean.DataBean.RewardListBean> gifts,
                                 @Nullable SeatAvatarLocator locator) {
        if (context == null || overlayLayer == null || gifts == null || gifts.isEmpty() || locator == null) {
            return;
        }
        OrdinaryGiftFlyView view = findOrAttach(overlayLayer);
        if (view == null) {
            return;
        }
        view.enqueue(context, gifts, locator);
    }

    /**
     * Tasks still waiting for their start time keep the view attached.
     */
    public static void releaseIfIdle(@Nullable FrameLayout overlayLayer) {
        if (overlayLayer == null) {
            return;
        }
        OrdinaryGiftFlyView view = findAttached(overlayLayer);
        if (view == null) {
            return;
        }
        if (view.tasks.isEmpty()) {
            overlayLayer.removeView(view);
        }
    }

    /**
     * Eviction runs even for a null overlay. The view stays attached but hidden, and the idle
     * listener is not run.
     */
    public static void cancelAll(@Nullable FrameLayout overlayLayer) {
        BITMAP_CACHE.evictAll();
        if (overlayLayer == null) {
            return;
        }
        OrdinaryGiftFlyView view = findAttached(overlayLayer);
        if (view != null) {
            view.tasks.clear();
            view.unscheduleFrame();
            view.setVisibility(GONE);
        }
    }

    @Nullable
    private static OrdinaryGiftFlyView findAttached(@NonNull FrameLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof OrdinaryGiftFlyView) {
                return (OrdinaryGiftFlyView) child;
            }
        }
        return null;
    }

    /**
     * A new view starts GONE from the constructor; any failure gives null, and playBatch then
     * drops the batch.
     */
    @Nullable
    private static OrdinaryGiftFlyView findOrAttach(@NonNull FrameLayout parent) {
        OrdinaryGiftFlyView existing = findAttached(parent);
        if (existing != null) {
            return existing;
        }
        try {
            OrdinaryGiftFlyView view = new OrdinaryGiftFlyView(parent.getContext());
            view.setTag(VIEW_TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(view, params);
            return view;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private void enqueue(@NonNull Context context,
                         @NonNull List<SendGiftBoxPushBean.DataBean.RewardListBean> gifts,
                         @NonNull SeatAvatarLocator locator) {
        final int sizePx = context.getResources()
                .getDimensionPixelSize(R.dimen.gift_box_fly_gift_size);
        setVisibility(VISIBLE);
        requestLayout();
        // Posting lets the layout request give the view a size before positions are computed.
        post(() -> buildTasks(gifts, locator, sizePx, 0));
    }

    private void buildTasks(@NonNull List<SendGiftBoxPushBean.DataBean.RewardListBean> gifts,
                            @NonNull SeatAvatarLocator locator,
                            int sizePx,
                            int attempt) {
        int vw = getWidth();
        int vh = getHeight();
        ViewParent parent = getParent();
        // Before this view is laid out its size is 0, so the parent's size stands in.
        if ((vw <= 0 || vh <= 0) && parent instanceof View) {
            vw = ((View) parent).getWidth();
            vh = ((View) parent).getHeight();
        }
        if (vw <= 0 || vh <= 0) {
            // Attempts 0 to 30 run on later message-loop turns; after that the batch is dropped
            // without notice.
            if (attempt < 30) {
                post(() -> buildTasks(gifts, locator, sizePx, attempt + 1));
            }
            return;
        }

        long now = SystemClock.uptimeMillis();
        int taskIndex = 0;
        for (SendGiftBoxPushBean.DataBean.RewardListBean gift : gifts) {
            if (gift == null) {
                continue;
            }
            long userId = gift.getReceiver_id() > 0 ? gift.getReceiver_id() : gift.getReceiver_ids();
            View target = locator.findSeatAvatarView(gift.getSeat_key(), userId);
            if (target == null) {
                continue;
            }
            float[] end = resolveTarget(target, sizePx);
            if (end == null) {
                continue;
            }
            // With sizePx 200 and a 120px avatar: endSize 93.6, endScale 0.468 (kept in
            // 0.22..0.55), popScale max(0.679, 0.568) = 0.679, stored as 0.679 * 4/3 = 0.905.
            int avatarSize = Math.max(Math.min(target.getWidth(), target.getHeight()), 1);
            float endSize = avatarSize * END_AVATAR_SIZE_RATIO;
            float endScale = Math.max(endSize / (float) sizePx,
                    0.22f);
            endScale = Math.min(endScale, 0.55f);
            float popScale = Math.max(endScale * 1.45f, endScale + 0.1f);
            popScale = Math.min(popScale, 0.78f);

            FlyTask task = new FlyTask();
            task.imageUrl = normalize(gift.getGift_image());
            task.sizePx = sizePx;
            // total counts every gift in the batch, skipped ones included, while taskIndex counts
            // only created tasks.
            task.startX = resolveStartX(vw, sizePx, taskIndex, gifts.size());
            // Positions are top-left corners of an unscaled sizePx box; this puts its centre at
            // 62% of the height.
            task.startY = vh * START_Y_RATIO - sizePx / 2f;
            task.endX = end[0];
            task.endY = end[1];
            task.ctrlX = (task.startX + task.endX) / 2f;
            // The control point lies 14% of the height above the higher endpoint, so the path arcs
            // upward.
            task.ctrlY = Math.min(task.startY, task.endY) - vh * 0.14f;
            task.popScale = Math.min(1.05f, popScale * POP_EXTRA_SCALE);
            task.endScale = endScale;
            // tasks grows inside this loop: with an empty queue and 30 gifts all found, gift index
            // 25 starts at 25 * 70 + 120 ms, and each later gift adds another 120 ms.
            long overflow = Math.max(0, tasks.size() - MAX_CONCURRENT);
            task.startMs = now + taskIndex * STAGGER_MS + overflow * HOLD_DURATION_MS;
            tasks.add(task);
            ensureBitmap(task.imageUrl, sizePx);
            taskIndex++;
        }

        if (tasks.isEmpty()) {
            return;
        }
        setVisibility(VISIBLE);
        scheduleFrame();
    }

    /**
     * The decoded sizePx square is cached and a frame is requested so waiting tasks draw; onDraw
     * checks isRecycled because the cache keeps the Bitmap Glide delivered.
     */
    private void ensureBitmap(@Nullable String url, int sizePx) {
        if (url == null || url.isEmpty() || BITMAP_CACHE.get(url) != null) {
            return;
        }
        try {
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .override(sizePx, sizePx)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new CustomTarget<Bitmap>(sizePx, sizePx) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            BITMAP_CACHE.put(url, resource);
                            scheduleFrame();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Total 3, sizePx 100, gap 10 and width 1080 give a 320px row starting at 380, so x is 380,
     * 490 and 600.
     */
    private float resolveStartX(int viewWidth, int sizePx, int index, int total) {
        if (total <= 1) {
            return (viewWidth - sizePx) / 2f;
        }
        int gap = getResources().getDimensionPixelSize(R.dimen.gift_box_fly_gift_gap);
        float horizontalSpan = total * sizePx + (total - 1) * gap;
        float left = (viewWidth - horizontalSpan) / 2f;
        return left + index * (sizePx + gap);
    }

    @Nullable
    private float[] resolveTarget(@NonNull View target, int sizePx) {
        int[] overlayLoc = new int[2];
        ViewParent parent = getParent();
        // Before this view has a size, its parent's screen position serves as the origin.
        if (getWidth() > 0 && getHeight() > 0) {
            getLocationOnScreen(overlayLoc);
        } else if (parent instanceof View) {
            ((View) parent).getLocationOnScreen(overlayLoc);
        } else {
            getLocationOnScreen(overlayLoc);
        }

        int[] targetLoc = new int[2];
        target.getLocationOnScreen(targetLoc);
        float centerX = targetLoc[0] - overlayLoc[0] + target.getWidth() / 2f;
        float centerY = targetLoc[1] - overlayLoc[1] + target.getHeight() / 2f;
        return new float[]{centerX - sizePx / 2f, centerY - sizePx / 2f};
    }

    private void scheduleFrame() {
        if (frameScheduled) {
            return;
        }
        frameScheduled = true;
        wasActive = true;
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void unscheduleFrame() {
        if (!frameScheduled) {
            return;
        }
        frameScheduled = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // With an empty queue the loop stops without redrawing.
        frameScheduled = false;
        if (tasks.isEmpty()) {
            return;
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        boolean hasActive = false;
        Iterator<FlyTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            FlyTask task = iterator.next();
            long elapsed = now - task.startMs;
            if (elapsed < 0) {
                hasActive = true;
                continue;
            }
            Bitmap bitmap = BITMAP_CACHE.get(task.imageUrl);
            // A missing image waits, but after the full 2000 ms the task is removed so it cannot
            // keep the view busy.
            if (bitmap == null || bitmap.isRecycled()) {
                if (elapsed >= POP_DURATION_MS + HOLD_DURATION_MS + FLY_DURATION_MS) {
                    iterator.remove();
                    continue;
                }
                hasActive = true;
                continue;
            }

            float scale;
            float x;
            float y;
            int alpha;

            // Scale rises from 0.15 to popScale along easeOutBack, and alpha reaches 255
            // two-thirds in; at 340 ms, t = 0.5 and alpha = 191.
            if (elapsed < POP_DURATION_MS) {
                float t = elapsed / (float) POP_DURATION_MS;
                float eased = easeOutBack(t);
                scale = TINY_SCALE + (task.popScale - TINY_SCALE) * eased;
                x = task.startX;
                y = task.startY;
                alpha = (int) (255 * Math.min(1f, t * 1.5f));
            } else if (elapsed < POP_DURATION_MS + HOLD_DURATION_MS) {
                scale = task.popScale;
                x = task.startX;
                y = task.startY;
                alpha = 255;
            } else {
                // Position follows a quadratic curve, scale moves linearly to endScale, and alpha
                // fades over the last 15%: at t = 0.9 it is 170.
                long flyElapsed = elapsed - POP_DURATION_MS - HOLD_DURATION_MS;
                float t = flyElapsed / (float) FLY_DURATION_MS;
                if (t >= 1f) {
                    iterator.remove();
                    continue;
                }
                // 二次贝塞尔曲线：起点 -> 控制点 -> 终点
                float inv = 1f - t;
                x = inv * inv * task.startX + 2f * inv * t * task.ctrlX + t * t * task.endX;
                y = inv * inv * task.startY + 2f * inv * t * task.ctrlY + t * t * task.endY;
                scale = task.popScale + (task.endScale - task.popScale) * t;
                alpha = t > 0.85f ? (int) (255 * (1f - t) / 0.15f) : 255;
            }

            // The box stays in place and the bitmap is scaled about its centre.
            float half = task.sizePx * scale / 2f;
            float cx = x + task.sizePx / 2f;
            float cy = y + task.sizePx / 2f;
            bitmapPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
            RectF dst = new RectF(cx - half, cy - half, cx + half, cy + half);
            canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
            hasActive = true;
        }

        if (hasActive) {
            scheduleFrame();
            return;
        }
        // Reached only when no task remains.
        setVisibility(GONE);
        if (wasActive) {
            wasActive = false;
            Runnable listener = onIdleListener;
            if (listener != null) {
                listener.run();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The idle listener is not run on detach.
        unscheduleFrame();
        tasks.clear();
        super.onDetachedFromWindow();
    }

    @NonNull
    private static String normalize(@Nullable String url) {
        if (url == null) {
            return "";
        }
        try {
            return CommonUtil.imageHttp(url, "").trim();
        } catch (Throwable ignored) {
            return url.trim();
        }
    }

    /** easeOutBack：弹出时略过目标再回弹至 1 */
    private static float easeOutBack(float t) {
        // f(0) = 0 and f(1) = 1, and the curve peaks near 1.053 at t = 0.64, giving a brief swell
        // past popScale.
        float c1 = 1.2f;
        float c3 = 2.2f;
        return 1f + c3 * (t - 1f) * (t - 1f) * (t - 1f) + c1 * (t - 1f) * (t - 1f);
    }

    private static final class FlyTask {
        String imageUrl;
        int sizePx;
        float startX;
        float startY;
        float endX;
        float endY;
        float ctrlX;
        float ctrlY;
        float popScale;
        float endScale;
        long startMs;
    }

    /**
     * Hidden until a batch makes it visible.
     */
    private OrdinaryGiftFlyView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
    }
}
