/*
 * Builds a notice line in a TextView from a prefix, an optional colored gift label and up to two
 * inline icons: a box icon before the box word, and a gift icon either before the label or after
 * the 「开出」 keyword. Each icon first appears as a bare placeholder character, and the icon is
 * loaded with Glide. bind stores an InlineGiftRequest under a view tag, builds the text, and then
 * starts the loads. Each load callback checks the current tag with matches, then records the
 * drawable or the failure and rebuilds the whole text. The request's pending flags feed
 * areInlineIconsReady. When the parent is a GlobalNoticeScrollTextView, every rebuild prepares it
 * and asks it to refresh the marquee.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.sound.view.GlobalNoticeScrollTextView;

/**
 * 公告文案内嵌：「开出」后插入礼物图标；「盲盒」字样前插入盲盒图标。
 */
public final class GlobalNoticeInlineTextBinder {

    /**
     * Each icon takes exactly one of these object-replacement characters, and the image span
     * covers only that character; insertGiftIconBeforeOpenKeyword also checks for it to reuse an
     * existing slot.
     */
    private static final char ICON_PLACEHOLDER = '\uFFFC';
    /**
     * Upper bound on icon size; resolveIconSizePx takes the smaller of this and the text size, so
     * icons never grow taller than the text.
     */
    private static final int GIFT_ICON_MAX_SIZE_DP = 14;
    /**
     * Box word used to find or append the box icon slot when boxLabel is empty.
     */
    private static final String GIFT_BOX_LABEL = "盲盒";

    private GlobalNoticeInlineTextBinder() {
    }

    public static void bind(TextView textView, CharSequence prefix, String giftLabel,
            int giftColor, String giftIconUrl, Context context) {
        // A null box URL means no box placeholder is inserted and nothing is loaded for it.
        bind(textView, prefix, giftLabel, giftColor, giftIconUrl, null, context);
    }

    public static void bind(TextView textView, CharSequence prefix, String giftLabel,
            int giftColor, String giftIconUrl, String boxIconUrl, Context context) {
        // A null boxLabel falls back to GIFT_BOX_LABEL when the box slot is located.
        bind(textView, prefix, giftLabel, giftColor, giftIconUrl, boxIconUrl, null, context);
    }

    public static void bind(TextView textView, CharSequence prefix, String giftLabel,
            int giftColor, String giftIconUrl, String boxIconUrl, String boxLabel, Context context) {
        // A null context returns before anything is changed, so the view keeps its old text;
        // textView itself is dereferenced below and must be non-null.
        if (context == null) {
            return;
        }
        // Computed once and stored in the request, where it sets the Glide override size and also
        // takes part in matches.
        int iconSizePx = resolveIconSizePx(textView);
        // Removes font padding and resets line spacing to the default multiplier; clear later
        // restores only the font padding.
        textView.setIncludeFontPadding(false);
        textView.setLineSpacing(0f, 1f);
        if (textView.getParent() instanceof GlobalNoticeScrollTextView) {
            ((GlobalNoticeScrollTextView) textView.getParent()).prepareInlineGiftText();
        }

        InlineGiftRequest request = new InlineGiftRequest(
                prefix, giftLabel, giftColor, giftIconUrl, boxIconUrl, boxLabel, iconSizePx);
        // The tag must be set before the loads start, because each callback compares its request
        // with this tag to drop results from an older bind.
        textView.setTag(R.id.tag_global_notice_inline_gift, request);
        // Shows the text at once, with bare placeholders where icons are still pending.
        request.rebuild(textView);
        loadInlineIcons(textView, request, context);
    }

    /**
     * Example: 14dp at density 3 is 42px; with a 36px text size the icon is 36px, and with a 48px
     * text size it is 42px.
     */
    private static int resolveIconSizePx(TextView textView) {
        return Math.min(
                Math.round(textView.getTextSize()),
                dpToPx(textView.getContext(), GIFT_ICON_MAX_SIZE_DP));
    }

    public static void clear(TextView textView) {
        if (textView == null) {
            return;
        }
        // Removing the tag makes any callback still in flight fail its tag check and return
        // without touching the text.
        textView.setTag(R.id.tag_global_notice_inline_gift, null);
        textView.setIncludeFontPadding(true);
        textView.setMovementMethod(null);
        Glide.with(textView.getContext().getApplicationContext()).clear(textView);
    }

    public static boolean areInlineIconsReady(TextView textView) {
        if (textView == null) {
            // With no view, or no request in the tag, there is nothing to wait for, so the icons
            // count as ready.
            return true;
        }
        Object tag = textView.getTag(R.id.tag_global_notice_inline_gift);
        if (tag instanceof InlineGiftRequest) {
            return ((InlineGiftRequest) tag).iconsReadyForMarquee();
        }
        return true;
    }

    private static void loadInlineIcons(TextView textView, InlineGiftRequest request, Context context) {
        Context appContext = context.getApplicationContext();
        // Calls Glide's clear on the view before starting the new loads.
        Glide.with(appContext).clear(textView);
        // Loads start only for non-empty URLs, which are the same conditions under which the
        // constructor set the pending flags; a flag with no load behind it would never become
        // false.
        if (!TextUtils.isEmpty(request.boxIconUrl)) {
            loadInlineIcon(textView, request, appContext, request.boxIconUrl, true);
        }
        if (!TextUtils.isEmpty(request.giftIconUrl)) {
            loadInlineIcon(textView, request, appContext, request.giftIconUrl, false);
        }
    }

    private static void loadInlineIcon(TextView textView, InlineGiftRequest request, Context appContext,
            String iconUrl, boolean boxIcon) {
        // The URL is trimmed before CommonUtil.imageHttp resolves it.
        String imageUrl = CommonUtil.imageHttp(iconUrl.trim(), "");
        Glide.with(textView)
                .asBitmap()
                .load(imageUrl)
                .override(request.iconSizePx, request.iconSizePx)
                .centerInside()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Object tagNow = textView.getTag(R.id.tag_global_notice_inline_gift);
                        // Drops the result if the view has been cleared or rebound with different
                        // values; matches compares field values, not identity.
                        if (!(tagNow instanceof InlineGiftRequest)
                                || !request.matches((InlineGiftRequest) tagNow)) {
                            return;
                        }
                        Drawable drawable = new BitmapDrawable(appContext.getResources(), resource);
                        if (boxIcon) {
                            request.boxDrawable = drawable;
                            request.boxIconPending = false;
                        } else {
                            request.giftDrawable = drawable;
                            request.giftIconPending = false;
                        }
                        // Rebuilds the whole text so the new span lands at the recomputed
                        // placeholder index.
                        request.rebuild(textView);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Object tagNow = textView.getTag(R.id.tag_global_notice_inline_gift);
                        if (!(tagNow instanceof InlineGiftRequest)
                                || !request.matches((InlineGiftRequest) tagNow)) {
                            return;
                        }
                        // A failure still clears the pending flag so marquee readiness is not
                        // blocked; the placeholder character stays in the text without an image
                        // span.
                        if (boxIcon) {
                            request.boxDrawable = null;
                            request.boxIconPending = false;
                        } else {
                            request.giftDrawable = null;
                            request.giftIconPending = false;
                        }
                        request.rebuild(textView);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Order: prefix, then the box placeholder, then either the gift label with an optional icon or
     * the 「开出」 gift slot; spans are applied last. Example: prefix "A开出", label "Rose" and a gift
     * URL give "A开出 " with giftIconStart 4, then the placeholder and two spaces, then "Rose"
     * colored from 7 to 11.
     */
    private static SpannableStringBuilder buildText(InlineGiftRequest request) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(request.prefix)) {
            ssb.append(request.prefix);
        }

        // Reset on every build because rebuild reuses the same request object.
        request.boxIconStart = -1;
        request.giftIconStart = -1;

        insertBoxIconPlaceholder(ssb, request);

        if (!TextUtils.isEmpty(request.giftLabel)) {
            // Adds a single separating space, except at the very start or after existing
            // whitespace.
            if (ssb.length() > 0 && !endsWithSpace(ssb)) {
                ssb.append(' ');
            }
            if (!TextUtils.isEmpty(request.giftIconUrl)) {
                request.giftIconStart = ssb.length();
                ssb.append(ICON_PLACEHOLDER);
                // Two spaces keep the icon apart from the gift name.
                ssb.append("  ");
            }
            int nameStart = ssb.length();
            ssb.append(request.giftLabel);
            ssb.setSpan(
                    new ForegroundColorSpan(request.giftColor),
                    nameStart,
                    ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no label, the gift icon goes after the keyword; if the keyword is absent,
            // giftIconStart stays -1 and a loaded gift drawable is never shown.
            insertGiftIconBeforeOpenKeyword(ssb, request);
        }

        // Spans are set only after all insertions, so the stored indices are final.
        applyBoxIconSpan(ssb, request);
        applyGiftIconSpan(ssb, request);
        return ssb;
    }

    /** 礼物档无独立礼物名时，在「开出」后插入礼物图标占位。 */
    private static void insertGiftIconBeforeOpenKeyword(SpannableStringBuilder ssb, InlineGiftRequest request) {
        if (TextUtils.isEmpty(request.giftIconUrl)) {
            return;
        }
        String plain = ssb.toString();
        int insertAt = -1;
        int opened = plain.indexOf("开出 ");
        if (opened >= 0) {
            insertAt = opened + "开出 ".length();
        } else {
            opened = plain.indexOf("开出");
            if (opened >= 0) {
                insertAt = opened + "开出".length();
            }
        }
        if (insertAt < 0) {
            return;
        }
        // If a placeholder already sits at that index, it is reused as the gift slot and nothing
        // is inserted.
        if (insertAt < ssb.length() && ssb.charAt(insertAt) == ICON_PLACEHOLDER) {
            request.giftIconStart = insertAt;
            return;
        }
        ssb.insert(insertAt, String.valueOf(ICON_PLACEHOLDER));
        // An insertion at or before the box slot moves that slot one character to the right.
        if (request.boxIconStart >= insertAt) {
            request.boxIconStart++;
        }
        request.giftIconStart = insertAt;
    }

    private static void applyGiftIconSpan(SpannableStringBuilder ssb, InlineGiftRequest request) {
        if (request.giftDrawable == null || request.giftIconStart < 0) {
            return;
        }
        applyIconSpan(ssb, request.giftIconStart, request.giftDrawable, request.iconSizePx);
    }

    private static void insertBoxIconPlaceholder(SpannableStringBuilder ssb, InlineGiftRequest request) {
        if (TextUtils.isEmpty(request.boxIconUrl)) {
            return;
        }
        String boxWord = !TextUtils.isEmpty(request.boxLabel) ? request.boxLabel : GIFT_BOX_LABEL;
        String plain = ssb.toString();
        int labelAt = plain.indexOf(boxWord);
        if (labelAt >= 0) {
            ssb.insert(labelAt, String.valueOf(ICON_PLACEHOLDER));
            request.boxIconStart = labelAt;
            return;
        }
        if (ssb.length() > 0 && !endsWithSpace(ssb)) {
            ssb.append(' ');
        }
        request.boxIconStart = ssb.length();
        ssb.append(ICON_PLACEHOLDER);
        ssb.append(boxWord);
    }

    private static void applyBoxIconSpan(SpannableStringBuilder ssb, InlineGiftRequest request) {
        if (request.boxDrawable == null || request.boxIconStart < 0) {
            return;
        }
        applyIconSpan(ssb, request.boxIconStart, request.boxDrawable, request.iconSizePx);
    }

    private static boolean endsWithSpace(SpannableStringBuilder ssb) {
        // An empty builder counts as not ending in a space, but callers also check the length
        // first, so no leading space is ever added; any whitespace character counts.
        if (ssb.length() == 0) {
            return false;
        }
        return Character.isWhitespace(ssb.charAt(ssb.length() - 1));
    }

    private static void applyIconSpan(SpannableStringBuilder ssb, int start, Drawable drawable, int iconSizePx) {
        GlobalNoticeInlineImageSpan span = new GlobalNoticeInlineImageSpan(drawable, iconSizePx);
        // The span covers exactly the one placeholder character at start.
        ssb.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static int dpToPx(Context context, int dp) {
        // The cast truncates; for example, 14dp at density 2.75 gives 38.5, which becomes 38px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Final fields hold the bind inputs. The mutable fields hold load results, pending flags and
     * the placeholder indices of the latest build. As an InlineIconSizeProvider, it reports
     * iconSizePx.
     */
    private static final class InlineGiftRequest
            implements GlobalNoticeScrollTextView.InlineIconSizeProvider {

        final CharSequence prefix;
        final String giftLabel;
        final int giftColor;
        final String giftIconUrl;
        final String boxIconUrl;
        final String boxLabel;
        final int iconSizePx;
        /**
         * Each flag stays true until its load succeeds or fails.
         */
        boolean boxIconPending;
        boolean giftIconPending;
        Drawable boxDrawable;
        Drawable giftDrawable;
        /**
         * -1 means the last build made no slot for that icon.
         */
        int boxIconStart = -1;
        int giftIconStart = -1;

        InlineGiftRequest(
                CharSequence prefix,
                String giftLabel,
                int giftColor,
                String giftIconUrl,
                String boxIconUrl,
                String boxLabel,
                int iconSizePx) {
            this.prefix = prefix;
            this.giftLabel = giftLabel;
            this.giftColor = giftColor;
            this.giftIconUrl = giftIconUrl;
            this.boxIconUrl = boxIconUrl;
            this.boxLabel = boxLabel;
            this.iconSizePx = iconSizePx;
            this.boxIconPending = !TextUtils.isEmpty(boxIconUrl);
            this.giftIconPending = !TextUtils.isEmpty(giftIconUrl);
        }

        @Override
        public int getInlineIconSizePx() {
            return iconSizePx;
        }

        /**
         * Replaces the view's text with a fresh build. Inside a GlobalNoticeScrollTextView, it
         * then prepares the scroller and requests a marquee refresh on every path.
         */
        void rebuild(TextView textView) {
            textView.setText(buildText(this));
            if (!(textView.getParent() instanceof GlobalNoticeScrollTextView)) {
                return;
            }
            GlobalNoticeScrollTextView scroller = (GlobalNoticeScrollTextView) textView.getParent();
            scroller.prepareInlineGiftText();
            if (!iconsReadyForMarquee()) {
                scroller.requestMarqueeRefresh();
                return;
            }
            if (giftIconStart >= 0 || boxIconStart >= 0) {
                scroller.requestMarqueeRefresh();
            } else {
                scroller.requestMarqueeRefresh();
            }
        }

        boolean iconsReadyForMarquee() {
            return !boxIconPending && !giftIconPending;
        }

        boolean matches(InlineGiftRequest other) {
            // Compares by value, so a later bind with identical inputs still matches. The prefix
            // is compared as a plain string, so differences only in spans are ignored.
            return giftColor == other.giftColor
                    && iconSizePx == other.iconSizePx
                    && TextUtils.equals(giftLabel, other.giftLabel)
                    && TextUtils.equals(giftIconUrl, other.giftIconUrl)
                    && TextUtils.equals(boxIconUrl, other.boxIconUrl)
                    && TextUtils.equals(boxLabel, other.boxLabel)
                    && TextUtils.equals(charSequenceToString(prefix), charSequenceToString(other.prefix));
        }

        private static String charSequenceToString(CharSequence text) {
            return text == null ? null : text.toString();
        }
    }
}
