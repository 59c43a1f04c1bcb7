/*
 * Animates reward images from the gift box area of an overlay FrameLayout to seat avatar views.
 * Each image pops in, holds briefly, then follows a curved path while shrinking to fit the avatar.
 * play cancels all current work and gives each reward a new ImageView, up to MAX_FLYING.
 * playAdditional queues batches that reuse hidden ImageView slots kept on one host overlay, and
 * runs one batch at a time. All state is static and shared: a generation counter bumped by cancel,
 * the running animators, the one-off views, the slot pool with its host, and the FIFO batch queue.
 * Work runs in runnables posted to the overlay, and each one rechecks the generation it captured.
 */
package com.alrolio.sound.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.SendGiftBoxPushBean;
import com.alrolio.mo.utils.CommonUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物盒开盒后飞入麦位：礼物图片从礼物盒区域飞到收礼人麦位头像。
 * <p>
 * 图层在调用方传入的 overlayLayer 上播放。
 * <p>
 * 图片使用 Glide 自定义 {@link com.bumptech.glide.request.RequestOptions}（fitCenter、override、无动画、AUTOMATIC 磁盘缓存）。
 * <p>
 * <b>普通礼物池化</b>：同一 overlayLayer 内，普通礼物复用一组 FlySlot（ImageView + AnimatorSet），
 * 飞行中再到达的普通包进入队列，待当前批次结束后接力播放；空闲槽位不足时扩充池子。
 * {@link #releaseOrdinaryPoolIfIdle} 在无飞行、队列空时销毁池子。
 * <p>
 * {@link #play} 走 {@link #playInternal}，不参与池化。
 */
public final class GiftBoxOpenFlyHelper {

    /** playInternal 单次最多飞行的礼物数 */
    private static final int MAX_FLYING = 8;
    /** 起点纵坐标占 overlayLayer 高度的比例 */
    private static final float START_Y_RATIO = 0.62F;
    /** 麦位可见头像相对基准尺寸的缩放，略小于基准以落在头像内 */
    private static final float END_AVATAR_SIZE_RATIO = 0.78F;
    /** 出现时的额外放大倍数，飞行中逐渐缩回落点尺寸 */
    private static final float POP_EXTRA_SCALE = 1.3333334F;

    /**
     * Scale a view starts its pop from, and the scale a released slot is reset to.
     */
    private static final float TINY_SCALE = 0.15F;
    /**
     * Each flight lasts 680 + 120 + 1200 = 2000 ms after its stagger delay.
     */
    private static final long POP_DURATION_MS = 680L;
    private static final long HOLD_DURATION_MS = 120L;
    private static final long FLY_DURATION_MS = 1200L;
    /**
     * Start delay per index: in a batch of 8, index 7 waits 7 × 70 = 490 ms.
     */
    private static final long STAGGER_MS = 70L;

    /**
     * Holds every AnimatorSet started by either path until its end listener removes it; cancel
     * works on a snapshot of this list.
     */
    private static final List<Animator> runningAnimators = new ArrayList<>();
    /**
     * One-off views created by flyOne; while this list is not empty, idle notification is
     * suppressed.
     */
    private static final List<ImageView> flyingViews = new ArrayList<>();
    /** 普通礼物池：限定在同一 overlayLayer 上复用，换层时重建 */
    private static final List<FlySlot> ordinarySlots = new ArrayList<>();
    /**
     * Batches from playAdditional that wait until no slot is busy; each entry keeps the generation
     * it was queued under.
     */
    private static final ArrayDeque<PendingBatch> ordinaryBatchQueue = new ArrayDeque<>();
    /**
     * Overlay that holds the slot views; asking for a pool on a different overlay releases the
     * whole pool first.
     */
    private static FrameLayout ordinaryPoolHost;
    /**
     * Only cancel increments this, so posted runnables, queued batches and flights that captured
     * an older value drop their work.
     */
    private static int flyGeneration;
    /**
     * Single listener run by notifyIdleIfNeeded; a later set replaces it and null disables it.
     */
    private static Runnable onIdleListener;

    public static void setOnIdleListener(Runnable listener) {
        onIdleListener = listener;
    }

    /**
     * Returns true if a one-off view or a busy slot is attached to this overlay, or if a queued
     * batch targets it; idle slots attached to it do not count.
     */
    public static boolean isFlyingOn(ViewGroup overlayLayer) {
        if (overlayLayer == null) {
            return false;
        }
        for (ImageView fly : flyingViews) {
            if (fly != null && fly.getParent() == overlayLayer) {
                return true;
            }
        }
        for (FlySlot slot : ordinarySlots) {
            if (slot.busy && slot.imageView.getParent() == overlayLayer) {
                return true;
            }
        }
        for (PendingBatch pending : ordinaryBatchQueue) {
            if (pending.overlay == overlayLayer) {
                return true;
            }
        }
        return false;
    }

    private GiftBoxOpenFlyHelper() {
    }

    /**
     * 预取礼物图 URL（与飞行 Glide 选项一致），飞行时可直接命中缓存。
     */
    public static void preloadGiftImage(Context context, String giftImage) {
        // Blank input stops here; an empty result after normalising also stops below.
        if (context == null || giftImage == null || giftImage.trim().isEmpty()) {
            return;
        }
        // The application context ties the preload to Glide's application lifecycle rather than to
        // a screen.
        int giftSize = context.getResources().getDimensionPixelSize(R.dimen.gift_box_fly_gift_size);
        String url = normalizeGiftImageUrl(giftImage);
        if (url.isEmpty()) {
            return;
        }
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(buildFlyImageOptions(giftSize))
                .preload(giftSize, giftSize);
    }

    /** 预创建普通礼物池；代数变化或已有槽位在飞行时跳过。 */
    public static void prepareOrdinaryPool(FrameLayout overlayLayer, int need) {
        if (overlayLayer == null || need <= 0) {
            return;
        }
        // Skipped if cancel runs before the post. It is also skipped while any slot is busy,
        // because building on another overlay would tear down slots in flight.
        final int generation = flyGeneration;
        overlayLayer.post(() -> {
            if (generation != flyGeneration || hasBusyOrdinarySlots()) {
                return;
            }
            ensureOrdinaryPool(overlayLayer, need);
        });
    }

    /**
     * Acts only on the current host, and only when the queue is empty and no slot is busy.
     */
    public static void releaseOrdinaryPoolIfIdle(FrameLayout overlayLayer) {
        if (overlayLayer == null || ordinaryPoolHost != overlayLayer) {
            return;
        }
        if (!ordinaryBatchQueue.isEmpty()) {
            return;
        }
        for (FlySlot slot : ordinarySlots) {
            if (slot.busy) {
                return;
            }
        }
        releaseOrdinaryPool();
    }

    /**
     * The generation is bumped first, so runnables still pending and end callbacks fired below see
     * the new value.
     */
    public static void cancel() {
        flyGeneration++;
        ordinaryBatchQueue.clear();
        // Snapshots are needed because cancelling an animator fires its end listener
        // synchronously. That listener removes from runningAnimators and, through detachFlying,
        // from flyingViews while we iterate. Cancelled listeners skip idle notification and never
        // advance the queue.
        List<Animator> animatorsSnapshot = new ArrayList<>(runningAnimators);
        runningAnimators.clear();
        for (Animator animator : animatorsSnapshot) {
            if (animator != null) {
                animator.cancel();
            }
        }
        List<ImageView> viewsSnapshot = new ArrayList<>(flyingViews);
        flyingViews.clear();
        for (ImageView view : viewsSnapshot) {
            detachFlying(view);
        }
        // Pooled animators were already cancelled above, so their slots come back idle before the
        // pool views are removed.
        releaseOrdinaryPool();
    }

    /**
     * Input is validated before cancel, so an invalid call leaves current flights running.
     */
    public static void play(Context context,
                            FrameLayout overlayLayer,
                            List<SendGiftBoxPushBean.DataBean.RewardListBean> rewardList,
                            SeatAvatarLocator locator) {
        if (context == null || overlayLayer == null || rewardList == null || rewardList.isEmpty() || locator == null) {
            return;
        }
        cancel();
        playInternal(context, overlayLayer, rewardList, locator);
    }

    /**
     * No cancel here: pooled batches run alongside one-off flights and queue behind each other.
     */
    public static void playAdditional(Context context,
                                      FrameLayout overlayLayer,
                                      List<SendGiftBoxPushBean.DataBean.RewardListBean> rewardList,
                                      SeatAvatarLocator locator) {
        playOrdinaryPooled(context, overlayLayer, rewardList, locator);
    }

    /** 普通礼物：走池或排队，不执行 cancel。 */
    private static void playOrdinaryPooled(Context context,
                                           FrameLayout overlayLayer,
                                           List<SendGiftBoxPushBean.DataBean.RewardListBean> rewardList,
                                           SeatAvatarLocator locator) {
        if (context == null || overlayLayer == null || rewardList == null || rewardList.isEmpty() || locator == null) {
            return;
        }
        // The overlay becomes visible at once, but flights are built in the posted runnable.
        final int generation = flyGeneration;
        overlayLayer.setVisibility(View.VISIBLE);
        overlayLayer.post(() -> {
            if (generation != flyGeneration) {
                return;
            }
            // The caller's list is read when the runnable runs, not at call time. Nulls are
            // dropped and there is no MAX_FLYING cap: the pool grows to the batch size.
            List<SendGiftBoxPushBean.DataBean.RewardListBean> rewards = new ArrayList<>(rewardList.size());
            for (SendGiftBoxPushBean.DataBean.RewardListBean reward : rewardList) {
                if (reward != null) {
                    rewards.add(reward);
                }
            }
            if (rewards.isEmpty()) {
                return;
            }
            // If a batch is already flying, this one waits; the end listener of the last busy slot
            // pulls it.
            ordinaryBatchQueue.addLast(new PendingBatch(overlayLayer, rewards, locator, generation));
            startNextOrdinaryBatchIfIdle();
        });
    }

    private static void playInternal(Context context,
                                     FrameLayout overlayLayer,
                                     List<SendGiftBoxPushBean.DataBean.RewardListBean> rewardList,
                                     SeatAvatarLocator locator) {
        if (context == null || overlayLayer == null || rewardList == null || rewardList.isEmpty() || locator == null) {
            return;
        }
        // Same deferral and generation check as the pooled path.
        final int generation = flyGeneration;
        overlayLayer.setVisibility(View.VISIBLE);
        overlayLayer.post(() -> {
            if (generation != flyGeneration) {
                return;
            }
            // Keeps the first MAX_FLYING non-null rewards; e.g. 10 rewards with one null gives 8
            // flights, and the last non-null one is dropped.
            List<SendGiftBoxPushBean.DataBean.RewardListBean> validRewards = new ArrayList<>();
            for (SendGiftBoxPushBean.DataBean.RewardListBean reward : rewardList) {
                if (reward == null) {
                    continue;
                }
                validRewards.add(reward);
                if (validRewards.size() >= MAX_FLYING) {
                    break;
                }
            }
            int flyCount = validRewards.size();
            // The loop stops early if the generation changes.
            for (int i = 0; i < flyCount && generation == flyGeneration; i++) {
                flyOne(overlayLayer, validRewards.get(i), locator, i, flyCount, generation);
            }
        });
    }

    private static boolean hasBusyOrdinarySlots() {
        for (FlySlot slot : ordinarySlots) {
            if (slot.busy) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a batch only when every slot is free, so stagger indexes restart at 0 for each batch.
     * When nothing can start, it tries idle notification.
     */
    private static void startNextOrdinaryBatchIfIdle() {
        if (hasBusyOrdinarySlots() || ordinaryBatchQueue.isEmpty()) {
            notifyIdleIfNeeded(false);
            return;
        }
        PendingBatch batch = ordinaryBatchQueue.removeFirst();
        // Batches from an older generation, or whose overlay has no window token (detached), are
        // discarded. Recursion then tries the next one, with depth bounded by the queue length.
        if (batch.generation != flyGeneration || batch.overlay.getWindowToken() == null) {
            startNextOrdinaryBatchIfIdle();
            return;
        }
        // The pool is grown first so acquire can find one free slot per reward.
        ensureOrdinaryPool(batch.overlay, batch.rewards.size());
        List<FlySlot> slots = acquireOrdinarySlots(batch.rewards.size());
        // On a short acquire the slots are freed without advancing, the batch is dropped, and the
        // next batch is tried.
        if (slots.size() != batch.rewards.size()) {
            for (FlySlot slot : slots) {
                releaseOrdinarySlot(slot, false);
            }
            startNextOrdinaryBatchIfIdle();
            return;
        }
        // Slot i, reward i and stagger index i line up.
        for (int i = 0; i < batch.rewards.size(); i++) {
            flyOnePooled(batch.overlay, slots.get(i),
                    batch.rewards.get(i), batch.locator, i, batch.rewards.size(), batch.generation);
        }
    }

    /**
     * A host change releases the old pool, cancelling its animators and removing its views, and
     * starts an empty one on this overlay.
     */
    private static void ensureOrdinaryPool(FrameLayout overlayLayer, int need) {
        if (ordinaryPoolHost != overlayLayer) {
            releaseOrdinaryPool();
            ordinaryPoolHost = overlayLayer;
        }
        // Only the shortfall is created, e.g. 3 free and need 5 gives 2 new views. The pool never
        // shrinks here.
        int have = countAvailableOrdinarySlots();
        if (have >= need) {
            return;
        }
        int toCreate = Math.max(0, need - have);
        Context context = overlayLayer.getContext();
        int giftSize = context.getResources().getDimensionPixelSize(R.dimen.gift_box_fly_gift_size);
        // New views are added hidden, transparent and at TINY_SCALE, with translation 0, so they
        // sit unseen until acquired.
        for (int i = 0; i < toCreate; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(giftSize, giftSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setVisibility(View.INVISIBLE);
            imageView.setAlpha(0F);
            imageView.setScaleX(TINY_SCALE);
            imageView.setScaleY(TINY_SCALE);
            overlayLayer.addView(imageView);
            ordinarySlots.add(new FlySlot(imageView));
        }
    }

    private static int countAvailableOrdinarySlots() {
        int count = 0;
        for (FlySlot slot : ordinarySlots) {
            if (!slot.busy) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks free slots busy in list order and stops at need. It may return fewer, and the caller
     * must free those.
     */
    private static List<FlySlot> acquireOrdinarySlots(int need) {
        List<FlySlot> acquired = new ArrayList<>(need);
        for (FlySlot slot : ordinarySlots) {
            if (slot.busy) {
                continue;
            }
            slot.busy = true;
            acquired.add(slot);
            if (acquired.size() == need) {
                break;
            }
        }
        return acquired;
    }

    private static void flyOnePooled(FrameLayout overlayLayer,
                                     FlySlot slot,
                                     SendGiftBoxPushBean.DataBean.RewardListBean reward,
                                     SeatAvatarLocator locator,
                                     int index,
                                     int flyCount,
                                     int generation) {
        // The slot's view must still be attached to this overlay. Every early exit releases with
        // advanceQueue true, because no animator end will follow to move the queue.
        if (generation != flyGeneration || slot.imageView.getParent() != overlayLayer) {
            releaseOrdinarySlot(slot, true);
            return;
        }

        Context context = overlayLayer.getContext();
        // receiver_id is used when positive; otherwise receiver_ids is passed as the uid.
        long seatUid = reward.getReceiver_id() > 0 ? reward.getReceiver_id() : reward.getReceiver_ids();
        View avatarView = locator.findSeatAvatarView(reward.getSeat_key(), seatUid);
        // A missing avatar or an unmeasured overlay gives up this reward only.
        if (avatarView == null || overlayLayer.getWidth() <= 0 || overlayLayer.getHeight() <= 0) {
            releaseOrdinarySlot(slot, true);
            return;
        }

        int giftSize = context.getResources().getDimensionPixelSize(R.dimen.gift_box_fly_gift_size);
        // Using the smaller side keeps the gift inside a non-square avatar; 0 is raised to 1 to
        // avoid a zero base.
        int avatarBase = Math.min(avatarView.getWidth(), avatarView.getHeight());
        if (avatarBase <= 0) {
            avatarBase = 1;
        }
        // E.g. avatar 60 px and gift 120 px: 60 × 0.78 / 120 = 0.39, inside the 0.22 to 0.55
        // clamp. A 100 px avatar gives 0.65, which is clamped to 0.55.
        float restScale = (avatarBase * END_AVATAR_SIZE_RATIO) / (float) giftSize;
        restScale = Math.max(0.22F, Math.min(0.55F, restScale));
        // With rest 0.39: max(0.5655, 0.49) = 0.5655, pop = 0.5655 × 1.3333334 ≈ 0.754. With rest
        // 0.55, pulse caps at 0.78 and pop ≈ 1.04, under the 1.05 cap.
        float pulseScale = Math.min(0.78F, Math.max(restScale * 1.45F, restScale + 0.1F));
        float popScale = Math.min(1.05F, pulseScale * POP_EXTRA_SCALE);

        // Visible but at alpha 0 and tiny scale, so nothing shows until the appear animation runs.
        ImageView flyingView = slot.imageView;
        flyingView.setVisibility(View.VISIBLE);
        flyingView.setAlpha(0F);
        flyingView.setScaleX(TINY_SCALE);
        flyingView.setScaleY(TINY_SCALE);

        String giftUrl = normalizeGiftImageUrl(reward.getGift_image());
        // The load is skipped when this slot last requested the same URL; released slots keep
        // their image, so a repeat gift needs no new load.
        if (!giftUrl.equals(slot.loadedImageUrl)) {
            slot.loadedImageUrl = giftUrl;
            Glide.with(flyingView)
                    .load(giftUrl)
                    .apply(buildFlyImageOptions(giftSize))
                    .into(flyingView);
        }

        // Start X spreads the batch horizontally; start Y centres the gift on 62% of the overlay
        // height.
        float startX = resolveStartX(overlayLayer, giftSize, index, flyCount, context);
        float startY = overlayLayer.getHeight() * START_Y_RATIO - giftSize / 2F;
        float[] endXY = resolveTargetInOverlay(overlayLayer, avatarView, giftSize);
        if (endXY == null) {
            releaseOrdinarySlot(slot, true);
            return;
        }
        float endX = endXY[0];
        float endY = endXY[1];

        // E.g. overlay height 1000, startY 600, endY 200: controlY = 200 − 140 = 60. At t = 0.5, y
        // = 0.25 × 600 + 0.5 × 60 + 0.25 × 200 = 230, well above the straight-line midpoint of
        // 400.
        float controlX = (startX + endX) / 2F;
        float controlY = Math.min(startY, endY) - overlayLayer.getHeight() * 0.14F;

        // Position is set before the start delay, so the view waits at its start point while still
        // transparent.
        flyingView.setTranslationX(startX);
        flyingView.setTranslationY(startY);

        // Scale goes from tiny to pop while alpha fades in, with a slight overshoot past popScale.
        ObjectAnimator popScaleX = ObjectAnimator.ofFloat(flyingView, View.SCALE_X, TINY_SCALE, popScale);
        ObjectAnimator popScaleY = ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, TINY_SCALE, popScale);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(flyingView, View.ALPHA, 0F, 1F);
        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(popScaleX, popScaleY, alphaIn);
        appear.setDuration(POP_DURATION_MS);
        appear.setInterpolator(new OvershootInterpolator(1.08F));

        // Constant-value animators act as a 120 ms pause between pop and flight in the sequence.
        ObjectAnimator holdX = ObjectAnimator.ofFloat(flyingView, View.SCALE_X, popScale, popScale);
        ObjectAnimator holdY = ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, popScale, popScale);
        AnimatorSet hold = new AnimatorSet();
        hold.playTogether(holdX, holdY);
        hold.setDuration(HOLD_DURATION_MS);

        // t runs from 0 to 1 with deceleration. Position follows the Bézier curve, and scale moves
        // linearly in t from popScale to restScale, so both slow near the avatar.
        ValueAnimator fly = ValueAnimator.ofFloat(0F, 1F);
        fly.setDuration(FLY_DURATION_MS);
        fly.setInterpolator(new DecelerateInterpolator(1.5F));
        final float finalRestScale = restScale;
        fly.addUpdateListener(animation -> {
            float t = (Float) animation.getAnimatedValue();
            float x = quad(startX, controlX, endX, t);
            float y = quad(startY, controlY, endY, t);
            flyingView.setTranslationX(x);
            flyingView.setTranslationY(y);
            float scale = popScale + (finalRestScale - popScale) * t;
            flyingView.setScaleX(scale);
            flyingView.setScaleY(scale);
        });

        // Stored so releaseOrdinaryPool can cancel a slot that is in flight.
        AnimatorSet whole = new AnimatorSet();
        slot.animator = whole;
        whole.playSequentially(appear, hold, fly);
        // Index 0 starts at once; each later index waits a further 70 ms.
        whole.setStartDelay(index * STAGGER_MS);
        whole.addListener(new AnimatorListenerAdapter() {
            // ended guards against a repeated end callback; cancelled separates cancel-driven ends
            // from normal ones.
            private boolean ended;
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            // The slot is freed without advancing, then the queue moves only on a normal end.
            // Because the next batch needs every slot free, it starts after the last flight of the
            // current batch lands.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ended) {
                    return;
                }
                ended = true;
                runningAnimators.remove(animation);
                releaseOrdinarySlot(slot, false);
                // After a cancel, neither a new batch nor idle notification follows.
                if (!cancelled) {
                    startNextOrdinaryBatchIfIdle();
                }
                notifyIdleIfNeeded(cancelled);
            }
        });
        runningAnimators.add(whole);
        whole.start();
    }

    /**
     * Same geometry and timing as flyOnePooled, but each reward gets a new ImageView that is
     * removed when its animation ends. Early exits before the view is added leave nothing behind.
     */
    private static void flyOne(FrameLayout overlayLayer,
                               SendGiftBoxPushBean.DataBean.RewardListBean reward,
                               SeatAvatarLocator locator,
                               int index,
                               int flyCount,
                               int generation) {
        if (generation != flyGeneration) {
            return;
        }

        Context context = overlayLayer.getContext();
        long seatUid = reward.getReceiver_id() > 0 ? reward.getReceiver_id() : reward.getReceiver_ids();
        View avatarView = locator.findSeatAvatarView(reward.getSeat_key(), seatUid);
        if (avatarView == null || overlayLayer.getWidth() <= 0 || overlayLayer.getHeight() <= 0) {
            return;
        }

        int giftSize = context.getResources().getDimensionPixelSize(R.dimen.gift_box_fly_gift_size);
        int avatarBase = Math.min(avatarView.getWidth(), avatarView.getHeight());
        if (avatarBase <= 0) {
            avatarBase = 1;
        }
        float restScale = (avatarBase * END_AVATAR_SIZE_RATIO) / (float) giftSize;
        restScale = Math.max(0.22F, Math.min(0.55F, restScale));
        float pulseScale = Math.min(0.78F, Math.max(restScale * 1.45F, restScale + 0.1F));
        float popScale = Math.min(1.05F, pulseScale * POP_EXTRA_SCALE);

        // Created with alpha 0 and tiny scale, so it is invisible until its staggered start.
        ImageView flyingView = new ImageView(context);
        flyingView.setLayoutParams(new FrameLayout.LayoutParams(giftSize, giftSize));
        flyingView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        flyingView.setAlpha(0F);
        flyingView.setScaleX(TINY_SCALE);
        flyingView.setScaleY(TINY_SCALE);
        overlayLayer.addView(flyingView);
        // Tracking here makes isFlyingOn report this overlay and holds back idle notification
        // until detachFlying runs.
        flyingViews.add(flyingView);

        // No URL cache check here: each new view loads its image.
        String giftUrl = normalizeGiftImageUrl(reward.getGift_image());
        Glide.with(flyingView)
                .load(giftUrl)
                .apply(buildFlyImageOptions(giftSize))
                .into(flyingView);

        float startX = resolveStartX(overlayLayer, giftSize, index, flyCount, context);
        float startY = overlayLayer.getHeight() * START_Y_RATIO - giftSize / 2F;
        float[] endXY = resolveTargetInOverlay(overlayLayer, avatarView, giftSize);
        if (endXY == null) {
            detachFlying(flyingView);
            return;
        }
        float endX = endXY[0];
        float endY = endXY[1];

        // 二次贝塞尔中点略高于起点与落点中较高者：抛物线更明显，避免「起飞即落点」显得像只缩放无飞行
        float controlX = (startX + endX) / 2F;
        float controlY = Math.min(startY, endY) - overlayLayer.getHeight() * 0.14F;

        flyingView.setTranslationX(startX);
        flyingView.setTranslationY(startY);

        ObjectAnimator popScaleX = ObjectAnimator.ofFloat(flyingView, View.SCALE_X, TINY_SCALE, popScale);
        ObjectAnimator popScaleY = ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, TINY_SCALE, popScale);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(flyingView, View.ALPHA, 0F, 1F);
        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(popScaleX, popScaleY, alphaIn);
        appear.setDuration(POP_DURATION_MS);
        appear.setInterpolator(new OvershootInterpolator(1.08F));

        ObjectAnimator holdX = ObjectAnimator.ofFloat(flyingView, View.SCALE_X, popScale, popScale);
        ObjectAnimator holdY = ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, popScale, popScale);
        AnimatorSet hold = new AnimatorSet();
        hold.playTogether(holdX, holdY);
        hold.setDuration(HOLD_DURATION_MS);

        ValueAnimator fly = ValueAnimator.ofFloat(0F, 1F);
        fly.setDuration(FLY_DURATION_MS);
        fly.setInterpolator(new DecelerateInterpolator(1.5F));
        final float finalRestScale = restScale;
        fly.addUpdateListener(animation -> {
            float t = (Float) animation.getAnimatedValue();
            float x = quad(startX, controlX, endX, t);
            float y = quad(startY, controlY, endY, t);
            flyingView.setTranslationX(x);
            flyingView.setTranslationY(y);
            float scale = popScale + (finalRestScale - popScale) * t;
            flyingView.setScaleX(scale);
            flyingView.setScaleY(scale);
        });

        // Unlike the pooled path, no slot keeps this set; only runningAnimators does, for cancel.
        AnimatorSet whole = new AnimatorSet();
        whole.playSequentially(appear, hold, fly);
        whole.setStartDelay(index * STAGGER_MS);
        whole.addListener(new AnimatorListenerAdapter() {
            private boolean ended;
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            // On any end the view is removed; idle notification runs only after a normal finish.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ended) {
                    return;
                }
                ended = true;
                runningAnimators.remove(animation);
                detachFlying(flyingView);
                notifyIdleIfNeeded(cancelled);
            }
        });

        runningAnimators.add(whole);
        whole.start();
    }

    /**
     * Untracks first, then clears the Glide request (any error is swallowed), then removes the
     * view from its parent.
     */
    private static void detachFlying(ImageView flyingView) {
        if (flyingView == null) {
            return;
        }
        flyingViews.remove(flyingView);
        try {
            Glide.with(flyingView.getContext()).clear(flyingView);
        } catch (Throwable ignored) {
        }
        ViewParent parent = flyingView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(flyingView);
        }
    }

    /**
     * Restores the idle look: invisible, transparent, tiny scale, zero translation. The view stays
     * attached and keeps its last image and loadedImageUrl.
     */
    private static void releaseOrdinarySlot(FlySlot slot, boolean advanceQueue) {
        slot.busy = false;
        slot.animator = null;
        ImageView imageView = slot.imageView;
        imageView.setVisibility(View.INVISIBLE);
        imageView.setAlpha(0F);
        imageView.setScaleX(TINY_SCALE);
        imageView.setScaleY(TINY_SCALE);
        imageView.setTranslationX(0F);
        imageView.setTranslationY(0F);
        // true only from early exits where no end listener will run; false from end listeners and
        // from the short-acquire cleanup.
        if (advanceQueue) {
            startNextOrdinaryBatchIfIdle();
            notifyIdleIfNeeded(false);
        }
    }

    /**
     * Resets the host to null even when the pool is already empty.
     */
    private static void releaseOrdinaryPool() {
        if (ordinarySlots.isEmpty()) {
            ordinaryPoolHost = null;
            return;
        }
        // The list and host are cleared before cancelling, so end callbacks fired by cancel see an
        // empty pool. Those callbacks carry cancelled and skip both queue advance and idle
        // notification.
        List<FlySlot> slots = new ArrayList<>(ordinarySlots);
        ordinarySlots.clear();
        ordinaryPoolHost = null;
        for (FlySlot slot : slots) {
            AnimatorSet animator = slot.animator;
            slot.animator = null;
            slot.busy = false;
            // Dropped from runningAnimators before cancel, so a later cancel() will not cancel it
            // again.
            if (animator != null) {
                runningAnimators.remove(animator);
                animator.cancel();
            }
            ImageView imageView = slot.imageView;
            try {
                Glide.with(imageView.getContext()).clear(imageView);
            } catch (Throwable ignored) {
            }
            ViewParent parent = imageView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(imageView);
            }
        }
    }

    /**
     * Runs the listener only after a normal end, with no one-off view and no busy slot. It does
     * not check the queue. releaseOrdinarySlot with advanceQueue can reach here twice in a row, so
     * the listener may run more than once for one idle state.
     */
    private static void notifyIdleIfNeeded(boolean cancelled) {
        if (cancelled || !flyingViews.isEmpty()) {
            return;
        }
        for (FlySlot slot : ordinarySlots) {
            if (slot.busy) {
                return;
            }
        }
        if (onIdleListener != null) {
            onIdleListener.run();
        }
    }

    /** 从礼物盒区域水平展开，避免全部堆在同一点 */
    private static float resolveStartX(FrameLayout overlayLayer, int giftSize, int index, int flyCount, Context context) {
        // One gift is centred; more are laid out as a centred row.
        if (flyCount <= 1) {
            return (overlayLayer.getWidth() - giftSize) / 2F;
        }
        int gap = context.getResources().getDimensionPixelSize(R.dimen.gift_box_fly_gift_gap);
        // E.g. 3 gifts of 100 px, gap 10, width 500: total 320, left 90, so starts are 90, 200 and
        // 310.
        float totalWidth = flyCount * giftSize + (flyCount - 1) * gap;
        float left = (overlayLayer.getWidth() - totalWidth) / 2F;
        return left + index * (giftSize + gap);
    }

    /** 基于屏幕坐标换算到 overlayLayer 局部坐标，兼容层级嵌套 */
    private static float[] resolveTargetInOverlay(FrameLayout overlayLayer, View anchorView, int giftSize) {
        // Comparing screen positions gives the avatar's offset inside the overlay, however deep
        // either view is nested.
        int[] overlayScreen = new int[2];
        int[] avatarScreen = new int[2];
        overlayLayer.getLocationOnScreen(overlayScreen);
        anchorView.getLocationOnScreen(avatarScreen);

        // E.g. overlay at screen (0,100), avatar at (300,400) sized 80: centre is (340, 340).
        float targetX = avatarScreen[0] - overlayScreen[0] + anchorView.getWidth() / 2F;
        float targetY = avatarScreen[1] - overlayScreen[1] + anchorView.getHeight() / 2F;

        // Offsets by half the gift so its centre lands on the avatar centre; a 120 px gift gives
        // (280, 280).
        return new float[]{targetX - giftSize / 2F, targetY - giftSize / 2F};
    }

    /**
     * Null returns an empty string without calling CommonUtil; other input is passed through
     * imageHttp and then trimmed.
     */
    private static String normalizeGiftImageUrl(String giftImage) {
        if (giftImage == null) {
            return "";
        }
        return CommonUtil.imageHttp(giftImage, "").trim();
    }

    /**
     * 飞行专用 Glide 选项：
     * <ul>
     *   <li>{@code fitCenter}：资源按比例完整显示，不裁切/变形</li>
     *   <li>{@code override}：按礼物尺寸解码</li>
     *   <li>{@code dontAnimate}：Glide 不启 crossfade，视觉由飞行动画统一</li>
     *   <li>{@code AUTOMATIC} 磁盘缓存</li>
     * </ul>
     */
    private static RequestOptions buildFlyImageOptions(int giftSize) {
        // Memory cache stays enabled, and nopic is shown both while loading and on failure.
        return new RequestOptions()
                .fitCenter()
                .override(giftSize, giftSize)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .error(R.mipmap.nopic)
                .placeholder(R.mipmap.nopic);
    }

    /** 二次贝塞尔插值 */
    private static float quad(float p0, float p1, float p2, float t) {
        // E.g. t = 0.5 weights p0, p1 and p2 by 0.25, 0.5 and 0.25; t = 0 returns p0 and t = 1
        // returns p2.
        float u = 1F - t;
        return u * u * p0 + 2F * u * t * p1 + t * t * p2;
    }

    /**
     * One playAdditional call with nulls already removed; its generation lets
     * startNextOrdinaryBatchIfIdle discard it after a cancel.
     */
    private static final class PendingBatch {
        final FrameLayout overlay;
        final List<SendGiftBoxPushBean.DataBean.RewardListBean> rewards;
        final SeatAvatarLocator locator;
        final int generation;

        PendingBatch(FrameLayout overlay,
                     List<SendGiftBoxPushBean.DataBean.RewardListBean> rewards,
                     SeatAvatarLocator locator,
                     int generation) {
            this.overlay = overlay;
            this.rewards = rewards;
            this.locator = locator;
            this.generation = generation;
        }
    }

    /**
     * One reusable ImageView attached to ordinaryPoolHost.
     */
    private static final class FlySlot {
        final ImageView imageView;
        AnimatorSet animator;
        /**
         * Set by acquireOrdinarySlots and cleared by releaseOrdinarySlot or releaseOrdinaryPool;
         * busy slots block the next batch and idle notification.
         */
        boolean busy;
        /**
         * Last URL requested into this view; it is never cleared when the slot is released.
         */
        String loadedImageUrl;

        FlySlot(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Queried once for each reward at flight start; a null result skips that reward and, on the
     * pooled path, frees its slot.
     */
    public interface SeatAvatarLocator {
        /** 按麦位 key 或接收者 uid 返回界面上可见的麦位头像 View */
        View findSeatAvatarView(int seatKey, long receiverUid);
    }
}
