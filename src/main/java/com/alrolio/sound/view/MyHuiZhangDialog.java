/*
 * Shows the user's badges in a bottom sheet: a two-column grid of badge cards, plus a header with
 * the chosen card's host portrait, host name and a wear button. setData fills badgeList and picks
 * the starting selection, but redraws nothing itself; onCreateView then builds the grid and header
 * from that list. Tapping a card moves selectedIndex, rebinds the header and redraws every card.
 * Tapping the wear button passes the selected badge's id to the listener and closes the dialog.
 * Each card's badge header is drawn by FanBadgeUiHelper in either a special or a normal style.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.bean.MyDeHuiZhangBean;
import com.alrolio.mo.utils.CommonUtil;
import com.alrolio.mo.utils.FanBadgeUiHelper;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class MyHuiZhangDialog extends DialogFragment {

    public interface OnWearBadgeClickListener {
        void onWearClick(int badgeId);
    }

    /**
     * The adapter, the header binding and the wear button all read this list. The adapter reads it
     * directly, so changing its contents after the grid is shown only reaches the screen on the
     * next notifyDataSetChanged.
     */
    private final List<MyDeHuiZhangBean.DataBean.ListBean> badgeList = new ArrayList<>();
    /**
     * Position in badgeList of the chosen card. bindSelected and the wear button clamp it before
     * use, while onBindViewHolder compares it unclamped.
     */
    private int selectedIndex = 0;

    private RoundedImageView rivSelectedHost;
    private TextView tvSelectedHostName;
    private TextView tvWear;
    private OnWearBadgeClickListener onWearBadgeClickListener;

    public void setOnWearBadgeClickListener(OnWearBadgeClickListener listener) {
        this.onWearBadgeClickListener = listener;
    }

    public void setData(MyDeHuiZhangBean bean) {
        // Clearing first makes a second call replace the badges rather than add to them. A null
        // bean, data or list leaves the dialog with no badges.
        badgeList.clear();
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            badgeList.addAll(bean.getData().getList());
        }
        // The selection starts on the first badge whose flag is 1, or on position 0 if none has
        // it; for example, flags 0,1,1 select position 1.
        selectedIndex = 0;
        for (int i = 0; i < badgeList.size(); i++) {
            if (badgeList.get(i).getFlag() == 1) {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_my_huizhang, container, false);
        RecyclerView rvBadgeCards = view.findViewById(R.id.rv_badge_cards);
        rivSelectedHost = view.findViewById(R.id.riv_selected_host);
        tvSelectedHostName = view.findViewById(R.id.tv_selected_host_name);
        tvWear = view.findViewById(R.id.tv_badge_wear);

        // Clipping is turned off on the list, so card content drawn beyond a child's bounds or
        // into the padding stays visible.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        rvBadgeCards.setLayoutManager(glm);
        rvBadgeCards.setClipChildren(false);
        rvBadgeCards.setClipToPadding(false);

        BadgeAdapter adapter = new BadgeAdapter();
        rvBadgeCards.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Before any card is tapped, the header shows the selection that setData picked.
        bindSelected();

        tvWear.setOnClickListener(v -> {
            // With no badges there is nothing to wear, so the button only closes the dialog and
            // never calls the listener.
            if (badgeList.isEmpty()) {
                dismiss();
                return;
            }
            // The clamp keeps the index inside the list; for example, selectedIndex 5 with 3
            // badges reads position 2.
            int safeIdx = Math.max(0, Math.min(selectedIndex, badgeList.size() - 1));
            MyDeHuiZhangBean.DataBean.ListBean selected = badgeList.get(safeIdx);
            if (onWearBadgeClickListener != null) {
                // The listener receives the badge's id, not its list position.
                onWearBadgeClickListener.onWearClick(selected.getId());
            }
            dismiss();
        });

        return view;
    }

    /**
     * Refreshes the header from the selected badge. When the fragment is not attached or there are
     * no badges, it only blanks the host name and leaves the portrait and button label as they
     * were.
     */
    private void bindSelected() {
        if (!isAdded() || badgeList.isEmpty()) {
            if (tvSelectedHostName != null) {
                tvSelectedHostName.setText("");
            }
            return;
        }
        int safeIdx = Math.max(0, Math.min(selectedIndex, badgeList.size() - 1));
        MyDeHuiZhangBean.DataBean.ListBean selected = badgeList.get(safeIdx);
        if (tvSelectedHostName != null) {
            tvSelectedHostName.setText(
                    !TextUtils.isEmpty(selected.getHost_name()) ? selected.getHost_name() : "");
        }
        if (rivSelectedHost != null) {
            // The portrait URL is built by CommonUtil.imageHttp from the badge's host_portrait and
            // a base address, then cropped to a circle.
            Glide.with(this)
                    .load(CommonUtil.imageHttp(selected.getHost_portrait(), "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(rivSelectedHost);
        }
        if (tvWear != null) {
            // The button label depends on the selected badge's flag: one text when the flag is 1,
            // the other for any other value.
            tvWear.setText(selected.getFlag() == 1 ? "取消佩戴" : "佩戴");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the window into a bottom sheet that spans the full width and half the screen
        // height; for example, a 2400 px tall display gives 1200 px. The transparent background
        // lets the layout's own shape show.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        params.height = (int) (screenHeight * 0.5f);
        window.setAttributes(params);
    }

    /**
     * Binds one card per badge in badgeList and reads selectedIndex to decide which card is
     * highlighted.
     */
    private class BadgeAdapter extends RecyclerView.Adapter<BadgeHolder> {

        @Override
        public BadgeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_huizhang_card, parent, false);
            return new BadgeHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BadgeHolder holder, int position) {
            MyDeHuiZhangBean.DataBean.ListBean item = badgeList.get(position);
            boolean isSelected = position == selectedIndex;
            boolean isWearing = item.getFlag() == 1;

            // A card is highlighted when it is selected or worn, so two cards can be highlighted
            // at once. All other cards are drawn at 0.92 alpha.
            holder.cardRoot.setBackgroundResource(isSelected || isWearing
                    ? R.drawable.bg_my_huizhang_card_selected
                    : R.drawable.bg_my_huizhang_card);
            holder.cardRoot.setAlpha(isSelected || isWearing ? 1.0f : 0.92f);
            holder.tvWearingTag.setVisibility(isWearing ? View.VISIBLE : View.GONE);

            Glide.with(MyHuiZhangDialog.this)
                    .load(CommonUtil.imageHttp(item.getHost_portrait(), "https://api.example"))
                    .apply(OptionsUtils.circleHeadCrop())
                    .into(holder.rivCardHost);

            bindBadgeHeader(holder, item);

            android.content.Context ctx = holder.itemView.getContext();
            // The progress line shows exp over next_level_exp, and the growth line shows exp_exp
            // over max_exp. Each line is a label, two colored numbers and a white slash.
            holder.tvProgress.setText(buildProgressLine(ctx, item.getExp(), item.getNext_level_exp()));
            holder.tvGrowth.setText(buildGrowthLine(ctx, item.getExp_exp(), item.getMax_exp()));

            holder.itemView.setOnClickListener(v -> {
                // A tap makes this card the selection and updates the header, then rebinds every
                // card so the previous selection loses its highlight.
                selectedIndex = position;
                bindSelected();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return badgeList.size();
        }
    }

    /**
     * Caches each card's views so binding does not search the tree again. It holds views for both
     * the normal and the special header style.
     */
    private static class BadgeHolder extends RecyclerView.ViewHolder {
        View cardRoot;
        RoundedImageView rivCardHost;
        FrameLayout llBadgeTitleTag;
        FrameLayout flBadgeIconWrap;
        ImageView ivBadgeIcon;
        TextView tvBadgeLevel;
        TextView tvBadgeTitle;
        View flSpecialBadgeRow;
        FrameLayout llSpecialPill;
        ImageView ivSpecialBadgeImg;
        StrokeTextView tvSpecialBadgeLevel;
        TextView tvSpecialBadgeTitle;
        TextView tvProgress;
        TextView tvGrowth;
        TextView tvWearingTag;

        BadgeHolder(View itemView) {
            super(itemView);
            cardRoot = itemView.findViewById(R.id.fl_badge_card_root);
            rivCardHost = itemView.findViewById(R.id.riv_badge_host);
            llBadgeTitleTag = itemView.findViewById(R.id.ll_badge_title_tag);
            flBadgeIconWrap = itemView.findViewById(R.id.fl_badge_icon_wrap);
            ivBadgeIcon = itemView.findViewById(R.id.iv_badge_icon);
            tvBadgeLevel = itemView.findViewById(R.id.tv_badge_level);
            tvBadgeTitle = itemView.findViewById(R.id.tv_badge_title);
            flSpecialBadgeRow = itemView.findViewById(R.id.fl_special_badge_row);
            llSpecialPill = itemView.findViewById(R.id.ll_special_pill);
            ivSpecialBadgeImg = itemView.findViewById(R.id.iv_special_badge_img);
            tvSpecialBadgeLevel = itemView.findViewById(R.id.tv_special_badge_level);
            tvSpecialBadgeTitle = itemView.findViewById(R.id.tv_special_badge_title);
            tvProgress = itemView.findViewById(R.id.tv_badge_progress);
            tvGrowth = itemView.findViewById(R.id.tv_badge_growth);
            tvWearingTag = itemView.findViewById(R.id.tv_wearing_tag);
        }
    }

    /**
     * Draws a card's badge header in one of two styles, chosen by isSpecialBadge. The style text
     * and icon come from badge_style and stay null when it is absent, while the level and title
     * come from the list item.
     */
    private void bindBadgeHeader(BadgeHolder holder, MyDeHuiZhangBean.DataBean.ListBean item) {
        MyDeHuiZhangBean.DataBean.ListBean.BadgeStyleBean style = item.getBadge_style();
        String textLeft = style != null ? style.resolveLeft() : null;
        String textRight = style != null ? style.resolveRight() : null;
        String iconUrl = style != null ? style.getIcon() : null;
        String titleFromList = item.getTitile();
        int levelFromList = item.getLevel();
        // Glide requests are tied to this fragment only while it is attached; otherwise the helper
        // receives null.
        RequestManager glideMgr = isAdded() ? Glide.with(this) : null;

        // The special binder receives these normal-style views alongside the special ones.
        FanBadgeUiHelper.NormalFanBadgeViews normalViews =
                new FanBadgeUiHelper.NormalFanBadgeViews(
                        holder.llBadgeTitleTag,
                        holder.flBadgeIconWrap,
                        null);
        if (item.isSpecialBadge()) {
            holder.llBadgeTitleTag.setVisibility(View.GONE);
            FanBadgeUiHelper.bindSpecial(
                    holder.flSpecialBadgeRow,
                    holder.llSpecialPill,
                    holder.ivSpecialBadgeImg,
                    holder.tvSpecialBadgeLevel,
                    holder.tvSpecialBadgeTitle,
                    normalViews,
                    textLeft,
                    textRight,
                    item.resolveSpecialImgUrl(),
                    levelFromList,
                    titleFromList,
                    glideMgr,
                    "https://api.example");
        } else {
            // Holders are reused, so a card last bound as special must hide the special row and
            // drop its image before normal binding.
            holder.flSpecialBadgeRow.setVisibility(View.GONE);
            holder.llBadgeTitleTag.setVisibility(View.VISIBLE);
            holder.ivSpecialBadgeImg.setImageDrawable(null);
            FanBadgeUiHelper.bind(
                    holder.llBadgeTitleTag,
                    holder.flBadgeIconWrap,
                    holder.ivBadgeIcon,
                    holder.tvBadgeLevel,
                    holder.tvBadgeTitle,
                    textLeft,
                    textRight,
                    iconUrl,
                    levelFromList,
                    titleFromList,
                    glideMgr,
                    9f);
        }
    }

    private CharSequence buildProgressLine(android.content.Context ctx, int exp, int nextLevelExp) {
        // Without a context the label falls back to a literal. Two spaces separate the label from
        // the numbers.
        String label = (ctx != null ? ctx.getString(R.string.my_huizhang_progress_label) : "升级进度") + "  ";
        return buildColoredSplitLine(ctx, label, String.valueOf(exp), R.color.red, String.valueOf(nextLevelExp), R.color.white);
    }

    private CharSequence buildGrowthLine(android.content.Context ctx, int expExp, int maxExp) {
        String label = (ctx != null ? ctx.getString(R.string.my_huizhang_growth_label) : "今日成长") + "  ";
        return buildColoredSplitLine(ctx, label, String.valueOf(expExp),
                R.color.huizhang_card_border_purple, String.valueOf(maxExp), R.color.white);
    }

    /** 标签与 / 为白色，两个数值分别着色 */
    private CharSequence buildColoredSplitLine(android.content.Context ctx, String labelPrefix,
                                               String numA, int colorResA, String numB, int colorResB) {
        // Colors can't be resolved without a context, so the same text is returned unstyled.
        if (ctx == null) {
            return labelPrefix + numA + "/" + numB;
        }
        // Example: with a label of length L and the numbers 30 and 100, the first number spans L
        // to L+2, the slash L+2 to L+3 and the second number L+3 to L+6. Exclusive spans stop a
        // color from growing onto the text appended after it.
        int labelColor = ContextCompat.getColor(ctx, R.color.white);
        SpannableStringBuilder sb = new SpannableStringBuilder(labelPrefix);
        sb.setSpan(new ForegroundColorSpan(labelColor), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = sb.length();
        sb.append(numA);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, colorResA)), start, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = sb.length();
        sb.append("/");
        sb.setSpan(new ForegroundColorSpan(labelColor), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = sb.length();
        sb.append(numB);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, colorResB)), start, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
