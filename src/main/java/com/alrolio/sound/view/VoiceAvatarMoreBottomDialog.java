/*
 * Bottom-sheet dialog of moderation and user actions for a tapped seat avatar. The caller sets
 * flags and seat state through the setters. The dialog reads them once in onCreateView to choose
 * which rows show, which label each toggle row uses and what each row does. Each row click
 * forwards to the one OnActionClickListener, if set, and dismisses the dialog; report and block
 * defer their callback until after dismissal. Helpers pad the sheet above the navigation bar or
 * gesture area and cap the action list's height, re-running when window insets change, and onStart
 * pins the window to the bottom edge at full width.
 */
package com.alrolio.sound.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;

public class VoiceAvatarMoreBottomDialog extends DialogFragment {
    /**
     * Only the exact string "1" counts as admin and switches the set-admin row to its remove-admin
     * label; null or any other value keeps the set label.
     */
    private String seatAdmin;//当前 麦上序号 是否是管理员
    private boolean seatVipGuest;//当前 麦上序号 是否是vip嘉宾
    private boolean seatBanMouth;//当前 麦上序号 是否禁言
    private boolean seatBanMike;//麦上序号 是否被禁麦
    private boolean showApplySwapSeatButton;
    private boolean mysteriousUserOnlyMode;
    /**
     * The flags initialised to true show their rows by default; the other flags stay false until a
     * setter turns them on.
     */
    private boolean showRoomAdminSection = true;
    private boolean showSetAdminButton = true;
    private boolean showAddBlackButton = true;
    private boolean showModerateTargetActions = true;
    /**
     * When true, ban-mouth and kick-out show even with showRoomAdminSection off, while set-admin,
     * VIP and ban-mike stay hidden in that case.
     */
    private boolean showJwKickAndBanMouthOnly;
    private OnActionClickListener actionClickListener;

    /**
     * The setters only store values and onCreateView reads them once, so they have to be called
     * before the dialog's view is created; later calls do not update an open sheet.
     */
    public void setMysteriousUserOnlyMode(boolean mysteriousUserOnlyMode) {
        this.mysteriousUserOnlyMode = mysteriousUserOnlyMode;
    }

    public void setShowApplySwapSeatButton(boolean showApplySwapSeatButton) {
        this.showApplySwapSeatButton = showApplySwapSeatButton;
    }

    /**
     * Stores into seatBanMike, which picks between the unmute-mike label and the ban-mike label.
     */
    public void setSeatMuteBanned(boolean seatMuteBanned) {
        this.seatBanMike = seatMuteBanned;
    }

    public void setAdminButtonByAdmin(String seatAdmin) {
        this.seatAdmin = seatAdmin;
    }

    public void setVipGuest(boolean vipGuest) {
        this.seatVipGuest = vipGuest;
    }

    public void setBanMouthBanned(boolean seatBanMouth) {
        this.seatBanMouth = seatBanMouth;
    }

    public void setShowAddBlackButton(boolean showAddBlackButton) {
        this.showAddBlackButton = showAddBlackButton;
    }

    public void setShowModerateTargetActions(boolean showModerateTargetActions) {
        this.showModerateTargetActions = showModerateTargetActions;
    }

    public void setShowJwKickAndBanMouthOnly(boolean showJwKickAndBanMouthOnly) {
        this.showJwKickAndBanMouthOnly = showJwKickAndBanMouthOnly;
    }

    public void setShowRoomAdminSection(boolean showRoomAdminSection) {
        this.showRoomAdminSection = showRoomAdminSection;
    }

    public void setShowSetAdminButton(boolean showSetAdminButton) {
        this.showSetAdminButton = showSetAdminButton;
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_avatar_more_bottom_dialog_lay, container, false);

        FrameLayout flRoot = view.findViewById(R.id.fl_more_root);
        View llSheet = view.findViewById(R.id.ll_more_sheet);
        NestedScrollView nsvActions = view.findViewById(R.id.nsv_more_actions);
        TextView tvCancel = view.findViewById(R.id.tv_more_cancel);
        View llFzAndGly = view.findViewById(R.id.ll_dialog_fz_and_gly);
        View llContent = view.findViewById(R.id.ll_more_content);
        TextView tvAddBlack = view.findViewById(R.id.tv_more_add_black);
        TextView tvApplySwap = view.findViewById(R.id.tv_more_apply_swap_seat);
        TextView tvReport = view.findViewById(R.id.tv_more_report);
        TextView tvBlock = view.findViewById(R.id.tv_more_block_user);
        // Reduced layout: only the add-black row (when enabled) and cancel remain, and the early
        // return skips all of the admin setup below.
        if (mysteriousUserOnlyMode) {
            if (llFzAndGly != null) {
                llFzAndGly.setVisibility(View.GONE);
            }
            if (tvApplySwap != null) {
                tvApplySwap.setVisibility(View.GONE);
            }
            if (tvReport != null) {
                tvReport.setVisibility(View.GONE);
            }
            if (tvBlock != null) {
                tvBlock.setVisibility(View.GONE);
            }
            if (tvAddBlack != null) {
                tvAddBlack.setVisibility(showAddBlackButton ? View.VISIBLE : View.GONE);
                if (showAddBlackButton) {
                    tvAddBlack.setOnClickListener(v -> {
                        if (actionClickListener != null) {
                            actionClickListener.onAddBlackClick();
                        }
                        dismiss();
                    });
                }
            }
            if (llSheet != null) {
                applyBottomSafeArea(llSheet);
            }
            if (llContent != null) {
                // Converts 16dp to pixels with rounding; e.g. density 2.75 gives 44 + 0.5 = 44.5,
                // cast to 44 px.
                int topPx = (int) (16f * getResources().getDisplayMetrics().density + 0.5f);
                llContent.setPadding(llContent.getPaddingLeft(), topPx, llContent.getPaddingRight(), llContent.getPaddingBottom());
            }
            tvCancel.setOnClickListener(v -> dismiss());
            return view;
        }

        // The admin block stays visible when either flag is set, so kick-out and ban-mouth can appear alone.
        boolean showAdminSection = showRoomAdminSection || showJwKickAndBanMouthOnly;
        if (llFzAndGly != null) {
            llFzAndGly.setVisibility(showAdminSection ? View.VISIBLE : View.GONE);
        }
        if (llSheet != null) {
            applyBottomSafeArea(llSheet);
        }
        // Both views are needed; llSheet may be null, in which case the cap uses a 20dp bottom
        // allowance instead of the sheet's padding.
        if (nsvActions != null && tvCancel != null) {
            applyActionsScrollMaxHeight(nsvActions, tvCancel, llSheet);
        }

        // Without the admin block the root gets a fixed height of 80dp plus half the screen
        // height; e.g. density 3 on a 2400 px screen gives 240 + 1200 = 1440 px. Existing layout
        // params are reused, so their type and margins are kept.
        if (flRoot != null && !showAdminSection) {
            float density = getResources().getDisplayMetrics().density;
            int closedSheetHeight = (int) (80f * density + 0.5f) + (int) (getResources().getDisplayMetrics().heightPixels * 0.5f);
            ViewGroup.LayoutParams rootLp = flRoot.getLayoutParams();
            if (rootLp == null) {
                rootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, closedSheetHeight);
            } else {
                rootLp.height = closedSheetHeight;
                rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            flRoot.setLayoutParams(rootLp);
        }

        // 设置管理员/取消管理员
        TextView tvSetAdmin = view.findViewById(R.id.tv_szgly);
        TextView tvSetVip = view.findViewById(R.id.tv_szgb);
        TextView tvBanMouth = view.findViewById(R.id.tv_fnjy);
        TextView tvBanMike = view.findViewById(R.id.tv_fnjm);
        TextView tvKickOut = view.findViewById(R.id.tv_tc);
        // Set-admin needs both the section flag and its own flag. VIP, ban-mike and ban-mouth need
        // the section flag and showModerateTargetActions. Ban-mouth and kick-out also show in the
        // Jw-only mode, even with the section flag off.
        boolean showSetAdminAction = showRoomAdminSection && showSetAdminButton;
        boolean showSetVipAction = showRoomAdminSection && showModerateTargetActions;
        boolean showBanMikeAction = showRoomAdminSection && showModerateTargetActions;
        boolean showBanMouthAction = (showRoomAdminSection && showModerateTargetActions) || showJwKickAndBanMouthOnly;
        boolean showKickOutAction = (showRoomAdminSection && showModerateTargetActions) || showJwKickAndBanMouthOnly;
        // Each toggle row below reads its state only to pick its label; the same listener method
        // fires in both states, so the listener decides whether to set or clear.
        if (tvSetAdmin != null) {
            if (!showSetAdminAction) {
                tvSetAdmin.setVisibility(View.GONE);
            } else {
                tvSetAdmin.setVisibility(View.VISIBLE);
                if ("1".equals(seatAdmin)) {
                    tvSetAdmin.setText(R.string.voice_remove_admin);
                } else {
                    tvSetAdmin.setText(R.string.i18n_l_e485fee181);
                }
                tvSetAdmin.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onSetAdminClick();
                    }
                    dismiss();
                });
            }
        }

        // 设置VIP嘉宾/取消VIP嘉宾
        if (tvSetVip != null) {
            if (!showSetVipAction) {
                tvSetVip.setVisibility(View.GONE);
            } else {
                tvSetVip.setVisibility(View.VISIBLE);
                if (seatVipGuest) {
                    tvSetVip.setText(R.string.voice_cancel_vip);
                } else {
                    tvSetVip.setText(R.string.i18n_l_ef5a11b056);
                }
                tvSetVip.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onSetVipClick();
                    }
                    dismiss();
                });
            }
        }

        // 封闭禁言/解除禁言
        if (tvBanMouth != null) {
            if (!showBanMouthAction) {
                tvBanMouth.setVisibility(View.GONE);
            } else {
                tvBanMouth.setVisibility(View.VISIBLE);
                if (seatBanMouth) {
                    tvBanMouth.setText(R.string.voice_unmute_mouth);
                } else {
                    tvBanMouth.setText(R.string.nospeak);
                }
                tvBanMouth.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onBanMouthClick();
                    }
                    dismiss();
                });
            }
        }

        // 封闭禁麦/解除禁麦
        if (tvBanMike != null) {
            if (!showBanMikeAction) {
                tvBanMike.setVisibility(View.GONE);
            } else {
                tvBanMike.setVisibility(View.VISIBLE);
                // This row reports through onSeatMuteClick, not a ban-mike named callback.
                if (seatBanMike) {
                    tvBanMike.setText(R.string.voice_unmute_mike);
                } else {
                    tvBanMike.setText(R.string.i18n_l_b495d3e6ee);
                }
                tvBanMike.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onSeatMuteClick();
                    }
                    dismiss();
                });
            }
        }

        // Kick-out has no state-dependent label.
        if (tvKickOut != null) {
            if (!showKickOutAction) {
                tvKickOut.setVisibility(View.GONE);
            } else {
                tvKickOut.setVisibility(View.VISIBLE);
                tvKickOut.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onKickOutClick();
                    }
                    dismiss();
                });
            }
        }

        if (tvApplySwap != null) {
            // Visibility follows showApplySwapSeatButton alone, independent of the admin flags.
            tvApplySwap.setVisibility(showApplySwapSeatButton ? View.VISIBLE : View.GONE);
            tvApplySwap.setOnClickListener(v -> {
                if (actionClickListener != null) {
                    actionClickListener.onApplySwapSeatClick();
                }
                dismiss();
            });
        }

        if (tvAddBlack != null) {
            // Same add-black handling as in the reduced mode above.
            tvAddBlack.setVisibility(showAddBlackButton ? View.VISIBLE : View.GONE);
            if (showAddBlackButton) {
                tvAddBlack.setOnClickListener(v -> {
                    if (actionClickListener != null) {
                        actionClickListener.onAddBlackClick();
                    }
                    dismiss();
                });
            }
        }

        // 举报
        if (tvReport != null) {
            // Row visibility is left as the layout defines it. The listener is copied before
            // dismiss(), and the callback is posted to the activity's content view so it runs on a
            // later main-thread pass; nothing is called if no activity is attached.
            tvReport.setOnClickListener(v -> {
                OnActionClickListener listener = actionClickListener;
                dismiss();
                if (listener != null && getActivity() != null) {
                    getActivity().findViewById(android.R.id.content).post(listener::onReportClick);
                }
            });
        }

        // 屏蔽：先关闭弹窗，再在下一帧回调
        if (tvBlock != null) {
            // Always visible here, unlike the reduced mode, which hides it.
            tvBlock.setVisibility(View.VISIBLE);
            tvBlock.setOnClickListener(v -> {
                OnActionClickListener listener = actionClickListener;
                dismiss();
                if (listener != null && getActivity() != null) {
                    getActivity().findViewById(android.R.id.content).post(listener::onBlockUserClick);
                }
            });
        }

        tvCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * 底部留出系统导航栏/手势条高度的内边距，避免内容被挡住。
     */
    private void applyBottomSafeArea(@androidx.annotation.NonNull View sheet) {
        final Context appCtx = requireContext();
        // Fixed 20dp allowance added on top of the system inset; e.g. density 3 gives 60 px.
        final int extraDp = (int) (20f * appCtx.getResources().getDisplayMetrics().density + 0.5f);
        // On every insets dispatch the listener redoes the bottom padding first and then the list
        // cap, because the cap subtracts the sheet's bottom padding. It returns the insets
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(sheet, (v, insets) -> {
            applySafeBottomPadding(v, insets, appCtx, extraDp);
            NestedScrollView nsvActions = v.findViewById(R.id.nsv_more_actions);
            TextView tvCancel = v.findViewById(R.id.tv_more_cancel);
            if (nsvActions != null && tvCancel != null) {
                applyActionsScrollMaxHeight(nsvActions, tvCancel, v);
            }
            return insets;
        });
        // Pads at once with the current root insets, which are null before attachment and then hit
        // the fallbacks in resolveBottomInsetPx, and then requests a fresh dispatch so the
        // listener can correct the value.
        applySafeBottomPadding(sheet, ViewCompat.getRootWindowInsets(sheet), appCtx, extraDp);
        ViewCompat.requestApplyInsets(sheet);
    }

    /**
     * Replaces only the bottom padding with extraDp plus the resolved inset, so repeated calls do
     * not stack up.
     */
    private void applySafeBottomPadding(@androidx.annotation.NonNull View v,
                                        @Nullable WindowInsetsCompat insets,
                                        @androidx.annotation.NonNull Context ctx,
                                        int extraDp) {
        int insetBottom = resolveBottomInsetPx(ctx, insets);
        v.setPadding(
                v.getPaddingLeft(),
                v.getPaddingTop(),
                v.getPaddingRight(),
                extraDp + insetBottom
        );
    }

    /**
     * Keeps the sheet within 88% of the screen height, posting the work so view heights are read
     * after layout. The list wraps its content when it fits, otherwise its height is rounded down
     * to whole 52dp rows. At density 3 on a 2400 px screen: 2112 − 120 − 36 − 204 (bottom padding)
     * = 1752, and 1752 / 156 = 11 rows, so 1716 px.
     */
    private void applyActionsScrollMaxHeight(@androidx.annotation.NonNull NestedScrollView nsvActions,
                                             @androidx.annotation.NonNull TextView tvCancel,
                                             @Nullable View sheet) {
        nsvActions.post(() -> {
            Context ctx = nsvActions.getContext();
            if (ctx == null) return;
            int screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
            float density = ctx.getResources().getDisplayMetrics().density;
            int minRowHeight = (int) (52f * density + 0.5f);
            int maxDialogHeight = (int) (screenHeight * 0.88f);
            // Before layout the cancel button reports 0, so a 40dp estimate is used.
            int cancelHeight = tvCancel.getHeight() > 0
                    ? tvCancel.getHeight()
                    : (int) (40f * density + 0.5f);
            int gapBeforeCancel = (int) (12f * density + 0.5f);
            int bottomSafePadding = sheet != null
                    ? sheet.getPaddingBottom()
                    : (int) (20f * density + 0.5f);
            int scrollMaxHeight = maxDialogHeight - cancelHeight - gapBeforeCancel - bottomSafePadding;
            // If no more than one row would fit, the list keeps its current height.
            if (scrollMaxHeight <= minRowHeight) {
                return;
            }
            View content = nsvActions.getChildCount() > 0 ? nsvActions.getChildAt(0) : null;
            if (content == null) return;
            // Measures the child at the list's width with unbounded height to get its full natural
            // height, even when the list currently clips it.
            content.measure(
                    View.MeasureSpec.makeMeasureSpec(nsvActions.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            int contentHeight = Math.max(content.getHeight(), content.getMeasuredHeight());
            ViewGroup.LayoutParams lp = nsvActions.getLayoutParams();
            if (lp == null) return;
            if (contentHeight <= scrollMaxHeight) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                nsvActions.setLayoutParams(lp);
                return;
            }
            // 高度取行高的整数倍
            int snappedHeight = (scrollMaxHeight / minRowHeight) * minRowHeight;
            lp.height = snappedHeight > 0 ? snappedHeight : scrollMaxHeight;
            nsvActions.setLayoutParams(lp);
        });
    }

    /**
     * Takes the larger of the navigation-bar and system-gesture bottom insets. When insets are
     * null or both are 0 it falls back to the platform navigation_bar_height dimension, and
     * failing that to 16dp.
     */
    private static int resolveBottomInsetPx(@androidx.annotation.NonNull Context ctx,
                                            @Nullable WindowInsetsCompat insets) {
        if (insets != null) {
            int fromNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            int fromGesture = insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom;
            int inset = Math.max(fromNav, fromGesture);
            if (inset > 0) return inset;
        }
        // getIdentifier returns 0 when the resource is not found, which leads to the 16dp default.
        int navResId = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (navResId > 0) {
            return ctx.getResources().getDimensionPixelSize(navResId);
        }
        return (int) (16f * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        // On API 30+ the window stops fitting system windows, so content extends under the bars
        // and the sheet's inset padding keeps the actions clear of them.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and wrap-content height make the window a bottom sheet sized
        // by its content.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * onReportClick and onBlockUserClick are posted to run after dismissal; every other callback
     * is called just before dismiss().
     */
    public interface OnActionClickListener {
        void onSetVipClick();

        void onSetAdminClick();

        void onBanMouthClick();

        void onSeatMuteClick();

        void onKickOutClick();

        void onAddBlackClick();

        void onBlockUserClick();

        void onApplySwapSeatClick();

        void onReportClick();
    }
}
