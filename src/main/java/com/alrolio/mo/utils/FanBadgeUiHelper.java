/*
 * Draws and binds fan badges. A normal badge has a gradient container holding an icon, a level
 * number and a name. A special badge puts the gradient on the icon wrap and hides the normal badge
 * views passed in through NormalFanBadgeViews. The remaining methods adjust the margins and
 * heights of badge rows for inline and public chat layouts, and can put those margins back. Icons
 * load through Glide, with a chain of fallback requests in loadIcon. alignSpecialBadgeLevel must
 * run after the level text is visible, because its posted block quits when the view is hidden at
 * that time.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alrolio.mo.R;
import com.alrolio.mo.view.StrokeTextView;

public final class FanBadgeUiHelper {

    /**
     * Corner radius in dp for the buildGradientBackground and bind overloads that take no radius.
     */
    private static final float CORNER_RADIUS_DP_DEFAULT = 11f;
    /**
     * 紧凑区域使用的徽章圆角（dp），也是 {@link #bindSpecial(View, FrameLayout, ImageView, TextView, TextView, NormalFanBadgeViews, String, String, String, int, String, RequestManager, String)} 的默认圆角。
     */
    public static final float CORNER_RADIUS_DP_COMPACT = 9f;

    /** 实例化 {@link #bindSpecial(View, FrameLayout, ImageView, TextView, TextView, NormalFanBadgeViews, String, String, String, int, String, RequestManager, String, float)} 时传入 */
    public static final class NormalFanBadgeViews {
        public View outerContainer;
        public FrameLayout iconWrap;
        public View contentContainer;

        /**
         * Stores the three references as given, nulls included.
         */
        public NormalFanBadgeViews(View outerContainer, FrameLayout iconWrap, View contentContainer) {
            this.outerContainer = outerContainer;
            this.iconWrap = iconWrap;
            this.contentContainer = contentContainer;
        }
    }

    private FanBadgeUiHelper() {
    }

    /**
     * Same as the four-argument overload with the default corner radius.
     */
    public static Drawable buildGradientBackground(Context context, String startColor, String endColor) {
        return buildGradientBackground(context, startColor, endColor, CORNER_RADIUS_DP_DEFAULT);
    }

    /**
     * Each colour string is parsed on its own and falls back to its own fixed colour, so one bad
     * value still leaves a two-stop gradient. The radius is converted from dp to px with the
     * display density; for example, 11dp at density 2 gives 22px.
     */
    public static Drawable buildGradientBackground(Context context, String startColor, String endColor, float cornerRadiusDp) {
        int start = resolveColor(startColor, 0xFFB88CFF);
        int end = resolveColor(endColor, 0xFF7B5FD6);
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadiusDp,
                context.getResources().getDisplayMetrics());
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{start, end});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Uses TextGradientUtil.parseCssColor and returns the fallback whenever that parse yields
     * null.
     */
    public static int resolveColor(String value, int fallback) {
        Integer parsed = TextGradientUtil.parseCssColor(value);
        return parsed != null ? parsed : fallback;
    }

    public static void bind(
            View container,
            FrameLayout iconWrap,
            ImageView imgView,
            TextView tvLevel,
            TextView tvName,
            String startColor,
            String endColor,
            String imgUrl,
            int level,
            String name,
            RequestManager glide) {
        // Delegates with the default corner radius.
        bind(container, iconWrap, imgView, tvLevel, tvName, startColor, endColor, imgUrl, level, name, glide, CORNER_RADIUS_DP_DEFAULT);
    }

    /**
     * Hides the container only when all four inputs are absent: name empty, icon URL empty, both
     * colours empty and level at most 0. For example, with a null name, a null URL, empty colours
     * and level 3, the container stays visible with the fallback gradient and shows only the
     * level. Otherwise each child is shown or hidden on its own rule.
     */
    public static void bind(
            View container,
            FrameLayout iconWrap,
            ImageView imgView,
            TextView tvLevel,
            TextView tvName,
            String startColor,
            String endColor,
            String imgUrl,
            int level,
            String name,
            RequestManager glide,
            float cornerRadiusDp) {
        boolean noText = TextUtils.isEmpty(name);
        boolean noIcon = TextUtils.isEmpty(imgUrl);
        boolean noColors = TextUtils.isEmpty(startColor) && TextUtils.isEmpty(endColor);
        boolean noNumber = level <= 0;

        // The flags are computed first, but a null container returns before any child view is
        // touched, so children keep whatever state they had.
        if (container == null) {
            return;
        }

        if (noText && noIcon && noColors && noNumber) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        // The background is rebuilt on every bind, so a recycled view never keeps the previous
        // badge's colours.
        container.setBackground(buildGradientBackground(container.getContext(), startColor, endColor, cornerRadiusDp));

        if (tvName != null) {
            // The name is trimmed for display, but the emptiness test runs on the untrimmed value,
            // so a name of only spaces shows as visible empty text.
            tvName.setText(!noText ? name.trim() : "");
            tvName.setVisibility(noText ? View.GONE : View.VISIBLE);
        }

        // The icon wrap is kept whenever there is an icon or a level, because the level number is
        // drawn over it.
        boolean showIconWrap = !noIcon || level > 0;
        if (iconWrap != null) {
            iconWrap.setVisibility(showIconWrap ? View.VISIBLE : View.GONE);
        }

        if (imgView != null) {
            // Without a RequestManager, an icon URL cannot be loaded, so the image is hidden just
            // as if there were no URL.
            if (!noIcon && glide != null) {
                imgView.setVisibility(View.VISIBLE);
                loadIcon(glide, imgView, imgUrl);
            } else {
                imgView.setVisibility(View.GONE);
                // Clears the drawable and cancels any pending Glide request, so a late load from
                // an earlier bind cannot fill a reused view.
                imgView.setImageDrawable(null);
                if (glide != null) {
                    glide.clear(imgView);
                }
            }
        }

        if (tvLevel != null) {
            if (level > 0) {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(String.valueOf(level));
                // Drops any shader left on the paint so the solid colour takes effect; the colour
                // is the end colour, or a fixed fallback when that colour can't be parsed.
                tvLevel.getPaint().setShader(null);
                tvLevel.setTextColor(resolveColor(endColor, 0xFFFFFFFF));
            } else {
                tvLevel.setVisibility(View.GONE);
            }
        }

        // Raises the level view above its siblings in the same parent, so the number draws on top
        // of the icon.
        if (tvLevel != null && level > 0) {
            tvLevel.bringToFront();
        }
    }

    /**
     * Delegates with CORNER_RADIUS_DP_COMPACT.
     */
    public static void bindSpecial(
            View container,
            FrameLayout iconWrap,
            ImageView imgView,
            TextView tvLevel,
            TextView tvName,
            @Nullable NormalFanBadgeViews normalViews,
            String startColor,
            String endColor,
            String imgUrl,
            int level,
            String name,
            RequestManager glide,
            String imgBase) {
        bindSpecial(container, iconWrap, imgView, tvLevel, tvName, normalViews, startColor, endColor,
                imgUrl, level, name, glide, imgBase, CORNER_RADIUS_DP_COMPACT);
    }

    /**
     * Unlike bind, the only gate is the icon URL: with no URL the whole special badge is hidden,
     * whatever the level, name or colours. With a URL, the gradient goes on iconWrap rather than
     * on the container, and the normal badge views are blanked so the two badges do not show at
     * once.
     */
    public static void bindSpecial(
            View container,
            FrameLayout iconWrap,
            ImageView imgView,
            TextView tvLevel,
            TextView tvName,
            @Nullable NormalFanBadgeViews normalViews,
            String startColor,
            String endColor,
            String imgUrl,
            int level,
            String name,
            RequestManager glide,
            String imgBase,
            float cornerRadiusDp) {
        boolean noIcon = TextUtils.isEmpty(imgUrl);
        if (noIcon) {
            hideSpecial(container, iconWrap, imgView, tvLevel, tvName);
            return;
        }

        boolean noText = TextUtils.isEmpty(name);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // Only the outer background is removed here, while the icon wrap and content are hidden;
        // hideSpecial does not restore them, so the caller must rebind the normal badge.
        if (normalViews != null) {
            if (normalViews.outerContainer != null) {
                normalViews.outerContainer.setBackground(null);
            }
            if (normalViews.iconWrap != null) {
                normalViews.iconWrap.setVisibility(View.GONE);
            }
            if (normalViews.contentContainer != null) {
                normalViews.contentContainer.setVisibility(View.GONE);
            }
        }
        if (iconWrap != null) {
            iconWrap.setVisibility(View.VISIBLE);
            iconWrap.setBackground(buildGradientBackground(
                    iconWrap.getContext(), startColor, endColor, cornerRadiusDp));
        }
        if (imgView != null) {
            if (glide != null) {
                // Loads directly with a single request, with no header or http fallback as in
                // loadIcon; a null imgBase is passed on as an empty string.
                glide.load(CommonUtil.imageHttp(imgUrl.trim(), imgBase != null ? imgBase : ""))
                        .into(imgView);
            } else {
                imgView.setImageDrawable(null);
            }
        }
        // A level is shown only when tvLevel is a StrokeTextView; any other TextView is always
        // hidden here.
        if (tvLevel instanceof StrokeTextView) {
            StrokeTextView strokeText = (StrokeTextView) tvLevel;
            if (level > 0) {
                strokeText.setVisibility(View.VISIBLE);
                strokeText.setText(String.valueOf(level));
                // Red stroke, white fill and a 1.6dp stroke width come from fixed resources, not
                // from the badge colours.
                strokeText.setStrokeColor(androidx.core.content.ContextCompat
                        .getColor(strokeText.getContext(), R.color.red));
                strokeText.setFillColor(androidx.core.content.ContextCompat
                        .getColor(strokeText.getContext(), R.color.white));
                strokeText.setStrokeWidthDp(1.6f);
                // Positioning runs after the text is set and made visible, because the posted
                // block checks visibility and measures the new text.
                if (imgView != null) {
                    alignSpecialBadgeLevel(imgView, strokeText);
                }
            } else {
                strokeText.setVisibility(View.GONE);
            }
        } else if (tvLevel != null) {
            tvLevel.setVisibility(View.GONE);
        }
        if (tvName != null) {
            tvName.setText(!noText ? name.trim() : "");
            tvName.setVisibility(noText ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each non-null view is hidden or emptied. The NormalFanBadgeViews group is not touched, and
     * no Glide request is cancelled.
     */
    public static void hideSpecial(
            View container,
            FrameLayout iconWrap,
            ImageView imgView,
            TextView tvLevel,
            TextView tvName) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (iconWrap != null) {
            iconWrap.setVisibility(View.GONE);
        }
        if (imgView != null) {
            imgView.setImageDrawable(null);
        }
        if (tvLevel != null) {
            tvLevel.setVisibility(View.GONE);
        }
        if (tvName != null) {
            tvName.setVisibility(View.GONE);
        }
    }

    /** 特殊徽章等级放在图标右侧并垂直居中于图标。 */
    public static void alignSpecialBadgeLevel(View imgView, TextView levelTextView) {
        if (imgView == null || levelTextView == null) {
            return;
        }
        imgView.post(() -> {
            if (levelTextView.getVisibility() != View.VISIBLE) {
                return;
            }
            ViewGroup.LayoutParams lp = levelTextView.getLayoutParams();
            if (!(lp instanceof FrameLayout.LayoutParams)) {
                return;
            }
            // Measures with UNSPECIFIED on both axes to get the text's natural size, independent
            // of its current layout bounds.
            levelTextView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
            float density = imgView.getResources().getDisplayMetrics().density;
            int imgLeft = imgView.getLeft();
            int imgTop = imgView.getTop();
            int imgWidth = imgView.getWidth();
            int imgHeight = imgView.getHeight();
            int levelWidth = levelTextView.getMeasuredWidth();
            int levelHeight = levelTextView.getMeasuredHeight();
            params.gravity = Gravity.TOP | Gravity.START;
            // Centres the text on the icon's vertical midpoint, then shifts it 3dp down. For
            // example, with imgTop 0, imgHeight 40, levelHeight 20 and density 2, the margin is 0
            // + 10 + 6 = 16px.
            params.topMargin = imgTop + (imgHeight - levelHeight) / 2 + Math.round(3f * density);
            // Lines the text's right edge up with the icon's right edge, then shifts it 2dp left.
            // For example, 10 + 40 − 16 − 4 = 30px; Math.max keeps the margin from going negative
            // when the text is wider than the icon.
            params.setMarginStart(Math.max(0, imgLeft + imgWidth - levelWidth - Math.round(2f * density)));
            params.setMarginEnd(0);
            levelTextView.setLayoutParams(params);
        });
    }

    /**
     * 用户名前行内：外层行使用 voice_popup_fan_badge_margin_start，内部各项去掉起始边距。
     */
    public static void applyInlineLevelRowSpacing(View listView,
                                                  @Nullable View tagName,
                                                  @Nullable FrameLayout tagLevel,
                                                  @Nullable View levelText) {
        Context ctx = listView != null ? listView.getContext() : (tagName != null ? tagName.getContext() : null);
        if (ctx == null) {
            return;
        }
        if (listView != null) {
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(ctx.getResources().getDimensionPixelSize(R.dimen.voice_popup_fan_badge_margin_start));
                listView.setLayoutParams(mlp);
            }
        }
        if (tagName != null) {
            ViewGroup.LayoutParams lp = tagName.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(0);
                tagName.setLayoutParams(mlp);
            }
        }
        if (tagLevel != null) {
            ViewGroup.LayoutParams lp = tagLevel.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(0);
                tagLevel.setLayoutParams(mlp);
            }
        }
        if (levelText != null) {
            applyInlineSpecialImgMarginStart(levelText);
        }
    }

    /**
     * 行内展示时特殊徽章图片的起始边距。
     */
    private static void applyInlineSpecialImgMarginStart(View levelText) {
        if (levelText == null) {
            return;
        }
        ViewGroup.LayoutParams lp = levelText.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        int px = levelText.getResources().getDimensionPixelSize(R.dimen.fan_badge_special_img_inline_margin_start);
        mlp.setMarginStart(px);
        levelText.setLayoutParams(mlp);
    }

    /**
     * 公屏特殊徽章行内间距：外层与称号行高度设为 fan_badge_special_row_height，并去掉起始边距。
     */
    public static void applyPublicChatInlineSpacing(
            @Nullable View listView,
            @Nullable View tagName,
            @Nullable FrameLayout tagLevel,
            @Nullable View levelText) {
        applyPublicChatOuterBadgeHeight(listView, true);
        ensureViewHeight(tagName, R.dimen.fan_badge_special_row_height);
        if (tagName != null) {
            ViewGroup.LayoutParams lp = tagName.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(0);
                tagName.setLayoutParams(mlp);
            }
        }
        if (tagLevel != null) {
            ViewGroup.LayoutParams lp = tagLevel.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(0);
                tagLevel.setLayoutParams(mlp);
            }
        }
        if (levelText != null) {
            applyInlineSpecialImgMarginStart(levelText);
        }
    }

    /**
     * 同 {@link #applyPublicChatInlineSpacing} 内部步骤：设置外层高度并关闭子项裁剪。
     */
    public static void applyPublicChatOuterBadgeHeight(@Nullable View badgeRowRoot, boolean specialBadge) {
        if (badgeRowRoot == null) {
            return;
        }
        ViewGroup.LayoutParams lp = badgeRowRoot.getLayoutParams();
        if (lp == null) {
            return;
        }
        int dimenId = specialBadge
                ? R.dimen.fan_badge_special_row_height
                : R.dimen.fan_badge_public_chat_outer_height;
        // Only the height is replaced; width and any margins in the same params are kept.
        lp.height = badgeRowRoot.getResources().getDimensionPixelSize(dimenId);
        badgeRowRoot.setLayoutParams(lp);
        if (badgeRowRoot instanceof ViewGroup) {
            ((ViewGroup) badgeRowRoot).setClipChildren(false);
            ((ViewGroup) badgeRowRoot).setClipToPadding(false);
        }
    }

    /**
     * Skips views without layout params, since there is no height to set yet.
     */
    private static void ensureViewHeight(@Nullable View v, int dimenId) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = v.getResources().getDimensionPixelSize(dimenId);
        v.setLayoutParams(lp);
    }

    /**
     * 不改变 listView 布局高度的前提下，写回 {@code voice_popup_fan_badge_margin_start}。
     */
    public static void resetInlineLevelRowOuterMargin(@Nullable View listView) {
        if (listView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.setMarginStart(
                listView.getResources().getDimensionPixelSize(R.dimen.voice_popup_fan_badge_margin_start));
        listView.setLayoutParams(mlp);
    }

    /** 使用 {@link #resetInlineLevelRowOuterMargin(View)} 并还原 row/pill/img 边距。 */
    public static void resetInlineLevelRowSpacing(
            @Nullable View listView,
            @Nullable View tagName,
            @Nullable FrameLayout tagLevel,
            @Nullable View levelText) {
        resetInlineLevelRowOuterMargin(listView);
        Context ctx = tagName != null ? tagName.getContext()
                : (tagLevel != null ? tagLevel.getContext() : null);
        if (ctx == null) {
            return;
        }
        int tagLevelMargin = ctx.getResources().getDimensionPixelSize(R.dimen.fan_badge_special_pill_margin_start);
        int imgMarginStart = ctx.getResources().getDimensionPixelSize(R.dimen.fan_badge_special_img_margin_start);
        if (tagName != null) {
            ViewGroup.LayoutParams lp = tagName.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(0);
                tagName.setLayoutParams(mlp);
            }
        }
        if (tagLevel != null) {
            ViewGroup.LayoutParams lp = tagLevel.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(tagLevelMargin);
                tagLevel.setLayoutParams(mlp);
            }
        }
        if (levelText != null) {
            ViewGroup.LayoutParams lp = levelText.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(imgMarginStart);
                levelText.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Values not starting with "http" (which also covers "https") are made absolute through
     * CommonUtil.imageHttp with an empty base. A result that is empty at that point is skipped.
     */
    public static void loadIcon(RequestManager glide, ImageView imageView, String imgUrl) {
        if (glide == null || imageView == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        String url = imgUrl.trim();
        if (!url.startsWith("http")) {
            url = CommonUtil.imageHttp(url, "");
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String secureUrl = url;
        // Only an https URL is rewritten; for any other URL this equals the original, so the third
        // attempt repeats the first.
        String insecureUrl = url.startsWith("https://") ? "http://" + url.substring("https://".length()) : url;
        // Uses the platform's http.agent property as User-Agent, or a fixed browser string when it
        // is empty.
        String userAgent = System.getProperty("http.agent");
        GlideUrl glideUrlWithHeaders = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", "https://web.app.example/")
                .addHeader("User-Agent", TextUtils.isEmpty(userAgent) ? "Mozilla/5.0" : userAgent)
                .build());

        // 依次回退：原地址 -> 带请求头的地址 -> http 地址
        glide.load(secureUrl)
                .fitCenter()
                .error(glide.load(glideUrlWithHeaders)
                        .fitCenter()
                        .error(glide.load(insecureUrl)
                                .fitCenter()))
                .placeholder(R.drawable.bg_huizhang_title_tag_green)
                .into(imageView);
    }
}
