/*
 * Keeps one SVGA player and one lazily created VAP view above an activity and moves them between
 * hosts. The host is either a caller-supplied FrameLayout panel or a transparent, non-touchable
 * sub-panel Dialog. Two optional extra views, a companion card and a top notice, are pulled into
 * whichever host is current and later returned to their remembered original parent. Callers place
 * the overlay with ensureShown, then call play or playVap/playVapInHost, and use
 * migrateOutOfPanelBeforeDismiss and softRaise to keep it visible and on top as panels come and
 * go. Each VAP run is tied to an epoch counter, so stopping or replacing a run silences the old
 * run's callbacks and delayed start retries.
 */
package com.alrolio.sound.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.IScaleType;
import com.alrolio.mo.R;

import java.io.File;

import kotlin.Pair;

/**
 * 送礼 SVGA/VAP 顶层承载：传入 FrameLayout 时放在该面板容器中，否则放在独立的透明 Dialog 窗口中；VAP 也可放入外部指定容器。
 */
public final class GiftSvgaTopOverlay {
    private static final String TAG = "GiftSvgaTopOverlay";

    /**
     * Returns null for a null key, a cache miss, or a lookup that throws.
     */
    public static SVGAVideoEntity getCachedSvga(String key) {
        if (key == null) return null;
        try {
            return SVGA_CACHE.get(key);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Null keys or entities are ignored, and a failed put is swallowed.
     */
    public static void putCachedSvga(String key, SVGAVideoEntity entity) {
        if (key == null || entity == null) return;
        try {
            SVGA_CACHE.put(key, entity);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Uses LruCache's default entry sizing, so at most five entities are kept and the least
     * recently used one is evicted first.
     */
    private static final LruCache<String, SVGAVideoEntity> SVGA_CACHE = new LruCache<>(5);

    /**
     * Fraction of the host's leftover vertical space placed above the companion card, used by
     * placeCompanionByBias.
     */
    private static final float CENTER_INFO_VERTICAL_BIAS = 0.68f;

    /**
     * The overlay window while hosting in a dialog; null while hosting in a panel or after
     * release.
     */
    private Dialog dialog;
    /**
     * Set while the views live in a caller's panel; null means window hosting.
     */
    private FrameLayout panelHost;
    private SVGAImageView svga;
    private SVGACallback callback;

    private View companion;
    /**
     * Home of the companion outside the overlay, captured before it is first pulled in; index -1
     * means no home is recorded.
     */
    private ViewGroup companionOriginalParent;
    private ViewGroup.LayoutParams companionOriginalLp;
    private int companionOriginalIndex = -1;

    private View topChrome;
    private ViewGroup topChromeOriginalParent;
    private ViewGroup.LayoutParams topChromeOriginalLp;
    private int topChromeOriginalIndex = -1;

    private AnimView vapView;
    /**
     * Caller container for a mini VAP run; null for full-screen runs.
     */
    private ViewGroup externalVapHost;
    /**
     * True from the moment a VAP run is scheduled until it is stopped or gives up waiting for a
     * size.
     */
    private boolean vapActive;
    /**
     * Advanced by stopVapQuietly; each run captures its value, and that run's listener and start
     * retries do nothing once the counter has moved on.
     */
    private int vapEpoch;

    /**
     * An active, attached VAP counts as showing even with no dialog or panel, which covers a mini
     * VAP in an external host; otherwise a dialog or panel must exist and hold one of the players.
     */
    public boolean isShowing() {
        if (vapActive && vapView != null && vapView.getParent() != null) {
            return true;
        }
        if ((dialog != null && dialog.isShowing()) || panelHost != null) {
            if ((svga != null && svga.getParent() != null)
                    || (vapView != null && vapView.getParent() != null)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVapPlaying() {
        return vapActive;
    }

    public boolean isVapPlayingInExternalHost() {
        return vapActive && externalVapHost != null && vapView != null && vapView.getParent() == externalVapHost;
    }

    public boolean isInPanelHost() {
        return panelHost != null && ((svga != null && svga.getParent() == panelHost)
                || (vapView != null && vapView.getParent() == panelHost));
    }

    public SVGAImageView getSvga() {
        return svga;
    }

    /**
     * The SVGA view's current parent is the host for every other view, so this returns null before
     * the player exists or while it is detached, as during a mini VAP run.
     */
    public ViewGroup getContentHost() {
        if (svga == null) return null;
        if (svga.getParent() instanceof ViewGroup) {
            return (ViewGroup) svga.getParent();
        }
        return null;
    }

    /**
     * The callback is also stored so that obtainSvga, play and stopAndHide can reapply it to a
     * player created or reset later.
     */
    public void setCallback(SVGACallback callback) {
        this.callback = callback;
        if (svga != null) svga.setCallback(callback);
    }

    /**
     * A changed companion first sends the old one back to its home; the new one is pulled in now
     * only if the overlay is showing, otherwise the next attach does it.
     */
    public void setCompanion(View companion) {
        if (this.companion != companion) {
            restoreCompanion();
            this.companion = companion;
            if (companion != null && isShowing()) {
                ViewGroup host = getContentHost();
                if (host != null) {
                    attachCompanionToHost(host);
                }
            }
        }
    }

    /**
     * Setting the same notice again only re-raises it, while a different one first restores the
     * previous one to its home.
     */
    public void setTopChrome(View chrome) {
        if (this.topChrome != chrome) {
            restoreTopChrome();
            this.topChrome = chrome;
            if (chrome != null && isShowing()) {
                raiseTopChrome();
            }
        } else if (chrome != null && isShowing()) {
            raiseTopChrome();
        }
    }

    public void raiseTopChrome() {
        ViewGroup host = getContentHost();
        if (host != null && topChrome != null) {
            attachTopChromeToHost(host);
        }
    }

    /**
     * A FrameLayout host means panel hosting; any other or null host falls back to the overlay
     * window. Nothing happens for a null or finishing activity.
     */
    public void ensureShown(Activity activity, ViewGroup contentHost) {
        if (activity == null || activity.isFinishing()) return;
        if (contentHost instanceof FrameLayout) {
            attachToPanelHost(activity, (FrameLayout) contentHost);
            return;
        }
        attachToWindow(activity);
    }

    public void ensureShown(Activity activity) {
        ensureShown(activity, null);
    }

    /** 面板消失前调用：把 SVGA 从房间面板迁到独立窗口。 */
    public void migrateOutOfPanelBeforeDismiss(Activity activity) {
        // Acts only while a player is in the panel; attachToWindow then reuses a showing dialog or
        // builds a new one.
        if (!isInPanelHost()) {
            return;
        }
        attachToWindow(activity);
    }

    private void attachToPanelHost(Activity activity, FrameLayout host) {
        // When the SVGA is elsewhere or the VAP sits in another parent, any overlay window is
        // first torn down with its views kept, so nothing is left under a dismissed dialog.
        SVGAImageView v = obtainSvga(activity);
        boolean vapOk = vapView == null || vapView.getParent() == host;
        if (v.getParent() != host || !vapOk) {
            dismissWindowKeepSvga();
            reparentQuietly(v, host);
        }
        panelHost = host;
        if (vapView != null) {
            attachVapToHost(host, vapView);
        }
        // A visible VAP takes the top of the player stack, otherwise the SVGA does. The companion
        // and notice are attached afterwards so they stay above the players, and the panel itself
        // is raised within its own parent.
        if (vapView != null && vapView.getVisibility() == android.view.View.VISIBLE) {
            vapView.bringToFront();
        } else {
            v.bringToFront();
        }
        attachCompanionToHost(host);
        attachTopChromeToHost(host);
        host.bringToFront();
    }

    private void attachToWindow(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // Cleared first so isInPanelHost and the remember-home checks stop treating the panel as
        // the overlay's host.
        panelHost = null;
        if (dialog != null && dialog.isShowing()) {
            // A showing dialog is reused: its window settings are reapplied, which also sets the
            // activity's window token if one now exists, and every view is moved into its content
            // FrameLayout.
            applyAboveGiftPanelWindow(activity, dialog.getWindow());
            FrameLayout content = contentHostOf(dialog);
            if (content != null) {
                reparentQuietly(obtainSvga(activity), content);
                if (vapView != null) {
                    attachVapToHost(content, vapView);
                }
                attachCompanionToHost(content);
                attachTopChromeToHost(content);
                return;
            }
        } else {
            // A dialog that exists but is not showing is discarded before a fresh one is built.
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Throwable ignored) {
                }
                dialog = null;
            }
            createWindowAndAttach(activity);
        }
    }

    private void createWindowAndAttach(Activity activity) {
        try {
            // Root of the overlay window; it is neither clickable nor focusable, so it takes no
            // part in touch handling.
            FrameLayout host = new FrameLayout(activity);
            host.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            host.setClickable(false);
            host.setFocusable(false);
            SVGAImageView v = obtainSvga(activity);
            Dialog d = createOverlayDialog(activity);
            d.setContentView(host);
            // The dialog is shown before the views are moved in, and its window settings are
            // applied a second time on the live window.
            d.show();
            dialog = d;
            applyAboveGiftPanelWindow(activity, d.getWindow());
            reparentQuietly(v, host);
            if (vapView != null) {
                attachVapToHost(host, vapView);
            }
            attachCompanionToHost(host);
            attachTopChromeToHost(host);
            panelHost = null;
        } catch (Throwable e) {
            // Any failure tears everything down through release, so the overlay is not left half
            // built.
            Log.e(TAG, "createWindowAndAttach fail", e);
            release();
        }
    }

    private void attachCompanionToHost(ViewGroup host) {
        if (companion == null) {
            return;
        }
        // The home is captured before the move, while the companion still sits in its original
        // parent.
        rememberCompanionHomeIfNeeded();
        if (companion.getParent() == host) {
            companion.bringToFront();
            applyCompanionLayout(host, companion);
            return;
        }
        // The companion is detached from its old parent before being added, so it never has two
        // parents; a failure is only logged.
        try {
            ViewGroup old = (ViewGroup) companion.getParent();
            if (old != null) {
                old.removeView(companion);
            }
            host.addView(companion);
            companion.bringToFront();
            applyCompanionLayout(host, companion);
        } catch (Throwable e) {
            Log.e(TAG, "attachCompanionToHost fail", e);
        }
    }

    /** 记住 companion 的 home（首次 attach 前调用），以便 restoreCompanion 复原到 home。 */
    private void rememberCompanionHomeIfNeeded() {
        // Records at most once per companion, and never when its parent is the panel or the
        // dialog's content host. This keeps the saved home outside the overlay, so
        // restoreCompanion can put the view back.
        if (companion == null || companionOriginalParent != null) {
            return;
        }
        ViewGroup old = (ViewGroup) companion.getParent();
        if (old == null || old == panelHost) {
            return;
        }
        if (dialog != null && old == contentHostOf(dialog)) {
            return;
        }
        companionOriginalParent = old;
        companionOriginalLp = companion.getLayoutParams();
        companionOriginalIndex = old.indexOfChild(companion);
    }

    private void applyCompanionLayout(ViewGroup host, View companionView) {
        // The card spans the full width, wraps its height and is pinned to the top; its vertical
        // position comes only from the topMargin set by placeCompanionByBias.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        companionView.setLayoutParams(lp);
        companionView.setClickable(false);
        companionView.setFocusable(false);
        Runnable place = () -> placeCompanionByBias(host, companionView);
        // A host that already has a height gets the card placed now. Otherwise a one-shot layout
        // listener waits for the first non-zero height and skips placement if the companion has
        // moved to another parent by then.
        if (host.getHeight() > 0) {
            place.run();
            return;
        }
        host.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (host.getHeight() > 0) {
                    host.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (companionView.getParent() == host) {
                        place.run();
                    }
                }
            }
        });
    }

    /**
     * Measures the card at the host's exact width with unbounded height, then sets its top at 68%
     * of the leftover space. Example: a 2000 px host and a 400 px card give topMargin (2000 - 400)
     * * 0.68 = 1088 px, and a card taller than the host gives 0. Params are reset only when the
     * margin changes, so an unchanged margin requests no new layout.
     */
    private static void placeCompanionByBias(ViewGroup host, View companionView) {
        int h = host.getHeight();
        if (h <= 0) return;
        int wSpec = View.MeasureSpec.makeMeasureSpec(host.getWidth(), View.MeasureSpec.EXACTLY);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        companionView.measure(wSpec, hSpec);
        int cardH = companionView.getMeasuredHeight();
        int topMargin = Math.max(0, (int) ((h - cardH) * CENTER_INFO_VERTICAL_BIAS));
        ViewGroup.LayoutParams raw = companionView.getLayoutParams();
        if (raw instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) raw;
            if (lp.topMargin != topMargin) {
                lp.topMargin = topMargin;
                companionView.setLayoutParams(lp);
            }
        }
    }

    /** 把 companion 复原到记住的 home；没有 home 时保持原样。 */
    private void restoreCompanion() {
        // With no companion, only stale home data is cleared.
        if (companion == null) {
            companionOriginalParent = null;
            companionOriginalLp = null;
            companionOriginalIndex = -1;
            return;
        }
        ViewGroup home = companionOriginalParent;
        ViewGroup.LayoutParams homeLp = companionOriginalLp;
        int homeIndex = companionOriginalIndex;
        // Home data is cleared before the move, so a failed restore is not retried on a later
        // call.
        companionOriginalParent = null;
        companionOriginalLp = null;
        companionOriginalIndex = -1;
        if (home == null || homeLp == null) {
            return;
        }
        try {
            ViewGroup current = (ViewGroup) companion.getParent();
            // Already home: only the saved layout params are reapplied, replacing those set by
            // applyCompanionLayout.
            if (current == home) {
                companion.setLayoutParams(homeLp);
                return;
            }
            if (current != null) {
                current.removeView(companion);
            }
            // The saved index is used while it is still in range, otherwise the view is appended.
            // Example: saved index 1 in a home that now has 2 children inserts at 1, while saved
            // index 5 with 2 children appends.
            if (homeIndex >= 0 && homeIndex <= home.getChildCount()) {
                home.addView(companion, homeIndex, homeLp);
            } else {
                home.addView(companion, homeLp);
            }
        } catch (Throwable e) {
            Log.e(TAG, "restoreCompanion fail", e);
        }
    }

    /** 全屏顶部通知插入播放 host 顶层，与 SVGA 同一坐标系并压过动画。 */
    private void attachTopChromeToHost(ViewGroup host) {
        if (topChrome == null) {
            return;
        }
        // Layout is applied only on the move into a new host; a notice already in the host keeps
        // its params and is only raised.
        rememberTopChromeHomeIfNeeded();
        try {
            if (topChrome.getParent() != host) {
                ViewGroup old = (ViewGroup) topChrome.getParent();
                if (old != null) {
                    old.removeView(topChrome);
                }
                host.addView(topChrome);
                applyTopChromeLayout(host, topChrome);
            }
            topChrome.bringToFront();
            try {
                android.content.res.Resources res = topChrome.getResources();
                // Elevation comes from a dimension resource, falling back to 100 px if the lookup
                // throws.
                float elev = res.getDimension(R.dimen.voice_room_global_notice_elevation);
                topChrome.setElevation(elev);
            } catch (Throwable e) {
                topChrome.setElevation(100f);
            }
        } catch (Throwable e) {
            Log.e(TAG, "attachTopChromeToHost fail", e);
        }
    }

    /**
     * Follows the same rules as rememberCompanionHomeIfNeeded, applied to the top notice.
     */
    private void rememberTopChromeHomeIfNeeded() {
        if (topChrome == null || topChromeOriginalParent != null) {
            return;
        }
        ViewGroup old = (ViewGroup) topChrome.getParent();
        if (old == null || old == panelHost) {
            return;
        }
        if (dialog != null && old == contentHostOf(dialog)) {
            return;
        }
        topChromeOriginalParent = old;
        topChromeOriginalLp = topChrome.getLayoutParams();
        topChromeOriginalIndex = old.indexOfChild(topChrome);
    }

    /**
     * Banner size and top offset come from dimension resources. If they cannot be read, the
     * fallbacks are a width of 360 dp or the host width if smaller, a height of 80 dp and 75 dp
     * from the top.
     */
    private void applyTopChromeLayout(ViewGroup host, View chrome) {
        int width;
        int height;
        int topMargin;
        try {
            android.content.res.Resources res = chrome.getResources();
            width = res.getDimensionPixelSize(R.dimen.global_notice_banner_width_max);
            height = res.getDimensionPixelSize(R.dimen.global_notice_banner_height);
            topMargin = res.getDimensionPixelSize(R.dimen.voice_room_global_notice_overlay_top);
        } catch (Throwable e) {
            width = host.getWidth() > 0 ? Math.min(host.getWidth(), dp(chrome, 360)) : dp(chrome, 360);
            height = dp(chrome, 80);
            topMargin = dp(chrome, 75);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.topMargin = topMargin;
        int w = host.getWidth();
        if (w <= 0) {
            w = chrome.getResources().getDisplayMetrics().widthPixels;
        }
        // The left margin equals the host width, or the display width before the host is measured,
        // so the banner's left edge sits at the host's right edge. Example: a 1080 px wide host
        // gives leftMargin 1080.
        lp.leftMargin = w;
        chrome.setLayoutParams(lp);
        // Until the host has a width, the layout is rerun on a later message-loop turn, as long as
        // the banner still sits in the same host.
        if (w <= 0 || host.getWidth() <= 0) {
            chrome.post(() -> {
                if (chrome.getParent() == host) {
                    applyTopChromeLayout(host, chrome);
                }
            });
        }
    }

    private static int dp(View v, int dp) {
        // Rounds dp times density. Example: 360 dp at density 3.0 gives 1080 px.
        return Math.round(dp * v.getResources().getDisplayMetrics().density);
    }

    /**
     * Mirrors restoreCompanion: home data is cleared first, then the notice returns to its saved
     * parent, index and params when a home was recorded.
     */
    private void restoreTopChrome() {
        if (topChrome == null) {
            topChromeOriginalParent = null;
            topChromeOriginalLp = null;
            topChromeOriginalIndex = -1;
            return;
        }
        ViewGroup home = topChromeOriginalParent;
        ViewGroup.LayoutParams homeLp = topChromeOriginalLp;
        int homeIndex = topChromeOriginalIndex;
        topChromeOriginalParent = null;
        topChromeOriginalLp = null;
        topChromeOriginalIndex = -1;
        if (home == null || homeLp == null) {
            return;
        }
        try {
            ViewGroup current = (ViewGroup) topChrome.getParent();
            if (current == home) {
                topChrome.setLayoutParams(homeLp);
                return;
            }
            if (current != null) {
                current.removeView(topChrome);
            }
            if (homeIndex >= 0 && homeIndex <= home.getChildCount()) {
                home.addView(topChrome, homeIndex, homeLp);
            } else {
                home.addView(topChrome, homeLp);
            }
        } catch (Throwable e) {
            Log.e(TAG, "restoreTopChrome fail", e);
        }
    }

    /**
     * The player's suppress-detach-stop flag is set for the whole move and cleared in finally,
     * even if addView throws. Params that are not FrameLayout params are replaced by full-size
     * ones, so the player fills its new host.
     */
    private void reparentQuietly(SVGAImageView v, ViewGroup newHost) {
        if (v.getParent() == newHost) return;
        v.setSuppressDetachStop(true);
        try {
            ViewGroup old = (ViewGroup) v.getParent();
            if (old != null) old.removeView(v);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp == null || !(lp instanceof FrameLayout.LayoutParams)) {
                v.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            newHost.addView(v);
        } finally {
            v.setSuppressDetachStop(false);
        }
    }

    /**
     * Looks for the FrameLayout the dialog content sits in. It first checks for a FrameLayout
     * decor child whose first child is a FrameLayout and returns that inner view. Next it tries
     * the first FrameLayout child of android.R.id.content, then the content view itself, and
     * returns null without a window or a match.
     */
    private static FrameLayout contentHostOf(Dialog d) {
        Window w = d.getWindow();
        if (w == null) return null;
        View decor = w.getDecorView();
        if (!(decor instanceof ViewGroup)) return null;
        ViewGroup vg = (ViewGroup) decor;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View c = vg.getChildAt(i);
            if (c instanceof FrameLayout && ((ViewGroup) c).getChildCount() > 0
                    && ((ViewGroup) c).getChildAt(0) instanceof FrameLayout) {
                return (FrameLayout) ((ViewGroup) c).getChildAt(0);
            }
        }
        View cv = d.findViewById(android.R.id.content);
        if (cv instanceof FrameLayout
                && ((FrameLayout) cv).getChildCount() > 0
                && ((FrameLayout) cv).getChildAt(0) instanceof FrameLayout) {
            return (FrameLayout) ((FrameLayout) cv).getChildAt(0);
        }
        if (cv instanceof FrameLayout) return (FrameLayout) cv;
        return null;
    }

    /**
     * Created once and reused across hosts. It plays a single loop, clears its frame after
     * stopping and takes no touches or focus.
     */
    private SVGAImageView obtainSvga(Activity activity) {
        if (svga != null) return svga;
        SVGAImageView v = new SVGAImageView(activity);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        v.setBackgroundColor(Color.TRANSPARENT);
        v.setClearsAfterStop(true);
        v.setLoops(1);
        v.setClickable(false);
        v.setFocusable(false);
        if (callback != null) v.setCallback(callback);
        svga = v;
        return svga;
    }

    /**
     * Detaches every managed view from its parent before dismissing, so the views outlive the
     * dialog and can join another host. An active VAP gets setLoop(0) before removal, and dialog
     * is nulled even if a step throws.
     */
    private void dismissWindowKeepSvga() {
        if (dialog == null) return;
        try {
            if (svga != null) {
                svga.setSuppressDetachStop(true);
                ViewGroup parent = (ViewGroup) svga.getParent();
                if (parent != null) parent.removeView(svga);
                svga.setSuppressDetachStop(false);
            }
            if (vapView != null) {
                if (vapActive) {
                    vapView.setLoop(0);
                }
                ViewGroup vp = (ViewGroup) vapView.getParent();
                if (vp != null) {
                    vp.removeView(vapView);
                }
            }
            if (companion != null) {
                ViewGroup cp = (ViewGroup) companion.getParent();
                if (cp != null) {
                    cp.removeView(companion);
                }
            }
            if (topChrome != null) {
                ViewGroup tp = (ViewGroup) topChrome.getParent();
                if (tp != null) {
                    tp.removeView(topChrome);
                }
            }
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
        dialog = null;
    }

    /**
     * 抬升层级：不停止播放，把动画、companion 与顶部通知重新置于顶层。
     *
     * @param activity 用于窗口 token，可为 {@code null}。
     */
    public void softRaise(Activity activity) {
        // In a panel the views are only restacked in place; nothing is moved between parents.
        if (isInPanelHost()) {
            try {
                if (vapView != null && vapView.getVisibility() == View.VISIBLE) {
                    vapView.bringToFront();
                } else if (svga != null) {
                    svga.bringToFront();
                }
                if (companion != null) {
                    companion.bringToFront();
                }
                if (topChrome != null) {
                    raiseTopChrome();
                }
                if (panelHost != null) {
                    panelHost.bringToFront();
                }
            } catch (Throwable ignored) {
            }
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                // activity may be null here, in which case the window token is left as it is. Only
                // the companion and notice are re-added, while the players stay in the content
                // host.
                applyAboveGiftPanelWindow(activity, dialog.getWindow());
                FrameLayout content = contentHostOf(dialog);
                if (content != null) {
                    if (companion != null) {
                        attachCompanionToHost(content);
                    }
                    if (topChrome != null) {
                        attachTopChromeToHost(content);
                    }
                }
            } catch (Throwable e) {
                Log.e(TAG, "softRaise fail", e);
            }
        }
    }

    /** 不带 Activity 的 {@link #softRaise(Activity)}。 */
    public void softRaise() {
        softRaise(null);
    }

    /**
     * Returns false until ensureShown has created the player. Any VAP run is stopped first, which
     * also advances the epoch so its pending callbacks are dropped.
     */
    public boolean play(SVGAVideoEntity entity) {
        if (svga == null) return false;
        try {
            stopVapQuietly();
            SVGACallback cb = callback;
            // The callback is detached while the old animation is stopped and cleared, so the
            // caller receives no events from that stop, then it is restored.
            svga.setCallback(null);
            if (svga.isAnimating()) svga.stopAnimation(true);
            svga.clear();
            svga.setCallback(cb);
            svga.setLoops(1);
            svga.setVisibility(View.VISIBLE);
            svga.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            svga.setVideoItem(entity);
            svga.startAnimation();
            // The VAP is hidden once the SVGA has started, and the companion and notice are raised
            // back above the player.
            if (vapView != null) vapView.setVisibility(View.GONE);
            if (companion != null) companion.bringToFront();
            if (topChrome != null) raiseTopChrome();
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "play fail", e);
            return false;
        }
    }

    /** 全屏 VAP：在全屏容器中播放。 */
    public boolean playVap(Activity activity, File vapFile, Runnable onFinished) {
        return playVapInternal(activity, null, vapFile, onFinished);
    }

    /** 在宿主指定的容器中播放 VAP（传 null 走全屏）。 */
    public boolean playVapInHost(Activity activity, ViewGroup hostOverride, File vapFile, Runnable onFinished) {
        return playVapInternal(activity, hostOverride, vapFile, onFinished);
    }

    private boolean playVapInternal(Activity activity, ViewGroup hostOverride, File vapFile, Runnable onFinished) {
        // activity and vapFile must be non-null, because these checks run before the try block.
        if (activity.isFinishing()) return false;
        // Missing or empty files are refused with false before any view changes.
        if (!vapFile.exists() || vapFile.length() <= 0) return false;
        boolean miniVap = hostOverride != null;
        try {
            // Mini mode hands playback to the caller's container: the overlay window goes away,
            // panel hosting ends, and the SVGA is detached and hidden.
            if (miniVap) {
                dismissWindowKeepSvga();
                panelHost = null;
                if (svga != null) {
                    try {
                        if (svga.getParent() != null) {
                            ((ViewGroup) svga.getParent()).removeView(svga);
                        }
                    } catch (Throwable ignored) {
                    }
                    svga.setVisibility(View.GONE);
                }
                externalVapHost = hostOverride;
            } else {
                externalVapHost = null;
                // Full-screen mode uses the SVGA's parent as its host, so a hidden or detached
                // overlay is placed first. With no content host given, ensureShown uses the
                // window.
                if (!isShowing() || getContentHost() == null) {
                    ensureShown(activity);
                }
            }
            ViewGroup host = miniVap ? hostOverride : getContentHost();
            if (host == null) {
                Log.e(TAG, "playVap no host");
                return false;
            }
            stopVapQuietly();
            if (svga != null) {
                svga.setVisibility(View.GONE);
            }
            // Captured after stopVapQuietly has advanced the counter, so this run owns the new
            // value.
            final int epoch = vapEpoch;
            final int[] screenPx = screenPixels(activity);
            AnimView vap = obtainVap(activity);
            try {
                vap.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } catch (Throwable ignored) {
            }
            attachVapToHost(host, vap);
            // Only the overlay window is resized to the real screen; a panel host or a caller
            // container keeps its size.
            if (!miniVap) {
                expandHostForVap(activity, host);
            }
            host.setClipChildren(true);
            host.setClipToPadding(true);
            vap.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            vap.setClipChildren(true);
            // See fullscreenVapScale: the video always fills the view.
            vap.setScaleType(fullscreenVapScale(vap, screenPx));
            vap.setLoop(1);
            vap.setMute(false);
            vap.setVisibility(View.VISIBLE);
            vap.bringToFront();
            vap.setAnimListener(new IAnimListener() {
                // The finished flag belongs to this listener, and the epoch check drops callbacks
                // from a run that has since been stopped or replaced. onFinished is posted to the
                // main thread at most once per run.
                private boolean finished;

                private void finishOnce() {
                    if (finished || epoch != vapEpoch) {
                        return;
                    }
                    finished = true;
                    new Handler(Looper.getMainLooper()).post(onFinished);
                }

                @Override
                public boolean onVideoConfigReady(AnimConfig config) {
                    return true;
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoRender(int frameIndex, AnimConfig config) {
                }

                @Override
                public void onVideoComplete() {
                    finishOnce();
                }

                @Override
                public void onVideoDestroy() {
                    finishOnce();
                }

                @Override
                public void onFailed(int errorType, String errorMsg) {
                    Log.e(TAG, "vap fail type=" + errorType + " msg=" + errorMsg);
                    finishOnce();
                }
            });
            // In full-screen mode the companion and notice go back above the VAP, while mini runs
            // leave the caller's container order alone.
            if (!miniVap) {
                if (companion != null) companion.bringToFront();
                if (topChrome != null) raiseTopChrome();
            }
            vapActive = true;
            final boolean miniHost = miniVap;
            // Playback waits until the view has been laid out; startVapWhenMeasured polls for
            // that.
            vap.post(() -> startVapWhenMeasured(vap, vapFile, epoch, onFinished, screenPx, miniHost, 0));
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "playVap fail", e);
            return false;
        }
    }

    /**
     * Starts playback only once the VAP has a usable size, checking every 50 ms. Full-screen runs
     * need to be within 8 px of the real screen: a 1080x2400 screen needs at least 1072x2392. From
     * attempt 8 any positive size is accepted. Stale runs or detached views return without acting.
     */
    private void startVapWhenMeasured(AnimView vap, File vapFile, int epoch, Runnable onFinished, int[] screenPx,
            boolean miniVap, int attempt) {
        if (epoch != vapEpoch || vap.getParent() == null) {
            return;
        }
        int width = vap.getWidth();
        int height = vap.getHeight();
        boolean ready = miniVap
                ? (width > 0 && height > 0)
                : (width >= screenPx[0] - 8 && height >= screenPx[1] - 8);
        if (ready || (attempt >= 8 && width > 0 && height > 0)) {
            Log.i(TAG, "playVap start " + width + "x" + height
                    + " screen=" + screenPx[0] + "x" + screenPx[1]
                    + " mini=" + miniVap + " file=" + vapFile.getName());
            vap.startPlay(vapFile);
            return;
        }
        // At attempt 12, about 600 ms after the first check, it gives up: vapActive is cleared and
        // onFinished is posted directly on the view.
        if (attempt >= 12) {
            Log.e(TAG, "playVap no size, give up");
            vapActive = false;
            vap.post(onFinished);
            return;
        }
        // Asks for another layout pass before the next check.
        vap.requestLayout();
        vap.postDelayed(() -> startVapWhenMeasured(vap, vapFile, epoch, onFinished, screenPx, miniVap, attempt + 1), 50L);
    }

    /** 把承载 VAP 的 Window 放大到全屏，保证 VAP 占满真实屏幕。 */
    private void expandHostForVap(Activity activity, ViewGroup host) {
        // Only a showing overlay window is resized; a panel host is left alone.
        if (dialog == null || !dialog.isShowing() || host == panelHost) {
            return;
        }
        int[] screenPx = screenPixels(activity);
        fillWindow(dialog.getWindow(), screenPx);
    }

    /**
     * The window is made exactly screen-sized at the top-left corner, with decor padding removed
     * and layout allowed beyond the screen insets.
     */
    private static void fillWindow(Window w, int[] screenPx) {
        if (w == null) {
            return;
        }
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = screenPx[0];
        lp.height = screenPx[1];
        lp.x = 0;
        lp.y = 0;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        lp.gravity = Gravity.TOP | Gravity.START;
        w.setAttributes(lp);
        w.setLayout(screenPx[0], screenPx[1]);
    }

    /**
     * Whatever the video's size or aspect ratio, the layout is MATCH_PARENT with FILL, so the
     * video is stretched to its container. getRealSize reports the view's current size, or the
     * screen size while the view has none.
     */
    private static IScaleType fullscreenVapScale(final AnimView vap, final int[] screenPx) {
        return new IScaleType() {
            private int baseWidth(int containerWidth) {
                return containerWidth > 0 ? containerWidth : (vap.getWidth() > 0 ? vap.getWidth() : screenPx[0]);
            }

            private int baseHeight(int containerHeight) {
                return containerHeight > 0 ? containerHeight : (vap.getHeight() > 0 ? vap.getHeight() : screenPx[1]);
            }

            @Override
            public FrameLayout.LayoutParams getLayoutParam(int containerWidth, int containerHeight,
                    int videoWidth, int videoHeight, FrameLayout.LayoutParams oldLp) {
                oldLp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                oldLp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                oldLp.gravity = Gravity.FILL;
                return oldLp;
            }

            @Override
            public Pair<Integer, Integer> getRealSize() {
                return new Pair<>(baseWidth(0), baseHeight(0));
            }
        };
    }

    /** 真实物理屏幕像素。 */
    private static int[] screenPixels(Activity activity) {
        // Uses the display's real metrics, falls back to the resource metrics if those come back
        // empty, and keeps each side at least 1.
        DisplayMetrics metrics = new DisplayMetrics();
        if (activity.getWindowManager() != null) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            metrics = activity.getResources().getDisplayMetrics();
        }
        return new int[]{Math.max(metrics.widthPixels, 1), Math.max(metrics.heightPixels, 1)};
    }

    /**
     * A VAP already in root only gets its params reset and is raised if visible. Moving an active
     * VAP sets its loop to 0 before detaching and back to 1 after attaching.
     */
    private void attachVapToHost(ViewGroup root, AnimView v) {
        if (v.getParent() == root) {
            v.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (v.getVisibility() == View.VISIBLE) {
                v.bringToFront();
            }
            return;
        }
        boolean wasActive = vapActive;
        if (wasActive) {
            v.setLoop(0);
        }
        ViewGroup old = (ViewGroup) v.getParent();
        if (old != null) {
            old.removeView(v);
        }
        v.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(v);
        if (wasActive) {
            v.setLoop(1);
        }
        if (v.getVisibility() == View.VISIBLE) {
            v.bringToFront();
        }
    }

    private void stretchVapChildren(AnimView v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c == null) {
                continue;
            }
            ViewGroup.LayoutParams raw = c.getLayoutParams();
            FrameLayout.LayoutParams lp = raw instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) raw
                    : new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.FILL;
            c.setLayoutParams(lp);
        }
    }

    /**
     * Advancing the epoch is what invalidates the old run's listener and any queued start retry;
     * errors from the player while stopping are swallowed.
     */
    private void stopVapQuietly() {
        vapEpoch++;
        vapActive = false;
        if (vapView != null) {
            try {
                vapView.stopPlay();
                vapView.setVisibility(View.GONE);
                vapView.setLayerType(View.LAYER_TYPE_NONE, null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A single lazily created VAP view, reused across runs and hosts, that takes no touches or
     * focus.
     */
    private AnimView obtainVap(Activity activity) {
        if (vapView != null) {
            return vapView;
        }
        AnimView v = new AnimView(activity);
        v.setClickable(false);
        v.setFocusable(false);
        vapView = v;
        return vapView;
    }

    /** VAP 在外部容器中播放时：只释放 SVGA、窗口与面板资源，保留外部容器中的 VAP；否则完整 release。 */
    public void releaseFullscreenKeepExternalVap() {
        // Keeps vapView, vapActive and externalVapHost. The companion and notice go home, the SVGA
        // player is torn down and dropped so a later ensureShown builds a new one, and the window
        // is dismissed.
        if (!isVapPlayingInExternalHost()) {
            release();
            return;
        }
        restoreCompanion();
        companion = null;
        restoreTopChrome();
        topChrome = null;
        if (svga != null) {
            try {
                svga.setCallback(null);
                svga.stopAnimation(false);
                SVGADrawable drawable = svga.getDrawable() instanceof SVGADrawable
                        ? (SVGADrawable) svga.getDrawable()
                        : null;
                svga.setImageDrawable(null);
                svga.setVisibility(View.GONE);
                try {
                    svga.setLayerType(View.LAYER_TYPE_NONE, null);
                } catch (Throwable ignored) {
                }
                if (drawable != null) {
                    drawable.clear();
                }
                ViewGroup p = (ViewGroup) svga.getParent();
                if (p != null) {
                    p.removeView(svga);
                }
            } catch (Throwable ignored) {
            }
            svga = null;
        }
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
            dialog = null;
        }
        panelHost = null;
    }

    public void stopAndHide() {
        // Stops both players but leaves every view attached and keeps the SVGA instance with its
        // callback restored, so play can reuse it without a new ensureShown. Clearing
        // externalVapHost ends isVapPlayingInExternalHost.
        stopVapQuietly();
        externalVapHost = null;
        if (svga != null) {
            try {
                svga.setCallback(null);
                svga.stopAnimation(false);
                SVGADrawable drawable = svga.getDrawable() instanceof SVGADrawable
                        ? (SVGADrawable) svga.getDrawable() : null;
                svga.setImageDrawable(null);
                svga.setVisibility(View.GONE);
                if (drawable != null) drawable.clear();
                SVGACallback cb = callback;
                if (cb != null) svga.setCallback(cb);
            } catch (Throwable ignored) {
            }
        }
    }

    public void release() {
        // Full teardown: playback stops first, the companion and notice return home before the
        // window is dismissed, and then both players are detached and dropped. A later ensureShown
        // starts from scratch.
        stopAndHide();
        restoreCompanion();
        companion = null;
        restoreTopChrome();
        topChrome = null;
        if (svga != null) {
            try {
                ViewGroup p = (ViewGroup) svga.getParent();
                if (p != null) p.removeView(svga);
            } catch (Throwable ignored) {
            }
        }
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
            dialog = null;
        }
        panelHost = null;
        svga = null;
        if (vapView != null) {
            try {
                ViewGroup p = (ViewGroup) vapView.getParent();
                if (p != null) p.removeView(vapView);
            } catch (Throwable ignored) {
            }
        }
        vapView = null;
        externalVapHost = null;
    }

    private static Dialog createOverlayDialog(Activity activity) {
        // Because the dialog is not cancelable, back presses and outside touches do not dismiss
        // the overlay; window settings are applied here and again after show.
        Dialog d = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        applyAboveGiftPanelWindow(activity, d.getWindow());
        return d;
    }

    /**
     * 透明、不抢焦点、不拦截触摸的 TYPE_APPLICATION_SUB_PANEL 窗口；
     * 有 Activity 时使用其窗口 token，使其显示在礼物面板之上。
     */
    private static void applyAboveGiftPanelWindow(Activity activity, Window w) {
        if (w == null) return;
        // The window is transparent with no dimming, and it is neither focusable nor touchable, so
        // all input goes to the windows below.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.FILL;
        lp.dimAmount = 0f;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // A sub-panel window needs a parent token. The activity decor's token is used only when it
        // already exists, so an earlier call leaves the token unset until a later reapply.
        if (activity != null && activity.getWindow() != null) {
            View gifDecor = activity.getWindow().getDecorView();
            if (gifDecor.getWindowToken() != null) {
                lp.token = gifDecor.getWindowToken();
            }
        }
        w.setElevation(100f);
        w.setAttributes(lp);
    }
}
