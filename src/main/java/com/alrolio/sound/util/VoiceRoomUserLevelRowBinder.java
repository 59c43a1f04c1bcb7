/*
 * Binds a user's level row in voice-room views: a JW icon, a wealth pill, a charm pill and a fan
 * badge. The data comes from either a chat payload (LiWuBean.DataBean) or an online-list person
 * (RoomOnlineBean.PersonBean). Each public entry point looks up the child views by id and hands
 * them to a private binder for each part. It then shows the outer row only when at least one part
 * reported itself shown. Payload level strings go through parseLevel, and fan badges from both
 * sources meet in bindFanBadgeFields, which picks the special-image or normal style;
 * copyProfileToPayload writes profile data into a payload in the shape bind reads.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.utils.CharmLevelIconUtil;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.FanBadgeUiHelper;
import com.alrolio.sound.bean.ChaKanMessageBean;
import com.alrolio.sound.bean.RoomOnlineBean;

/**
 * Voice-room level / badge row：含 JW、財富、魅力、粉絲徽章。
 */
public final class VoiceRoomUserLevelRowBinder {

    /**
     * Size in dp shared by the icons: the JW icon's minimum width and the square that level icons
     * are loaded at; at density 2.0 it becomes 36 px.
     */
    private static final float LEVEL_ICON_DP = 18f;

    private VoiceRoomUserLevelRowBinder() {
    }

    /**
     * Binds all four parts from a chat payload. A null row is left untouched. A null payload or
     * context, or a payload PublicChatMysteriousUtil reports as hidden, collapses the row to GONE
     * without touching its children.
     */
    public static void bind(View levelRow, LiWuBean.DataBean payload, Context context) {
        if (levelRow == null) {
            return;
        }
        if (payload == null || context == null) {
            levelRow.setVisibility(View.GONE);
            return;
        }
        if (PublicChatMysteriousUtil.isHiddenPayload(payload)) {
            levelRow.setVisibility(View.GONE);
            return;
        }

        // Any lookup may return null when the layout lacks that id; the JW and level binders then
        // return false without changing anything.
        LinearLayout jwLayout = levelRow.findViewById(R.id.ll_jw_icon);
        ImageView jwIcon = levelRow.findViewById(R.id.iv_jw_icon);
        LinearLayout wealthPill = levelRow.findViewById(R.id.ll_dj);
        ImageView wealthIcon = levelRow.findViewById(R.id.lv_jb1);
        TextView wealthLevel = levelRow.findViewById(R.id.tv_level_value);
        LinearLayout charmPill = levelRow.findViewById(R.id.ll_level_wealth);
        ImageView charmIcon = levelRow.findViewById(R.id.lv_jb);
        TextView charmLevel = levelRow.findViewById(R.id.tv_level_ml);
        FrameLayout fanBadge = levelRow.findViewById(R.id.fl_level_fan_badge);
        FrameLayout fanBadgeIconWrap = levelRow.findViewById(R.id.fl_level_fan_badge_icon_wrap);
        ImageView fanBadgeIcon = levelRow.findViewById(R.id.iv_level_fan_badge_icon);
        TextView fanBadgeLv = levelRow.findViewById(R.id.tv_level_fan_badge_lv);
        TextView fanBadgeTitle = levelRow.findViewById(R.id.tv_level_fan_badge_title);

        // One Glide manager tied to the context is shared by every image load in this bind.
        RequestManager manager = Glide.with(context);
        // Payload levels are strings, so they are parsed; text that cannot be read as a number
        // yields 0, which hides that pill.
        int wealth = parseLevel(payload.level);
        int charm = parseLevel(payload.getLevel_charm());

        // All four binders run even after one succeeds, so each part's visibility is reset on
        // every bind; stopping early would leave a part from an earlier bind showing.
        boolean hasJw = bindJwIcon(jwLayout, jwIcon, payload.getJw_icon(), manager);
        boolean hasWealth = bindWealthPill(wealthPill, wealthIcon, wealthLevel, payload.getLevel_icon(), wealth, manager);
        boolean hasCharm = bindCharmPill(charmPill, charmIcon, charmLevel, payload.getLevel_charm_icon(), charm, manager);
        boolean hasFanBadge = bindFanBadge(fanBadge, fanBadgeIconWrap, fanBadgeIcon, fanBadgeLv, fanBadgeTitle, payload, manager);

        // The row shows when any part is shown; for example wealth 1, charm 0, no JW URL and no
        // badge fields gives GONE.
        levelRow.setVisibility(hasJw || hasWealth || hasCharm || hasFanBadge ? View.VISIBLE : View.GONE);
    }

    /** 只更新粉絲徽章，不碰 JW／等級列。 */
    public static boolean bindFanBadgeOnly(View fanBadgeRow, LiWuBean.DataBean payload, Context context) {
        // Unlike bind, a null payload is not rejected here; bindFanBadge hides the badge and
        // returns false for it.
        if (fanBadgeRow == null || context == null) {
            return false;
        }
        // The row may itself be the badge container, or it may hold the container as a child with
        // that id.
        FrameLayout fanBadge = fanBadgeRow instanceof FrameLayout
                ? (FrameLayout) fanBadgeRow
                : (FrameLayout) fanBadgeRow.findViewById(R.id.fl_level_fan_badge);
        if (fanBadge == null) {
            fanBadgeRow.setVisibility(View.GONE);
            return false;
        }
        FrameLayout fanBadgeIconWrap = fanBadge.findViewById(R.id.fl_level_fan_badge_icon_wrap);
        ImageView fanBadgeIcon = fanBadge.findViewById(R.id.iv_level_fan_badge_icon);
        TextView fanBadgeLv = fanBadge.findViewById(R.id.tv_level_fan_badge_lv);
        TextView fanBadgeTitle = fanBadge.findViewById(R.id.tv_level_fan_badge_title);
        boolean hasFanBadge = bindFanBadge(fanBadge, fanBadgeIconWrap, fanBadgeIcon, fanBadgeLv, fanBadgeTitle, payload, Glide.with(context));
        // The outer row follows the badge result, so it takes no space when the badge is hidden.
        fanBadgeRow.setVisibility(hasFanBadge ? View.VISIBLE : View.GONE);
        return hasFanBadge;
    }

    /**
     * 只綁定一枚升級等級標籤（魅力或財富），另一枚隱藏；不處理 JW 與粉絲徽章。
     */
    public static boolean bindCharmingUpgradePillOnly(View levelRow, LiWuBean.DataBean payload, Context context) {
        if (levelRow == null || context == null || payload == null) {
            if (levelRow != null) {
                levelRow.setVisibility(View.GONE);
            }
            return false;
        }
        LinearLayout wealthPill = levelRow.findViewById(R.id.ll_dj);
        ImageView wealthIcon = levelRow.findViewById(R.id.lv_jb1);
        TextView wealthLevel = levelRow.findViewById(R.id.tv_level_value);
        LinearLayout charmPill = levelRow.findViewById(R.id.ll_level_wealth);
        ImageView charmIcon = levelRow.findViewById(R.id.lv_jb);
        TextView charmLevel = levelRow.findViewById(R.id.tv_level_ml);

        RequestManager manager = Glide.with(context);
        // Picks charm when badge_level is 1, or when only a charm level is present. For example,
        // badge_level 0, level_charm "5" and level "" picks charm, while both levels set with
        // badge_level 0 picks wealth.
        int badgeLevel = payload.getBadge_level();
        boolean showAsCharmPill = badgeLevel == 1
                || (!TextUtils.isEmpty(payload.getLevel_charm())
                && TextUtils.isEmpty(payload.level));

        // Both pills are hidden first, so the one not chosen stays hidden even if an earlier bind
        // showed it.
        if (wealthPill != null) {
            wealthPill.setVisibility(View.GONE);
        }
        if (charmPill != null) {
            charmPill.setVisibility(View.GONE);
        }

        boolean hasPill = showAsCharmPill
                ? bindLevelPillForUpgrade(charmPill, charmIcon, charmLevel,
                payload.getLevel_charm_icon(), parseLevel(payload.getLevel_charm()), manager)
                : bindLevelPillForUpgrade(wealthPill, wealthIcon, wealthLevel,
                payload.getLevel_icon(), parseLevel(payload.level), manager);

        levelRow.setVisibility(hasPill ? View.VISIBLE : View.GONE);
        return hasPill;
    }

    /**
     * Follows the same rules as the wealth and charm binders except that level 1 is shown; levels
     * 0 and below hide the pill. Without a URL or a manager, the local icon for that level is
     * used.
     */
    private static boolean bindLevelPillForUpgrade(LinearLayout pill, ImageView icon, TextView levelText,
                                                   String iconUrl, int levelValue, RequestManager manager) {
        if (pill == null || icon == null || levelText == null) {
            return false;
        }
        if (levelValue <= 0) {
            pill.setVisibility(View.GONE);
            return false;
        }
        pill.setVisibility(View.VISIBLE);
        levelText.setText(String.valueOf(levelValue));
        levelText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(iconUrl) && manager != null) {
            loadLevelIcon(manager, icon, iconUrl);
        } else {
            icon.setImageResource(CharmLevelIconUtil.getCharmLevelIconRes(Math.max(levelValue, 1)));
        }
        return true;
    }

    /**
     * For the online list, where level parts and the fan badge sit in two separate rows; either
     * row may be null and is then skipped. A null user or context, or a mysterious person, hides
     * both given rows.
     */
    public static void bindOnlineList(View levelRow, View fanBadgeRow, RoomOnlineBean.PersonBean user, Context context) {
        if (user == null || context == null) {
            if (levelRow != null) {
                levelRow.setVisibility(View.GONE);
            }
            if (fanBadgeRow != null) {
                fanBadgeRow.setVisibility(View.GONE);
            }
            return;
        }
        if (RoomOnlineBean.PersonBean.isMysteriousPerson(user)) {
            if (levelRow != null) {
                levelRow.setVisibility(View.GONE);
            }
            if (fanBadgeRow != null) {
                fanBadgeRow.setVisibility(View.GONE);
            }
            return;
        }
        if (levelRow != null) {
            LinearLayout jwLayout = levelRow.findViewById(R.id.ll_jw_icon);
            ImageView jwIcon = levelRow.findViewById(R.id.iv_jw_icon);
            LinearLayout wealthPill = levelRow.findViewById(R.id.ll_dj);
            ImageView wealthIcon = levelRow.findViewById(R.id.lv_jb1);
            TextView wealthLevel = levelRow.findViewById(R.id.tv_level_value);
            LinearLayout charmPill = levelRow.findViewById(R.id.ll_level_wealth);
            ImageView charmIcon = levelRow.findViewById(R.id.lv_jb);
            TextView charmLevel = levelRow.findViewById(R.id.tv_level_ml);

            RequestManager manager = Glide.with(context);
            // Online-list levels are already ints, so no parsing is needed; the charm icon comes
            // from getCharm_icon rather than a level_charm_icon field.
            int wealth = user.getLevel();
            int charm = user.getLevel_charm();

            boolean hasJw = bindJwIcon(jwLayout, jwIcon, user.getJw_icon(), manager);
            boolean hasWealth = bindWealthPill(wealthPill, wealthIcon, wealthLevel, user.getLevel_icon(), wealth, manager);
            boolean hasCharm = bindCharmPill(charmPill, charmIcon, charmLevel, user.getCharm_icon(), charm, manager);

            // Unlike the single-row bind, the fan badge does not count toward this row's
            // visibility.
            levelRow.setVisibility(hasJw || hasWealth || hasCharm ? View.VISIBLE : View.GONE);
        }
        if (fanBadgeRow != null) {
            FrameLayout fanBadge = fanBadgeRow.findViewById(R.id.fl_level_fan_badge);
            FrameLayout fanBadgeIconWrap = fanBadgeRow.findViewById(R.id.fl_level_fan_badge_icon_wrap);
            ImageView fanBadgeIcon = fanBadgeRow.findViewById(R.id.iv_level_fan_badge_icon);
            TextView fanBadgeLv = fanBadgeRow.findViewById(R.id.tv_level_fan_badge_lv);
            TextView fanBadgeTitle = fanBadgeRow.findViewById(R.id.tv_level_fan_badge_title);
            // The return value is not used; the row's visibility is read back from the badge
            // container, so a missing container also hides the row.
            bindOnlineFanBadge(fanBadge, fanBadgeIconWrap, fanBadgeIcon, fanBadgeLv, fanBadgeTitle, user.getBadge(), Glide.with(context));
            fanBadgeRow.setVisibility(
                    fanBadge != null && fanBadge.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Single-row variant for an online person: JW, levels and fan badge are all looked up inside
     * levelRow, and the row shows if any one of them is shown.
     */
    public static void bind(View levelRow, RoomOnlineBean.PersonBean user, Context context) {
        if (levelRow == null) {
            return;
        }
        if (user == null || context == null) {
            levelRow.setVisibility(View.GONE);
            return;
        }
        if (RoomOnlineBean.PersonBean.isMysteriousPerson(user)) {
            levelRow.setVisibility(View.GONE);
            return;
        }

        LinearLayout jwLayout = levelRow.findViewById(R.id.ll_jw_icon);
        ImageView jwIcon = levelRow.findViewById(R.id.iv_jw_icon);
        LinearLayout wealthPill = levelRow.findViewById(R.id.ll_dj);
        ImageView wealthIcon = levelRow.findViewById(R.id.lv_jb1);
        TextView wealthLevel = levelRow.findViewById(R.id.tv_level_value);
        LinearLayout charmPill = levelRow.findViewById(R.id.ll_level_wealth);
        ImageView charmIcon = levelRow.findViewById(R.id.lv_jb);
        TextView charmLevel = levelRow.findViewById(R.id.tv_level_ml);
        FrameLayout fanBadge = levelRow.findViewById(R.id.fl_level_fan_badge);
        FrameLayout fanBadgeIconWrap = levelRow.findViewById(R.id.fl_level_fan_badge_icon_wrap);
        ImageView fanBadgeIcon = levelRow.findViewById(R.id.iv_level_fan_badge_icon);
        TextView fanBadgeLv = levelRow.findViewById(R.id.tv_level_fan_badge_lv);
        TextView fanBadgeTitle = levelRow.findViewById(R.id.tv_level_fan_badge_title);

        RequestManager manager = Glide.with(context);
        int wealth = user.getLevel();
        int charm = user.getLevel_charm();

        boolean hasJw = bindJwIcon(jwLayout, jwIcon, user.getJw_icon(), manager);
        boolean hasWealth = bindWealthPill(wealthPill, wealthIcon, wealthLevel, user.getLevel_icon(), wealth, manager);
        boolean hasCharm = bindCharmPill(charmPill, charmIcon, charmLevel, user.getCharm_icon(), charm, manager);
        boolean hasFanBadge = bindOnlineFanBadge(fanBadge, fanBadgeIconWrap, fanBadgeIcon, fanBadgeLv, fanBadgeTitle, user.getBadge(), manager);

        levelRow.setVisibility(hasJw || hasWealth || hasCharm || hasFanBadge ? View.VISIBLE : View.GONE);
    }

    /** 將查看資料的等級／顏色／泡泡／JW／徽章寫入發言 payload。 */
    public static void copyProfileToPayload(LiWuBean.DataBean payload, ChaKanMessageBean.DataBean data) {
        // Null on either side leaves the payload as it was.
        if (payload == null || data == null) {
            return;
        }
        // A hidden profile writes its hidden-sender form and skips everything below, so no real
        // levels or badge reach the payload.
        if (PublicChatMysteriousUtil.isProfileHidden(data)) {
            PublicChatMysteriousUtil.applyHiddenSenderPayload(payload, data);
            return;
        }
        // Each field is copied only when the profile has a value (non-empty text, or a level above
        // 0); otherwise the payload keeps its current value. For example, a profile with level 0
        // leaves payload.level unchanged.
        if (!TextUtils.isEmpty(data.getJw_icon())) {
            payload.setJw_icon(data.getJw_icon());
        }
        if (!TextUtils.isEmpty(data.getLevel_icon())) {
            payload.setLevel_icon(data.getLevel_icon());
        }
        if (!TextUtils.isEmpty(data.getLevel_charm_icon())) {
            payload.setLevel_charm_icon(data.getLevel_charm_icon());
        }
        if (data.getLevel() > 0) {
            // Stored as text because the payload keeps levels as strings, which parseLevel reads
            // back during bind.
            payload.level = String.valueOf(data.getLevel());
        }
        if (data.getLevel_charm() > 0) {
            payload.setLevel_charm(String.valueOf(data.getLevel_charm()));
        }
        if (!TextUtils.isEmpty(data.getColor_css_s())) {
            payload.setColor_css_s(data.getColor_css_s());
        }
        if (!TextUtils.isEmpty(data.getColor_css_e())) {
            payload.setColor_css_e(data.getColor_css_e());
        }
        if (!TextUtils.isEmpty(data.getBubble_ios())) {
            // The bubble is taken from the iOS bubble field and trimmed before it is stored.
            payload.setBubble(data.getBubble_ios().trim());
        }
        ChaKanMessageBean.DataBean.BadgeBean badge = data.getBadge();
        // When a badge exists, its icon, colours, title and level overwrite the payload's even if
        // empty. Only the special image is copied conditionally, so an earlier special image URL
        // survives when the new badge has none.
        if (badge != null) {
            payload.setBadge_icon(badge.resolveIcon());
            payload.setBadge_bg_start(badge.resolveBgStart());
            payload.setBadge_bg_end(badge.resolveBgEnd());
            payload.setBadge_title(badge.getTitile());
            payload.setBadge_level(badge.getLevel());
            String specialImg = badge.resolveSpecialImgUrl();
            if (!TextUtils.isEmpty(specialImg)) {
                payload.setBadge_img_url(specialImg);
            }
        }
    }

    /**
     * Returns true when a JW URL is present and the layout is shown.
     */
    private static boolean bindJwIcon(LinearLayout layout, ImageView icon, String jwUrl, RequestManager manager) {
        if (layout == null || icon == null) {
            return false;
        }
        if (TextUtils.isEmpty(jwUrl) || manager == null) {
            layout.setVisibility(View.GONE);
            // Clearing the image keeps an icon from an earlier bind from staying on this view.
            icon.setImageDrawable(null);
            return false;
        }
        layout.setVisibility(View.VISIBLE);
        // Reserves 18 dp of width for the icon; unlike loadLevelIcon, the load sets no size
        // override and only fit-centres the image.
        int minWidthPx = dpToPx(icon.getContext(), LEVEL_ICON_DP);
        icon.setMinimumWidth(minWidthPx);
        manager.load(CommonUtil.imageHttp(jwUrl.trim(), "")).fitCenter().into(icon);
        return true;
    }

    /**
     * Hides the wealth pill for levels 1 and below, so a level-1 user shows no pill here. Levels 2
     * and up show the number and an icon, loaded from iconUrl when present or else the local icon
     * for that level.
     */
    private static boolean bindWealthPill(LinearLayout layout, ImageView icon, TextView levelText,
                                          String iconUrl, int levelValue, RequestManager manager) {
        if (layout == null || icon == null || levelText == null) {
            return false;
        }
        if (levelValue <= 1) {
            layout.setVisibility(View.GONE);
            return false;
        }
        layout.setVisibility(View.VISIBLE);
        if (levelValue > 0) {
            levelText.setText(String.valueOf(levelValue));
            levelText.setVisibility(View.VISIBLE);
        } else {
            levelText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(iconUrl) && manager != null) {
            loadLevelIcon(manager, icon, iconUrl);
        } else {
            icon.setImageResource(CharmLevelIconUtil.getCharmLevelIconRes(Math.max(levelValue, 1)));
        }
        return true;
    }

    /**
     * Applies the same rules as bindWealthPill to the charm pill: hidden at level 1 or below, and
     * the local icon is used when no URL is given.
     */
    private static boolean bindCharmPill(LinearLayout layout, ImageView icon, TextView levelText,
                                         String iconUrl, int levelValue, RequestManager manager) {
        if (layout == null || icon == null || levelText == null) {
            return false;
        }
        if (levelValue <= 1) {
            layout.setVisibility(View.GONE);
            return false;
        }
        layout.setVisibility(View.VISIBLE);
        if (levelValue > 0) {
            levelText.setText(String.valueOf(levelValue));
            levelText.setVisibility(View.VISIBLE);
        } else {
            levelText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(iconUrl) && manager != null) {
            loadLevelIcon(manager, icon, iconUrl);
        } else {
            icon.setImageResource(CharmLevelIconUtil.getCharmLevelIconRes(Math.max(levelValue, 1)));
        }
        return true;
    }

    /**
     * Loads a level icon from the trimmed URL via CommonUtil.imageHttp, resized to an 18 dp square
     * and fit-centred; nothing is requested when any input is missing.
     */
    private static void loadLevelIcon(RequestManager manager, ImageView icon, String rawUrl) {
        if (manager == null || icon == null || TextUtils.isEmpty(rawUrl)) {
            return;
        }
        int size = dpToPx(icon.getContext(), LEVEL_ICON_DP);
        manager.load(CommonUtil.imageHttp(rawUrl.trim(), ""))
                .override(size, size)
                .fitCenter()
                .into(icon);
    }

    /**
     * Converts dp to px with the display density and truncates; for example 18 dp at density 1.5
     * gives 27 px. Without a context the dp value is returned unchanged as px.
     */
    private static int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Adapts a chat payload to bindFanBadgeFields. The special-badge views are looked up inside
     * the container, so a null container passes null for every one of them.
     */
    private static boolean bindFanBadge(FrameLayout container, FrameLayout iconWrap, ImageView icon, TextView levelText,
                                        TextView titleText, LiWuBean.DataBean payload, RequestManager manager) {
        if (payload == null) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return false;
        }
        return bindFanBadgeFields(
                container,
                iconWrap,
                icon,
                levelText,
                titleText,
                container != null ? container.findViewById(R.id.fl_special_badge_row) : null,
                container != null ? (FrameLayout) container.findViewById(R.id.ll_special_pill) : null,
                container != null ? (ImageView) container.findViewById(R.id.iv_special_badge_img) : null,
                container != null ? (TextView) container.findViewById(R.id.tv_special_badge_level) : null,
                container != null ? (TextView) container.findViewById(R.id.tv_special_badge_title) : null,
                container != null ? container.findViewById(R.id.ll_level_fan_badge_content) : null,
                payload.isSpecialBadge(),
                payload.resolveBadgeSpecialImgUrl(),
                payload.getBadge_bg_start(),
                payload.getBadge_bg_end(),
                payload.getBadge_icon(),
                payload.getBadge_level(),
                payload.getBadge_title(),
                manager
        );
    }

    /**
     * Adapts an online person's badge. Colours and icon come from its style, which may be null.
     * The special image is taken from the style first and from the badge itself second, and the
     * special style is used whenever such an image exists.
     */
    private static boolean bindOnlineFanBadge(FrameLayout container, FrameLayout iconWrap, ImageView icon, TextView levelText,
                                              TextView titleText, RoomOnlineBean.PersonBean.BadgeBean badge, RequestManager manager) {
        if (badge == null) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return false;
        }
        RoomOnlineBean.PersonBean.BadgeBean.BadgeStyleBean style = badge.getBadge_style();
        String bgStart = style != null ? style.getBg_start() : null;
        String bgEnd = style != null ? style.getBg_end() : null;
        String iconUrl = style != null ? style.getIcon() : null;
        String specialImg = style != null ? style.getImg_url() : null;
        if (TextUtils.isEmpty(specialImg)) {
            specialImg = badge.getImg_url();
        }
        boolean showSpecialImg = !TextUtils.isEmpty(specialImg);
        return bindFanBadgeFields(
                container,
                iconWrap,
                icon,
                levelText,
                titleText,
                container != null ? container.findViewById(R.id.fl_special_badge_row) : null,
                container != null ? (FrameLayout) container.findViewById(R.id.ll_special_pill) : null,
                container != null ? (ImageView) container.findViewById(R.id.iv_special_badge_img) : null,
                container != null ? (TextView) container.findViewById(R.id.tv_special_badge_level) : null,
                container != null ? (TextView) container.findViewById(R.id.tv_special_badge_title) : null,
                container != null ? container.findViewById(R.id.ll_level_fan_badge_content) : null,
                showSpecialImg,
                specialImg,
                bgStart,
                bgEnd,
                iconUrl,
                badge.getLevel(),
                badge.getTitile(),
                manager
        );
    }

    private static boolean bindFanBadgeFields(
            FrameLayout container, FrameLayout iconWrap, ImageView icon, TextView levelText, TextView titleText,
            View specialRow, FrameLayout specialPill, ImageView specialImg, TextView specialLevel, TextView specialTitle,
            View normalContent, boolean showSpecialImg, String specialImgUrl,
            String bgStart, String bgEnd, String iconUrl, int badgeLevel, String badgeTitle, RequestManager manager) {
        // Any one field is enough to count as a badge. For example, only bgStart set still shows
        // the container, while level 0 with every text empty hides it.
        boolean hasBadge = showSpecialImg
                || !TextUtils.isEmpty(badgeTitle)
                || !TextUtils.isEmpty(iconUrl)
                || badgeLevel > 0
                || !TextUtils.isEmpty(bgStart)
                || !TextUtils.isEmpty(bgEnd);
        if (!hasBadge) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            // Special views are cleared when hiding too, so a reused row does not keep a special
            // badge from an earlier bind.
            FanBadgeUiHelper.hideSpecial(specialRow, specialPill, specialImg, specialLevel, specialTitle);
            return false;
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        FanBadgeUiHelper.NormalFanBadgeViews normalViews =
                new FanBadgeUiHelper.NormalFanBadgeViews(container, iconWrap, normalContent);
        // Special style: the helper gets the normal views so it can handle them together with the
        // special row, and then the inline spacing is applied.
        if (showSpecialImg) {
            FanBadgeUiHelper.bindSpecial(specialRow, specialPill, specialImg, specialLevel, specialTitle,
                    normalViews, bgStart, bgEnd, specialImgUrl, badgeLevel, badgeTitle, manager, "");
            FanBadgeUiHelper.applyPublicChatInlineSpacing(container, specialRow, specialPill,
                    specialRow != null ? specialRow.findViewById(R.id.fl_special_img_wrap) : null);
            // Visibility is read back after the helpers run instead of returning true, so a helper
            // that hides the container is reflected in the result.
            return container != null && container.getVisibility() == View.VISIBLE;
        }
        // Normal style: clear any special views, apply the outer height for the non-special case,
        // show the normal content, then bind it with the 9f value.
        FanBadgeUiHelper.hideSpecial(specialRow, specialPill, specialImg, specialLevel, specialTitle);
        FanBadgeUiHelper.applyPublicChatOuterBadgeHeight(container, false);
        if (normalContent != null) {
            normalContent.setVisibility(View.VISIBLE);
        }
        FanBadgeUiHelper.bind(container, iconWrap, icon, levelText, titleText,
                bgStart, bgEnd, iconUrl, badgeLevel, badgeTitle, manager, 9f);
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads a level from text. A plain or decimal number is parsed and truncated, e.g. "3.7" gives
     * 3 and "-2" gives -2. Other text keeps only its digits, e.g. "Lv 12" gives 12. Empty input or
     * text with no digits gives 0, as does digit-extracted text too large for an int. A plain
     * number that large is instead clamped to the int maximum by the cast.
     */
    private static int parseLevel(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0;
        }
        String value = raw.trim();
        try {
            if (value.matches("[-+]?\\d+(\\.\\d+)?")) {
                return (int) Double.parseDouble(value);
            }
            return Integer.parseInt(value.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }
}
