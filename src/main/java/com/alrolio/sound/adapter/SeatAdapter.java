/*
 * Binds the mic seats of a voice room into a two-type list adapter, with host "head" cells and
 * ordinary cells both drawn by convertView. The template type and placeholder template fields
 * decide vacancy, seat numbering, avatar sizes, and the singing and PK layout offsets. setNewData
 * stamps the uniform-cell flag on each bean before the base adapter sees the list. Changes to
 * speaking uids, panel metrics or the PK dual-zone flag rebind every cell, while the other setters
 * only take effect at the next bind. Binding also reports mute or unmute for a seat's uid to the
 * listener, and estimateSeatZoneHeightPx computes the zone height by swapping the metrics fields
 * for a moment and then restoring them.
 */
package com.alrolio.sound.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.ApiJsonCompat;
import com.alrolio.mo.utils.AvatarFrameLoader;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.TextGradientUtil;
import com.alrolio.mo.view.GradientTextView;
import com.alrolio.sound.bean.RoomPkInfoBean;
import com.alrolio.sound.bean.SeatBean;
import com.alrolio.sound.bean.SoundBoSeatBean;
import com.alrolio.sound.live.SvgaUtils;
import com.alrolio.sound.util.PublicChatMysteriousUtil;
import com.alrolio.sound.view.PkCreateLayoutSpec;
import com.alrolio.sound.wheel.WheelView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base adapter picks the layout for each bean from its item type, which must be TYPE_HEAD or
 * TYPE_COMMON as registered in the constructor. Each bound cell goes through convert and then
 * convertView.
 */
public class SeatAdapter extends BaseMultiItemQuickAdapter<SoundBoSeatBean, BaseViewHolder> {

    /** 老板位空麦占位图 */
    public static final int IDLE_PLACEHOLDER_BOSS = R.drawable.icon_room_up_mick;
    /** 宾客位空麦占位图 */
    public static final int IDLE_PLACEHOLDER_GUEST = R.drawable.iv_shafa;
    /** 锁麦占位图 */
    public static final int SEAT_LOCKED_PLACEHOLDER = R.drawable.icon_room_lock_micro;
    /**
     * convert switches on the literals 0 and 1, so these two values must stay equal to those
     * literals.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_COMMON = 1;

    /**
     * These are compared against seatTemplateType and seatPlaceholderTemplate. The values 0 and 2
     * only appear as bare literals in seatTemplateHasHostRow and in the height switch.
     */
    public static final int SEAT_TEMPLATE_SINGING = 1;
    public static final int SEAT_TEMPLATE_CHAT = 3;
    public static final int SEAT_TEMPLATE_PERSONAL = 4;
    public static final int SEAT_TEMPLATE_1_12 = 5;
    public static final int SEAT_TEMPLATE_12 = 6;
    /** 新布局总人数1+18 */
    public static final int SEAT_TEMPLATE_1_18 = 7;
    /**
     * Only read to look up the room's ban-mike list. While it is null, only the bean's mike field
     * can mark an admin ban.
     */
    private SeatBean.ObjBean seatRoomState;
    /**
     * -1 means no template is set. isFirstPkGuestRow then returns false, the height estimate falls
     * into its default branch, and the compact avatar dimens are used.
     */
    private int seatTemplateType = -1;
    /** 房间主题模板，用于空位展示判断 */
    private int seatPlaceholderTemplate = -1;

    /**
     * Instance form that uses the template and placeholder template currently stored on the
     * adapter.
     */
    public boolean isVacantForAvatarDisplay(SoundBoSeatBean bean) {
        return isVacantForAvatarDisplay(bean, seatTemplateType, seatPlaceholderTemplate);
    }

    /** 与 {@link #isVacantForAvatarDisplay(SoundBoSeatBean)} 相同，但由调用方指定模板。 */
    public static boolean isVacantForAvatarDisplay(SoundBoSeatBean bean, int seatTemplate,
                                                     int seatPlaceholderTemplate) {
        // A null bean counts as vacant, so callers draw empty-seat art instead of reading its
        // fields.
        if (bean == null) {
            return true;
        }
        String uid = bean.getUid();
        // Placeholder labels come back as "", so a seat that only carries a default label is
        // judged the same way as one with no name.
        String displayName = normalizeSeatDisplayName(bean.getName());

        // This is the same six-way test as applyUniformSeatCellFlags and
        // isChatOrPersonalForEmptySeatArt, and either of the two template fields can turn it on.
        boolean chatOrPersonal = seatTemplate == SEAT_TEMPLATE_CHAT
                || seatTemplate == SEAT_TEMPLATE_PERSONAL
                || seatTemplate == SEAT_TEMPLATE_12
                || seatPlaceholderTemplate == SEAT_TEMPLATE_CHAT
                || seatPlaceholderTemplate == SEAT_TEMPLATE_PERSONAL
                || seatPlaceholderTemplate == SEAT_TEMPLATE_12;
        // The last clause ignores the name. For example, name "A" with uid "0" is vacant under
        // template 3, 4 or 6, because only the fourth clause holds. Under template 5 the same bean
        // counts as occupied, since the first clause fails on the non-empty name.
        return isVacantMicSeat(displayName, uid)
                || (bean.isUseUniformSeatCells() && displayName.isEmpty())
                || (chatOrPersonal && displayName.isEmpty())
                || (chatOrPersonal && isVacantMicSeat("", uid));
    }

    /** @deprecated 请使用 {@link #isVacantForAvatarDisplay} */
    @Deprecated
    public static boolean isVacantForRoomDisplay(SoundBoSeatBean bean) {
        // Passing -1 for both templates switches off the chat/personal clauses. Only the uid test
        // and the bean's own uniform-cell flag remain.
        return isVacantForAvatarDisplay(bean, -1, -1);
    }

    private static boolean isVacantMicSeat(String displayName, String uid) {
        // Any real name means the seat is taken, whatever the uid says.
        if (displayName.length() > 0) {
            return false;
        }
        if (uid == null) {
            return true;
        }
        String trimmed = uid.trim();
        // Text markers that stand for "no user" are matched after trimming, and "null" and
        // "undefined" are matched in any case.
        if (trimmed.isEmpty() || "0".equals(trimmed) || "null".equalsIgnoreCase(trimmed)
                || "undefined".equalsIgnoreCase(trimmed)) {
            return true;
        }
        // Numeric forms of zero such as "000" or "-0" also count as vacant. "007" parses to 7 and
        // is occupied, and a non-numeric uid such as "abc" is treated as occupied.
        try {
            return Long.parseLong(trimmed) == 0L;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * 座位是否已锁（seat 为 "0"），不依赖 uid。
     */
    public static boolean isSeatLocked(SoundBoSeatBean bean) {
        // A null bean or an empty seat field never counts as locked.
        if (bean == null) {
            return false;
        }
        String seat = bean.getSeat();
        if (TextUtils.isEmpty(seat)) {
            return false;
        }
        String trimmed = seat.trim();
        // The plain "0" is caught directly. Other spellings like "00" go through
        // ApiJsonCompat.parseInt, with 1 passed as its default argument.
        if ("0".equals(trimmed)) {
            return true;
        }
        return ApiJsonCompat.parseInt(trimmed, 1) == 0;
    }

    /**
     * Public entry so PK code can strip placeholder labels with the same rules the seat cells use.
     */
    public static String normalizeSeatDisplayNameForPk(String name) {
        return normalizeSeatDisplayName(name);
    }

    private static String normalizeSeatDisplayName(String name) {
        if (name == null) {
            return "";
        }
        String n = name.trim();
        // String.matches must match the whole string, so "3" and "3号" collapse to "", but "A3" and
        // "3号位" are kept as names.
        if ("虚位以待".equals(n) || "暂无人".equals(n) || "暂无".equals(n)
                || n.matches("\\d+号?") || "老板位".equals(n)) {
            return "";
        }
        return n;
    }

    /**
     * May be null, as in preview dialogs. muteRemoteAudio checks it before each call.
     */
    private final OnMuteRemoteAudioListener onMuteListener;

    public SeatAdapter(Context context, List<SoundBoSeatBean> data, OnMuteRemoteAudioListener onMuteListener) {
        super(data);
        // The application context is kept as a fallback for requireSeatContext, so dimension
        // lookups still work while the base adapter's mContext is null.
        this.seatContext = context.getApplicationContext();
        addItemType(TYPE_HEAD, R.layout.item_seat_head);
        addItemType(TYPE_COMMON, R.layout.item_seat_common);
        this.onMuteListener = onMuteListener;
    }

    private final Context seatContext;

    private Context requireSeatContext() {
        // The base adapter's mContext is preferred when it is present. Otherwise the application
        // context stored by the constructor is used.
        return mContext != null ? mContext : seatContext;
    }

    /**
     * While this is true, no cell is treated as the boss seat, which changes both the empty-seat
     * number and the placeholder art. The setter does not rebind.
     */
    private boolean bottomRowCollapsed;

    /**
     * Same value as the lower clamp bound for seatAvatarScale.
     */
    private static final float SEAT_SINGING_GUEST_SCALE = 0.72f;

    /**
     * 与 {@link #setNewData} 一致：根据当前模板写入 {@link SoundBoSeatBean#setUseUniformSeatCells}。
     */
    private void applyUniformSeatCellFlags(List<SoundBoSeatBean> data) {
        // Uses the adapter's current templates. A template change therefore only reaches the beans
        // the next time setNewData runs.
        applyUniformSeatCellFlags(data, seatTemplateType, seatPlaceholderTemplate);
    }

    /** 不依赖当前 adapter 的模板：按传入的模板写入 flag。 */
    public static void applyUniformSeatCellFlags(List<SoundBoSeatBean> data, int templateType,
                                                   int placeholderTemplate) {
        if (data == null) {
            return;
        }
        // Same template test as the vacancy check, so the flag and the chat/personal vacancy rule
        // switch on together.
        boolean useUniformCells = templateType == SEAT_TEMPLATE_CHAT
                || templateType == SEAT_TEMPLATE_PERSONAL
                || templateType == SEAT_TEMPLATE_12
                || placeholderTemplate == SEAT_TEMPLATE_CHAT
                || placeholderTemplate == SEAT_TEMPLATE_PERSONAL
                || placeholderTemplate == SEAT_TEMPLATE_12;
        // Null entries are skipped. Every other bean is overwritten, so a flag left from an
        // earlier template does not survive.
        for (SoundBoSeatBean bean : data) {
            if (bean != null) {
                bean.setUseUniformSeatCells(useUniformCells);
            }
        }
    }

    @Override
    public void setNewData(List<SoundBoSeatBean> data) {
        // The flags go on before the base adapter stores the list and rebinds, so the first bind
        // already sees the right numbering and vacancy rules.
        applyUniformSeatCellFlags(data);
        super.setNewData(data);
    }

    /** 正在说话的麦位 uid */
    private Set<String> speakingUids = Collections.emptySet();

    /** @param uids 正在说话的 uid；空表示无人说话（隐藏麦位动画） */
    public void setSpeakingUids(Set<String> uids) {
        // Null and empty both become the shared empty set, and a non-empty input is copied. Going
        // from null to an empty set is then equal and causes no rebind.
        Set<String> next = (uids == null || uids.isEmpty()) ? Collections.emptySet() : new HashSet<>(uids);
        if (next.equals(speakingUids)) {
            return;
        }
        speakingUids = next;
        // Any cell may start or stop its speaking animation, so every cell is rebound.
        notifyDataSetChanged();
    }

    /** 是否强制使用紧凑麦位尺寸的标志。 */
    private boolean forceCompactSeatAvatarMetrics = true;
    /** 麦位展示缩放。 */
    private float seatAvatarScale = 1f;

    /**
     * Delegates with the current scale, so the clamp and the change test live in a single place.
     */
    public void setForceCompactSeatAvatarMetrics(boolean forceCompactSeatAvatarMetrics) {
        applySeatPanelMetrics(forceCompactSeatAvatarMetrics, seatAvatarScale);
    }

    /**
     * Delegates with the current compact flag. The scale is clamped inside applySeatPanelMetrics.
     */
    public void setSeatAvatarScale(float seatAvatarScale) {
        applySeatPanelMetrics(forceCompactSeatAvatarMetrics, seatAvatarScale);
    }

    public void applySeatPanelMetrics(boolean forceCompactSeatAvatarMetrics, float seatAvatarScale) {
        // Clamps to the range 0.72 to 1.12. For example, 1.5 becomes 1.12 and 0.5 becomes 0.72.
        float safeScale = Math.max(0.72f, Math.min(1.12f, seatAvatarScale));
        boolean metricsChanged = this.forceCompactSeatAvatarMetrics != forceCompactSeatAvatarMetrics;
        // Changes below 0.01 are ignored and the old scale is kept. Going from 1.0 to 1.005
        // neither stores the new value nor rebinds.
        boolean scaleChanged = Math.abs(this.seatAvatarScale - safeScale) >= 0.01f;
        if (!metricsChanged && !scaleChanged) {
            return;
        }
        this.forceCompactSeatAvatarMetrics = forceCompactSeatAvatarMetrics;
        this.seatAvatarScale = safeScale;
        notifyDataSetChanged();
    }

    /**
     * 按给定尺寸参数估算麦位区总高度，计算后恢复当前尺寸设置。
     */
    public int estimateSeatZoneHeightPx(boolean forceCompactSeatAvatarMetrics, float seatAvatarScale,
                                        int recyclerPaddingTopPx, int recyclerPaddingBottomPx,
                                        boolean collapseSecondRowEffective, int rowInterSpacingPx) {
        // The size helpers read these same fields, so the requested values are swapped in for the
        // calculation. The finally block puts the saved values back even if a resource lookup
        // throws, and no rebind happens.
        boolean savedCompact = this.forceCompactSeatAvatarMetrics;
        float savedScale = this.seatAvatarScale;
        this.forceCompactSeatAvatarMetrics = forceCompactSeatAvatarMetrics;
        this.seatAvatarScale = Math.max(0.72f, Math.min(1.12f, seatAvatarScale));
        try {
            // The head row height already includes the pull-guest strip under the host, which
            // matches the bottom margin set during binding.
            int headRowPx = estimateHeadSeatRowHeightPx();
            int rowH = estimateCommonSeatRowHeightPx();
            int visibleRows = resolveVisibleCommonRowCount(collapseSecondRowEffective);
            int height;
            // Example for template 5 with three visible rows, padding 10 and 10, head 120, row 80
            // and spacing 8: 10 + 120 + 240 + 8 + 10 = 388 px.
            switch (seatTemplateType) {
                // Templates 0 and 1 have one head row over a single common row, and no inter-row
                // spacing is added.
                case 0:
                case SEAT_TEMPLATE_SINGING:
                    height = recyclerPaddingTopPx + headRowPx + rowH + recyclerPaddingBottomPx;
                    break;
                // Templates 3 and 4 have no host row and always use two common rows.
                case SEAT_TEMPLATE_CHAT:
                case SEAT_TEMPLATE_PERSONAL:
                    height = recyclerPaddingTopPx + rowH * 2 + recyclerPaddingBottomPx;
                    break;
                case SEAT_TEMPLATE_1_12:
                case SEAT_TEMPLATE_1_18:
                    height = recyclerPaddingTopPx + headRowPx
                            + rowH * visibleRows + rowInterSpacingPx + recyclerPaddingBottomPx;
                    break;
                case SEAT_TEMPLATE_12:
                    height = recyclerPaddingTopPx + rowH * visibleRows + rowInterSpacingPx + recyclerPaddingBottomPx;
                    break;
                // Covers -1, 2 and any unknown template: one head row plus two common rows.
                default:
                    height = recyclerPaddingTopPx + headRowPx + rowH * 2 + recyclerPaddingBottomPx;
                    break;
            }
            return height;
        } finally {
            this.forceCompactSeatAvatarMetrics = savedCompact;
            this.seatAvatarScale = savedScale;
        }
    }

    private int resolveVisibleCommonRowCount(boolean collapseSecondRowEffective) {
        // Only templates 5, 6 and 7 can show a third common row. Collapsing the second row drops
        // them to two.
        if (seatTemplateType != SEAT_TEMPLATE_1_12
                && seatTemplateType != SEAT_TEMPLATE_12
                && seatTemplateType != SEAT_TEMPLATE_1_18) {
            return 2;
        }
        return collapseSecondRowEffective ? 2 : 3;
    }

    /**
     * The height is avatar slot + nickname gap + 15dp name + 14dp sex line + 3dp padding. At
     * density 3 the dp parts add up to 45 + 42 + 9 = 96 px, on top of the slot and the gap.
     */
    private int estimateCommonSeatRowHeightPx() {
        Context c = requireSeatContext();
        int avatarH = resolveSeatAvatarSlotHeightPx(false);
        int gap = c.getResources().getDimensionPixelSize(R.dimen.seat_nickname_below_avatar_gap);
        int nameH = dpToPx(15);
        int sexH = dpToPx(14);
        int pad = dpToPx(3);
        return avatarH + gap + nameH + sexH + pad;
    }

    /**
     * The host row uses an 18dp name line and adds the pull-guest strip in place of the 3dp
     * padding.
     */
    private int estimateHeadSeatRowHeightPx() {
        Context c = requireSeatContext();
        int avatarH = resolveSeatAvatarSlotHeightPx(true);
        int gap = c.getResources().getDimensionPixelSize(R.dimen.seat_nickname_below_avatar_gap);
        int nameH = dpToPx(18);
        int sexH = dpToPx(14);
        int pullGuest = resolveHostPullGuestRowPx();
        return avatarH + gap + nameH + sexH + pullGuest;
    }

    /** 房主位下方拉宾客行高；PK 双选区与普通页面分别取值。 */
    private int resolveHostPullGuestRowPx() {
        // Uses the PK dimen while the PK dual zone sits behind the seats, otherwise the normal
        // one. The same value feeds both the estimate and the bound margin.
        int resId = pkDualZoneBehindSeats
                ? R.dimen.pk_seat_head_pull_guest_row
                : R.dimen.seat_head_pull_guest_row;
        return requireSeatContext().getResources().getDimensionPixelSize(resId);
    }

    private void applyHostPullGuestRowMargin(BaseViewHolder helper) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // Layout params without margins are left alone.
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        int want = resolveHostPullGuestRowPx();
        // setLayoutParams is only called when the margin really changes, which avoids extra layout
        // passes on every bind.
        if (mlp.bottomMargin != want) {
            mlp.bottomMargin = want;
            helper.itemView.setLayoutParams(mlp);
        }
    }

    /** PK 时该位置是否属于首行宾客格。 */
    private boolean isFirstPkGuestRow(int position) {
        // The -1 position that an unattached holder reports is handled here, and so is an unset
        // template.
        if (seatTemplateType < 0 || position < 0) {
            return false;
        }
        PkCreateLayoutSpec spec = PkCreateLayoutSpec.forSeatTemplate(seatTemplateType);
        if (spec.rowCounts == null || spec.rowCounts.length == 0) {
            return false;
        }
        // The first entry of rowCounts is doubled to get the number of cells in the first pair
        // row. With 4 that gives 8 cells: positions 1 to 8 when the template has a host row at 0,
        // otherwise positions 0 to 7.
        int firstPairRowSeats = spec.rowCounts[0] * 2;
        if (seatTemplateHasHostRow(seatTemplateType)) {
            return position >= 1 && position <= firstPairRowSeats;
        }
        return position < firstPairRowSeats;
    }

    private void applyPkFirstGuestRowMargin(BaseViewHolder helper) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        // Starts at zero so a recycled holder that leaves the first PK row also loses its old top
        // margin.
        int want = 0;
        if (pkDualZoneBehindSeats && isFirstPkGuestRow(helper.getAdapterPosition())) {
            want = requireSeatContext().getResources()
                    .getDimensionPixelSize(R.dimen.pk_first_guest_row_margin_top);
        }
        if (mlp.topMargin != want) {
            mlp.topMargin = want;
            helper.itemView.setLayoutParams(mlp);
        }
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel at the context's display density. For example, 15dp at
        // density 2.75 is 41.25, which gives 41.
        return Math.round(dp * requireSeatContext().getResources().getDisplayMetrics().density);
    }

    private int scaleSeatPx(int px) {
        // Near 1 the exact dimen is returned unchanged. Otherwise the value is rounded with a
        // floor of 1: 64 px × 0.72 = 46.08, which gives 46.
        if (Math.abs(seatAvatarScale - 1f) < 0.001f) {
            return px;
        }
        return Math.max(1, Math.round(px * seatAvatarScale));
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundBoSeatBean item) {
        // Only the two registered types are drawn. Any other type leaves the holder as it was.
        switch (helper.getItemViewType()) {
            case 0:
                this.convertView(helper, item, true);
                break;
            case 1:
                this.convertView(helper, item, false);
                break;
        }
    }

    private void convertView(BaseViewHolder helper, SoundBoSeatBean item, boolean isHead) {
        SPUtils spUtils = SPUtils.getInstance();
        // The charm panel is on by default and can only be turned off through the "openMZ"
        // preference.
        boolean openMZ = spUtils.getBoolean("openMZ", true);
        // This compares the raw uid with "0" only, so a null or "00" uid still shows the charm
        // panel whenever the preference allows it.
        if (!"0".equals(item.getUid()) && openMZ) {
            String charm = item.getCharm();
            // Empty or "null" charm values are shown as "0".
            String meili = TextUtils.isEmpty(charm) || "null".equalsIgnoreCase(charm) ? "0" : charm;
            helper.setVisible(R.id.ll_meili, true)
                    .setText(R.id.tv_meili, meili);
        } else {
            helper.setVisible(R.id.ll_meili, false);
        }
        String name = normalizeSeatDisplayName(item.getName());
        String img = item.getImg();
        // Vacancy decides two things later: whether the avatar URL is loaded, and whether the
        // avatar frame is cleared.
        boolean displayVacant = isVacantForAvatarDisplay(item);
        // Sizes are applied first, so the frame size passed to bindAvatarFrame and the nickname
        // width limit match the views on screen.
        applySeatAvatarSlotSize(helper, isHead);
        if (isHead) {
            applyHostPullGuestRowMargin(helper);
        }
        // A vacant seat gets an empty URL, which sends the avatar step to the placeholder branch,
        // unless the seat is locked.
        String imageUrl = displayVacant ? "" : CommonUtil.imageHttp(img, "");
        ImageView iv_anim = helper.getView(R.id.iv_anim);
        TextView tvUser = helper.getView(R.id.tv_user);
        // The length filter is installed before any setText below, so it already trims the text
        // set during this bind.
        applySeatNicknameTextStyle(tvUser, isHead);
        // A seat counts as mic-closed if either an admin ban or the user's own switch applies.
        boolean micClosed = isSeatMicBannedByAdmin(item) || isSeatMicClosedByUser(item);
        // With no real name, the nickname slot shows a seat number instead, and the speaking
        // animation is stopped.
        if (StringUtils.isEmpty(name)) {
            int position = helper.getAdapterPosition();
            int dataCount = getData().size();
            // Example with 9 cells, non-uniform: the boss cell at position 8 shows "8", position 3
            // shows "3" and position 0 shows "". With uniform cells, position 3 shows "4" and the
            // boss cell shows "9".
            if (isBossSeatCell(position, dataCount)) {
                String seatNum = item.isUseUniformSeatCells()
                        ? String.valueOf(dataCount)
                        : String.valueOf(Math.max(position, 1));
                helper.setText(R.id.tv_user, seatNum);
            } else if (item.isUseUniformSeatCells()) {
                helper.setText(R.id.tv_user, String.valueOf(position + 1));
            } else {
                helper.setText(R.id.tv_user, position == 0 ? "" : String.valueOf(position));
            }
            TextGradientUtil.clear(tvUser, R.color.white);
            iv_anim.setVisibility(View.GONE);
            ((AnimationDrawable) iv_anim.getBackground()).stop();
        } else {
            // Mysterious seats never get a name gradient, so their nickname stays plain white.
            int[] gradientColors = PublicChatMysteriousUtil.isMysteriousMicSeat(item)
                    ? null
                    : item.resolveNicknameGradient();
            // A GradientTextView draws the gradient itself. Any other TextView gets it through
            // TextGradientUtil, with white as the fallback colour.
            if (gradientColors != null && tvUser instanceof GradientTextView) {
                ((GradientTextView) tvUser).setText(name);
                ((GradientTextView) tvUser).setNicknameGradient(
                        gradientColors[0],
                        gradientColors[1]);
            } else if (gradientColors != null) {
                TextGradientUtil.applyResolved(tvUser, gradientColors[0], gradientColors[1],
                        R.color.white, name);
            } else {
                tvUser.setText(name);
                TextGradientUtil.clear(tvUser, R.color.white);
            }
            // The ring only animates for a speaking uid on a seat that is not mic-closed.
            if (shouldShowSeatAnim(item, micClosed)) {
                helper.setVisible(R.id.iv_anim, true);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            } else {
                helper.setVisible(R.id.iv_anim, false);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            }
        }

        // The mute badge goes in front of the name. Only an admin ban mutes the remote audio, and
        // a seat closed by its own user makes no listener call here.
        if (micClosed) {
            ImageView ivmic = helper.getView(R.id.iv_mai);
            if (ivmic != null) {
                ivmic.setVisibility(View.VISIBLE);
                applyMuteIconBeforeNickname(ivmic, tvUser);
            }
            if (isSeatMicBannedByAdmin(item)) {
                muteRemoteAudio(item.getUid(), true);
            }
            iv_anim.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getBackground();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } else {
            // Undoes what applyMuteIconBeforeNickname changed: hides and resets the badge and
            // gives the name back its 2dp start margin.
            ImageView ivmic = helper.getView(R.id.iv_mai);
            if (ivmic != null) {
                ivmic.setVisibility(View.GONE);
                resetBanMikeBadgeTransform(ivmic);
            }
            if (tvUser != null) {
                ViewGroup.MarginLayoutParams lp = tvUser.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) tvUser.getLayoutParams()
                        : null;
                if (lp != null) {
                    float density = requireSeatContext().getResources().getDisplayMetrics().density;
                    int padHLpx = Math.round(2f * density);
                    lp.setMarginStart(padHLpx);
                    lp.leftMargin = padHLpx;
                    tvUser.setLayoutParams(lp);
                }
            }
            // Sent for every seat that is not mic-closed, vacant ones included, with whatever uid
            // the bean holds.
            muteRemoteAudio(item.getUid(), false);
        }

        helper.setVisible(R.id.iv_ban_mouth, false);
        // Order of precedence: locked art first, then the remote avatar, then the boss or guest
        // idle art.
        if (isSeatLocked(item)) {
            bindLocalSeatHead((ImageView) helper.getView(R.id.iv_head), SEAT_LOCKED_PLACEHOLDER);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(requireSeatContext())
                    .load(imageUrl)
                    .into((ImageView) helper.getView(R.id.iv_head));
        } else {
            // Whether this is the boss cell or a guest cell decides the idle art, so the boss cell
            // keeps its own placeholder when it is empty.
            int pos = helper.getAdapterPosition();
            int dataCount = getData().size();
            int localRes = idleSeatPlaceholderRes(pos, dataCount);
            bindLocalSeatHead((ImageView) helper.getView(R.id.iv_head), localRes);
        }

        // Mysterious seats pass no frame URL, so no personal frame is shown for them.
        bindAvatarFrame(helper, PublicChatMysteriousUtil.isMysteriousMicSeat(item) ? null : item.getAvatar_frame(),
                displayVacant, isHead);

        // The base adapter's setGone with true makes the view visible. The face overlay appears
        // only while the bean's face field is set.
        if (!TextUtils.isEmpty(item.face)) {
            helper.setGone(R.id.iv_face, true);
            Glide.with(requireSeatContext())
                    .load(item.getFaceDrawable())
                    .into((ImageView) helper.getView(R.id.iv_face));
        } else {
            helper.setGone(R.id.iv_face, false);
        }

        if (item.isRoll()) {
            helper.setGone(R.id.roll_fl, true);
            // The wheel is set up on every bind: one visible item, cyclic, not touchable, starting
            // at item 0.
            WheelView wv = helper.getView(R.id.roll_wheel_view);
            wv.setViewAdapter(new SlotMachineAdapter(ContextUitls.getContext()));
            wv.setVisibleItems(1);
            wv.setCyclic(true);
            wv.setEnabled(false);
            int n = 0;
            wv.setCurrentItem(n);
            // 开启动画
            Object wheelTag = wv.getTag(R.id.roll_wheel_view);
            // The handler is kept in the wheel's tag under its own view id. A rebound cell reuses
            // it, and start() clears pending roll messages first.
            WheelHandler wheelHandler = wheelTag instanceof WheelHandler ? (WheelHandler) wheelTag : new WheelHandler(wv);
            wv.setTag(R.id.roll_wheel_view, wheelHandler);
            wheelHandler.start();
        } else {
            helper.setGone(R.id.roll_fl, false);
        }

        if (!TextUtils.isEmpty(item.svga)) {
            helper.setGone(R.id.svga_seat, true);
            SVGAImageView cassetteTape = helper.getView(R.id.svga_seat);
            // A new SvgaUtils is made on each bind and starts the animation named by the bean's
            // svga field.
            SvgaUtils su = new SvgaUtils(ContextUitls.getContext(), cassetteTape);
            su.initAnimator();
            su.startAnimator(item.svga);
        } else {
            helper.setGone(R.id.svga_seat, false);
        }

        applyPkCellBackground(helper, item);
        // The base adapter's child-click listener gets taps on the avatar slot and the user row
        // for every cell.
        helper.addOnClickListener(R.id.seat_avatar_slot);
        helper.addOnClickListener(R.id.ll_user);

        if (isHead) {
            //点击事件
            if (!TextUtils.isEmpty(roomLab)) {
                helper.addOnClickListener(R.id.tv_room_type);
            }
            helper.setText(R.id.tv_room_title, topic);
        }

        // Order matters: scale and arc offset first, then the PK margin, and bringing the
        // animation view to the front comes last.
        applySingingGuestScale(helper, isHead);
        applySingingArcSeatOffset(helper, isHead);
        applyPkFirstGuestRowMargin(helper);
        // Brought forward only when a named seat is really animating, so idle cells keep their
        // layout order.
        applySeatAnimLayer(helper, !StringUtils.isEmpty(name) && shouldShowSeatAnim(item, micClosed));
    }

    private boolean shouldShowSeatAnim(SoundBoSeatBean item, boolean seatIsMuted) {
        // Mic-closed seats, an empty speaking set and zero uids never animate.
        if (item == null || seatIsMuted || speakingUids.isEmpty()) {
            return false;
        }
        String uid = item.getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid.trim())) {
            return false;
        }
        return matchesSpeakingUid(uid);
    }

    private boolean matchesSpeakingUid(String uid) {
        // Matching tries, in order: an exact set hit, equal trimmed strings, then equal digit-only
        // forms. For example, seat "u1023" matches speaking "1023" because both reduce to "1023".
        if (speakingUids.contains(uid)) {
            return true;
        }
        String normalized = uid.trim().replaceAll("\\D+", "");
        for (String id : speakingUids) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (TextUtils.equals(uid.trim(), id.trim())) {
                return true;
            }
            String normalizedId = id.trim().replaceAll("\\D+", "");
            // A uid without digits reduces to "" and can never match through the digit-only
            // comparison.
            if (!TextUtils.isEmpty(normalized) && TextUtils.equals(normalized, normalizedId)) {
                return true;
            }
        }
        return false;
    }

    private void applySeatAnimLayer(BaseViewHolder helper, boolean animVisible) {
        View anim = helper.getView(R.id.iv_anim);
        if (anim == null || !animVisible) {
            return;
        }
        // Puts the speaking ring above the avatar and its overlays inside the cell.
        anim.bringToFront();
    }

    private boolean usesCompactSeatAvatarMetrics() {
        // True for every template except 5, 6 and 7.
        return !uses1_18SeatAvatarMetrics() && !uses1_12SeatAvatarMetrics();
    }

    private boolean uses1_18SeatAvatarMetrics() {
        return seatTemplateType == SEAT_TEMPLATE_1_18;
    }

    private boolean uses1_12SeatAvatarMetrics() {
        return seatTemplateType == SEAT_TEMPLATE_1_12 || seatTemplateType == SEAT_TEMPLATE_12;
    }

    /**
     * Frame width comes from the 1+18, 1+12/12 or default dimens, with a separate value for host
     * and guest, all scaled by seatAvatarScale.
     */
    private int resolveSeatAvatarFramePx(boolean isHead) {
        if (uses1_18SeatAvatarMetrics()) {
            Resources res = requireSeatContext().getResources();
            int base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_frame_host_1_18 : R.dimen.seat_avatar_frame_1_18);
            return scaleSeatPx(base);
        }
        if (uses1_12SeatAvatarMetrics()) {
            Resources res = requireSeatContext().getResources();
            int base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_frame_host_1_12 : R.dimen.seat_avatar_frame_1_12);
            return scaleSeatPx(base);
        }
        Resources res = requireSeatContext().getResources();
        int base;
        if (usesCompactSeatAvatarMetrics()) {
            base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_frame_host : R.dimen.seat_avatar_frame_common);
        } else {
            base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_frame_host_spacious : R.dimen.seat_avatar_frame_spacious);
        }
        return scaleSeatPx(base);
    }

    /**
     * Avatar image size uses the same template selection and scaling as the frame, with its own
     * dimens.
     */
    private int resolveSeatAvatarHeadPx(boolean isHead) {
        if (uses1_18SeatAvatarMetrics()) {
            Resources res = requireSeatContext().getResources();
            int base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_head_host_1_18 : R.dimen.seat_avatar_head_1_18);
            return scaleSeatPx(base);
        }
        if (uses1_12SeatAvatarMetrics()) {
            Resources res = requireSeatContext().getResources();
            int base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_head_host_1_12 : R.dimen.seat_avatar_head_1_12);
            return scaleSeatPx(base);
        }
        Resources res = requireSeatContext().getResources();
        int base;
        if (usesCompactSeatAvatarMetrics()) {
            base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_head_host : R.dimen.seat_avatar_head_common);
        } else {
            base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_head_host_spacious : R.dimen.seat_avatar_head_spacious);
        }
        return scaleSeatPx(base);
    }

    /** 按模板取麦位头像格高度，并应用麦位缩放。 */
    private int resolveSeatAvatarSlotHeightPx(boolean isHead) {
        if (uses1_18SeatAvatarMetrics()) {
            Resources res = requireSeatContext().getResources();
            int base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_slot_height_host_1_18 : R.dimen.seat_avatar_slot_height_1_18);
            return scaleSeatPx(base);
        }
        if (uses1_12SeatAvatarMetrics()) {
            Resources res = requireSeatContext().getResources();
            int base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_slot_height_host_1_12 : R.dimen.seat_avatar_slot_height_1_12);
            return scaleSeatPx(base);
        }
        Resources res = requireSeatContext().getResources();
        int base;
        if (usesCompactSeatAvatarMetrics()) {
            base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_slot_height_host : R.dimen.seat_avatar_slot_height);
        } else {
            base = res.getDimensionPixelSize(isHead
                    ? R.dimen.seat_avatar_slot_height_host_spacious : R.dimen.seat_avatar_slot_height_spacious);
        }
        return scaleSeatPx(base);
    }

    /** 麦位头像格、相框、头像、表情等统一尺寸（优先 {@link #resolveSeatAvatarFramePx}）。 */
    private void applySeatAvatarSlotSize(BaseViewHolder helper, boolean isHead) {
        // The slot is frame-wide and slot-tall, the avatar is a headPx square, and every overlay
        // is a framePx square, so the overlays sit over the avatar.
        int framePx = resolveSeatAvatarFramePx(isHead);
        int headPx = resolveSeatAvatarHeadPx(isHead);
        int slotHeightPx = resolveSeatAvatarSlotHeightPx(isHead);
        View slot = helper.getView(R.id.seat_avatar_slot);
        if (slot != null) {
            setViewSize(slot, framePx, slotHeightPx);
        }
        ImageView iv_head = helper.getView(R.id.iv_head);
        if (iv_head != null) {
            setViewSize(iv_head, headPx, headPx);
        }
        ImageView iv_border = helper.getView(R.id.iv_head_border);
        if (iv_border != null) {
            setViewSize(iv_border, framePx, framePx);
        }
        ImageView iv_anim = helper.getView(R.id.iv_anim);
        if (iv_anim != null) {
            setViewSize(iv_anim, framePx, framePx);
        }
        ImageView iv_face = helper.getView(R.id.iv_face);
        if (iv_face != null) {
            setViewSize(iv_face, framePx, framePx);
        }
        SVGAImageView svga = helper.getView(R.id.svga_seat);
        if (svga != null) {
            setViewSize(svga, framePx, framePx);
        }
        View roll = helper.getView(R.id.roll_fl);
        if (roll != null) {
            setViewSize(roll, framePx, framePx);
        }
    }

    /** 1+18 模板宾客位用专用字号、限宽，昵称最长 10 字；其余昵称最长 6 字。 */
    private void applySeatNicknameTextStyle(TextView tvUser, boolean isHead) {
        if (tvUser == null) {
            return;
        }
        // A single line with a trailing ellipsis is set first, so overlong names that pass the
        // filter are cut at the end.
        tvUser.setMaxLines(1);
        tvUser.setEllipsize(android.text.TextUtils.TruncateAt.END);
        // Host cells in 1+18 take the default branch, with a 14sp size and a 6-character limit.
        boolean use1_18Compact = seatTemplateType == SEAT_TEMPLATE_1_18 && !isHead;
        if (use1_18Compact) {
            Resources res = requireSeatContext().getResources();
            int frameWidthPx = resolveSeatAvatarFramePx(false);
            tvUser.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    res.getDimension(R.dimen.seat_nickname_text_size_1_18));
            tvUser.setMaxWidth(frameWidthPx);
            // LengthFilter also applies to setText. An 11-character name is cut to 10 before the
            // ellipsis is even considered.
            tvUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            Resources res = requireSeatContext().getResources();
            int sizeRes = isHead ? R.dimen.sp_14 : R.dimen.sp_12;
            tvUser.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(sizeRes));
            tvUser.setMaxWidth(Integer.MAX_VALUE);
            tvUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
    }

    /** 与麦位昵称同字号，保证禁麦标识宽高约 1:1。 */
    private int resolveMuteBeforeNameIconPx(TextView nameView) {
        // The badge follows the nickname's pixel text size, so it stays square and as tall as the
        // text. For example, a 36.4 px text size gives 36.
        if (nameView != null && nameView.getTextSize() > 0) {
            return Math.max(1, Math.round(nameView.getTextSize()));
        }
        // Used only when there is no name view or its text size is zero, and this path is scaled
        // like the avatar dimens.
        return scaleSeatPx(requireSeatContext().getResources()
                .getDimensionPixelSize(R.dimen.seat_mute_before_name_icon_size));
    }

    /**
     * Sizes the badge, adds a 1dp gap after it, sets the name's start margin to 0 so the two sit
     * together, and pads the icon by 18%: 36 px gives 6 px.
     */
    private void applyMuteIconBeforeNickname(ImageView ivmic, TextView tvUser) {
        int iconPx = resolveMuteBeforeNameIconPx(tvUser);
        setViewSize(ivmic, iconPx, iconPx);
        ivmic.setScaleX(1f);
        ivmic.setScaleY(1f);
        ivmic.setElevation(0f);
        ViewGroup.MarginLayoutParams iconLp = ivmic.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) ivmic.getLayoutParams()
                : null;
        if (iconLp != null) {
            float density = requireSeatContext().getResources().getDisplayMetrics().density;
            int gapEndPx = Math.round(1f * density);
            iconLp.setMarginEnd(gapEndPx);
            ivmic.setLayoutParams(iconLp);
        }
        if (tvUser != null) {
            ViewGroup.MarginLayoutParams nameLp = tvUser.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) tvUser.getLayoutParams()
                    : null;
            if (nameLp != null) {
                nameLp.setMarginStart(0);
                nameLp.leftMargin = 0;
                tvUser.setLayoutParams(nameLp);
            }
        }
        int innerPadPx = Math.max(1, Math.round(iconPx * 0.18f));
        ivmic.setPadding(innerPadPx, innerPadPx, innerPadPx, innerPadPx);
        ivmic.setBackgroundResource(R.drawable.bg_seat_mute_before_name);
        ivmic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivmic.setImageResource(R.drawable.icon_room_mute_micro5);
    }

    /** 复用 ViewHolder 时清除禁麦标识的缩放与内边距，恢复普通禁麦图标。 */
    private static void resetBanMikeBadgeTransform(ImageView ivmic) {
        ivmic.setScaleX(1f);
        ivmic.setScaleY(1f);
        ivmic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivmic.setImageMatrix(new Matrix());
        ivmic.setPadding(0, 0, 0, 0);
        ivmic.setBackgroundResource(R.drawable.bg_seat_mute_before_name);
        ivmic.setImageResource(R.drawable.icon_room_mute_micro5);
    }

    public void setSeatRoomState(SeatBean.ObjBean seatRoomState) {
        this.seatRoomState = seatRoomState;
    }

    /** 管理员禁麦：mike 为 "0" 或 uid 在房间禁麦列表中 */
    private boolean isSeatMicBannedByAdmin(SoundBoSeatBean item) {
        // An admin ban needs a real uid and a real name. Mysterious seats skip the name
        // requirement, since a named one is not needed for them.
        if (item == null) {
            return false;
        }
        String uid = item.getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid.trim())) {
            return false;
        }
        if (TextUtils.isEmpty(normalizeSeatDisplayName(item.getName()))
                && !PublicChatMysteriousUtil.isMysteriousMicSeat(item)) {
            return false;
        }
        // mike equal to "0" bans the seat by itself. Otherwise the room state's ban list decides.
        if ("0".equals(item.getMike())) {
            return true;
        }
        return seatRoomState != null && seatRoomState.isUidInBanMikeUsers(uid);
    }

    /**
     * Same uid and name checks as the admin ban but without the mysterious-seat exception. A
     * showanim of "0" means the user closed their own mic.
     */
    private boolean isSeatMicClosedByUser(SoundBoSeatBean item) {
        if (item == null) {
            return false;
        }
        String uid = item.getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid.trim())) {
            return false;
        }
        if (TextUtils.isEmpty(normalizeSeatDisplayName(item.getName()))) {
            return false;
        }
        return "0".equals(item.getShowanim());
    }

    private static void setViewSize(View view, int sizePx, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Layout params are only rewritten when the width or height differs, which avoids a
        // relayout on every bind. Views without params are skipped.
        if (lp.width != sizePx || lp.height != height) {
            lp.width = sizePx;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /** 佩戴头像框 URL 绑定到 iv_head_border（外圈框） */
    private void bindAvatarFrame(BaseViewHolder helper, String avatarFrameUrl, boolean isVacant, boolean isHead) {
        ImageView ivHeadBorder = helper.getView(R.id.iv_head_border);
        if (ivHeadBorder == null) {
            return;
        }
        // A vacant seat clears any frame left from a recycled holder by binding a null URL with
        // size 0.
        if (isVacant) {
            AvatarFrameLoader.bind(ivHeadBorder, null, 0);
            return;
        }
        AvatarFrameLoader.bind(ivHeadBorder, avatarFrameUrl, resolveSeatAvatarFramePx(isHead));
    }

    private void bindLocalSeatHead(ImageView view, int resId) {
        // The Glide request on this view is cancelled before the local art goes in, so an older
        // avatar load for a recycled holder can't replace the placeholder later.
        Glide.with(requireSeatContext()).clear(view);
        view.setImageDrawable(null);
        view.setImageResource(resId);
    }

    /**
     * Not rebound here. The collapse state takes effect the next time a cell is bound.
     */
    public void setBottomRowCollapsed(boolean collapsed) {
        this.bottomRowCollapsed = collapsed;
    }

    /** 底部行收起时没有老板位格 */
    private boolean isBossSeatCell(int position, int dataCount) {
        // While collapsed, no cell is the boss cell, so the last cell gets guest art and the plain
        // position number.
        if (bottomRowCollapsed) {
            return false;
        }
        return SeatAdapter.isBossSeatCell(position, dataCount, seatTemplateType);
    }

    /** 弹窗预览等无回调时传 null，避免 NPE */
    public interface OnMuteRemoteAudioListener {
        void muteRemoteAudio(String uid, boolean mute);
    }

    private void muteRemoteAudio(String uid, boolean mute) {
        // A null listener turns mute reporting into a no-op.
        if (onMuteListener != null) {
            onMuteListener.muteRemoteAudio(uid, mute);
        }
    }

    /**
     * When true, the PK zone drawn behind the seats replaces the per-cell colours, and the host
     * pull-guest and first guest row dimens switch to their PK values.
     */
    private boolean pkDualZoneBehindSeats;

    /**
     * PK 时按红/蓝方设置麦位格底色；双选区或非 PK 时清除底色。
     */
    private void applyPkCellBackground(BaseViewHolder helper, SoundBoSeatBean item) {
        View cell = helper.itemView;
        // With no overlay, or when the overlay says PK UI is hidden, the background is cleared so
        // recycled cells lose any red or blue.
        if (pkInfoOverlay == null || !RoomPkInfoBean.shouldShowPkUi(pkInfoOverlay)) {
            cell.setBackground(null);
            return;
        }
        if (pkDualZoneBehindSeats) {
            cell.setBackground(null);
            return;
        }
        // The seat index comes from the bean's key. Keys that ApiJsonCompat reads as negative,
        // with -1 as the default argument, clear the background.
        int seatIndex = ApiJsonCompat.parseInt(item.getKey(), -1);
        if (seatIndex < 0) {
            cell.setBackground(null);
            return;
        }
        if (RoomPkInfoBean.isRedSeat(pkInfoOverlay, seatIndex)) {
            cell.setBackgroundResource(R.drawable.bg_seat_pk_red);
        } else if (RoomPkInfoBean.isBlueSeat(pkInfoOverlay, seatIndex)) {
            cell.setBackgroundResource(R.drawable.bg_seat_pk_blue);
        } else {
            cell.setBackground(null);
        }
    }

    /** PK 双选区在麦位后方时，麦位格不再单独设置底色。 */
    public void setPkDualZoneBehindSeats(boolean pkDualZoneBehindSeats) {
        // Setting the same value does not rebind. A change rebinds every cell so backgrounds and
        // margins update together.
        if (this.pkDualZoneBehindSeats == pkDualZoneBehindSeats) {
            return;
        }
        this.pkDualZoneBehindSeats = pkDualZoneBehindSeats;
        notifyDataSetChanged();
    }

    private RoomPkInfoBean pkInfoOverlay;

    /** 红蓝 PK 麦位底色所用的 PK 信息。 */
    public void setPkInfoOverlay(RoomPkInfoBean pkInfo) {
        // Not rebound here. The new overlay is used by the next bind.
        this.pkInfoOverlay = pkInfo;
    }

    public RoomPkInfoBean getPkInfoOverlay() {
        return pkInfoOverlay;
    }

    public int getSeatTemplateType() {
        return seatTemplateType;
    }

    public void setSeatTemplateType(int seatTemplateType) {
        // Only takes effect at the next bind. The uniform-cell flag on existing beans changes only
        // once setNewData runs again.
        this.seatTemplateType = seatTemplateType;
    }

    public void setSeatPlaceholderTemplate(int seatPlaceholderTemplate) {
        // Also feeds the vacancy and uniform-cell tests. Like the template type, it does not
        // rebind or re-flag existing beans.
        this.seatPlaceholderTemplate = seatPlaceholderTemplate;
    }

    public int getSeatPlaceholderTemplate() {
        return seatPlaceholderTemplate;
    }

    /**
     * Same six-way test used by isVacantForAvatarDisplay and applyUniformSeatCellFlags.
     */
    private boolean isChatOrPersonalForEmptySeatArt() {
        return seatTemplateType == SEAT_TEMPLATE_CHAT
                || seatTemplateType == SEAT_TEMPLATE_PERSONAL
                || seatTemplateType == SEAT_TEMPLATE_12
                || seatPlaceholderTemplate == SEAT_TEMPLATE_CHAT
                || seatPlaceholderTemplate == SEAT_TEMPLATE_PERSONAL
                || seatPlaceholderTemplate == SEAT_TEMPLATE_12;
    }

    private static boolean seatTemplateHasHostRow(int seatTemplateType) {
        // Templates 0, 1, 2, 5 and 7 have a host cell at position 0, which moves the first PK
        // guest row one position down.
        return seatTemplateType == 0
                || seatTemplateType == SEAT_TEMPLATE_SINGING
                || seatTemplateType == 2
                || seatTemplateType == SEAT_TEMPLATE_1_12
                || seatTemplateType == SEAT_TEMPLATE_1_18;
    }

    /** 空位占位图：老板位格与宾客位格不同。 */
    public static int idleSeatPlaceholderRes(int position, int dataCount, int seatTemplateType) {
        // Whether a cell is the boss seat depends only on its position and the cell count. This
        // static form does not apply the collapsed bottom row rule.
        if (isBossSeatCell(position, dataCount, seatTemplateType)) {
            return IDLE_PLACEHOLDER_BOSS;
        }
        return IDLE_PLACEHOLDER_GUEST;
    }

    private int idleSeatPlaceholderRes(int position, int dataCount) {
        // Instance form that applies bottomRowCollapsed, so a collapsed layout always gets guest
        // art.
        if (isBossSeatCell(position, dataCount)) {
            return IDLE_PLACEHOLDER_BOSS;
        }
        return IDLE_PLACEHOLDER_GUEST;
    }

    /** 老板位在最后一格。 */
    public static boolean isBossSeatCell(int position, int dataCount, int seatTemplateType) {
        // An empty list has no boss cell. With 9 cells, only position 8 counts.
        return dataCount > 0 && position == dataCount - 1;
    }

    /** 演唱模板下宾客格缩小显示，其余恢复原尺寸。 */
    private void applySingingGuestScale(BaseViewHolder helper, boolean isHead) {
        View cell = helper.itemView;
        // Running view animations are cancelled first, so they can't overwrite the scale set
        // below.
        cell.animate().cancel();
        cell.clearAnimation();
        if (seatTemplateType == SEAT_TEMPLATE_SINGING && !isHead) {
            int w = cell.getWidth() > 0 ? cell.getWidth() : cell.getMeasuredWidth();
            int h = cell.getHeight() > 0 ? cell.getHeight() : cell.getMeasuredHeight();
            // The pivot is centred only when the cell has a size. An unmeasured cell keeps its
            // current pivot.
            if (w > 0 && h > 0) {
                cell.setPivotX(w / 2f);
                cell.setPivotY(h / 2f);
            }
            // Only guest cells in the singing template shrink, to 72%. Every other cell is set
            // back to full size, because holders are recycled between templates.
            cell.setScaleX(SEAT_SINGING_GUEST_SCALE);
            cell.setScaleY(SEAT_SINGING_GUEST_SCALE);
        } else {
            cell.setScaleX(1f);
            cell.setScaleY(1f);
        }
    }

    /**
     * 声波弧线散开：房主居中，左右各三位按角度向外偏移（对称弧）。
     */
    private void applySingingArcSeatOffset(BaseViewHolder helper, boolean isHead) {
        View cell = helper.itemView;
        if (seatTemplateType != SEAT_TEMPLATE_SINGING || isHead) {
            cell.setTranslationX(0f);
            cell.setTranslationY(0f);
            return;
        }
        int position = helper.getAdapterPosition();
        // An unattached holder reports -1, so no offset is applied.
        if (position == -1) {
            cell.setTranslationX(0f);
            cell.setTranslationY(0f);
            return;
        }
        // position 1–3 左侧宾客，4–6 右侧
        if (position < 1 || position > 6) {
            cell.setTranslationX(0f);
            cell.setTranslationY(0f);
            return;
        }
        // Positions 1 to 6 give angles of 0°, 36°, 72°, 108°, 144° and 180°. X = -spread·cos and Y
        // = drop·sin, so position 1 sits at -spread, 0 and position 6 at +spread, 0. Positions 3
        // and 4 drop about 0.95·drop, at ∓0.31·spread.
        double theta = (position - 1.0f) * Math.PI / 5.0;
        float dropMax = requireSeatContext().getResources().getDimension(R.dimen.seat_singing_arc_drop_max);
        float spreadX = requireSeatContext().getResources().getDimension(R.dimen.seat_singing_arc_spread_x);
        float offsetY = dropMax * (float) Math.sin(theta);
        float offsetX = -spreadX * (float) Math.cos(theta);
        cell.setTranslationX(offsetX);
        cell.setTranslationY(offsetY);
    }

    /**
     * Keeps the wheel through a weak reference, so queued messages don't keep a detached view
     * alive. The Handler is tied to the looper of the thread that creates it.
     */
    private static class WheelHandler extends Handler {
        public static final int TYPE_ROLL = 0x001;
        public static final int TYPE_STOP = 0x002;
        private final WeakReference<WheelView> wv;

        public WheelHandler(WheelView wv) {
            this.wv = new WeakReference<>(wv);
        }

        public void start() {
            // Pending rolls are cleared, then one roll is queued at 100 ms and another at 3000 ms.
            removeMessages(TYPE_ROLL);
            sendEmptyMessageDelayed(TYPE_ROLL, 100);
            sendEmptyMessageDelayed(TYPE_ROLL, 3000);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_ROLL:
                    // Each roll scrolls 180 over 2000 ms and queues the next one after 100 ms.
                    // Rolling goes on until the wheel is collected or a TYPE_STOP message arrives.
                    if (wv.get() != null) {
                        wv.get().scroll(180, 2000);
                        sendEmptyMessageDelayed(TYPE_ROLL, 100);
                    }
                    break;
                case TYPE_STOP:
                    removeMessages(TYPE_ROLL);
                    break;
            }
        }
    }

    public String getRoomLab() {
        return roomLab;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * A non-empty roomLab makes the room-type view clickable in head cells. topic is written into
     * the head cell's title on each bind.
     */
    private String roomLab;
    private String topic;

    public void setRoomType(String lab) {
        roomLab = lab;
    }

    public void setRoomTopic(String topic) {
        this.topic = topic;
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * 2000 + 1100 = 3100 ms. RollAwardTimes has the same 2000 ms as the wheel's scroll duration.
     */
    public static final int RollAwardDelayTimes = 2000 + 1100;
    public static final int RollAwardTimes = 2000;

}
