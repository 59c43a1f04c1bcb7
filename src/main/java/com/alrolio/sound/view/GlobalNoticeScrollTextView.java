/*
 * Shows one line of notice text that scrolls sideways like a marquee when it is wider than the
 * view. A single child TextView is measured with no width limit, clipped by this frame, and moved
 * with translationX. Each text, size or visibility change schedules a re-measure about 120 ms
 * after layout; that step works out how far the text must travel and posts delayed scroll steps.
 * All pending posts and the running animator are tracked in fields, so cancelMarquee can stop
 * every step at once. An optional pass limit replaces back-and-forth repeating with a count of
 * forward passes, then runs a one-shot completion listener.
 */
package com.alrolio.sound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.alrolio.mo.R;
import com.alrolio.sound.util.GlobalNoticeInlineTextBinder;

/**
 * TextView-only marquee: a single child {@link TextView} scrolls via translationX.
 */
public class GlobalNoticeScrollTextView extends FrameLayout {

    /**
     * Can be set as the TextView tag under R.id.tag_global_notice_inline_gift to give the width
     * counted for each inline icon when measuring.
     */
    public interface InlineIconSizeProvider {
        int getInlineIconSizePx();
    }

    /**
     * Delay between asking for a layout and measuring the result; also the retry interval while
     * the view cannot be measured yet.
     */
    private static final long LAYOUT_SETTLE_MS = 120L;

    /**
     * Extra travel past the text's end, so its last glyph moves clear of the right edge instead of
     * stopping flush with it.
     */
    private static final int TAIL_SCROLL_EXTRA_DP = 8;
    /** Minimum scroll distance in forced marquee mode. */
    private static final int FORCED_MARQUEE_MIN_SCROLL_DP = 48;
    /**
     * Upper bound on the default inline icon width when no InlineIconSizeProvider is tagged.
     */
    private static final int INLINE_ICON_MAX_SIZE_DP = 14;

    /**
     * Characters equal to this are counted as icons, not glyphs, in measureWithIconPlaceholders.
     */
    private static final char ICON_PLACEHOLDER = '\uFFFC';

    private final TextView textView;
    private boolean forceMarquee;
    /**
     * When false, the text stays at the far end after one forward scroll and does not scroll back.
     */
    private boolean marqueeRepeatEnabled = true;
    /**
     * Zero means no pass limit; above zero, each scroll or static tick counts as a pass and the
     * listener fires once the count is reached.
     */
    private int marqueeMaxForwardPasses;
    private int marqueeForwardPassCount;
    /**
     * Cleared just before it runs, so each registered listener is invoked at most once.
     */
    private Runnable onMarqueeCompletedListener;

    private long pauseAtStartMs = 800L;
    private long pauseAtEndMs = 2800L;
    private long scrollMinDurationMs = 2000L;
    private float scrollMsPerPx = 8f;
    private static final int AUTO_SIZE_MIN_SP = 8;
    private static final int AUTO_SIZE_MAX_SP = 11;
    private static final int AUTO_SIZE_STEP_SP = 1;

    private int configuredMaxAutoSizeSp = AUTO_SIZE_MAX_SP;
    private ValueAnimator scrollAnimator;
    /**
     * Distance in px of the current forward scroll; the animators run between 0 and minus this
     * value.
     */
    private float lastOverflow;
    /**
     * Tracked so that a newer schedule or cancelMarquee can remove the delayed measure step.
     */
    private Runnable pendingMeasureRunnable;
    /**
     * Holds whichever delayed step comes next (scroll out, scroll back or static tick) so
     * cancelMarquee can remove it.
     */
    private Runnable pendingStartRunnable;

    public GlobalNoticeScrollTextView(Context context) {
        this(context, null);
    }

    public GlobalNoticeScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalNoticeScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(true);
        setClipToPadding(true);

        // The same attrs go to the child, so text attributes set on this view in XML style the
        // child too.
        textView = new AppCompatTextView(context, attrs);
        textView.setSingleLine(true);
        textView.setEllipsize(null);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Sets the auto-size range to 8–11 sp before any XML textSize is read; a textSize read
        // below replaces the 11 sp cap.
        applyAutoSize(AUTO_SIZE_MAX_SP);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.textColor,
                    android.R.attr.textSize
            });
            if (ta.hasValue(0)) {
                textView.setTextColor(ta.getColor(0, 0xFFFFFFFF));
            }
            if (ta.hasValue(1)) {
                int sizePx = ta.getDimensionPixelSize(1, 0);
                // Converts px back to sp, truncating: a 42 px size at scaledDensity 3 gives 14 sp;
                // anything under 8 sp is raised to 8.
                int sizeSp = (int) (sizePx / getResources().getDisplayMetrics().scaledDensity);
                configuredMaxAutoSizeSp = Math.max(AUTO_SIZE_MIN_SP, sizeSp);
                applyAutoSize(configuredMaxAutoSizeSp);
            }
            ta.recycle();
        }

        // Height fills the frame; the width is decided by onMeasure and layoutTextViewChild, which
        // size the child to its full text width.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        addView(textView, lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches are delivered to the child by normal dispatch.
        return false;
    }

    public void setMarqueeTiming(long pauseAtStartMs, float scrollMsPerPx) {
        setMarqueeTiming(pauseAtStartMs, scrollMsPerPx, this.pauseAtEndMs, this.scrollMinDurationMs);
    }

    public void setMarqueeTiming(long pauseAtStartMs, float scrollMsPerPx,
            long pauseAtEndMs, long scrollMinDurationMs) {
        // Clamps: pauses at least 0, speed at least 1 ms per px, minimum scroll duration at least
        // 300 ms. Values are read when the next animation starts, not by one that is running.
        this.pauseAtStartMs = Math.max(0L, pauseAtStartMs);
        this.scrollMsPerPx = Math.max(1f, scrollMsPerPx);
        this.pauseAtEndMs = Math.max(0L, pauseAtEndMs);
        this.scrollMinDurationMs = Math.max(300L, scrollMinDurationMs);
    }

    /**
     * Restores defaults and drops the pass limit and listener, but does not stop or restart a
     * running marquee; setText or requestMarqueeRefresh does that.
     */
    public void resetMarqueeTiming() {
        pauseAtStartMs = 800L;
        pauseAtEndMs = 2800L;
        scrollMinDurationMs = 2000L;
        scrollMsPerPx = 8f;
        marqueeRepeatEnabled = true;
        forceMarquee = false;
        marqueeMaxForwardPasses = 0;
        marqueeForwardPassCount = 0;
        onMarqueeCompletedListener = null;
    }

    public void setMarqueeRepeatEnabled(boolean enabled) {
        this.marqueeRepeatEnabled = enabled;
    }

    public void setMarqueeMaxForwardPasses(int passes) {
        this.marqueeMaxForwardPasses = Math.max(0, passes);
    }

    public void setOnMarqueeCompletedListener(Runnable listener) {
        this.onMarqueeCompletedListener = listener;
    }

    /**
     * Prepare for inline gift bind: disable auto-size, allow unlimited measure width,
     * but do NOT clear marquee or text yet.
     */
    public void prepareInlineGiftText() {
        disableAutoSize(configuredMaxAutoSizeSp);
        // Lifts any width cap on the child so it can measure to the full width of the text.
        textView.setMaxWidth(Integer.MAX_VALUE);
    }

    public void setForceMarquee(boolean force) {
        this.forceMarquee = force;
    }

    /** Stops the marquee and clears the scroll offset. */
    public void resetDisplay() {
        cancelMarquee();
        textView.setTranslationX(0f);
        lastOverflow = 0f;
    }

    /** Re-measure and restart marquee if text overflows the viewport. */
    public void requestMarqueeRefresh() {
        scheduleMeasureAfterLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame keeps the width it is given, while its child may be much wider.
        int selfW = MeasureSpec.getSize(widthMeasureSpec);
        int selfH = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = selfH;

        int contentHeight = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());
        int childHeightSpec = resolveChildHeightMeasureSpec(heightMode, contentHeight);
        // UNSPECIFIED width lets the child report its full single-line width instead of being
        // squeezed to the frame.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(childWidthSpec, childHeightSpec);

        int measuredW = selfW;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // resolveSize returns selfW for both AT_MOST and UNSPECIFIED, so the frame never grows
            // to fit the text.
            measuredW = resolveSize(selfW, widthMeasureSpec);
        }
        int measuredH = textView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // Exact heights are kept; otherwise the height is the child's height plus vertical
        // padding, within the spec's limit.
        setMeasuredDimension(measuredW, heightMode == MeasureSpec.EXACTLY
                ? heightSize : resolveSize(measuredH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutTextViewChild();
    }

    private int resolveChildHeightMeasureSpec(int heightMode, int contentHeight) {
        // With no known height, the child picks its own height; otherwise it is forced to fill the
        // content height exactly.
        if (heightMode == MeasureSpec.UNSPECIFIED || contentHeight <= 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
    }

    private void layoutTextViewChild() {
        int childW = textView.getMeasuredWidth();
        // If the child has text but has not been measured yet (width 0), it is measured here so it
        // does not get laid out with zero width.
        if (childW <= 0 && !TextUtils.isEmpty(textView.getText())) {
            int contentHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
            textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    resolveChildHeightMeasureSpec(MeasureSpec.EXACTLY, contentHeight));
            childW = textView.getMeasuredWidth();
        }
        int contentHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        int childH = contentHeight > 0 ? contentHeight : textView.getMeasuredHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Placed at the top-left padding corner with its full text width; the part beyond the
        // frame is clipped and comes into view through translationX.
        textView.layout(left, top, left + childW, top + childH);
    }

    private void applyAutoSize(int maxSp) {
        // Also stores the cap, so later setText calls reuse it; the floor of 8 sp keeps the range
        // valid.
        configuredMaxAutoSizeSp = Math.max(AUTO_SIZE_MIN_SP, maxSp);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                AUTO_SIZE_MIN_SP,
                configuredMaxAutoSizeSp,
                AUTO_SIZE_STEP_SP,
                TypedValue.COMPLEX_UNIT_SP
        );
    }

    /** Turns off auto-size and uses a fixed text size. */
    private void disableAutoSize(int fixedTextSizeSp) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                Math.max(AUTO_SIZE_MIN_SP, fixedTextSizeSp));
    }

    private static boolean hasStyleSpans(CharSequence text) {
        if (!(text instanceof Spanned)) {
            return false;
        }
        Spanned spanned = (Spanned) text;
        // nextSpanTransition gives the first offset after 0 where a CharacterStyle span starts or
        // ends, or the length if there is none, so a smaller value means such a boundary lies
        // inside the text.
        return spanned.nextSpanTransition(0, spanned.length(), CharacterStyle.class) < spanned.length();
    }

    public void setText(CharSequence text) {
        // The old scroll is stopped and the offset reset before new text goes in, so the new text
        // starts unshifted.
        cancelMarquee();
        textView.setTranslationX(0f);
        // Null is turned into an empty string, so later calls always get a non-null CharSequence.
        CharSequence safeText = TextUtils.isEmpty(text) ? "" : text;
        // Styled text gets a fixed size at the configured cap; plain text auto-sizes between 8 sp
        // and the cap.
        if (hasStyleSpans(safeText)) {
            disableAutoSize(configuredMaxAutoSizeSp);
        } else {
            applyAutoSize(configuredMaxAutoSizeSp);
        }
        textView.setText(safeText);
        scheduleMeasureAfterLayout();
    }

    /**
     * Re-sync auto-size/text layout mode after external span/setText mutations.
     */
    public void syncTextViewDisplay() {
        CharSequence text = textView.getText();
        cancelMarquee();
        textView.setTranslationX(0f);
        if (hasStyleSpans(text)) {
            disableAutoSize(configuredMaxAutoSizeSp);
        } else {
            applyAutoSize(configuredMaxAutoSizeSp);
        }
        scheduleMeasureAfterLayout();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setLinkClickable(boolean clickable) {
        textView.setClickable(false);
        textView.setFocusable(false);
        textView.setLongClickable(false);
        setClickable(false);
        setFocusable(false);
    }

    private void scheduleMeasureAfterLayout() {
        if (pendingMeasureRunnable != null) {
            removeCallbacks(pendingMeasureRunnable);
        }
        // Only the latest schedule is kept: an earlier pending measure is removed above before
        // this one replaces it.
        pendingMeasureRunnable = this::restartMarqueeIfNeeded;
        // Posting first lets the current layout pass end; the requested layout then runs and the
        // measure follows LAYOUT_SETTLE_MS later.
        post(() -> {
            requestLayout();
            postDelayed(pendingMeasureRunnable, LAYOUT_SETTLE_MS);
        });
    }

    private void restartMarqueeIfNeeded() {
        pendingMeasureRunnable = null;
        cancelMarquee();
        textView.setTranslationX(0f);
        lastOverflow = 0f;
        // Every restart begins a new pass count from zero.
        marqueeForwardPassCount = 0;

        // Waits and tries again while the inline icons are not ready, since measuring before then
        // could give the wrong width.
        if (!GlobalNoticeInlineTextBinder.areInlineIconsReady(textView)) {
            postDelayed(this::scheduleMeasureAfterLayout, LAYOUT_SETTLE_MS);
            return;
        }

        int viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Keeps retrying after each settle delay until the view has width and the child has text.
        if (viewportWidth <= 0 || TextUtils.isEmpty(textView.getText())) {
            postDelayed(this::scheduleMeasureAfterLayout, LAYOUT_SETTLE_MS);
            return;
        }

        float contentWidth = measureContentWidth();
        layoutTextViewChild();

        // With a pass limit and forceMarquee, the text scrolls even when it fits, using the longer
        // forced distance; if the distance comes out as 0 or less, static timed passes are counted
        // instead.
        if (marqueeMaxForwardPasses > 0 && forceMarquee) {
            lastOverflow = resolveForwardOverflow(viewportWidth, contentWidth);
            if (lastOverflow > 0f) {
                pendingStartRunnable = this::startScrollOut;
                postDelayed(pendingStartRunnable, pauseAtStartMs);
            } else {
                scheduleLimitedStaticPasses();
            }
            return;
        }

        // Without a pass limit, scrolling needs content wider than the viewport by more than 1 px,
        // even when forceMarquee is set.
        boolean shouldScroll = forceMarquee || contentWidth > viewportWidth + 1f;
        if (!shouldScroll) {
            if (marqueeMaxForwardPasses > 0) {
                scheduleLimitedStaticPasses();
            }
            return;
        }
        if (contentWidth <= viewportWidth + 1f) {
            if (marqueeMaxForwardPasses > 0) {
                scheduleLimitedStaticPasses();
            }
            return;
        }

        lastOverflow = resolveForwardOverflow(viewportWidth, contentWidth);
        pendingStartRunnable = this::startScrollOut;
        postDelayed(pendingStartRunnable, pauseAtStartMs);
    }

    /**
     * Example at density 2 (tail 16 px): content 500 px, viewport 300 px gives 216 px. In forced
     * limited mode the travel becomes max(216, max(500, 150) + 16, 96) = 516 px, so the text moves
     * fully past the left edge.
     */
    private float resolveForwardOverflow(int viewportWidth, float contentWidth) {
        int tail = dpToPx(TAIL_SCROLL_EXTRA_DP);
        float overflow = contentWidth - viewportWidth + tail;
        if (marqueeMaxForwardPasses > 0 && forceMarquee && contentWidth > 0f) {
            float stableTravel = Math.max(contentWidth, viewportWidth * 0.5f) + tail;
            return Math.max(overflow, Math.max(stableTravel, dpToPx(FORCED_MARQUEE_MIN_SCROLL_DP)));
        }
        return overflow;
    }

    /**
     * Used when the text does not scroll: each tick after pauseAtStartMs counts as one pass, so
     * with 2 passes and an 800 ms pause the listener fires after about 1.6 s.
     */
    private void scheduleLimitedStaticPasses() {
        if (marqueeMaxForwardPasses <= 0) {
            return;
        }
        pendingStartRunnable = this::onStaticPassTick;
        postDelayed(pendingStartRunnable, pauseAtStartMs);
    }

    private void onStaticPassTick() {
        pendingStartRunnable = null;
        marqueeForwardPassCount++;
        if (marqueeForwardPassCount >= marqueeMaxForwardPasses) {
            notifyMarqueeCompleted();
            return;
        }
        pendingStartRunnable = this::onStaticPassTick;
        postDelayed(pendingStartRunnable, pauseAtStartMs);
    }

    /**
     * Takes the largest of three estimates (child measure, text with icon slots, StaticLayout line
     * end), so the scroll is not cut short when one of them comes up short.
     */
    private float measureContentWidth() {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        // Measures the child the same way layoutTextViewChild does, with unlimited width and the
        // frame's content height.
        int contentHeight = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                resolveChildHeightMeasureSpec(MeasureSpec.EXACTLY, contentHeight));
        float measured = textView.getMeasuredWidth();

        float placeholderWidth = measureWithIconPlaceholders(text);
        float staticLayoutWidth = measureWithStaticLayout(text);
        return Math.max(Math.max(measured, placeholderWidth), staticLayoutWidth);
    }

    private float measureWithStaticLayout(CharSequence text) {
        // A line budget of at least four times the view width, or 600 dp, so a single line is
        // normally not broken before its natural end.
        int layoutWidth = Math.max(getWidth() * 4, dpToPx(600));
        StaticLayout layout = StaticLayout.Builder.obtain(
                        text, 0, text.length(), textView.getPaint(), layoutWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setMaxLines(1)
                .build();
        if (layout.getLineCount() <= 0) {
            return 0f;
        }
        // Right edge of the only line, in px, that is its laid-out width.
        return layout.getLineRight(0);
    }

    private float measureWithIconPlaceholders(CharSequence text) {
        int iconSize = resolveInlineIconSizePx();
        StringBuilder plainText = new StringBuilder(text.length());
        int placeholderCount = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ICON_PLACEHOLDER) {
                placeholderCount++;
            } else {
                plainText.append(ch);
            }
        }
        float textWidth = textView.getPaint().measureText(plainText.toString());
        // Example: 100 px of text and 2 placeholders with 22 px icons gives 144 px.
        return textWidth + placeholderCount * iconSize;
    }

    private int resolveInlineIconSizePx() {
        Object providerTag = textView.getTag(R.id.tag_global_notice_inline_gift);
        if (providerTag instanceof InlineIconSizeProvider) {
            return ((InlineIconSizeProvider) providerTag).getInlineIconSizePx();
        }
        // Default icon width is the text size capped at 14 dp: at density 2 a 22 px text size
        // gives min(22, 28) = 22 px.
        return Math.min(Math.round(textView.getTextSize()), dpToPx(INLINE_ICON_MAX_SIZE_DP));
    }

    private void startScrollOut() {
        pendingStartRunnable = null;
        // Measures again at start time and keeps the larger overflow, so layout changes during the
        // start pause can lengthen the scroll but never shorten it.
        int viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (viewportWidth > 0 && !TextUtils.isEmpty(textView.getText())) {
            float contentWidth = measureContentWidth();
            layoutTextViewChild();
            lastOverflow = Math.max(lastOverflow, resolveForwardOverflow(viewportWidth, contentWidth));
        }
        if (lastOverflow <= 0f) {
            return;
        }

        // Duration is overflow × ms per px, at least scrollMinDurationMs: 216 px × 8 = 1728 ms
        // becomes 2000 ms, while 516 px gives 4128 ms.
        long duration = Math.max(scrollMinDurationMs, (long) (lastOverflow * scrollMsPerPx));
        scrollAnimator = ValueAnimator.ofFloat(0f, -lastOverflow);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(animation ->
                textView.setTranslationX((float) animation.getAnimatedValue()));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With a pass limit there is no scroll back; the pass is counted and the next one
                // restarts from offset 0.
                if (marqueeMaxForwardPasses > 0) {
                    onForwardPassCompleted();
                    return;
                }
                if (!marqueeRepeatEnabled) {
                    return;
                }
                pendingStartRunnable = () ->
                        startScrollBack();
                // Unlimited mode waits pauseAtEndMs at the far end, then scrolls back.
                postDelayed(pendingStartRunnable, pauseAtEndMs);
            }
        });
        scrollAnimator.start();
    }

    private void onForwardPassCompleted() {
        marqueeForwardPassCount++;
        if (marqueeForwardPassCount >= marqueeMaxForwardPasses) {
            notifyMarqueeCompleted();
            return;
        }
        // Jumps back to the start and waits pauseAtStartMs before the next forward pass.
        textView.setTranslationX(0f);
        pendingStartRunnable = this::startScrollOut;
        postDelayed(pendingStartRunnable, pauseAtStartMs);
    }

    private void notifyMarqueeCompleted() {
        // Does nothing while inline icons are not ready; nothing here schedules another try.
        if (!GlobalNoticeInlineTextBinder.areInlineIconsReady(textView)) {
            return;
        }
        // Stops everything before the listener runs, so the listener can set new text or settings
        // without a stale step firing afterwards.
        cancelMarquee();
        Runnable listener = onMarqueeCompletedListener;
        onMarqueeCompletedListener = null;
        if (listener != null) {
            listener.run();
        }
    }

    private void startScrollBack() {
        pendingStartRunnable = null;
        if (lastOverflow <= 0f) {
            return;
        }
        long duration = Math.max(scrollMinDurationMs, (long) (lastOverflow * scrollMsPerPx));
        // Mirrors startScrollOut with the same duration formula; when it finishes and repeat is
        // on, the cycle starts over after pauseAtStartMs.
        scrollAnimator = ValueAnimator.ofFloat(-lastOverflow, 0f);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(animation ->
                textView.setTranslationX((float) animation.getAnimatedValue()));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!marqueeRepeatEnabled) {
                    return;
                }
                pendingStartRunnable = () -> startScrollOut();
                postDelayed(pendingStartRunnable, pauseAtStartMs);
            }
        });
        scrollAnimator.start();
    }

    private void cancelMarquee() {
        if (pendingMeasureRunnable != null) {
            removeCallbacks(pendingMeasureRunnable);
            pendingMeasureRunnable = null;
        }
        if (pendingStartRunnable != null) {
            removeCallbacks(pendingStartRunnable);
            pendingStartRunnable = null;
        }
        if (scrollAnimator != null) {
            // Listeners are removed before cancel because cancel would call onAnimationEnd, which
            // would count a pass or post the next scroll step.
            scrollAnimator.removeAllListeners();
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && !TextUtils.isEmpty(textView.getText())) {
            // Re-measures when the view becomes visible, since the scroll was computed for
            // whatever size and text it had before.
            post(this::scheduleMeasureAfterLayout);
        }
    }

    /**
     * Truncates toward zero, so fractional densities round down.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change alters the viewport, so only that triggers a re-measure.
        if (w != oldw) {
            scheduleMeasureAfterLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes posted steps and stops the animator so nothing runs on a detached view.
        cancelMarquee();
        super.onDetachedFromWindow();
    }
}
