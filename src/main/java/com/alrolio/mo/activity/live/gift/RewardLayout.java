/*
 * Keeps mItems in the order banners were added, and marks each one leaving once its out animation
 * starts. Only items that are not leaving count toward the limit or can take a combo. A single
 * posted mExpire runnable is rescheduled on every put and every expiry pass for the earliest
 * deadline, so there are no per-banner timers. The adapter supplies the views, copies, matching
 * and animations, and is told when a banner ends by timeout or is kicked out.
 */
package com.alrolio.mo.activity.live.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.alrolio.mo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of gift banners (at most max_gift, each inflated from gift_item_layout). A send that
 * the adapter finds equal to a shown banner updates that banner as a combo; otherwise a new banner
 * slides in, kicking out the oldest when the column is full. A banner leaves STAY_MS after its
 * bean's latest refresh time.
 */
public class RewardLayout extends LinearLayout {
    /**
     * A banner starts leaving three seconds after its latest refresh.
     */
    private static final long STAY_MS = 3000;

    private final int mItemLayout;
    private final int mMaxGift;
    private final List<Item> mItems = new ArrayList<>();
    /**
     * A single shared instance, so that removeCallbacks can cancel the pending check.
     */
    private final Runnable mExpire = this::expire;
    private GiftAdapter<GiftIdentify> mAdapter;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout);
        // When the attributes are absent, the defaults are gift_animation_item and at most 3
        // banners.
        mItemLayout = a.getResourceId(R.styleable.RewardLayout_gift_item_layout, R.layout.gift_animation_item);
        mMaxGift = a.getInt(R.styleable.RewardLayout_max_gift, 3);
        a.recycle();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(GiftAdapter<? extends GiftIdentify> adapter) {
        // The cast is unchecked, so beans given to put must be of the adapter's type or its
        // methods throw ClassCastException.
        mAdapter = (GiftAdapter<GiftIdentify>) adapter;
    }

    /**
     * setAdapter must run first, because mAdapter is used without a null check.
     */
    public void put(GiftIdentify bean) {
        for (Item item : mItems) {
            // A combo copies only the send size onto the kept bean. Its refresh time changes only
            // if onUpdate sets it, and the expire pass below then uses that time.
            if (!item.leaving && mAdapter.checkUnique(item.bean, bean)) {
                item.bean.setTheSendGiftSize(bean.getTheSendGiftSize());
                mAdapter.onUpdate(item.view, item.bean);
                expire();
                return;
            }
        }
        // The banner keeps the copy from generateBean; a null copy drops the send without showing
        // a banner.
        GiftIdentify copy = mAdapter.generateBean(bean);
        if (copy == null) {
            return;
        }
        List<Item> shown = new ArrayList<>();
        for (Item item : mItems) {
            if (!item.leaving) {
                shown.add(item);
            }
        }
        // When the column is full, the oldest shown banner, the first one in mItems, is removed at
        // once without its out animation. Example: with max 3 and three shown, the fourth pushes
        // out the first.
        if (shown.size() >= mMaxGift) {
            Item oldest = shown.get(0);
            // clearAnimation stops an entry animation that is still running before the view goes.
            oldest.view.clearAnimation();
            removeView(oldest.view);
            mItems.remove(oldest);
            mAdapter.onKickEnd(oldest.bean);
        }
        // Stamped after generateBean so that the stay counts from when the banner appears.
        copy.setTheLatestRefreshTime(System.currentTimeMillis());
        // Inflated without attaching, then added below once the adapter has filled it.
        View view = mAdapter.onInit(LayoutInflater.from(getContext()).inflate(mItemLayout, this, false), copy);
        addView(view);
        mItems.add(new Item(view, copy));
        mAdapter.addAnim(view);
        // Reschedules the check so that the new banner's deadline is included.
        expire();
    }

    /** Sends off every banner whose time is up and waits for the next one. */
    private void expire() {
        // Cancels the pending check first, so only one is ever queued.
        removeCallbacks(mExpire);
        long now = System.currentTimeMillis();
        long next = Long.MAX_VALUE;
        for (Item item : new ArrayList<>(mItems)) {
            if (item.leaving) {
                continue;
            }
            long end = item.bean.getTheLatestRefreshTime() + STAY_MS;
            // Example: a banner refreshed at 10000 ms ends at 13000. A pass at 13000 or later
            // starts its leave; a pass at 12000 schedules the next check 1000 ms later.
            if (end <= now) {
                leave(item);
            } else {
                next = Math.min(next, end);
            }
        }
        // With no shown banners, no check is queued until the next put.
        if (next != Long.MAX_VALUE) {
            postDelayed(mExpire, next - now);
        }
    }

    private void leave(Item item) {
        // Marked before animating, so put and expire skip the banner while it fades.
        item.leaving = true;
        Animation out = mAdapter.outAnim();
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view inside its own animation callback breaks the running draw pass.
                post(() -> {
                    // The remove check makes sure the removal and onComboEnd happen at most once
                    // per banner.
                    if (mItems.remove(item)) {
                        removeView(item.view);
                        mAdapter.onComboEnd(item.bean);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        item.view.startAnimation(out);
    }

    private static final class Item {
        final View view;
        final GiftIdentify bean;
        boolean leaving;

        Item(View view, GiftIdentify bean) {
            this.view = view;
            this.bean = bean;
        }
    }

    /** What the layout reads and writes on a send: the size of this send and when it was last shown. */
    public interface GiftIdentify {
        int getTheSendGiftSize();

        void setTheSendGiftSize(int size);

        long getTheLatestRefreshTime();

        void setTheLatestRefreshTime(long time);
    }

    public interface GiftAdapter<T extends GiftIdentify> {
        /** Fills a new banner for bean. */
        View onInit(View view, T bean);

        /** Adds bean's send to the combo shown by view. */
        View onUpdate(View view, T bean);

        /** Plays the entry animation of a new banner. */
        void addAnim(View view);

        /**
         * Called for each leaving banner. Each call must return a new Animation, because leave
         * sets its listener, and a shared one would lose the earlier banner's listener.
         */
        Animation outAnim();

        /** Whether two sends belong to the same combo. */
        boolean checkUnique(T d1, T d2);

        /** The copy of bean that a new banner keeps. */
        T generateBean(T bean);

        /** A banner left because its time was up. */
        void onComboEnd(T bean);

        /** A banner was kicked out by a new one. */
        void onKickEnd(T bean);
    }
}
