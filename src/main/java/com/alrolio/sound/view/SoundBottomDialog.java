/*
 * A bottom action sheet for a voice-room seat, where each row reports a fixed integer code to a
 * listener. The setters only store flags and strings, and onCreateView reads them once, so they
 * must be called before the view is created. onCreateView applies any custom labels, hides the
 * mute row, shows the lock-all and clear-charm rows when asked, and picks which divider sits above
 * clear-charm. onStart then pins the window to the bottom edge at full screen width on a
 * transparent background.
 */
package com.alrolio.sound.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;

public class SoundBottomDialog extends DialogFragment {
    /**
     * Codes sent to onItemClick: 0 comes from the cancel row, 1 from lamai, 2 from jinmai, 3 from
     * lock, 4 from move, 5 from lock-all and 6 from clear-charm; the listener tells rows apart
     * only by these numbers.
     */
    public static final int TEXT_TYPE_0 = 0;
    public static final int TEXT_TYPE_1 = 1;
    public static final int TEXT_TYPE_2 = 2;
    public static final int TEXT_TYPE_3 = 3;
    public static final int TEXT_TYPE_4 = 4;
    public static final int TEXT_TYPE_5 = 5;
    public static final int TEXT_TYPE_6 = 6;

    /** 是否显示「清除魅力值」 */
    private boolean showClearCharm;

    TextView tvLaMai;
    TextView tvJinMai;
    //锁位置
    TextView tvLock;
    /** 全体锁麦 */
    TextView tvLockAll;
    /** 清除魅力值 */
    TextView tvClearCharm;
    TextView tvMove;
    TextView tvCancel;
    /** 禁麦与锁麦之间的分割线 */
    View dividerAfterJinMai;
    /** 锁麦与下一项之间的分割线 */
    View dividerAfterLock;
    View dividerAfterLockAll;

    /**
     * When non-empty, strVoice replaces the jinmai label and strSeat replaces the lock label; null
     * or "" keeps the layout's text.
     */
    String strVoice;
    String strSeat;
    View frView;
    private boolean hideJinMai;

    /** 是否显示「全体锁麦」 */
    private boolean showLockAll;

    /** 全体锁麦按钮文案 */
    String strLockAll;
    public void setStrVoice(String strVoice) {
        this.strVoice = strVoice;
    }
    public void setStrSeat(String strSeat) {
        this.strSeat = strSeat;
    }

    public void setHideJinMai(boolean hideJinMai) {
        this.hideJinMai = hideJinMai;
    }

    public void setShowLockAll(boolean showLockAll) {
        this.showLockAll = showLockAll;
    }

    public void setStrLockAll(String strLockAll) {
        this.strLockAll = strLockAll;
    }

    /** 是否显示「清除魅力值」 */
    public void setShowClearCharm(boolean showClearCharm) {
        this.showClearCharm = showClearCharm;
    }

    OnBottomItemClickListener clickListener;
    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No parent is passed, so the layout_ attributes on the XML root are not applied.
        frView = inflater.inflate(R.layout.sound_room_bottom, null);
        tvLaMai = frView.findViewById(R.id.bottom_lamai_tv);
        tvJinMai = frView.findViewById(R.id.bottom_jinmai_tv);
        tvLock = frView.findViewById(R.id.bottom_lock_sit_tv);
        tvLockAll = frView.findViewById(R.id.bottom_lock_all_tv);
        tvClearCharm = frView.findViewById(R.id.bottom_clear_charm_tv);
        tvMove = frView.findViewById(R.id.bottom_move_sit_tv);
        tvCancel = frView.findViewById(R.id.bottom_cancel_tv);
        dividerAfterJinMai = frView.findViewById(R.id.divider_after_jinmai);
        dividerAfterLock = frView.findViewById(R.id.divider_after_lock);
        dividerAfterLockAll = frView.findViewById(R.id.divider_after_lock_all);

        if (!TextUtils.isEmpty(strVoice)) {
            tvJinMai.setText(strVoice);
        }
        if (!TextUtils.isEmpty(strSeat)) {
            tvLock.setText(strSeat);
        }
        // The divider after jinmai is hidden too, so no separator line is left standing alone.
        if (hideJinMai) {
            tvJinMai.setVisibility(View.GONE);
            if (dividerAfterJinMai != null) {
                dividerAfterJinMai.setVisibility(View.GONE);
            }
        }

        // This code only ever switches the lock-all and clear-charm rows to VISIBLE; when a flag
        // is false, the visibility from the layout stays. The null checks let a layout without
        // these views still work.
        if (showLockAll && tvLockAll != null) {
            tvLockAll.setVisibility(View.VISIBLE);
            if (strLockAll != null && !strLockAll.isEmpty()) {
                tvLockAll.setText(strLockAll);
            }
            if (dividerAfterLock != null) {
                dividerAfterLock.setVisibility(View.VISIBLE);
            }
        }
        // The clear-charm row needs a separator above it. If lock-all is shown, the divider after
        // lock-all is used; otherwise the divider after lock is used. Example: showLockAll false
        // and showClearCharm true make only dividerAfterLock visible.
        if (showClearCharm && tvClearCharm != null) {
            tvClearCharm.setVisibility(View.VISIBLE);
            if (showLockAll && dividerAfterLockAll != null) {
                dividerAfterLockAll.setVisibility(View.VISIBLE);
            } else if (dividerAfterLock != null) {
                dividerAfterLock.setVisibility(View.VISIBLE);
            }
        }

        // A click does not dismiss the dialog; closing is up to the listener. The listener is read
        // at click time, so setting it after the view exists still works, and while it is null
        // clicks do nothing.
        tvCancel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(TEXT_TYPE_0);
            }
        });
        tvLaMai.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(TEXT_TYPE_1);
            }
        });
        tvJinMai.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(TEXT_TYPE_2);
            }
        });
        tvLock.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(TEXT_TYPE_3);
            }
        });
        tvMove.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(TEXT_TYPE_4);
            }
        });
        if (tvLockAll != null) {
            tvLockAll.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_5);
                }
            });
        }
        if (tvClearCharm != null) {
            tvClearCharm.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_6);
                }
            });
        }
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets the layout's own shape show, and the width is the
        // display width in pixels, so the sheet spans the screen edge to edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

}
