/*
 * Shows a bottom sheet listing seat applications, keeping its own copy of the list and deriving
 * the visible rows from the host flag and the current uid. Hosts and managers see every row with
 * agree and reject buttons, plus a free-mic toggle. Other users see only their own row, with a
 * cancel button. Each rendered row has a countdown driven by one main-thread Handler that ticks
 * once a second. When any row reaches zero, ticking stops and the timeout listener is told, and
 * refreshApplySeats rebuilds the rows and restarts ticking or dismisses the sheet. The host flag,
 * current uid and free-mic state should be set before the view is created, because rendering reads
 * them.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.sound.bean.SeatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请上麦名单弹窗（展示申请上麦人员）
 */
public class VoiceApplyListDialog extends DialogFragment {

    /**
     * Used only from the current user's own row, via its cancel button.
     */
    public interface OnApplyCancelClickListener {
        /** @param item 当前点击申请行对应的数据 */
        void onApplyCancelClick(SeatBean.ObjBean.ApplySeatBean item);
    }

    /** 房主/管理员：对申请项点击「同意」或「拒绝」 */
    public interface OnHostActionListener {
        void onAgree(SeatBean.ObjBean.ApplySeatBean item);

        void onReject(SeatBean.ObjBean.ApplySeatBean item);
    }

    /** 免费上麦开关变更 */
    public interface OnFreeMicToggleListener {
        void onFreeMicToggle(boolean enabled);
    }

    /**
     * Called once for each enabled row whose countdown reaches zero, with that row's apply id and
     * uid, or 0 for both if the item was null.
     */
    public interface OnApplyTimeoutListener {
        void onApplyTimeout(int applyId, int uid);
    }

    /**
     * Owned list; setApplySeats replaces its contents, so later changes to the caller's list are
     * not seen.
     */
    private final List<SeatBean.ObjBean.ApplySeatBean> applySeats = new ArrayList<>();
    private LinearLayout applyContainer;
    private TextView tvEmpty;
    private LinearLayout llFreeMic;
    private ImageView ivFreeMicCheck;
    /**
     * Read by bindFreeMicToggle and renderApplyRows; changing it after the view exists affects
     * only the next render, and the free-mic row's visibility is not updated.
     */
    private boolean isHostOrManager = false;
    private boolean freeMicEnabled = false;
    private OnApplyCancelClickListener cancelClickListener;
    private OnHostActionListener hostActionListener;
    private OnApplyTimeoutListener applyTimeoutListener;
    private OnFreeMicToggleListener freeMicToggleListener;
    /** 当前登录用户 uid（用于普通用户判断哪一行是自己） */
    private String currentUid;
    /**
     * Bound to the main looper so the runnable can update row TextViews directly.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilt on every render, with one entry per visible row in display order, including rows
     * whose timer is disabled.
     */
    private final List<RowCountdownItem> rowCountdownItems = new ArrayList<>();

    /** 每行申请的倒计时状态 */
    private static class RowCountdownItem {
        final TextView tvCountdown;
        /**
         * Counts down in place each tick and is clamped at zero.
         */
        int remainingSec;
        /**
         * Fixed at construction as false when the initial remaining time was 0; such rows keep
         * showing "--:--" and never time out.
         */
        final boolean countdownEnabled;
        final int applyId;
        final int uid;

        RowCountdownItem(TextView tvCountdown, int remainingSec, boolean countdownEnabled, int applyId, int uid) {
            this.tvCountdown = tvCountdown;
            this.remainingSec = remainingSec;
            this.countdownEnabled = countdownEnabled;
            this.applyId = applyId;
            this.uid = uid;
        }
    }

    /**
     * Reposts itself only when no row finished in this tick, so a single finished row stops
     * ticking for every row until the list is re-rendered. Example: rows at 2 s and 5 s tick to 1
     * and 4 and repost, then to 0 and 3; the first row completes, nothing is reposted, and the
     * second row shows 00:03 until a refresh.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops without reposting once the fragment is detached or no rows remain.
            if (!isAdded() || rowCountdownItems.isEmpty()) {
                return;
            }
            List<RowCountdownItem> completed = new ArrayList<>();
            for (RowCountdownItem item : rowCountdownItems) {
                if (item == null || item.tvCountdown == null || !item.countdownEnabled) {
                    continue;
                }
                item.remainingSec = Math.max(0, item.remainingSec - 1);
                item.tvCountdown.setText(formatCountdown(item.remainingSec));
                if (item.remainingSec <= 0) {
                    completed.add(item);
                }
            }
            if (completed.isEmpty()) {
                countdownHandler.postDelayed(this, 1000);
                return;
            }
            // Timeouts are collected first and reported after the loop, so a listener that
            // refreshes the list, which clears rowCountdownItems, never changes that list while it
            // is being iterated.
            for (RowCountdownItem done : completed) {
                if (applyTimeoutListener != null) {
                    applyTimeoutListener.onApplyTimeout(done.applyId, done.uid);
                }
            }
        }
    };

    /**
     * A null argument empties the list; this only stores the data, so refreshApplySeats is the
     * call that also redraws.
     */
    public void setApplySeats(List<SeatBean.ObjBean.ApplySeatBean> seats) {
        applySeats.clear();
        if (seats != null) {
            applySeats.addAll(seats);
        }
    }

    /** 刷新申请列表，无可见申请时关闭弹窗 */
    public void refreshApplySeats(List<SeatBean.ObjBean.ApplySeatBean> seats) {
        // Stores the data even before the view exists, so a later onCreateView renders it.
        setApplySeats(seats);
        if (!isAdded() || applyContainer == null) {
            return;
        }
        // Stopping here matters when the new list is empty, because renderApplyRows then returns
        // before it would restart or stop the ticker itself.
        stopCountdownTicker();
        renderApplyRows(LayoutInflater.from(requireContext()));
        // For a normal user this means their own application has gone; dismissAllowingStateLoss
        // avoids an exception if state has already been saved.
        if (buildVisibleApplyList().isEmpty()) {
            dismissAllowingStateLoss();
        }
    }

    public void setOnApplyCancelClickListener(OnApplyCancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setOnHostActionListener(OnHostActionListener listener) {
        this.hostActionListener = listener;
    }

    public void setOnApplyTimeoutListener(OnApplyTimeoutListener listener) {
        this.applyTimeoutListener = listener;
    }

    /** 是否房主或管理员（房主与管理员权限一致） */
    public void setHostOrManager(boolean hostOrManager) {
        this.isHostOrManager = hostOrManager;
    }

    /** 当前登录用户 uid，与列表项 uid 都做「去掉非数字」后比较身份 */
    public void setCurrentUid(String uid) {
        this.currentUid = uid;
    }

    /** 房间是否允许免费上麦（仅房主/管理员可操作） */
    public void setFreeMicEnabled(boolean enabled) {
        // Applied to the checkbox only by bindFreeMicToggle during view creation; after that, use
        // syncFreeMicFromRoom.
        this.freeMicEnabled = enabled;
    }

    public void setOnFreeMicToggleListener(OnFreeMicToggleListener listener) {
        this.freeMicToggleListener = listener;
    }

    /** 按房间信息同步免费上麦开关状态 */
    public void syncFreeMicFromRoom(boolean freeMicEnabled) {
        // Updates the field in every case but touches the checkbox only for hosts, and it never
        // calls the toggle listener, so server-driven updates are not echoed back.
        this.freeMicEnabled = freeMicEnabled;
        if (ivFreeMicCheck != null && isHostOrManager) {
            ivFreeMicCheck.setSelected(freeMicEnabled);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voice_apply_list, container, false);
        applyContainer = view.findViewById(R.id.ll_apply_container);
        tvEmpty = view.findViewById(R.id.tv_apply_empty);
        llFreeMic = view.findViewById(R.id.ll_free_mic);
        ivFreeMicCheck = view.findViewById(R.id.iv_free_mic_check);
        bindFreeMicToggle();
        renderApplyRows(inflater);
        return view;
    }

    /**
     * Flips the local state and the checkbox first, then reports the new value. If the room
     * rejects the change, syncFreeMicFromRoom is the way to set the checkbox back.
     */
    private void bindFreeMicToggle() {
        if (llFreeMic == null || ivFreeMicCheck == null) {
            return;
        }
        if (!isHostOrManager) {
            llFreeMic.setVisibility(View.GONE);
            return;
        }
        llFreeMic.setVisibility(View.VISIBLE);
        ivFreeMicCheck.setSelected(freeMicEnabled);
        View.OnClickListener toggle = v -> {
            freeMicEnabled = !freeMicEnabled;
            ivFreeMicCheck.setSelected(freeMicEnabled);
            if (freeMicToggleListener != null) {
                freeMicToggleListener.onFreeMicToggle(freeMicEnabled);
            }
        };
        // The icon and its row share one listener, so a tap on either toggles exactly once.
        ivFreeMicCheck.setOnClickListener(toggle);
        llFreeMic.setOnClickListener(toggle);
    }

    private void renderApplyRows(LayoutInflater inflater) {
        if (applyContainer == null || tvEmpty == null) {
            return;
        }
        // Both the old row views and their countdown entries are cleared, so TextViews from
        // removed rows are never ticked.
        applyContainer.removeAllViews();
        rowCountdownItems.clear();
        List<SeatBean.ObjBean.ApplySeatBean> rows = buildVisibleApplyList();
        // An empty list shows the empty text and starts no ticker.
        if (rows.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        for (SeatBean.ObjBean.ApplySeatBean rawItem : rows) {
            final SeatBean.ObjBean.ApplySeatBean item = rawItem;
            View row = inflater.inflate(R.layout.item_voice_apply_list, applyContainer, false);
            TextView tvName = row.findViewById(R.id.tv_apply_name);
            TextView tvCountdown = row.findViewById(R.id.tv_apply_countdown);
            TextView tvAction1 = row.findViewById(R.id.tv_apply_action_1);
            TextView tvAction2 = row.findViewById(R.id.tv_apply_action_2);

            // A null item still gets a row, with an empty name, a disabled timer and ids of 0.
            tvName.setText(item == null ? "" : item.getName());
            // Negative values are clamped to 0, and 0 disables the timer. Example: 75 gives
            // "01:15", while 0 gives "--:--".
            int remaining = item == null ? 0 : Math.max(0, item.getRemaining());
            boolean timerEnabled = remaining > 0;
            tvCountdown.setText(timerEnabled ? formatCountdown(remaining) : "--:--");
            int applyId = item == null ? 0 : item.getId();
            int uid = item == null ? 0 : item.getUid();
            rowCountdownItems.add(new RowCountdownItem(tvCountdown, remaining, timerEnabled, applyId, uid));

            if (isHostOrManager) {
                tvAction1.setText("同意");
                tvAction2.setText("拒绝");
                tvAction2.setVisibility(View.VISIBLE);
                tvAction1.setOnClickListener(v -> {
                    if (hostActionListener != null && item != null) {
                        hostActionListener.onAgree(item);
                    }
                });
                tvAction2.setOnClickListener(v -> {
                    if (hostActionListener != null && item != null) {
                        hostActionListener.onReject(item);
                    }
                });
            } else if (isSelfApplyItem(item)) {
                tvAction1.setText("取消申请");
                tvAction1.setVisibility(View.VISIBLE);
                tvAction2.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = tvAction1.getLayoutParams();
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvAction1.setLayoutParams(lp);
                }
                float density = tvAction1.getResources().getDisplayMetrics().density;
                int horizontal = (int) (12 * density);
                tvAction1.setPadding(horizontal, 0, horizontal, 0);
                tvAction1.setClickable(true);
                tvAction1.setOnClickListener(v -> {
                    if (item != null) {
                        if (cancelClickListener != null) {
                            cancelClickListener.onApplyCancelClick(item);
                        } else if (getContext() != null) {
                            Toast.makeText(getContext(), "取消申请失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                tvAction1.setVisibility(View.GONE);
                tvAction2.setVisibility(View.GONE);
            }

            applyContainer.addView(row);
        }
        // Started only after every row is added, so the first tick comes one second after
        // rendering.
        startCountdownTicker();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Getting the window is null-safe, because onStart can run without a dialog or a window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Half the screen height, for example 1200 px on a 2400-pixel-tall display.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5f);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // Removes any pending tick before the views go away, so the runnable never writes to
        // released TextViews.
        stopCountdownTicker();
        super.onDestroyView();
    }

    private void startCountdownTicker() {
        // Removing first keeps at most one pending post, even when renders follow each other
        // quickly.
        stopCountdownTicker();
        if (!rowCountdownItems.isEmpty()) {
            countdownHandler.postDelayed(countdownRunnable, 1000);
        }
    }

    private void stopCountdownTicker() {
        countdownHandler.removeCallbacks(countdownRunnable);
    }

    /**
     * Minutes are not capped at 59, so 3725 seconds formats as "62:05".
     */
    private static String formatCountdown(int sec) {
        int safe = Math.max(0, sec);
        int m = safe / 60;
        int s = safe % 60;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * 构建当前用户在申请列表弹窗中需要显示的申请行。
     * 房主/管理员：展示全部申请人；普通用户：仅展示自己的申请行。
     */
    private List<SeatBean.ObjBean.ApplySeatBean> buildVisibleApplyList() {
        if (isHostOrManager) {
            // Returns a copy, so callers can loop over it while applySeats is replaced.
            return new ArrayList<>(applySeats);
        }
        List<SeatBean.ObjBean.ApplySeatBean> mine = new ArrayList<>();
        for (SeatBean.ObjBean.ApplySeatBean item : applySeats) {
            if (isSelfApplyItem(item)) {
                mine.add(item);
            }
        }
        return mine;
    }

    /**
     * Compares only the digits of both ids. For example, a currentUid of "u1024" becomes "1024"
     * and matches an item uid of 1024, while a currentUid with no digits never matches.
     */
    private boolean isSelfApplyItem(SeatBean.ObjBean.ApplySeatBean item) {
        if (item == null || TextUtils.isEmpty(currentUid)) {
            return false;
        }
        String cur = normalizeDigits(currentUid);
        if (cur.isEmpty()) {
            return false;
        }
        return cur.equals(normalizeDigits(String.valueOf(item.getUid())));
    }

    private static String normalizeDigits(String s) {
        // Strips every non-digit run, so a minus sign is dropped too: "-5" becomes "5".
        return s == null ? "" : s.replaceAll("\\D+", "");
    }
}
