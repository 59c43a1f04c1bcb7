/*
 * Builds and binds a one-line spannable chat entry for a gift: an optional sender, the recipients,
 * the gift name, an inline icon and a count. The public bind overloads reset the optional spacer
 * and overlay views, then store a GiftLineRequest as a view tag. Its rebuild method sets the text
 * and the click handling, and a Glide bitmap load later fills the icon slot. That tag is the
 * shared state: the async icon callback and the posted width fitting both act only while it is
 * still present and matching. After each rebuild, the view is sized to its longest laid-out line
 * and the bubble overlay is asked to resync.
 */
package com.alrolio.sound.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.CommonUtil;

import java.util.List;

/**
 * 普通公屏礼物行绑定：「发送者 送给 接收者 礼物名 图标 * 数量」。
 */
public final class PublicChatGiftLineBinder {

    /**
     * Unicode object replacement character; the image span is attached to this single character so
     * the icon takes its place in the text.
     */
    private static final char ICON_PLACEHOLDER = '\uFFFC';
    private static final String SEND_TO = " \u9001\u7ed9 ";
    /** 礼物数量前的前缀 */
    private static final String COUNT_PREFIX = " *\u00A0";
    private static final int GIFT_ICON_SIZE_DP = 18;
    /**
     * Tolerance when deciding that text fits on one line, e.g. a 301px line with a 300px cap still
     * counts as one line.
     */
    private static final int ONE_LINE_WIDTH_SLACK_PX = 2;

    private PublicChatGiftLineBinder() {
    }

    /**
     * Shortest form: no spacer, overlay, recipient list or click listener.
     */
    public static void bind(TextView contentView, String userName, String gname, int num,
                            String giftUrl, Context context,
                            int userColor, int keywordColor, int countColor) {
        // The single name travels as recipientName with no sender, so the line has no sender text
        // and no separator.
        bind(contentView, null, null, userName, gname, num, giftUrl, context, userColor, keywordColor, countColor, null, null);
    }

    public static void bind(TextView contentView, TextView topSpacer, ImageView bubbleOverlay,
                            String userName, String gname, int num,
                            String giftUrl, Context context,
                            int userColor, int keywordColor, int countColor,
                            List<PublicChatGiftRecipientTarget> recipientTargets,
                            OnPublicChatUserClickListener userClickListener) {
        // As above, the given name becomes the recipient and no sender section is drawn; the
        // recipient list, when non-empty, takes precedence over that name.
        bind(contentView, topSpacer, bubbleOverlay, null, null, userName, gname, num, giftUrl,
                context, userColor, keywordColor, countColor, recipientTargets, userClickListener);
    }

    public static void bind(TextView contentView, TextView topSpacer, ImageView bubbleOverlay,
                            String senderName, String senderUid, String recipientName,
                            String gname, int num, String giftUrl, Context context,
                            int userColor, int keywordColor, int countColor,
                            List<PublicChatGiftRecipientTarget> recipientTargets,
                            OnPublicChatUserClickListener userClickListener) {
        // The spacer is always hidden and emptied here; nothing in this binder shows it again.
        if (topSpacer != null) {
            topSpacer.setVisibility(View.GONE);
            topSpacer.setText("");
            topSpacer.setTag(R.id.tag_public_chat_gift_line, null);
        }
        if (bubbleOverlay != null) {
            // Cancels any pending overlay image load so a late result cannot repaint a view that
            // is now hidden.
            Glide.with(bubbleOverlay.getContext().getApplicationContext()).clear(bubbleOverlay);
            bubbleOverlay.setVisibility(View.GONE);
            bubbleOverlay.setImageDrawable(null);
            bubbleOverlay.setTag(R.id.tag_public_chat_gift_line, null);
        }
        // Computed once per bind and reused for the Glide override, the placeholder bounds and the
        // image span, so all three stay the same size.
        int iconSizePx = dpToPx(context, GIFT_ICON_SIZE_DP);
        GiftLineRequest request = new GiftLineRequest(
                senderName, senderUid, recipientName, gname, num, giftUrl,
                userColor, keywordColor, countColor, iconSizePx, recipientTargets, userClickListener);
        // The tag must be set before rebuild and the icon load, because the Glide callback and
        // fitWidthAfterLayout check it to decide whether their work still applies.
        contentView.setTag(R.id.tag_public_chat_gift_line, request);
        // Font padding is turned off here and restored in clear; buildStaticLayout reads the flag
        // back, so the measured widths follow this setting.
        contentView.setIncludeFontPadding(false);
        contentView.setLineSpacing(0f, 1f);
        // Runs before the icon load because buildText sets iconStart, which loadInlineGiftIcon
        // uses to decide whether to load anything.
        request.rebuild(contentView);
        loadInlineGiftIcon(contentView, request, context.getApplicationContext());
    }

    public static void bind(TextView contentView, String userName, String gname, int num,
                            String giftUrl, Context context,
                            int userColor, int keywordColor, int countColor,
                            List<PublicChatGiftRecipientTarget> recipientTargets,
                            OnPublicChatUserClickListener userClickListener) {
        // Same mapping as the other overloads: userName fills recipientName, and sender, spacer
        // and overlay are null.
        bind(contentView, null, null, null, null, userName, gname, num, giftUrl, context,
                userColor, keywordColor, countColor, recipientTargets, userClickListener);
    }

    public static void clear(TextView contentView) {
        clear(contentView, null, null);
    }

    /**
     * Undoes a bind so a recycled view can show other content; a null contentView makes this a
     * no-op even when the other views are given.
     */
    public static void clear(TextView contentView, TextView topSpacer, ImageView bubbleOverlay) {
        if (contentView == null) {
            return;
        }
        // Once the tag is gone, fitWidthAfterLayout returns early and a bitmap that arrives late
        // fails the tag check in onResourceReady.
        contentView.setTag(R.id.tag_public_chat_gift_line, null);
        contentView.setMovementMethod(null);
        contentView.setClickable(false);
        contentView.setFocusable(false);
        contentView.setIncludeFontPadding(true);
        contentView.setLineSpacing(0f, 1f);
        // Asks Glide to clear requests associated with the view itself.
        Glide.with(contentView.getContext().getApplicationContext()).clear(contentView);
        if (topSpacer != null) {
            topSpacer.setTag(R.id.tag_public_chat_gift_line, null);
            topSpacer.setVisibility(View.GONE);
            topSpacer.setText("");
        }
        if (bubbleOverlay != null) {
            bubbleOverlay.setTag(R.id.tag_public_chat_gift_line, null);
            Glide.with(bubbleOverlay.getContext().getApplicationContext()).clear(bubbleOverlay);
            bubbleOverlay.setVisibility(View.GONE);
            bubbleOverlay.setImageDrawable(null);
        }
    }

    /**
     * Loads the icon as a bitmap at exactly iconSizePx square and, when it is ready, rebuilds the
     * text so the real icon replaces the transparent placeholder.
     */
    private static void loadInlineGiftIcon(TextView contentView, GiftLineRequest request, Context appContext) {
        // iconStart is -1 when buildText reserved no icon slot, so there is nothing to fill.
        if (TextUtils.isEmpty(request.giftIconUrl) || request.iconStart < 0) {
            return;
        }
        // The trimmed URL passes through CommonUtil.imageHttp before it reaches Glide.
        String iconUrl = CommonUtil.imageHttp(request.giftIconUrl.trim(), "");
        Glide.with(contentView)
                .asBitmap()
                .load(iconUrl)
                .override(request.iconSizePx, request.iconSizePx)
                .into(new CustomTarget<Bitmap>(request.iconSizePx, request.iconSizePx) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Object tag = contentView.getTag(R.id.tag_public_chat_gift_line);
                        // A recycled view may hold a newer request by now; only a request with
                        // equal content may use the bitmap.
                        if (!(tag instanceof GiftLineRequest) || !request.matches((GiftLineRequest) tag)) {
                            return;
                        }
                        // rebuild and buildText reuse this drawable from now on instead of the
                        // transparent placeholder.
                        request.giftDrawable = new BitmapDrawable(appContext.getResources(), resource);
                        request.rebuild(contentView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    /**
     * Appends the parts in a fixed order, each with its own color: sender, recipients, gift name,
     * icon, count. For example, sender A, recipient B, gift Rose, an icon URL and a count of 3
     * give "A", the separator, "B ", "Rose", a space, the placeholder, then " *", a no-break space
     * and "3".
     */
    private static SpannableStringBuilder buildText(GiftLineRequest request) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        appendSenderSection(ssb, request);
        appendRecipientSection(ssb, request);
        // A null or blank gift name is left out entirely.
        String name = request.giftName == null ? "" : request.giftName.trim();
        if (!TextUtils.isEmpty(name)) {
            int gstart = ssb.length();
            ssb.append(name);
            ssb.setSpan(new ForegroundColorSpan(request.giftColor), gstart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Reset on every rebuild so a request whose URL is empty reports no slot.
        request.iconStart = -1;
        if (!TextUtils.isEmpty(request.giftIconUrl)) {
            // Adds a space before the icon only when the text so far is non-empty and does not
            // already end in whitespace.
            if (ssb.length() > 0 && !Character.isWhitespace(ssb.charAt(ssb.length() - 1))) {
                ssb.append(' ');
            }
            request.iconStart = ssb.length();
            ssb.append(ICON_PLACEHOLDER);
            // Until the bitmap arrives, a transparent drawable of the same size holds the space,
            // so the line width stays the same when the real icon lands.
            Drawable drawable = request.giftDrawable != null
                    ? request.giftDrawable
                    : newTransparentIconPlaceholder(request.iconSizePx);
            GlobalNoticeInlineImageSpan imageSpan = new GlobalNoticeInlineImageSpan(drawable, request.iconSizePx);
            ssb.setSpan(imageSpan, request.iconStart, request.iconStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Zero or negative counts are left out, along with their prefix.
        if (request.giftCount > 0) {
            int cstart = ssb.length();
            ssb.append(COUNT_PREFIX).append(String.valueOf(request.giftCount));
            ssb.setSpan(new ForegroundColorSpan(request.countColor), cstart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    private static Drawable newTransparentIconPlaceholder(int sizePx) {
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        // Bounds are set explicitly because a ColorDrawable has no size of its own.
        drawable.setBounds(0, 0, sizePx, sizePx);
        return drawable;
    }

    /**
     * Sizes the view to the width of its widest line, capped at maxAllowedWidthPx. If the
     * unwrapped text fits within the cap plus slack, it uses min(cap, unwrapped width). For
     * example, 301px with a 300px cap gives 300. Otherwise it lays the text out again at the cap
     * and uses the widest wrapped line, e.g. 400px unwrapped with a 300px cap might wrap to lines
     * whose widest is 280px, giving 280. It does nothing unless a gift request is still tagged on
     * the view.
     */
    public static void fitWidthAfterLayout(TextView contentView, int maxAllowedWidthPx) {
        if (maxAllowedWidthPx <= 0
                || !(contentView.getTag(R.id.tag_public_chat_gift_line) instanceof GiftLineRequest)) {
            return;
        }
        CharSequence text = contentView.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A very large width keeps this layout from wrapping, so the result is the natural
        // single-line width.
        int unconstrainedWidth = measureLongestLineWidth(contentView, text, Integer.MAX_VALUE / 4);
        int targetWidth;
        if (unconstrainedWidth <= maxAllowedWidthPx + ONE_LINE_WIDTH_SLACK_PX) {
            contentView.setMaxWidth(maxAllowedWidthPx);
            // Math.max(1, ...) keeps the width positive even when measurement returns 0.
            targetWidth = Math.max(1, Math.min(maxAllowedWidthPx, unconstrainedWidth));
        } else {
            contentView.setMaxWidth(maxAllowedWidthPx);
            int wrappedWidth = measureLongestLineWidth(contentView, text, maxAllowedWidthPx);
            targetWidth = Math.max(1, Math.min(maxAllowedWidthPx, wrappedWidth));
        }
        applyGiftLineWidth(contentView, targetWidth);
    }

    /**
     * Applies the fitted width, then asks the enclosing bubble's overlay to resync to the new
     * size.
     */
    private static void applyGiftLineWidth(TextView contentView, int targetWidthPx) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Layout params are written only when the width actually changes, which avoids an extra
        // layout pass.
        if (params != null && params.width != targetWidthPx) {
            params.width = targetWidthPx;
            contentView.setLayoutParams(params);
        }
        View bubble = GiftLineRequest.findBubbleContentHost(contentView);
        if (bubble == null) {
            return;
        }
        // The overlay ImageView is found through a tag on the bubble host; any other tag value is
        // passed on as null.
        Object overlayTag = bubble.getTag(R.id.tag_public_chat_bubble_overlay);
        PublicChatBubbleBinder.requestOverlayResync(
                overlayTag instanceof ImageView ? (ImageView) overlayTag : null,
                bubble);
    }

    /**
     * Returns the width to WRAP_CONTENT so a width fitted for earlier text does not clip or pad
     * the new text before it is measured again.
     */
    private static void resetContentWidthToWrap(TextView contentView) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * Widest line rounded up, e.g. lines of 120.3px and 98.0px give 121.
     */
    private static int measureLongestLineWidth(TextView contentView, CharSequence text, int layoutWidthPx) {
        // A width of at least 1 is enforced because the layout builder needs a positive width.
        StaticLayout layout = buildStaticLayout(contentView, text, Math.max(1, layoutWidthPx));
        float maxWidth = 0f;
        for (int line = 0; line < layout.getLineCount(); line++) {
            maxWidth = Math.max(maxWidth, layout.getLineWidth(line));
        }
        return (int) Math.ceil(maxWidth);
    }

    /**
     * Measurement layout built from the view's own paint, line spacing and font padding, with
     * simple line breaking and no hyphenation.
     */
    private static StaticLayout buildStaticLayout(TextView contentView, CharSequence text, int layoutWidthPx) {
        TextPaint paint = contentView.getPaint();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidthPx)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(contentView.getLineSpacingExtra(), contentView.getLineSpacingMultiplier())
                .setIncludePad(contentView.getIncludeFontPadding())
                .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                .build();
    }

    /**
     * Writes the trimmed sender name in the user color, which is stored in recipientColor. It
     * becomes a profile-click span only when a listener exists and the sender has a usable uid.
     * The separator after it uses the gift color.
     */
    private static void appendSenderSection(SpannableStringBuilder builder, GiftLineRequest request) {
        String sender = request.senderName == null ? "" : request.senderName.trim();
        if (TextUtils.isEmpty(sender)) {
            return;
        }
        int start = builder.length();
        builder.append(sender);
        int end = builder.length();
        int color = request.recipientColor;
        if (request.userClickListener != null && hasClickableSender(request)) {
            String uid = request.senderUid.trim();
            String displayName = sender;
            // The listener is read from the request when the click happens, and the trimmed
            // display name is captured now.
            OnGlobalNoticeProfileClickListener clickListener = clickedUid -> {
                OnPublicChatUserClickListener userListener = request.userClickListener;
                if (userListener != null) {
                    userListener.onUserClick(clickedUid, displayName);
                }
            };
            builder.setSpan(new GlobalNoticeProfileClickSpan(uid, color, clickListener),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int separatorStart = builder.length();
        builder.append(SEND_TO);
        builder.setSpan(new ForegroundColorSpan(request.giftColor), separatorStart, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A non-empty recipient list takes precedence over recipientName. Each recipient is joined by
     * a separator character and gets a click span when it is clickable and a listener exists. Both
     * branches end with a single trailing space.
     */
    private static void appendRecipientSection(SpannableStringBuilder ssb, GiftLineRequest request) {
        List<PublicChatGiftRecipientTarget> targets = request.recipientTargets;
        if (targets != null && !targets.isEmpty()) {
            for (int i = 0; i < targets.size(); i++) {
                PublicChatGiftRecipientTarget target = targets.get(i);
                if (i > 0) {
                    ssb.append('\u3001');
                }
                int start = ssb.length();
                ssb.append(target.getName());
                int end = ssb.length();
                if (target.isClickable() && request.userClickListener != null) {
                    String uid = target.getUid();
                    OnGlobalNoticeProfileClickListener clickListener = clickedUid ->
                            request.userClickListener.onUserClick(clickedUid, target.getName());
                    ssb.setSpan(new GlobalNoticeProfileClickSpan(uid, request.recipientColor, clickListener),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.setSpan(new ForegroundColorSpan(request.recipientColor), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            ssb.append(' ');
            return;
        }
        // Fallback for when there is no recipient list: the trimmed name is colored but never
        // clickable.
        if (TextUtils.isEmpty(request.recipientName)) {
            return;
        }
        int start = ssb.length();
        ssb.append(request.recipientName.trim());
        int end = ssb.length();
        ssb.append(' ');
        ssb.setSpan(new ForegroundColorSpan(request.recipientColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A uid of "0", after trimming, counts as no uid.
     */
    private static boolean hasClickableSender(GiftLineRequest request) {
        return !TextUtils.isEmpty(request.senderName)
                && !TextUtils.isEmpty(request.senderUid)
                && !"0".equals(request.senderUid.trim());
    }

    /**
     * The cast truncates, e.g. 18dp at a density of 2.75 gives 49.5, which becomes 49px.
     */
    private static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Holds one bind's inputs, along with the icon state that the async load and each rebuild
     * share.
     */
    private static final class GiftLineRequest {
        final String senderName;
        final String senderUid;
        final String recipientName;
        final String giftName;
        final int giftCount;
        final String giftIconUrl;
        final int recipientColor;
        final int giftColor;
        final int countColor;
        final int iconSizePx;
        final List<PublicChatGiftRecipientTarget> recipientTargets;
        final OnPublicChatUserClickListener userClickListener;
        /**
         * Null until the Glide bitmap arrives; set only from onResourceReady.
         */
        Drawable giftDrawable;
        /**
         * Offset of the placeholder character in the current text, or -1 when the line has no
         * icon.
         */
        int iconStart = -1;

        GiftLineRequest(String senderName, String senderUid, String recipientName, String giftName, int giftCount,
                        String giftIconUrl, int recipientColor, int giftColor, int countColor,
                        int iconSizePx, List<PublicChatGiftRecipientTarget> recipientTargets,
                        OnPublicChatUserClickListener userClickListener) {
            this.senderName = senderName;
            this.senderUid = senderUid;
            this.recipientName = recipientName;
            this.giftName = giftName;
            this.giftCount = giftCount;
            this.giftIconUrl = giftIconUrl;
            this.recipientColor = recipientColor;
            this.giftColor = giftColor;
            this.countColor = countColor;
            this.iconSizePx = iconSizePx;
            this.recipientTargets = recipientTargets;
            this.userClickListener = userClickListener;
        }

        /**
         * Compares only the displayed content; colors, recipient list and listener are left out,
         * so two requests that differ only in those still match.
         */
        boolean matches(GiftLineRequest other) {
            return TextUtils.equals(senderName, other.senderName)
                    && TextUtils.equals(senderUid, other.senderUid)
                    && TextUtils.equals(recipientName, other.recipientName)
                    && TextUtils.equals(giftName, other.giftName)
                    && giftCount == other.giftCount
                    && TextUtils.equals(giftIconUrl, other.giftIconUrl);
        }

        /**
         * Resets the width, sets the text and click handling, then either fits the width after
         * layout or, with no pixel max width, only resyncs the overlay.
         */
        void rebuild(TextView contentView) {
            resetContentWidthToWrap(contentView);
            contentView.setText(buildText(this));
            // The text needs link handling only when a listener exists and the sender or at least
            // one recipient target is clickable.
            boolean clickable = (hasClickableRecipient(this) || hasClickableSender(this))
                    && userClickListener != null;
            if (clickable) {
                // LinkMovementMethod is required for the click spans to receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setClickable(true);
                contentView.setFocusable(true);
                contentView.setLongClickable(false);
            } else {
                contentView.setMovementMethod(null);
                contentView.setClickable(false);
                contentView.setFocusable(false);
            }
            contentView.requestLayout();
            int bubbleMaxWidth = contentView.getMaxWidth();
            // A max width that is zero, negative or Integer.MAX_VALUE is treated as having no
            // pixel cap, so width fitting is skipped.
            if (bubbleMaxWidth <= 0 || bubbleMaxWidth == Integer.MAX_VALUE) {
                View bubble = findBubbleContentHost(contentView);
                if (bubble != null) {
                    Object overlayTag = bubble.getTag(R.id.tag_public_chat_bubble_overlay);
                    PublicChatBubbleBinder.requestOverlayResync(
                            overlayTag instanceof ImageView ? (ImageView) overlayTag : null,
                            bubble);
                }
                return;
            }
            // Posted so the measurement runs after the current layout request has been processed;
            // the cap is captured at this point.
            contentView.post(() -> fitWidthAfterLayout(contentView, bubbleMaxWidth));
        }

        /**
         * Walks up the parent chain to the first view with id ll_msgbg, and returns null when the
         * chain ends without one.
         */
        static View findBubbleContentHost(TextView contentView) {
            View current = contentView;
            while (current != null) {
                if (current.getId() == R.id.ll_msgbg) {
                    return current;
                }
                if (current.getParent() instanceof View) {
                    current = (View) current.getParent();
                } else {
                    break;
                }
            }
            return null;
        }

        /**
         * Null entries in the recipient list are skipped rather than counted.
         */
        private static boolean hasClickableRecipient(GiftLineRequest request) {
            List<PublicChatGiftRecipientTarget> targets = request.recipientTargets;
            if (targets == null || targets.isEmpty()) {
                return false;
            }
            for (PublicChatGiftRecipientTarget target : targets) {
                if (target != null && target.isClickable()) {
                    return true;
                }
            }
            return false;
        }
    }
}
