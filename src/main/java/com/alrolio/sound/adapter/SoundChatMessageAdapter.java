/*
 * Adapter for a voice-room public chat list. It holds a shared message list, filters it by tab
 * (room messages versus all-server luck-award messages) and always drops gift-state notices for
 * gift-box rewards or commandless gift data. It maps between list indices and display positions by
 * scanning the list. Binding sends luck-award messages to processLuckAwardMsg and all others to
 * processOtherMsg. Each first resets state a reused holder may carry, then binds by message-type
 * string, after which onBindViewHolder sets row clicks and runs the bubble width pass. Enter-room
 * and text messages only store name, body and gradient in view tags and fields; the width pass
 * later measures the head and rebuilds the text with an indent so the body wraps under the level
 * row.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.UpdateAppearance;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.NicknameGradientColors;
import com.alrolio.mo.utils.NicknameVerticalGradientSpan;
import com.alrolio.mo.utils.StringToIconUtils;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.sound.bean.LivingChatMsg;
import com.alrolio.sound.util.GlobalNoticeBigGiftUiBinder;
import com.alrolio.sound.util.GlobalNoticeGiftBoxUiBinder;
import com.alrolio.sound.util.GlobalNoticeInlineTextBinder;
import com.alrolio.sound.util.LuckAwardMessageUtil;
import com.alrolio.sound.util.OnGlobalNoticeProfileClickListener;
import com.alrolio.sound.util.OnGlobalNoticeRoomClickListener;
import com.alrolio.sound.util.OnPublicChatUserClickListener;
import com.alrolio.sound.util.PublicChatBubbleBinder;
import com.alrolio.sound.util.PublicChatGiftBoxLineBinder;
import com.alrolio.sound.util.PublicChatGiftClickUtil;
import com.alrolio.sound.util.PublicChatGiftLineBinder;
import com.alrolio.sound.util.PublicChatGiftRecipientTarget;
import com.alrolio.sound.util.PublicChatGiftRecipientTargetsResolver;
import com.alrolio.sound.util.PublicChatMysteriousUtil;
import com.alrolio.sound.util.PublicChatNameGradientBinder;
import com.alrolio.sound.util.VoiceRoomUserLevelRowBinder;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor, not copied; after changing it, callers notify
     * through notifyListItemInserted or notifyListItemChanged with list indices, which are turned
     * into display positions here.
     */
    private List<LivingChatMsg> textChatMsgList;
    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int TYPE_TEXT = 1;
    private final static int TYPE_OHTER = 0;

    private Context mCtx;
    private final LayoutInflater inflater;
    private final static int MAX_TYPE = 2;
    private IOnitemClickListener mIOnitemClickListener;

    /** 公屏切片：房间 / 全频道 */
    public static final int PUBLIC_TAB_ROOM = 0;
    public static final int PUBLIC_TAB_ALL = 1;
    /**
     * Current tab; matchesPublicChatTab reads it only while publicChatSplitEnabled is true.
     */
    private int publicChatTab = PUBLIC_TAB_ROOM;
    /** 关闭时不按切片过滤，全部消息都展示 */
    private boolean publicChatSplitEnabled = true;

    /**
     * Switches the tab and refreshes the whole list when the tab actually changes.
     */
    public void setPublicChatTab(int tab) {
        setPublicChatTab(tab, true);
    }

    /**
     * Setting the current tab again does nothing; with notifyChange false the filter changes but
     * RecyclerView is not told, so the caller must refresh before the next layout or positions and
     * counts will disagree.
     */
    public void setPublicChatTab(int tab, boolean notifyChange) {
        if (publicChatTab != tab) {
            publicChatTab = tab;
            if (notifyChange) {
                notifyDataSetChanged();
            }
        }
    }

    public int getPublicChatTab() {
        return publicChatTab;
    }

    /**
     * The split decides which items are visible, so any real change invalidates the whole data
     * set; a call with the current value returns at once.
     */
    public void setPublicChatSplitEnabled(boolean enabled) {
        if (publicChatSplitEnabled == enabled) {
            return;
        }
        publicChatSplitEnabled = enabled;
        notifyDataSetChanged();
    }

    public boolean isPublicChatSplitEnabled() {
        return publicChatSplitEnabled;
    }

    /** 当前切片下展示条数 */
    public int getDisplayItemCount() {
        int n = 0;
        for (LivingChatMsg m : textChatMsgList) {
            if (matchesPublicChatTab(m)) {
                n++;
            }
        }
        return n;
    }

    /** 某条落在过滤后列表中的展示下标，不在当前切片时为 -1 */
    public int getDisplayPositionForListIndex(int listIndex) {
        if (listIndex < 0 || listIndex >= textChatMsgList.size()) {
            return -1;
        }
        if (!matchesPublicChatTab(textChatMsgList.get(listIndex))) {
            return -1;
        }
        int pos = 0;
        // Counts the visible messages before listIndex; the earlier check guarantees the loop
        // reaches listIndex as a visible entry.
        for (int i = 0; i <= listIndex; i++) {
            if (!matchesPublicChatTab(textChatMsgList.get(i))) {
                continue;
            }
            if (i == listIndex) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

    /**
     * The message must already be in the list, since its display position is read from it. A
     * message hidden in the current tab sends no event; it shows after a tab or split change,
     * which refreshes everything.
     */
    public void notifyListItemInserted(int listIndex) {
        int displayPos = getDisplayPositionForListIndex(listIndex);
        if (displayPos >= 0) {
            notifyItemInserted(displayPos);
        }
    }

    /**
     * Same translation as insertion; changes to hidden messages are not reported, and the full
     * refresh on a tab switch rebinds them.
     */
    public void notifyListItemChanged(int listIndex) {
        int displayPos = getDisplayPositionForListIndex(listIndex);
        if (displayPos >= 0) {
            notifyItemChanged(displayPos);
        }
    }

    /**
     * Walks the list, counting only visible messages, and returns the one at displayIndex; past
     * the end it returns null, and onBindViewHolder then binds nothing.
     */
    public LivingChatMsg getDisplayMessageAt(int displayIndex) {
        int idx = 0;
        for (LivingChatMsg m : textChatMsgList) {
            if (!matchesPublicChatTab(m)) {
                continue;
            }
            if (idx == displayIndex) {
                return m;
            }
            idx++;
        }
        return null;
    }

    /** 消息在当前切片下是否可见 */
    public boolean isVisibleInCurrentTab(LivingChatMsg message) {
        return matchesPublicChatTab(message);
    }

    /**
     * Hidden gift-box notices are rejected before the split check, so they stay hidden on both
     * tabs and when splitting is off. With splitting on, the all tab keeps only luck-award
     * messages and the room tab keeps everything else.
     */
    private boolean matchesPublicChatTab(LivingChatMsg item) {
        if (shouldHideInRoomChatTab(item)) {
            return false;
        }
        if (!publicChatSplitEnabled) {
            return true;
        }
        // 房间 Tab 展示非全服消息；全频道 Tab 仅展示全服消息
        boolean isAllEvent = isAllServerMessage(item);
        if (publicChatTab == PUBLIC_TAB_ALL) {
            return isAllEvent;
        }
        return !isAllEvent;
    }

    /**
     * 礼盒中奖的礼物状态消息不在公屏展示。
     */
    public static boolean shouldHideInRoomChatTab(LivingChatMsg item) {
        return isGiftBoxRewardChatNotice(item);
    }

    /** 礼盒中奖，或无 cmd 的礼物数据 */
    public static boolean isGiftBoxRewardPublicChatNotice(LiWuBean.DataBean data) {
        if (data == null) {
            return false;
        }
        if (data.isGiftBoxReward()) {
            return true;
        }
        return TextUtils.isEmpty(data.cmd);
    }

    /**
     * Only gift-state messages are tested against the reward rule; other types never reach
     * isGiftBoxRewardPublicChatNotice from here.
     */
    private static boolean isGiftBoxRewardChatNotice(LivingChatMsg item) {
        if (item == null || !isGiftStateMessage(item)) {
            return false;
        }
        return isGiftBoxRewardPublicChatNotice(item.getMessage());
    }

    private static boolean isGiftStateMessage(LivingChatMsg item) {
        if (item == null) {
            return false;
        }
        // Constant-first equals, so a null message type simply fails the test.
        return "TYPE_SEND_GIFT_STATE".equals(item.getMsgType());
    }

    /** 礼盒消息 */
    private static boolean isGiftBoxMessage(LivingChatMsg item) {
        return item != null && "TYPE_SEND_GIFT_BOX".equals(item.getMsgType());
    }

    /**
     * Badge light, badge upgrade and charming-level messages, which onBindViewHolder never makes
     * clickable as a whole row.
     */
    private static boolean isBadgePublicChatMessage(LivingChatMsg item) {
        if (item == null) {
            return false;
        }
        String t = item.getMsgType();
        return "TYPE_BADGE_LIGHT".equals(t)
                || "TYPE_BADGE_UPGRADE".equals(t)
                || "TYPE_CHARMING_LAYOUT".equals(t);
    }

    /** 是否全频道消息（幸运类消息） */
    private static boolean isAllServerMessage(LivingChatMsg chatMsg) {
        return isLuckAwardMessage(chatMsg);
    }

    private static boolean isLuckAwardMessage(LivingChatMsg chatMsg) {
        if (chatMsg == null) {
            return false;
        }
        String type = chatMsg.getMsgType();
        // Accepts both the plain and the custom luck-award type strings.
        return type != null && (type.equals("TYPE_LUCK_AWARD") || type.equals("CUSTOM_LUCK_AWARD"));
    }

    /**
     * Character style that paints a solid color even when a shader (for example a gradient) is
     * already on the paint. As an UpdateAppearance span it changes only drawing, not metrics.
     */
    private static final class ClearShaderForegroundColorSpan extends CharacterStyle implements UpdateAppearance {
        private final int color;

        ClearShaderForegroundColorSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // A paint shader takes precedence over its color, so it is removed before the color is
            // set.
            tp.setShader(null);
            tp.setColor(color);
            tp.setUnderlineText(false);
        }
    }

    /**
     * Inflater is built once from the given context and reused for every view holder.
     */
    public SoundChatMessageAdapter(Context ctx, List<LivingChatMsg> list) {
        this.textChatMsgList = list;
        this.mCtx = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemViewType(int position) {
        // Every display position maps to TYPE_OHTER, so every item inflates the notify layout and
        // binds through NotifyHolder.
        getDisplayMessageAt(position);
        return TYPE_OHTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_OHTER:
                return new NotifyHolder(inflater.inflate(R.layout.item_lieroom_notify_msg_new, parent, false));
            case TYPE_TEXT:
                return new TextHolder(inflater.inflate(R.layout.item_chat_text, parent, false));
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int listPosition) {
        LivingChatMsg message = getDisplayMessageAt(listPosition);
        if (message != null) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_OHTER:
                    // Luck-award messages use their own binding path; all other types go through
                    // processOtherMsg's per-type switch.
                    if (isLuckAwardMessage(message)) {
                        processLuckAwardMsg((NotifyHolder) viewHolder, message);
                    } else {
                        processOtherMsg(viewHolder, listPosition, message);
                    }
                    break;
                case TYPE_TEXT:
                    processTextMsg((TextHolder) viewHolder, listPosition, message);
                    break;
            }
            // With no item listener, or for gift-box and big-gift global notices, the row takes no
            // taps. For those notices the content text stays clickable so taps on its own
            // clickable parts still register without reaching the row.
            if (mIOnitemClickListener == null || isGiftBoxGlobalNoticeMessage(message)) {
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.itemView.setClickable(false);
                viewHolder.itemView.setFocusable(false);
                if (viewHolder instanceof NotifyHolder && isGiftBoxGlobalNoticeMessage(message)) {
                    NotifyHolder h = (NotifyHolder) viewHolder;
                    h.tvContent.setClickable(true);
                    h.tvContent.setFocusable(true);
                    h.tvContent.setLongClickable(false);
                }
                // Plain text rows keep their content non-clickable so it does not capture touches
                // meant for other handlers.
                if (viewHolder instanceof TextHolder) {
                    TextHolder th = (TextHolder) viewHolder;
                    th.tvContent.setClickable(false);
                    th.tvContent.setLongClickable(false);
                }
            } else if (isGiftStateMessage(message) || isGiftBoxMessage(message) || isBadgePublicChatMessage(message)) {
                viewHolder.itemView.setClickable(false);
                viewHolder.itemView.setFocusable(false);
                viewHolder.itemView.setOnClickListener(null);
                if (viewHolder instanceof NotifyHolder && isGiftStateMessage(message)) {
                    bindGiftSenderNameClick((NotifyHolder) viewHolder, message);
                }
            } else {
                // Default case: the row itself takes the tap, and the content is made
                // non-clickable so touches on it fall through to the row.
                viewHolder.itemView.setClickable(true);
                viewHolder.itemView.setFocusable(true);
                if (viewHolder instanceof TextHolder) {
                    TextHolder th = (TextHolder) viewHolder;
                    th.tvContent.setClickable(false);
                    th.tvContent.setLongClickable(false);
                }
                viewHolder.itemView.setOnClickListener(v -> {
                    // Position is read when clicked, not captured at bind time, because items may
                    // have moved since; -1 means the holder is no longer bound to a position. The
                    // value passed on is a display position, to be resolved with
                    // getDisplayMessageAt.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition == -1)
                        return;
                    mIOnitemClickListener.onClick(viewHolder.itemView, adapterPosition);
                });
            }
            // Runs after content binding because the width depends on which head, name and content
            // views the binding left visible.
            if (viewHolder instanceof NotifyHolder) {
                applyPublicChatBubbleMaxWidth((NotifyHolder) viewHolder);
            }
        }
    }

    /**
     * Bubble width equals item width minus item padding minus bubble padding; for example 1080 −
     * 24 − 24 − 30 − 30 = 972 px. Single-line rows go to the overlap layout; others are reset and
     * given a plain max width. The pass runs now if the item is laid out and again after a post
     * when needed.
     */
    private void applyPublicChatBubbleMaxWidth(@NonNull NotifyHolder h) {
        final View item = h.itemView;
        final Runnable apply = () -> {
            int itemW = item.getWidth();
            // Before first layout the width is 0 and nothing can be derived; the posted run
            // retries, and if the width is still 0 then it simply returns.
            if (itemW <= 0) {
                return;
            }
            int contentW = itemW - item.getPaddingLeft() - item.getPaddingRight();
            if (contentW <= 0 || h.tvContent == null || h.llMsgbg == null) {
                return;
            }
            int bubbleChromeMaxW = contentW
                    - (h.llMsgbg.getPaddingLeft() + h.llMsgbg.getPaddingRight());
            // Clamped at 0 so very large bubble padding never produces a negative width.
            bubbleChromeMaxW = Math.max(0, bubbleChromeMaxW);

            if (h.singleLinePublicChat) {
                applySingleLinePublicChatOverlap(h, bubbleChromeMaxW);
            } else {
                // Undoes any single-line changes a recycled holder still carries before the normal
                // width is applied.
                clearSingleLinePublicChatOverlap(h);
                resetPublicChatContentWidth(h.tvContent);
                // 横向排列且头部可见时，正文最大宽度需扣除头部宽度
                int contentMax = bubbleChromeMaxW;
                if (h.llMsgbg.getOrientation() == LinearLayout.HORIZONTAL
                        && h.llMsgHead != null
                        && h.llMsgHead.getVisibility() == View.VISIBLE) {
                    // An UNSPECIFIED measure gives the head's natural width regardless of the
                    // current constraints. Example: 972 available minus a 200 px head leaves 772
                    // for the content.
                    h.llMsgHead.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int levelW = h.llMsgHead.getMeasuredWidth();
                    contentMax = Math.max(0, bubbleChromeMaxW - levelW);
                }
                // When the content carries the gift-line tag, fitting is done by
                // PublicChatGiftLineBinder rather than a plain max width.
                if (h.tvContent.getTag(R.id.tag_public_chat_gift_line) != null) {
                    PublicChatGiftLineBinder.fitWidthAfterLayout(h.tvContent, contentMax);
                } else {
                    h.tvContent.setMaxWidth(contentMax);
                }
            }
            // The bubble background is resynced after the content width changes so it tracks the
            // new size.
            PublicChatBubbleBinder.requestOverlayResync(h.ivBubbleBg, h.llMsgbg);

            // Stores this same width pass as a runnable under a tag on the bubble, so the pass can
            // be re-run later from the bubble view.
            if (h.llMsgbg != null) {
                Runnable resync = () -> applyPublicChatBubbleMaxWidth(h);
                h.llMsgbg.setTag(R.id.tag_public_chat_width_resync, resync);
            }
        };

        // An already laid-out item is fitted at once. Single-line and gift-line rows also run
        // again after a post, once layout caused by the first pass has settled.
        if (item.getWidth() > 0) {
            apply.run();
            if (h.singleLinePublicChat
                    || (h.tvContent != null && h.tvContent.getTag(R.id.tag_public_chat_gift_line) != null)) {
                item.post(apply);
            }
            return;
        }
        item.post(apply);
    }

    /**
     * Returns a reused content view to WRAP_CONTENT with no width cap. Layout params are
     * reassigned only when they differ, to avoid a needless layout request.
     */
    private static void resetPublicChatContentWidth(@Nullable TextView tv) {
        if (tv == null) {
            return;
        }
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        if (lp != null && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv.setLayoutParams(lp);
        }
        tv.setMaxWidth(Integer.MAX_VALUE);
    }

    /**
     * Same WRAP_CONTENT rule as resetPublicChatContentWidth, but caps the width; a non-positive
     * cap leaves the view unchanged.
     */
    private static void setPublicChatContentMaxWidth(@NonNull TextView tv, int contentMaxPx) {
        if (tv == null || contentMaxPx <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        if (lp != null && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv.setLayoutParams(lp);
        }
        tv.setMaxWidth(contentMaxPx);
    }

    /**
     * 恢复单行公屏改动过的布局，并清除单行正文、昵称与渐变色的缓存 tag。
     */
    private void clearSingleLinePublicChatOverlap(@NonNull NotifyHolder h) {
        clearSingleLinePublicChatOverlapLayoutOnly(h);
        if (h.tvContent != null) {
            h.tvContent.setTag(R.id.tag_public_chat_single_line_body, null);
            // Line spacing is returned to the default because bindLeadingMarginPublicChatText adds
            // extra spacing.
            h.tvContent.setLineSpacing(0f, 1f);
            resetPublicChatContentWidth(h.tvContent);
        }
        if (h.tvName != null) {
            h.tvName.setTag(R.id.tag_public_chat_single_line_name, null);
            h.tvName.setTag(R.id.tag_public_chat_single_line_name_colors, null);
        }
        h.singleLineNameGradient = null;
    }

    /** 气泡 content 区宽度（与 {@link #applyPublicChatBubbleMaxWidth} 一致），换行/缩进用 */
    private static int resolvePublicChatContentMax(@NonNull NotifyHolder h) {
        View root = h.itemView;
        int rootW = root.getWidth();
        if (rootW <= 0 || h.llMsgbg == null) {
            return 0;
        }
        int rootContentW = rootW - root.getPaddingLeft() - root.getPaddingRight();
        int contentMax = rootContentW - (h.llMsgbg.getPaddingLeft() + h.llMsgbg.getPaddingRight());
        return Math.max(0, contentMax);
    }

    /**
     * Two dp in pixels, e.g. 6 px at density 3; kept free at the first line's end so an indent
     * never swallows the whole line.
     */
    private static int publicChatTextEdgeSlackPx(@NonNull View view) {
        return Math.round(2f * view.getResources().getDisplayMetrics().density);
    }

    /** 头部尺寸变化后重新计算单行公屏的缩进与换行宽度 */
    private void ensureSingleLineHeadLayoutWatcher(@NonNull NotifyHolder h) {
        if (h.llMsgHead == null) {
            return;
        }
        final Object existing = h.llMsgHead.getTag(R.id.tag_public_chat_single_line_layout);
        if (existing instanceof android.view.View.OnLayoutChangeListener) {
            return;
        }
        View.OnLayoutChangeListener l = (v, left, top, right, bottom, oldL, oldT, oldR, oldB) -> {
            if (!h.singleLinePublicChat) {
                return;
            }
            int oldW = oldR - oldL;
            int oldH = oldB - oldT;
            int newW = right - left;
            int newH = bottom - top;
            // Sizes are integers, so any change in width or height counts; layout passes that
            // leave the head's size unchanged are ignored.
            boolean signif = Math.abs(newW - oldW) >= 1
                    || Math.abs(newH - oldH) >= 1;
            if (!signif) {
                return;
            }
            int contentMax = resolvePublicChatContentMax(h);
            // A 0 result means the item has no width yet; the overlap is not recomputed then.
            if (contentMax > 0) {
                applySingleLinePublicChatOverlap(h, contentMax);
            }
        };
        h.llMsgHead.setTag(R.id.tag_public_chat_single_line_layout, l);
        h.llMsgHead.addOnLayoutChangeListener(l);
    }

    /**
     * Lays a single-line message out as text flowing beside the level row. The bubble becomes
     * vertical, the separate name view is hidden because the name is drawn inside the content
     * text, and the content row is pulled up over the head. The first line is then indented by the
     * level row's width. Measured values are cached on the holder so unchanged rows skip layout
     * param work.
     */
    private void applySingleLinePublicChatOverlap(@NonNull NotifyHolder h, int appliedSingleLineContentMax) {
        if (h.llMsgHead == null || h.tvContent == null || h.llMsgContentRow == null) {
            return;
        }
        Object bodyTag = h.tvContent.getTag(R.id.tag_public_chat_single_line_body);
        // A missing body tag gives an empty body, so only the name is drawn.
        String body = bodyTag instanceof String ? (String) bodyTag : "";
        Object nameTag = h.tvName != null ? h.tvName.getTag(R.id.tag_public_chat_single_line_name) : null;
        // Name comes from the cached tag, falling back to whatever the name view currently shows.
        String name = nameTag instanceof String
                ? (String) nameTag
                : (h.tvName != null && h.tvName.getText() != null ? h.tvName.getText().toString() : "");
        // The holder field wins over the tag; both are set together by
        // applySingleLinePublicChatBody.
        int[] nameColors = h.singleLineNameGradient;
        if (nameColors == null && h.tvName != null) {
            Object c = h.tvName.getTag(R.id.tag_public_chat_single_line_name_colors);
            if (c instanceof int[]) {
                nameColors = (int[]) c;
            }
        }

        h.llMsgbg.setOrientation(LinearLayout.VERTICAL);
        h.llMsgbg.setGravity(Gravity.TOP);
        if (h.llMsgHead.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams bannerlp = (ViewGroup.MarginLayoutParams) h.llMsgHead.getLayoutParams();
            if (bannerlp.rightMargin != 0) {
                bannerlp.rightMargin = 0;
                h.llMsgHead.setLayoutParams(bannerlp);
            }
        }
        // The name view is hidden because the name becomes part of the content spannable built by
        // bindLeadingMarginPublicChatText.
        if (h.tvName != null) {
            h.tvName.setVisibility(View.GONE);
            h.tvName.setMaxWidth(Integer.MAX_VALUE);
            h.tvName.setSingleLine(true);
            h.tvName.setEllipsize(TextUtils.TruncateAt.END);
            h.tvName.setLineSpacing(0f, 1f);
        }

        // 先恢复可见性再测量等级行；否则 GONE 下 等级行=0×0，indent 恒为 0
        h.llMsgHead.setVisibility(View.VISIBLE);
        h.llMsgContentRow.setVisibility(View.VISIBLE);
        h.tvContent.setVisibility(View.VISIBLE);

        // Attached here so later size changes of the head, for example once level icons load, redo
        // this layout.
        ensureSingleLineHeadLayoutWatcher(h);

        View levelRow = h.publicChatLevelRow;
        int levelW = 0;
        int levelH = 0;
        // The level row is measured only if visible; a hidden row gives 0 × 0, which turns off the
        // indent below.
        if (levelRow != null && levelRow.getVisibility() == View.VISIBLE) {
            levelRow.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            levelW = Math.max(0, levelRow.getMeasuredWidth());
            levelH = Math.max(0, levelRow.getMeasuredHeight());
        }
        if (h.tvName != null) {
            h.tvName.setVisibility(View.GONE);
        }
        // Measured after the name view is hidden, so the head height no longer includes the name;
        // the taller of head and level row is used.
        h.llMsgHead.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int headH = Math.max(h.llMsgHead.getMeasuredHeight(), levelH);

        // The head counts only when both the level row width and the head height are positive;
        // otherwise there is no indent or overlap.
        boolean hasHead = levelW > 0 && headH > 0;
        // A 4 dp gap between level row and text, e.g. 12 px at density 3.
        int leftPad = hasHead ? Math.round(4f * h.itemView.getResources().getDisplayMetrics().density) : 0;
        int indentPx = 0;
        if (hasHead) {
            // Indent is the gap plus the level row width, capped at the content width minus the
            // edge slack. At density 3 with levelW 150 and width 900 it is min(162, 894) = 162; a
            // 1000 px row would be capped at 894.
            indentPx = Math.min(
                    leftPad + levelW,
                    Math.max(0, appliedSingleLineContentMax - publicChatTextEdgeSlackPx(h.itemView)));
        }

        // Fixed value stored with the cached parameters; changing it makes every holder's cache
        // miss on its next pass.
        final int wrapMode = 13;
        // When every measured input matches the previous pass, the layout params are left alone
        // and only the text is rebuilt, because name and body can differ per bound message.
        boolean stable = h.appliedSingleLineHeadW == levelW
                && h.appliedSingleLineHeadH == headH
                && h.appliedSingleLineContentMax == appliedSingleLineContentMax
                && h.appliedSingleLineIndent == indentPx
                && h.appliedSingleLineWrapMode == wrapMode;
        if (stable) {
            bindLeadingMarginPublicChatText(h, name, body, nameColors, indentPx, headH, hasHead);
            return;
        }

        // Cache written before bindLeadingMarginPublicChatText, which reads
        // appliedSingleLineContentMax as its width cap.
        h.appliedSingleLineHeadW = levelW;
        h.appliedSingleLineHeadH = headH;
        h.appliedSingleLineContentMax = appliedSingleLineContentMax;
        h.appliedSingleLineIndent = indentPx;
        h.appliedSingleLineWrapMode = wrapMode;

        // 正文行上移与头部重叠，首行靠缩进让出等级行
        if (h.llMsgContentRow.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams rowlp = (ViewGroup.MarginLayoutParams) h.llMsgContentRow.getLayoutParams();
            // A negative top margin equal to the head height moves the content row up over the
            // head, e.g. −60 px for a 60 px head, so the first text line sits beside the level
            // row.
            rowlp.topMargin = hasHead ? -headH : 0;
            rowlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rowlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            h.llMsgContentRow.setLayoutParams(rowlp);
        }

        // Keeps the overlapping content row at least as tall as the head so the bubble never ends
        // up shorter than the level row.
        h.llMsgContentRow.setMinimumHeight(hasHead ? headH : 0);
        if (!hasHead) {
            // Without a measurable head the head view is removed from layout entirely.
            h.llMsgHead.setVisibility(View.GONE);
        }

        bindLeadingMarginPublicChatText(h, name, body, nameColors, indentPx, headH, hasHead);
    }

    /**
     * Builds one spannable of name plus body. The name gets a two-color gradient or white; the
     * body gets soft breaks, white color and emoji images. A LeadingMarginSpan indents only the
     * first line, so later lines start at the left edge below the level row.
     */
    private static void bindLeadingMarginPublicChatText(
            @NonNull NotifyHolder h,
            @NonNull String name,
            @NonNull String body,
            @Nullable int[] nameColors,
            int indentPx,
            int headH,
            boolean hasHead) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(name)) {
            int nameStart = sb.length();
            sb.append(name);
            // A gradient needs at least two colors; a shorter or null array falls back to solid
            // white.
            if (nameColors != null && nameColors.length >= 2) {
                sb.setSpan(
                        new NicknameVerticalGradientSpan(nameColors[0], nameColors[1]),
                        nameStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // 无渐变时昵称用白色
                sb.setSpan(
                        new ClearShaderForegroundColorSpan(Color.WHITE),
                        nameStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(body)) {
            int bodyStart = sb.length();
            appendPublicChatBodyWithSoftBreaks(sb, body);
            // 正文同样以白色覆盖
            sb.setSpan(
                    new ClearShaderForegroundColorSpan(Color.WHITE),
                    bodyStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Emoji spans are applied after soft breaks; body offsets start at bodyStart because
            // the name precedes the body.
            applyPublicChatEmojiSpans(h.tvContent, sb, bodyStart);
        }
        // A zero-width space gives an otherwise empty text one character and one line of height to
        // carry the indent span.
        if (sb.length() == 0) {
            sb.append('\u200B');
        }
        // LeadingMarginSpan.Standard(first, rest) with rest 0: only the first line is shifted
        // right.
        if (indentPx > 0) {
            sb.setSpan(
                    new LeadingMarginSpan.Standard(indentPx, 0),
                    0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView tv = h.tvContent;
        tv.setVisibility(View.VISIBLE);
        // Font padding is turned off and a fixed 3 dp of line spacing is added, so line heights
        // depend only on the font metrics used by topPad below.
        tv.setIncludeFontPadding(false);
        float density = tv.getResources().getDisplayMetrics().density;
        int spacingExtra = Math.round(3f * density);
        tv.setLineSpacing(spacingExtra, 1f);
        tv.setSingleLine(false);
        tv.setMaxLines(Integer.MAX_VALUE);
        tv.setEllipsize(null);
        tv.setGravity(Gravity.START | Gravity.TOP);
        // Simple breaking without hyphenation lets lines break at the inserted zero-width spaces
        // without hyphens being added.
        tv.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        tv.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);

        // Top padding centers the first line within the head height, capped at 18 dp. At density 3
        // with a 60 px head, the cap is 54, and with a 42 px text height the padding is (54 − 42)
        // / 2 = 6 px.
        int topPad = 0;
        if (hasHead && headH > 0) {
            Paint p = tv.getPaint();
            Paint.FontMetricsInt fm = p.getFontMetricsInt();
            int textH = Math.max(1, fm.descent - fm.ascent);
            int capPx = Math.round(18f * density);
            // 首行文字相对头部高度（上限 18dp）垂直居中
            int mid = Math.min(headH, capPx);
            topPad = Math.max(0, (mid - textH) / 2);
        }
        tv.setPadding(tv.getPaddingLeft(), topPad, tv.getPaddingRight(), tv.getPaddingBottom());

        TextGradientUtil.clear(tv, R.color.white);
        tv.setText(sb);
        // Uses the cached width written just before this call, floored at 1 so
        // setPublicChatContentMaxWidth does not ignore it.
        int maxW = Math.max(h.appliedSingleLineContentMax, 1);
        setPublicChatContentMaxWidth(tv, maxW);
    }

    /** 正文逐字符簇之间插入 ZWSP 作为软换行点，表情占位符整体保留 */
    private static void appendPublicChatBodyWithSoftBreaks(@NonNull SpannableStringBuilder sb, @NonNull String body) {
        Matcher m = PUBLIC_CHAT_EMOJI_PATTERN.matcher(body);
        int pos = 0;
        while (m.find()) {
            appendPublicChatCharsWithSoftBreaks(sb, body, pos, m.start());
            sb.append(m.group());
            pos = m.end();
        }
        appendPublicChatCharsWithSoftBreaks(sb, body, pos, body.length());
    }

    private static void appendPublicChatCharsWithSoftBreaks(
            @NonNull SpannableStringBuilder sb, @NonNull String body, int start, int end) {
        if (start >= end) {
            return;
        }
        // The character iterator walks grapheme clusters, so surrogate pairs and combining marks
        // are never split. It is given the whole body so the absolute indices from start to end
        // can be used directly.
        BreakIterator bi = BreakIterator.getCharacterInstance();
        bi.setText(body);
        for (int i = start; i < end; ) {
            int next = bi.following(i);
            // A boundary past end, or none at all, is clamped to end so text after this range (the
            // next emoji token) is not copied twice.
            if (next == BreakIterator.DONE || next > end) {
                next = end;
            }
            sb.append(body, i, next);
            i = next;
            // No break is added after the last cluster, so the range never ends with a zero-width
            // space next to an emoji token.
            if (i < end) {
                sb.append('\u200B');
            }
        }
    }

    /**
     * A bracket, one or more non-space characters matched lazily, then a closing bracket; "[a][b]"
     * yields two separate tokens. The same pattern guards tokens from soft breaks and locates them
     * for image spans.
     */
    private static final Pattern PUBLIC_CHAT_EMOJI_PATTERN = Pattern.compile("\\[(\\S+?)\\]");

    /**
     * Matches only the body region of the spannable and shifts offsets by bodyStart. Tokens whose
     * bitmap is missing or recycled stay as plain text; found ones become square images as tall as
     * the text.
     */
    private static void applyPublicChatEmojiSpans(
            @NonNull TextView tv,
            @NonNull SpannableStringBuilder sb,
            int bodyStart) {
        if (tv == null || bodyStart < 0 || bodyStart >= sb.length()) {
            return;
        }
        android.content.Context ctx = tv.getContext();
        if (ctx == null) {
            return;
        }
        String bodyRegion = sb.subSequence(bodyStart, sb.length()).toString();
        Matcher m = PUBLIC_CHAT_EMOJI_PATTERN.matcher(bodyRegion);
        Paint p = tv.getPaint();
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // Icon side equals the font's ascent-to-descent height, e.g. ascent −33 and descent 9 give
        // 42 px.
        int sz = Math.max(1, fm.descent - fm.ascent);
        while (m.find()) {
            String key = m.group();
            Bitmap bmp = FaceManager.getEmoji(key);
            if (bmp == null || bmp.isRecycled()) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(ctx.getResources(), bmp);
            drawable.setBounds(0, 0, sz, sz);
            int s = bodyStart + m.start();
            int e = bodyStart + m.end();
            sb.setSpan(new PublicChatCenteredImageSpan(drawable), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** 表情图相对文字行垂直居中，行高沿用文字字体度量 */
    private static final class PublicChatCenteredImageSpan extends ImageSpan {
        PublicChatCenteredImageSpan(@NonNull Drawable d) {
            super(d, DynamicDrawableSpan.ALIGN_BOTTOM);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                @Nullable Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect r = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
            }
            // Width is the right bound, which equals the icon side since bounds start at 0.
            return r.right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Baseline-relative text center, negative upward: (−33 + 9) / 2 = −12. With a 42 px
            // icon the top lands at y − 12 − 21 = y − 33, which matches the ascent.
            int center = (fm.ascent + fm.descent) / 2;
            int iconH = b.getBounds().height();
            int y2 = y + center - iconH / 2;
            canvas.save();
            canvas.translate(x, y2);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Resets cached parameters to -1 so the next single-line pass cannot take the unchanged-layout
     * shortcut. Also restores orientation, gravity, name visibility, content padding and
     * content-row margins that the single-line layout had changed.
     */
    private void clearSingleLinePublicChatOverlapLayoutOnly(@NonNull NotifyHolder h) {
        h.appliedSingleLineHeadW = -1;
        h.appliedSingleLineHeadH = -1;
        h.appliedSingleLineContentMax = -1;
        h.appliedSingleLineIndent = -1;
        h.appliedSingleLineWrapMode = -1;
        if (h.llMsgbg != null) {
            h.llMsgbg.setOrientation(LinearLayout.VERTICAL);
            h.llMsgbg.setGravity(Gravity.CENTER_VERTICAL);
        }
        if (h.tvName != null) {
            h.tvName.setVisibility(View.VISIBLE);
            h.tvName.setMaxWidth(Integer.MAX_VALUE);
            h.tvName.setSingleLine(true);
            h.tvName.setEllipsize(TextUtils.TruncateAt.END);
            h.tvName.setLineSpacing(0f, 1f);
        }
        if (h.llMsgHead != null) {
            if (h.llMsgHead.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams bannerlp = (ViewGroup.MarginLayoutParams) h.llMsgHead.getLayoutParams();
                if (bannerlp.rightMargin != 0) {
                    bannerlp.rightMargin = 0;
                    h.llMsgHead.setLayoutParams(bannerlp);
                }
            }
        }
        if (h.tvContent != null) {
            h.tvContent.setVisibility(View.VISIBLE);
            // Font padding is turned back on and top padding set to 0, reversing what
            // bindLeadingMarginPublicChatText set.
            h.tvContent.setIncludeFontPadding(true);
            h.tvContent.setLineSpacing(0f, 1f);
            h.tvContent.setPadding(
                    h.tvContent.getPaddingLeft(),
                    0,
                    h.tvContent.getPaddingRight(),
                    h.tvContent.getPaddingBottom());
        }
        if (h.llMsgContentRow != null) {
            h.llMsgContentRow.setVisibility(View.VISIBLE);
            if (h.llMsgContentRow.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams rowlp = (ViewGroup.MarginLayoutParams) h.llMsgContentRow.getLayoutParams();
                boolean rowChanged = false;
                if (rowlp.topMargin != 0) {
                    rowlp.topMargin = 0;
                    rowChanged = true;
                }
                // Layout params are reassigned only when the margin or width actually changed, to
                // avoid needless layout requests.
                if (rowlp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    rowlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rowChanged = true;
                }
                if (rowChanged) {
                    h.llMsgContentRow.setLayoutParams(rowlp);
                }
            }
            h.llMsgContentRow.setMinimumHeight(0);
        }
    }

    /**
     * Fills a plain text holder. When content is empty or structured display fields exist, a
     * luck-award sentence is assembled from name, prize and price, each segment with its own
     * color. Otherwise the raw content is shown.
     */
    private void processTextMsg(TextHolder textHolder, int position, LivingChatMsg message) {
        LiWuBean.DataBean data = message.getMessage();
        if (data != null) {
            LuckAwardMessageUtil.enrichFromContent(data);
            String content = data.getContent();
            // Fields are enriched from the content first, so hasStructuredDisplayFields sees
            // values parsed out of the text.
            if (TextUtils.isEmpty(content) || LuckAwardMessageUtil.hasStructuredDisplayFields(data)) {
                String userId = data.getName();
                if (TextUtils.isEmpty(userId)) {
                    userId = message.getUserName();
                }
                if (TextUtils.isEmpty(userId)) {
                    userId = "";
                }
                String userTo = data.getGiviName();
                if (TextUtils.isEmpty(userTo)) {
                    userTo = "";
                }
                String giftPrice = data.getGiviGold();
                if (TextUtils.isEmpty(giftPrice)) {
                    giftPrice = "";
                }
                // With content present but both names empty, the raw content is shown instead of a
                // sentence with blank names.
                if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(userTo) || TextUtils.isEmpty(content)) {
                    // Each SpanParams pairs a text piece with its color; the pieces are appended
                    // to content in the same order so StringToIconUtils.buildContent can color
                    // them.
                    List<StringToIconUtils.SpanParams> mSpanParams = new ArrayList<>();
                    // 设置开头部分的样式
                    String luckNotifyText = "鸿运当头,恭喜";
                    content = luckNotifyText;
                    mSpanParams.add(new StringToIconUtils.SpanParams(luckNotifyText, "#FFFFFF"));

                    luckNotifyText = " "+userId+" ";

                    content += luckNotifyText;
                    mSpanParams.add(new StringToIconUtils.SpanParams(luckNotifyText, "#A7C2E0"));

                    // luckType 1 selects the first egg wording; every other value, including 0,
                    // selects the second.
                    if (data.luckType == 1) {
                        luckNotifyText = " 砸银蛋 ";
                    } else {
                        luckNotifyText = " 砸金蛋 ";
                    }
                    content += luckNotifyText;
                    mSpanParams.add(new StringToIconUtils.SpanParams(luckNotifyText, "#FFFFFF"));

                    luckNotifyText = "获得了";

                    content += luckNotifyText;
                    mSpanParams.add(new StringToIconUtils.SpanParams(luckNotifyText, "#FFFFFF"));

                    luckNotifyText = " "+userTo;
                    content += luckNotifyText;
                    mSpanParams.add(new StringToIconUtils.SpanParams(luckNotifyText, "#BD92A9"));

                    luckNotifyText = "("+giftPrice+"钻石)";
                    content += luckNotifyText;
                    mSpanParams.add(new StringToIconUtils.SpanParams(luckNotifyText, "#BD92A9"));

                    SpannableString span = StringToIconUtils.buildContent(mCtx, content, mSpanParams);
                    // A null result leaves the previous text of a reused view in place.
                    if (span != null)
                        textHolder.tvContent.setText(span);
                } else {
                    textHolder.tvContent.setText(content);
                }
            } else {
                textHolder.tvContent.setText(content);
            }
        }
    }

    /**
     * Binds a luck-award message into a notify holder. It first clears inline, gift-line and
     * single-line state left by earlier bindings. It then derives a sender name and a body, and
     * picks a renderer in order: big-gift notice, gift-box notice, activity burst, then a generic
     * name-and-body line.
     */
    private void processLuckAwardMsg(NotifyHolder notifyHolder, LivingChatMsg message) {
        LiWuBean.DataBean data = message.getMessage();
        if (data == null) {
            return;
        }
        GlobalNoticeInlineTextBinder.clear(notifyHolder.tvContent);
        PublicChatGiftLineBinder.clear(notifyHolder.tvContent, notifyHolder.tvCount, notifyHolder.ivGiftIcon);
        notifyHolder.singleLinePublicChat = false;
        clearSingleLinePublicChatOverlap(notifyHolder);
        if (notifyHolder.tvContent != null) {
            notifyHolder.tvContent.setMaxWidth(Integer.MAX_VALUE);
            notifyHolder.tvContent.setMovementMethod(null);
            notifyHolder.tvContent.setClickable(false);
            notifyHolder.tvContent.setFocusable(false);
            resetPublicChatContentWidth(notifyHolder.tvContent);
        }
        if (notifyHolder.llMsgbg != null) {
            notifyHolder.llMsgbg.setOrientation(LinearLayout.VERTICAL);
            notifyHolder.llMsgbg.setVisibility(View.VISIBLE);
        }
        PublicChatBubbleBinder.bindGlobalNoticeBubble(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, mCtx);
        notifyHolder.tvName2.setVisibility(View.GONE);
        notifyHolder.tvSend.setVisibility(View.GONE);
        notifyHolder.tvCount.setVisibility(View.GONE);
        if (notifyHolder.llMsgHead != null) {
            notifyHolder.llMsgHead.setVisibility(View.VISIBLE);
        }
        notifyHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
        notifyHolder.tvContent.setEllipsize(null);
        // The level row is bound from the message data; the notice branches below hide it again.
        VoiceRoomUserLevelRowBinder.bind(notifyHolder.publicChatLevelRow, data, mCtx);

        String userId = data.getName();
        if (TextUtils.isEmpty(userId)) {
            userId = message.getUserName();
        }
        // Activity broadcasts may carry the user's name only inside their content text.
        if (TextUtils.isEmpty(userId) && LuckAwardMessageUtil.isActivityBurstMessage(data)) {
            userId = LuckAwardMessageUtil.parseActivityUserName(data.getContent());
        }
        // Body text with the leading name removed, since the name is shown separately.
        String body = LuckAwardMessageUtil.resolveBodyWithoutLeadingName(data, userId);
        if (TextUtils.isEmpty(body) && LuckAwardMessageUtil.hasStructuredDisplayFields(data)) {
            String userTo = TextUtils.isEmpty(data.getGiviName()) ? "" : data.getGiviName();
            String giftPrice = TextUtils.isEmpty(data.getGiviGold()) ? "" : data.getGiviGold();
            String luckType = data.luckType == 1 ? "砸银蛋" : "砸金蛋";
            // Sentence built from structured fields without the user's name, which the name view
            // shows.
            body = "鸿运当头,恭喜" + luckType + "获得了" + userTo + "(" + giftPrice + "钻石)";
        }
        // Last resort is the raw content, which may itself be null or empty.
        if (TextUtils.isEmpty(body)) {
            body = data.getContent();
        }
        if (LuckAwardMessageUtil.isBigGiftGlobalNotice(data)) {
            // The sender uid is completed before binding so the profile click has an id to use.
            ensureLuckAwardSenderUid(data, message);
            bindBigGiftGlobalNotice(notifyHolder, data);
            return;
        }
        if (LuckAwardMessageUtil.isGiftBoxGlobalNotice(data)) {
            bindGiftBoxGlobalNotice(notifyHolder, data);
            return;
        }
        if (LuckAwardMessageUtil.isActivityBurstMessage(data)) {
            bindActivityBurstLuckAward(notifyHolder, data, userId, body);
            return;
        }
        // Generic case: gradient name, content with a star in place of the count marker, and a
        // gift icon when one exists.
        PublicChatNameGradientBinder.bind(notifyHolder.tvName, data, userId, R.color.white);
        notifyHolder.tvContent.setMovementMethod(null);
        notifyHolder.tvContent.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
        notifyHolder.tvContent.setText(LuckAwardMessageUtil.replaceCountXWithStar(!TextUtils.isEmpty(body)?body:""));
        bindLuckAwardGiftIcon(notifyHolder, data);
    }

    /** 活动广播：昵称头与礼物名内联展示 */
    private void bindActivityBurstLuckAward(@NonNull NotifyHolder holder,
                                            @NonNull LiWuBean.DataBean data,
                                            @Nullable String nameForBind,
                                            @Nullable String bodyFallback) {
        int nameGoldColor = ContextCompat.getColor(mCtx, R.color.voice_room_luck_award_name_gold);
        int giftBlueColor = ContextCompat.getColor(mCtx, R.color.voice_room_luck_award_gift_blue);
        int textColor = ContextCompat.getColor(mCtx, R.color.white);
        hidePublicChatLevelRow(holder);
        if (holder.llMsgHead != null) {
            holder.llMsgHead.setVisibility(View.GONE);
        }
        holder.tvName.setText("");
        String giftName = LuckAwardMessageUtil.resolveActivityGiftLabel(data, bodyFallback);
        String burstBody = LuckAwardMessageUtil.resolveActivityBodyPrefix(bodyFallback, giftName);
        // If no name was passed, it is parsed again from the content for burst messages.
        SpannableString headSpan = LuckAwardMessageUtil.buildActivityBurstHeadSpannable(
                TextUtils.isEmpty(nameForBind) && LuckAwardMessageUtil.isActivityBurstMessage(data)
                        ? LuckAwardMessageUtil.parseActivityUserName(data.getContent())
                        : nameForBind,
                burstBody,
                nameGoldColor,
                textColor);
        hideLuckAwardGiftIcon(holder);
        holder.tvCount.setVisibility(View.GONE);
        holder.tvContent.setMovementMethod(null);
        holder.tvContent.setTextColor(textColor);
        GlobalNoticeInlineTextBinder.bind(holder.tvContent, headSpan, giftName, giftBlueColor,
                data.getGiviDisplay(), mCtx);
    }

    private static void hidePublicChatLevelRow(@NonNull NotifyHolder holder) {
        if (holder.publicChatLevelRow != null) {
            holder.publicChatLevelRow.setVisibility(View.GONE);
        }
    }

    /** 送礼人 uid 缺失时用消息 userid 补齐，便于点击资料卡 */
    private static void ensureLuckAwardSenderUid(@NonNull LiWuBean.DataBean data, @NonNull LivingChatMsg message) {
        if (TextUtils.isEmpty(data.getUid()) || "0".equals(data.getUid().trim())) {
            String fromId = message.getUserid();
            if (!TextUtils.isEmpty(fromId) && !"0".equals(fromId.trim())) {
                data.setUid(fromId.trim());
            }
        }
    }

    /** 全服大礼物公告 */
    private void bindBigGiftGlobalNotice(@NonNull NotifyHolder holder, @NonNull LiWuBean.DataBean data) {
        int textColor = ContextCompat.getColor(mCtx, R.color.white);
        if (holder.llMsgHead != null) {
            holder.llMsgHead.setVisibility(View.GONE);
        }
        hidePublicChatLevelRow(holder);
        // Both global-notice listeners are handed to the binder at bind time, so listeners set
        // later affect only rows bound afterwards.
        if (GlobalNoticeBigGiftUiBinder.bind(holder.tvContent, data, mCtx,
                globalNoticeProfileClickListener, globalNoticeRoomClickListener)) {
            hideLuckAwardGiftIcon(holder);
            holder.tvCount.setVisibility(View.GONE);
            return;
        }
        holder.tvContent.setMovementMethod(null);
        holder.tvContent.setTextColor(textColor);
        String raw = TextUtils.isEmpty(data.getContent()) ? "" : data.getContent();
        holder.tvContent.setText(LuckAwardMessageUtil.replaceCountXWithStar(raw));
        bindLuckAwardGiftIcon(holder, data);
    }

    /** 全服礼盒中奖公告 */
    private void bindGiftBoxGlobalNotice(@NonNull NotifyHolder holder, @NonNull LiWuBean.DataBean data) {
        int textColor = ContextCompat.getColor(mCtx, R.color.white);
        if (holder.llMsgHead != null) {
            holder.llMsgHead.setVisibility(View.GONE);
        }
        hidePublicChatLevelRow(holder);
        if (GlobalNoticeGiftBoxUiBinder.bind(holder.tvContent, data, mCtx,
                globalNoticeProfileClickListener, globalNoticeRoomClickListener)) {
            hideLuckAwardGiftIcon(holder);
            holder.tvCount.setVisibility(View.GONE);
            return;
        }
        holder.tvContent.setMovementMethod(null);
        holder.tvContent.setTextColor(textColor);
        holder.tvContent.setText(LuckAwardMessageUtil.replaceCountXWithStar(data.getContent()));
        bindLuckAwardGiftIcon(holder, data);
    }

    /**
     * True for luck-award messages that are gift-box or big-gift global notices; onBindViewHolder
     * uses it to keep such rows from taking whole-row taps.
     */
    private static boolean isGiftBoxGlobalNoticeMessage(@Nullable LivingChatMsg message) {
        return message != null
                && isLuckAwardMessage(message)
                && (LuckAwardMessageUtil.isGiftBoxGlobalNotice(message.getMessage())
                || LuckAwardMessageUtil.isBigGiftGlobalNotice(message.getMessage()));
    }

    /**
     * An empty icon URL hides the icon and drops its drawable so a reused row cannot show the
     * previous gift. Glide is given the application context, so the load follows the application's
     * lifetime rather than a screen's.
     */
    private void bindLuckAwardGiftIcon(@NonNull NotifyHolder holder, @NonNull LiWuBean.DataBean data) {
        if (holder.ivGiftIcon == null) {
            return;
        }
        String giftIconUrl = data.getGiviDisplay();
        if (TextUtils.isEmpty(giftIconUrl)) {
            holder.ivGiftIcon.setVisibility(View.GONE);
            holder.ivGiftIcon.setImageDrawable(null);
            return;
        }
        holder.ivGiftIcon.setVisibility(View.VISIBLE);
        Glide.with(mCtx.getApplicationContext())
                .load(CommonUtil.imageHttp(giftIconUrl, ""))
                .fitCenter()
                .into(holder.ivGiftIcon);
    }

    private void hideLuckAwardGiftIcon(@NonNull NotifyHolder holder) {
        if (holder.ivGiftIcon != null) {
            holder.ivGiftIcon.setVisibility(View.GONE);
            holder.ivGiftIcon.setImageDrawable(null);
        }
    }

    /**
     * Binds every non-luck-award message into a notify holder. It first restores visibility,
     * width, click and single-line state a reused holder may carry, then binds by type. A final
     * block sets head, line limits and bubble style by category and can override what the switch
     * set.
     */
    private void processOtherMsg(RecyclerView.ViewHolder viewHolder, int listPosition, LivingChatMsg message) {
        NotifyHolder notifyHolder = (NotifyHolder) viewHolder;
        notifyHolder.itemView.setVisibility(View.VISIBLE);
        // Three binders are cleared because any of them may have styled this content view during
        // an earlier binding.
        GlobalNoticeInlineTextBinder.clear(notifyHolder.tvContent);
        PublicChatGiftLineBinder.clear(notifyHolder.tvContent, notifyHolder.tvCount, notifyHolder.ivGiftIcon);
        PublicChatGiftBoxLineBinder.clear(notifyHolder.tvContent);
        // Reset before the switch; only the enter-room and text cases set it back to true.
        notifyHolder.singleLinePublicChat = false;
        // 单行公屏会改 llMsgbg 方向与 head 边距；整段重绑前先恢复
        clearSingleLinePublicChatOverlap(notifyHolder);
        if (notifyHolder.tvName != null) {
            notifyHolder.tvName.setVisibility(View.VISIBLE);
        }
        if (notifyHolder.tvContent != null) {
            notifyHolder.tvContent.setMaxWidth(Integer.MAX_VALUE);
            // 默认正文不可点，避免 LinkMovementMethod 拦截整行点击
            notifyHolder.tvContent.setMovementMethod(null);
            notifyHolder.tvContent.setClickable(false);
            notifyHolder.tvContent.setFocusable(false);
            resetPublicChatContentWidth(notifyHolder.tvContent);
        }
        if (notifyHolder.llMsgbg != null) {
            notifyHolder.llMsgbg.setOrientation(LinearLayout.VERTICAL);
            notifyHolder.llMsgbg.setVisibility(View.VISIBLE);
        }
        hideLuckAwardGiftIcon(notifyHolder);
        notifyHolder.tvCount.setVisibility(View.GONE);
        notifyHolder.tvName2.setVisibility(View.GONE);
        notifyHolder.tvSend.setVisibility(View.GONE);
        if (notifyHolder.flBadgeLightBadge != null) {
            notifyHolder.flBadgeLightBadge.setVisibility(View.GONE);
        }
        if (notifyHolder.flCharmingLayoutPill != null) {
            notifyHolder.flCharmingLayoutPill.setVisibility(View.GONE);
        }
        if (notifyHolder.llMsgContentRow != null) {
            notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
        }
        switch (message.getMsgType()) {
            case "TYPE_ENTER_ROOM":
                // Default enter-room text, kept when the data is missing or its content is empty.
                String defaultMsg = "进入房间";
                if (message.getMessage() != null) {
                    defaultMsg = message.getMessage().getContent();
                    if (TextUtils.isEmpty(defaultMsg)) {
                        defaultMsg = "进入房间";
                    }
                }
                // Enter-room and text messages only store their data here; the single-line layout
                // is built by the width pass that onBindViewHolder runs next.
                applySingleLinePublicChatBody(notifyHolder, message, defaultMsg);
                break;
            case "TYPE_SEND_TEXT_STATE":
                applySingleLinePublicChatBody(notifyHolder, message, message.getMessage() != null ? message.getMessage().getContent() : "");
                break;
            case "TYPE_COLLECT_ROOM":
                applyCollectRoomPlainBody(notifyHolder, message);
                break;
            case "TYPE_SEND_GIFT_STATE":
                if (notifyHolder.llMsgHead != null) {
                    notifyHolder.llMsgHead.setVisibility(View.GONE);
                }
                if (notifyHolder.publicChatLevelRow != null) {
                    notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
                }
                notifyHolder.tvSend.setVisibility(View.GONE);
                notifyHolder.tvName2.setVisibility(View.GONE);
                notifyHolder.tvCount.setVisibility(View.GONE);

                LiWuBean.DataBean data = message.getMessage();
                // Recipients come from the injected resolver when one is set, otherwise from
                // PublicChatGiftClickUtil's default with no resolver.
                List<PublicChatGiftRecipientTarget> recipientTargets = giftRecipientTargetsResolver != null
                        ? giftRecipientTargetsResolver.resolve(data, message)
                        : PublicChatGiftClickUtil.resolveRecipientTargets(data, message, null);
                // The display name may be replaced for hidden senders, while senderUid is resolved
                // separately from the message.
                String senderNameForDisplay = PublicChatMysteriousUtil.resolveSenderDisplayName(
                        data, message.getUserName());
                String senderUid = PublicChatGiftClickUtil.resolveSenderUid(message);
                // Null data falls back to an empty gift name, count 0 and no icon; the three
                // colors are for the binder's name, text and count styling.
                PublicChatGiftLineBinder.bind(notifyHolder.tvContent, notifyHolder.tvCount, notifyHolder.ivGiftIcon,
                        senderNameForDisplay,
                        senderUid,
                        message.getUserNameTo(),
                        data != null ? data.getGiviName() : "",
                        data != null ? data.give_count : 0,
                        data != null ? data.getGiviDisplay() : null,
                        mCtx,
                        Color.parseColor("#8780F9"),
                        ContextCompat.getColor(mCtx, R.color.white),
                        ContextCompat.getColor(mCtx, R.color.yellow),
                        recipientTargets,
                        publicChatUserClickListener
                );
                if (notifyHolder.llMsgContentRow != null) {
                    notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
                }
                break;
            case "TYPE_SEND_GIFT_BOX":
                if (notifyHolder.llMsgHead != null) {
                    notifyHolder.llMsgHead.setVisibility(View.GONE);
                }
                if (notifyHolder.publicChatLevelRow != null) {
                    notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
                }
                if (notifyHolder.tvName != null) {
                    TextGradientUtil.clear(notifyHolder.tvName, R.color.white);
                    notifyHolder.tvName.setVisibility(View.GONE);
                }
                notifyHolder.tvSend.setVisibility(View.GONE);
                notifyHolder.tvName2.setVisibility(View.GONE);
                notifyHolder.tvCount.setVisibility(View.GONE);
                hideLuckAwardGiftIcon(notifyHolder);
                LiWuBean.DataBean giftBoxData = message.getMessage();
                // A gift-box message without rewards hides the bubble and content row, leaving the
                // row with almost no height.
                if (giftBoxData == null
                        || giftBoxData.giftBoxPushData == null
                        || giftBoxData.giftBoxPushData.getReward_list_new() == null
                        || giftBoxData.giftBoxPushData.getReward_list_new().isEmpty()) {
                    if (notifyHolder.llMsgbg != null) {
                        notifyHolder.llMsgbg.setVisibility(View.GONE);
                    }
                    // 复用时清空上一条正文
                    notifyHolder.tvContent.setText("");
                    if (notifyHolder.llMsgContentRow != null) {
                        notifyHolder.llMsgContentRow.setVisibility(View.GONE);
                    }
                } else {
                    // With rewards, the line is bound from the reward push data and both
                    // containers are made visible again, since an earlier empty message may have
                    // hidden them.
                    PublicChatGiftBoxLineBinder.bind(notifyHolder.tvContent, giftBoxData.giftBoxPushData, mCtx, publicChatUserClickListener);
                    if (notifyHolder.llMsgbg != null) {
                        notifyHolder.llMsgbg.setVisibility(View.VISIBLE);
                    }
                    if (notifyHolder.llMsgContentRow != null) {
                        notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "TYPE_BADGE_UPGRADE":
            case "TYPE_BADGE_LIGHT": {
                if (notifyHolder.llMsgHead != null) {
                    notifyHolder.llMsgHead.setVisibility(View.GONE);
                }
                notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
                String sender = message.getUserName();
                // Sender name falls back from the message user name to the data's name, and to an
                // empty string.
                if (TextUtils.isEmpty(sender) && message.getMessage() != null) {
                    sender = message.getMessage().getName();
                }
                if (sender == null) {
                    sender = "";
                }
                String verbWord = "TYPE_BADGE_UPGRADE".equals(message.getMsgType())
                        ? "升级到了"
                        : "获得";
                LiWuBean.DataBean badgeData = message.getMessage();
                // A hidden payload or is_hide equal to 1 replaces the name with the fixed hidden
                // label and drops the uid, so the name cannot open a profile.
                boolean hiddenSender = PublicChatMysteriousUtil.isHiddenPayload(badgeData)
                        || (badgeData != null && badgeData.getIs_hide() == 1);
                String headName = hiddenSender
                        ? "神秘人"
                        : sender;
                String uidForBadge = hiddenSender
                        ? null
                        : message.getUserid();
                // The message user id is preferred; the data uid is used only when that is empty.
                if (!hiddenSender && TextUtils.isEmpty(uidForBadge) && badgeData != null) {
                    uidForBadge = badgeData.getUid();
                }
                notifyHolder.tvContent.setText(
                        buildBadgeLightContentSpannable(headName, verbWord, uidForBadge, publicChatUserClickListener));
                notifyHolder.tvContent.setTextColor(Color.WHITE);
                if (!hiddenSender
                        && publicChatUserClickListener != null
                        && !TextUtils.isEmpty(headName)) {
                    // LinkMovementMethod is needed for the name's ClickableSpan to receive taps; a
                    // transparent highlight avoids a tint when it is pressed.
                    notifyHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    notifyHolder.tvContent.setHighlightColor(Color.TRANSPARENT);
                    notifyHolder.tvContent.setClickable(true);
                    notifyHolder.tvContent.setFocusable(true);
                    notifyHolder.tvContent.setLongClickable(false);
                } else {
                    notifyHolder.tvContent.setMovementMethod(null);
                    notifyHolder.tvContent.setClickable(false);
                    notifyHolder.tvContent.setFocusable(false);
                }
                // The fan badge beside the text is bound for badge messages; processOtherMsg hid
                // it at the start for every other type.
                VoiceRoomUserLevelRowBinder.bindFanBadgeOnly(
                        notifyHolder.flBadgeLightBadge,
                        badgeData,
                        mCtx);
                if (notifyHolder.llMsgContentRow != null) {
                    notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Charming or wealth level announcement, built like the badge case but with its
            // greeting taken from the content.
            case "TYPE_CHARMING_LAYOUT": {
                if (notifyHolder.llMsgHead != null) {
                    notifyHolder.llMsgHead.setVisibility(View.GONE);
                }
                notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
                if (notifyHolder.flBadgeLightBadge != null) {
                    notifyHolder.flBadgeLightBadge.setVisibility(View.GONE);
                }
                String sender = message.getUserName();
                if (TextUtils.isEmpty(sender) && message.getMessage() != null) {
                    sender = message.getMessage().getName();
                }
                if (sender == null) {
                    sender = "";
                }
                LiWuBean.DataBean charmingData = message.getMessage();
                boolean charmingHidden = PublicChatMysteriousUtil.isHiddenPayload(charmingData)
                        || (charmingData != null && charmingData.getIs_hide() == 1);
                String headName = charmingHidden
                        ? "神秘人"
                        : sender;
                // Greeting is the content after the congratulation prefix and the name. Example:
                // with name "Tom", content of the prefix followed by "Tom reached 5" gives "
                // reached 5". If the name does not follow, only the prefix is removed.
                String greeting = "";
                if (charmingData != null && !TextUtils.isEmpty(charmingData.getContent())) {
                    String raw = charmingData.getContent();
                    String prefix = "恭喜 " + headName;
                    if (raw.startsWith(prefix)) {
                        greeting = raw.substring(prefix.length());
                    } else if (raw.startsWith("恭喜 ")) {
                        String tail = raw.substring("恭喜 ".length());
                        if (tail.startsWith(headName)) {
                            tail = tail.substring(headName.length());
                        }
                        greeting = tail;
                    }
                }
                // With no greeting found, badge_level 1 selects the charm wording and any other
                // level the wealth wording.
                if (TextUtils.isEmpty(greeting)) {
                    greeting = charmingData != null && charmingData.getBadge_level() == 1
                            ? "魅力等级升至"
                            : "财富等级升至";
                }
                String uidForCharming = charmingHidden
                        ? null
                        : message.getUserid();
                if (!charmingHidden && TextUtils.isEmpty(uidForCharming) && charmingData != null) {
                    uidForCharming = charmingData.getUid();
                }
                notifyHolder.tvContent.setText(
                        buildBadgeLightContentSpannable(headName, greeting, uidForCharming, publicChatUserClickListener));
                notifyHolder.tvContent.setTextColor(Color.WHITE);
                if (!charmingHidden
                        && publicChatUserClickListener != null
                        && !TextUtils.isEmpty(headName)) {
                    notifyHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    notifyHolder.tvContent.setHighlightColor(Color.TRANSPARENT);
                    notifyHolder.tvContent.setClickable(true);
                    notifyHolder.tvContent.setFocusable(true);
                    notifyHolder.tvContent.setLongClickable(false);
                } else {
                    notifyHolder.tvContent.setMovementMethod(null);
                    notifyHolder.tvContent.setClickable(false);
                    notifyHolder.tvContent.setFocusable(false);
                }
                // The level pill beside the text is bound only for charming messages.
                VoiceRoomUserLevelRowBinder.bindCharmingUpgradePillOnly(
                        notifyHolder.flCharmingLayoutPill,
                        charmingData,
                        mCtx);
                if (notifyHolder.llMsgContentRow != null) {
                    notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "TYPE_SEND_FACE_GIF":
                // Recipient name shown in the send view with a trailing space; with no recipient a
                // single space is shown.
                String nameTo = message.getUserNameTo();
                notifyHolder.tvSend.setVisibility(View.VISIBLE);
                notifyHolder.tvSend.setTextColor(Color.parseColor("#a552ee"));
                if (TextUtils.isEmpty(nameTo)) {
                    notifyHolder.tvSend.setText(" ");
                } else
                    notifyHolder.tvSend.setText(nameTo + " ");
                bindPublicChatSenderName(notifyHolder.tvName, message);
                notifyHolder.tvContent.setText(message.getMessage().getContent());
                break;
        }
        // Messages whose user name equals the announcement label are restyled after the switch: no
        // head or badges, at most four lines with an ellipsis, content or the label as text, and
        // the default bubble.
        if ("公告".equals(message.getUserName())) {
            notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
            if (notifyHolder.llMsgHead != null) {
                notifyHolder.llMsgHead.setVisibility(View.GONE);
            }
            if (notifyHolder.flBadgeLightBadge != null) {
                notifyHolder.flBadgeLightBadge.setVisibility(View.GONE);
            }
            if (notifyHolder.flCharmingLayoutPill != null) {
                notifyHolder.flCharmingLayoutPill.setVisibility(View.GONE);
            }
            notifyHolder.tvContent.setMaxLines(4);
            notifyHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
            String announceText = message.getMessage() != null ? message.getMessage().getContent() : "";
            notifyHolder.tvContent.setText(TextUtils.isEmpty(announceText) ? "公告" : announceText);
            PublicChatBubbleBinder.bindDefault(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, mCtx);
        } else if ("TYPE_BADGE_LIGHT".equals(message.getMsgType())
                || "TYPE_BADGE_UPGRADE".equals(message.getMsgType())
                || "TYPE_CHARMING_LAYOUT".equals(message.getMsgType())
                || "TYPE_COLLECT_ROOM".equals(message.getMsgType())) {
            if (notifyHolder.llMsgHead != null) {
                notifyHolder.llMsgHead.setVisibility(View.GONE);
            }
            notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
            notifyHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
            notifyHolder.tvContent.setEllipsize(null);
            PublicChatBubbleBinder.bindDefault(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, mCtx);
        } else if ("TYPE_SEND_GIFT_STATE".equals(message.getMsgType())
                || "TYPE_SEND_GIFT_BOX".equals(message.getMsgType())) {
            if (notifyHolder.llMsgHead != null) {
                notifyHolder.llMsgHead.setVisibility(View.GONE);
            }
            if (notifyHolder.publicChatLevelRow != null) {
                notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
            }
            notifyHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
            notifyHolder.tvContent.setEllipsize(null);
            PublicChatBubbleBinder.bindDefault(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, mCtx);
        } else {
            if (notifyHolder.llMsgHead != null) {
                notifyHolder.llMsgHead.setVisibility(View.VISIBLE);
            }
            notifyHolder.tvContent.setMaxLines(Integer.MAX_VALUE);
            notifyHolder.tvContent.setEllipsize(null);
            VoiceRoomUserLevelRowBinder.bind(notifyHolder.publicChatLevelRow, message.getMessage(), mCtx);
            LiWuBean.DataBean bubbleData = message.getMessage();
            if (PublicChatMysteriousUtil.isHiddenPayload(bubbleData)) {
                PublicChatBubbleBinder.bindDefault(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, mCtx);
            } else if (PublicChatBubbleBinder.supportsSenderBubble(message.getMsgType())) {
                PublicChatBubbleBinder.bindTextMessageBubble(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, bubbleData, mCtx);
            } else {
                PublicChatBubbleBinder.bindDefault(notifyHolder.ivBubbleBg, notifyHolder.llMsgbg, mCtx);
            }
        }
    }

    /**
     * 发送人昵称（带冒号）；隐藏身份时不使用昵称样式数据。
     */
    private void bindPublicChatSenderName(TextView tvName, LivingChatMsg message) {
        LiWuBean.DataBean data = message.getMessage();
        String displayName = PublicChatMysteriousUtil.resolveSenderDisplayNameWithColon(
                data, message.getUserName());
        LiWuBean.DataBean nameStyleData = PublicChatMysteriousUtil.isHiddenPayload(data) ? null : data;
        PublicChatNameGradientBinder.bind(tvName, nameStyleData, displayName, R.color.white);
    }

    /**
     * Collect-room rows show one text line of grey name and white body, without the single-line
     * overlap layout; the name view is hidden and its click removed.
     */
    private void applyCollectRoomPlainBody(@NonNull NotifyHolder notifyHolder, @NonNull LivingChatMsg message) {
        notifyHolder.singleLinePublicChat = false;
        notifyHolder.singleLineNameGradient = null;
        if (notifyHolder.llMsgHead != null) {
            notifyHolder.llMsgHead.setVisibility(View.GONE);
        }
        if (notifyHolder.publicChatLevelRow != null) {
            notifyHolder.publicChatLevelRow.setVisibility(View.GONE);
        }
        if (notifyHolder.tvName != null) {
            TextGradientUtil.clear(notifyHolder.tvName, R.color.white);
            notifyHolder.tvName.setVisibility(View.GONE);
            notifyHolder.tvName.setOnClickListener(null);
            notifyHolder.tvName.setClickable(false);
        }
        if (notifyHolder.llMsgContentRow != null) {
            notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
        }

        LiWuBean.DataBean data = message.getMessage();
        String displayName = PublicChatMysteriousUtil.resolveSenderDisplayName(
                data,
                message.getUserName());
        if (displayName == null) {
            displayName = "";
        }
        String body = data != null ? data.getContent() : null;
        // Empty content falls back to the fixed collect-room text.
        if (TextUtils.isEmpty(body)) {
            body = "收藏了房间";
        }
        // Hidden payloads get no uid; otherwise the message user id is used, falling back to the
        // data uid.
        boolean hiddenPayload = PublicChatMysteriousUtil.isHiddenPayload(data);
        String uidForProfile = hiddenPayload
                ? null
                : message.getUserid();
        if (!hiddenPayload && TextUtils.isEmpty(uidForProfile) && data != null) {
            uidForProfile = data.getUid();
        }
        if (notifyHolder.tvContent != null) {
            TextGradientUtil.clear(notifyHolder.tvContent, R.color.white);
            // 不走单行公屏，清除单行正文 tag
            notifyHolder.tvContent.setTag(R.id.tag_public_chat_single_line_body, null);
            notifyHolder.tvContent.setText(
                    buildCollectRoomPlainSpannable(displayName, body, uidForProfile, publicChatUserClickListener));
            notifyHolder.tvContent.setTextColor(Color.WHITE);
            if (!hiddenPayload
                    && publicChatUserClickListener != null
                    && !TextUtils.isEmpty(displayName)) {
                notifyHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                notifyHolder.tvContent.setHighlightColor(Color.TRANSPARENT);
                notifyHolder.tvContent.setClickable(true);
                notifyHolder.tvContent.setFocusable(true);
                notifyHolder.tvContent.setLongClickable(false);
            } else {
                notifyHolder.tvContent.setMovementMethod(null);
                notifyHolder.tvContent.setClickable(false);
                notifyHolder.tvContent.setFocusable(false);
            }
        }
    }

    /**
     * Joins name and body with one space. Example: name "Tom" and body "x" give "Tom x", with grey
     * on 0..3 and white on 3..5, the space included. An empty name gives just the body.
     */
    private static SpannableString buildCollectRoomPlainSpannable(
            @Nullable String name,
            @Nullable String body,
            @Nullable String uid,
            @Nullable OnPublicChatUserClickListener clickListener) {
        int nameGrey = Color.parseColor("#A39E98");
        int bodyWhite = Color.WHITE;
        String safeName = name != null ? name : "";
        String safeBody = body != null ? body : "";
        String content = safeBody;
        if (!TextUtils.isEmpty(safeName)) {
            content = TextUtils.isEmpty(safeBody) ? safeName : safeName + " " + safeBody;
        }
        SpannableString spannable = new SpannableString(content);
        if (content.length() == 0) {
            return spannable;
        }
        int nameEnd = safeName.length();
        if (nameEnd > 0) {
            spannable.setSpan(new ForegroundColorSpan(nameGrey), 0, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With a listener the name also becomes clickable; its draw state keeps the grey
            // color, removes the underline and clears any shader.
            if (clickListener != null && !TextUtils.isEmpty(safeName)) {
                String uidRef = !TextUtils.isEmpty(uid) ? uid.trim() : "";
                String nameRef = safeName;
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        clickListener.onUserClick(uidRef, nameRef);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(nameGrey);
                        ds.setUnderlineText(false);
                        ds.setShader(null);
                    }
                }, 0, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Coloring the body is skipped when the text is only the name.
        if (nameEnd < content.length()) {
            spannable.setSpan(new ForegroundColorSpan(bodyWhite), nameEnd, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Records what the single-line layout needs: the flag, the name gradient, the name text and
     * the body in view tags. The real text is built later by applySingleLinePublicChatOverlap,
     * which the width pass runs.
     */
    private void applySingleLinePublicChatBody(@NonNull NotifyHolder notifyHolder,
                                               @NonNull LivingChatMsg message,
                                               @Nullable String bodyText) {
        notifyHolder.singleLinePublicChat = true;
        if (notifyHolder.llMsgHead != null) {
            notifyHolder.llMsgHead.setVisibility(View.VISIBLE);
        }
        if (notifyHolder.llMsgContentRow != null) {
            notifyHolder.llMsgContentRow.setVisibility(View.VISIBLE);
        }

        LiWuBean.DataBean data = message.getMessage();
        boolean hiddenPayload = PublicChatMysteriousUtil.isHiddenPayload(data);
        int[] gradient = null;
        // Hidden payloads and missing data get no gradient, so the name is drawn white.
        if (!hiddenPayload && data != null) {
            gradient = NicknameGradientColors.resolvePair(data.getColor_css_s(), data.getColor_css_e());
        }
        notifyHolder.singleLineNameGradient = gradient;

        if (notifyHolder.tvName != null) {
            notifyHolder.tvName.setVisibility(View.VISIBLE);
            bindPublicChatSenderName(notifyHolder.tvName, message);
            // Read after bindPublicChatSenderName, so the cached name already has the colon or
            // hidden-name replacement.
            CharSequence nameCs = notifyHolder.tvName.getText();
            notifyHolder.tvName.setTag(R.id.tag_public_chat_single_line_name,
                    nameCs != null ? nameCs.toString() : "");
            // 渐变在 applySingleLinePublicChatOverlap 内以 span 着色
            notifyHolder.tvName.setTag(R.id.tag_public_chat_single_line_name_colors, gradient);
        }

        String body = TextUtils.isEmpty(bodyText) ? "" : bodyText;
        if (notifyHolder.tvContent != null) {
            TextGradientUtil.clear(notifyHolder.tvContent, R.color.white);
            notifyHolder.tvContent.setTag(R.id.tag_public_chat_single_line_body, body);
            // 先占位（无首行缩进）；真实缩进由 applySingleLinePublicChatOverlap 按 等级行宽 写入
            notifyHolder.tvContent.setText(body);
        }
    }

    /**
     * Builds the congratulation prefix + name + tail, with an empty mid giving the default verb.
     * The name range starts after the three-character prefix, e.g. "Tom" spans 3..6. It is
     * clickable when a listener and a name are present, otherwise it is only grey.
     */
    private static SpannableString buildBadgeLightContentSpannable(String nameOnly, String mid, String profileUid,
                                                                   OnPublicChatUserClickListener clickListener) {
        String tail = TextUtils.isEmpty(mid) ? "获得" : mid;
        String text = "恭喜 " + nameOnly + tail;
        SpannableString ss = new SpannableString(text);
        int start = "恭喜 ".length();
        int end = start + nameOnly.length();
        int nameGrey = Color.parseColor("#A39E98");
        if (end > start) {
            if (clickListener == null || TextUtils.isEmpty(nameOnly)) {
                ss.setSpan(new ForegroundColorSpan(nameGrey), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Uid and name are copied into final locals so the span reports the values from
                // bind time.
                String uidRef = TextUtils.isEmpty(profileUid) ? "" : profileUid.trim();
                String nameRef = nameOnly;
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        clickListener.onUserClick(uidRef, nameRef);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(nameGrey);
                        ds.setUnderlineText(false);
                    }
                };
                ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Read when a row is clicked and when onBindViewHolder decides whether rows are clickable;
     * rows bound before it is set stay non-clickable until rebound.
     */
    public void setIOnitemClickListener(IOnitemClickListener listener){
        this.mIOnitemClickListener = listener;
    }

    /**
     * These listeners are passed to spans and binders during binding, so changing them affects
     * only rows bound afterwards.
     */
    private OnGlobalNoticeProfileClickListener globalNoticeProfileClickListener;
    private OnGlobalNoticeRoomClickListener globalNoticeRoomClickListener;
    private OnPublicChatUserClickListener publicChatUserClickListener;
    private PublicChatGiftRecipientTargetsResolver giftRecipientTargetsResolver;

    public void setGlobalNoticeProfileClickListener(@Nullable OnGlobalNoticeProfileClickListener listener) {
        this.globalNoticeProfileClickListener = listener;
    }

    public void setPublicChatUserClickListener(@Nullable OnPublicChatUserClickListener listener) {
        this.publicChatUserClickListener = listener;
    }

    public void setGiftRecipientTargetsResolver(@Nullable PublicChatGiftRecipientTargetsResolver resolver) {
        this.giftRecipientTargetsResolver = resolver;
    }

    /**
     * The sender name is clickable only with both a uid and a listener; otherwise its click is
     * removed so a reused view keeps no old handler. The lambda reads the listener field when
     * tapped.
     */
    private void bindGiftSenderNameClick(@NonNull NotifyHolder notifyHolder, @NonNull LivingChatMsg message) {
        if (notifyHolder.tvName == null) {
            return;
        }
        String uid = PublicChatGiftClickUtil.resolveSenderUid(message);
        if (TextUtils.isEmpty(uid) || publicChatUserClickListener == null) {
            notifyHolder.tvName.setOnClickListener(null);
            notifyHolder.tvName.setClickable(false);
            return;
        }
        String name = PublicChatGiftClickUtil.resolveSenderName(message);
        notifyHolder.tvName.setClickable(true);
        notifyHolder.tvName.setOnClickListener(v -> publicChatUserClickListener.onUserClick(uid, name));
    }

    public void setGlobalNoticeRoomClickListener(@Nullable OnGlobalNoticeRoomClickListener listener) {
        this.globalNoticeRoomClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Count of messages that pass the current tab filter, not the raw list size.
        return getDisplayItemCount();
    }

    public class SystemHolder extends RecyclerView.ViewHolder {
        public TextView tvSysInfo;

        public SystemHolder(View itemView) {
            super(itemView);
            tvSysInfo = itemView.findViewById(R.id.tv_sys_info);
        }
    }

    /**
     * Holder for the plain text layout, with only the content view looked up.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;

        public TextHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holder for the notify layout. Lookups may return null if the layout lacks an id, which is
     * why most bind code null-checks these views. It also carries single-line state between
     * binding and the later width pass.
     */
    public class NotifyHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvContent;
        public LinearLayout llMsgbg;
        /** 气泡背景图 */
        public ImageView ivBubbleBg;
        public View llMsgHead;
        /** 正文行 */
        public View llMsgContentRow;
        TextView tvName2, tvSend;
        public TextView tvCount;
        /** 公屏发言人等级行 */
        public View publicChatLevelRow;
        /** 公屏幸运大礼等自定义礼物图标 */
        public ImageView ivGiftIcon;
        public View flBadgeLightBadge;
        /** 魅力/财富等级升级公告的徽章 */
        public View flCharmingLayoutPill;
        /** 单行公屏（进房、文字消息） */
        public boolean singleLinePublicChat;
        /** 单行公屏昵称渐变色 */
        int[] singleLineNameGradient;
        /** 单行布局上次应用的参数，未变时跳过布局参数更新 */
        int appliedSingleLineHeadW = -1;
        /**
         * -1 cannot equal any measured value, which is at least 0, so the first pass after a reset
         * always rewrites the layout params.
         */
        int appliedSingleLineHeadH = -1;
        int appliedSingleLineContentMax = -1;
        int appliedSingleLineIndent = -1;
        int appliedSingleLineWrapMode = -1;

        /**
         * All views are looked up once per holder and reused across every binding.
         */
        public NotifyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            llMsgbg = itemView.findViewById(R.id.ll_msgbg);
            ivBubbleBg = itemView.findViewById(R.id.iv_bubble_bg);
            llMsgHead = itemView.findViewById(R.id.ll_msg_head);
            llMsgContentRow = itemView.findViewById(R.id.ll_msg_content_row);
            tvName2 = itemView.findViewById(R.id.tv_name2);
            tvSend = itemView.findViewById(R.id.tv_send);
            tvCount = itemView.findViewById(R.id.tv_count);
            publicChatLevelRow = itemView.findViewById(R.id.ll_public_chat_level_row);
            ivGiftIcon = itemView.findViewById(R.id.iv_gift_icon);
            flBadgeLightBadge = itemView.findViewById(R.id.fl_badge_light_badge);
            flCharmingLayoutPill = itemView.findViewById(R.id.fl_charming_layout_pill);
        }
    }
}
