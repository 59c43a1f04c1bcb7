/*
 * Shows a room settings menu as a dialog pinned to the top of the screen, and turns each tap on an
 * entry into a TEXT_TYPE code passed to OnBottomItemClickListener. Callers set the flags and the
 * listener before showing it. onCreateView reads those flags once to set which entries show, the
 * public screen label and the split icon and text, and it moves the exit and public-chat-split
 * entries into grid rows. onStart then makes the window a transparent, full-width strip drawn
 * behind the status bar. It pads the menu content down by the status bar height plus a 12dp gap,
 * once at once and again after layout.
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
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.ScreenUtils;
import com.alrolio.sound.myinterface.OnBottomItemClickListener;

/**
 * 房间设置弹窗（适配沉浸式：粘顶、透明背景、内容区 Inset 避头）。
 */
public class RoomSetBottomDialog extends DialogFragment {

    LinearLayout tvJB, tvExit;
    TextView tvCloseGP, tvSet;
    View frView;
    OnBottomItemClickListener clickListener;
    /**
     * Codes passed to onItemClick. This dialog sends 1, 3, 4, 5, 8, 9 and 10.
     */
    public final static int TEXT_TYPE_0 = 0;
    public final static int TEXT_TYPE_1 = 1;
    public final static int TEXT_TYPE_2 = 2;
    public final static int TEXT_TYPE_3 = 3;
    public final static int TEXT_TYPE_4 = 4;
    public final static int TEXT_TYPE_5 = 5;
    public final static int TEXT_TYPE_6 = 6;
    public final static int TEXT_TYPE_8 = 8;
    public final static int TEXT_TYPE_9 = 9;
    /** 公屏拆分开关 */
    public final static int TEXT_TYPE_10 = 10;
    boolean gift;
    /**
     * Defaults: the modify-room entry shows, the uncollect entry is hidden, and the split entry
     * shows its enabled state.
     */
    private boolean showModifyRoomEntry = true;
    private boolean showUncollectEntry;
    private boolean publicChatSplitEnabled = true;
    /**
     * When true the public screen entry reads as "close public screen", otherwise as "open public
     * screen".
     */
    boolean gp;
    /**
     * The view that receives the status bar top padding; frView is used when this id is absent
     * from the layout.
     */
    private View menuContentView;

    /**
     * The listener is read at tap time, so it may be set or replaced after the dialog is shown;
     * the boolean setters below only take effect before onCreateView.
     */
    public void setClickListener(OnBottomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setGp(boolean gp) {
        this.gp = gp;
    }

    public void setShowModifyRoomEntry(boolean showModifyRoomEntry) {
        this.showModifyRoomEntry = showModifyRoomEntry;
    }

    /** 是否展示 room_set_uncollect 入口，同时决定「退出房间」所在的行 */
    public void setShowUncollectEntry(boolean showUncollectEntry) {
        this.showUncollectEntry = showUncollectEntry;
    }

    public void setPublicChatSplitEnabled(boolean publicChatSplitEnabled) {
        this.publicChatSplitEnabled = publicChatSplitEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal must be requested before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied.
        frView = inflater.inflate(R.layout.room_setting_dailog_lay_new, null);
        menuContentView = frView.findViewById(R.id.room_set_menu_content);
        tvJB = frView.findViewById(R.id.room_set_jb);
        tvCloseGP = frView.findViewById(R.id.room_set_close_gp);
        tvSet = frView.findViewById(R.id.room_set_set);
        tvExit = frView.findViewById(R.id.room_set_exit);
        LinearLayout tvUncollect = frView.findViewById(R.id.room_set_uncollect);
        LinearLayout tvInvite = frView.findViewById(R.id.room_set_invite);
        LinearLayout tvModifyRoom = frView.findViewById(R.id.room_set_modify_room);
        LinearLayout tvNoticeSplit = frView.findViewById(R.id.room_set_notice_split);
        // The uncollect, invite, modify-room and split entries are optional in the layout and are
        // null-checked; tvJB, tvCloseGP, tvSet and tvExit are assumed to exist.
        if (tvUncollect != null) {
            tvUncollect.setVisibility(showUncollectEntry ? View.VISIBLE : View.GONE);
        }
        if (tvModifyRoom != null) {
            tvModifyRoom.setVisibility(showModifyRoomEntry ? View.VISIBLE : View.GONE);
        }
        if (tvNoticeSplit != null) {
            tvNoticeSplit.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_10);
                }
            });
        }
        // Must run after tvExit is looked up, because it moves that same view object; listeners
        // attached below still work after the move.
        placeExitRoomEntry();
        updateNoticeSplitEntryUi();
        if (gp) {
            tvCloseGP.setText(R.string.room_close_public_screen);
        } else {
            tvCloseGP.setText(R.string.room_open_public_screen);
        }
        if (tvUncollect != null) {
            tvUncollect.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_9);
                }
            });
        }
        tvJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(TEXT_TYPE_1);
            }
        });
        if (tvInvite != null) {
            tvInvite.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_8);
                }
            });
        }
        if (tvModifyRoom != null) {
            // Sends the same code, 4, as tvSet.
            tvModifyRoom.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(TEXT_TYPE_4);
                }
            });
        }
        tvCloseGP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(TEXT_TYPE_3);
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(TEXT_TYPE_4);
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(TEXT_TYPE_5);
            }
        });
        return frView;
    }

    /**
     * 展示 uncollect 入口时把「退出房间」放到第二行，否则放到主操作行末尾；
     * 公屏拆分入口始终放在第二行，并用占位补齐格子。
     */
    private void placeExitRoomEntry() {
        // Re-parents the exit and split entries into a four-cell grid. If any of the four views is
        // missing, the inflated arrangement is kept.
        LinearLayout rowPrimary = frView.findViewById(R.id.room_set_row_primary);
        LinearLayout rowSecondary = frView.findViewById(R.id.room_set_row_secondary);
        LinearLayout tvNoticeSplit = frView.findViewById(R.id.room_set_notice_split);
        if (rowPrimary == null || rowSecondary == null || tvExit == null || tvNoticeSplit == null) {
            return;
        }
        // A view that still has a parent cannot be passed to addView, so both are detached first.
        ViewGroup exitParent = (ViewGroup) tvExit.getParent();
        if (exitParent != null) {
            exitParent.removeView(tvExit);
        }
        ViewGroup noticeParent = (ViewGroup) tvNoticeSplit.getParent();
        if (noticeParent != null) {
            noticeParent.removeView(tvNoticeSplit);
        }
        // Zero width with weight 1 splits a row evenly among its children.
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // Clears whatever the layout put in the second row, so only the views added below remain
        // there.
        rowSecondary.removeAllViews();
        // With uncollect shown, the second row is exit, split and 2 spacers, so each cell is a
        // quarter. Otherwise exit goes to the end of the primary row, and the second row is split
        // plus 3 spacers, again four cells.
        if (showUncollectEntry) {
            rowSecondary.addView(tvExit, gridParams);
            rowSecondary.addView(tvNoticeSplit, gridParams);
            appendSecondaryGridSpacers(rowSecondary, 2);
        } else {
            rowPrimary.addView(tvExit, gridParams);
            rowSecondary.addView(tvNoticeSplit, gridParams);
            appendSecondaryGridSpacers(rowSecondary, 3);
        }
        // Forced visible because the split entry always occupies the second row after this.
        rowSecondary.setVisibility(View.VISIBLE);
        tvNoticeSplit.setVisibility(View.VISIBLE);
    }

    /**
     * Adds usedCells spacers, one per count, each with weight 1. If the fragment has no context,
     * none are added and the real entries stretch to fill the row.
     */
    private void appendSecondaryGridSpacers(LinearLayout rowSecondary, int usedCells) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        for (int i = 0; i < usedCells; i++) {
            Space spacer = new Space(ctx);
            // INVISIBLE keeps each spacer's cell width, so the visible entries stay at grid size.
            spacer.setVisibility(View.INVISIBLE);
            rowSecondary.addView(spacer, gridParams);
        }
    }

    /**
     * Enabled shows the open icon with the room_notice_split title; disabled shows the close icon
     * with the room_notice_split_open title.
     */
    private void updateNoticeSplitEntryUi() {
        if (frView == null) {
            return;
        }
        ImageView icon = frView.findViewById(R.id.iv_notice_split_icon);
        TextView title = frView.findViewById(R.id.txt_fenping);
        if (icon != null) {
            icon.setImageResource(publicChatSplitEnabled
                    ? R.mipmap.img_gongping_open
                    : R.mipmap.img_gongping_close
            );
        }
        if (title != null) {
            title.setText(publicChatSplitEnabled
                    ? R.string.room_notice_split
                    : R.string.room_notice_split_open
            );
        }
    }

    private void applyTopMenuSafeArea() {
        // Sets the top padding, replacing any previous value rather than adding to it, so repeated
        // calls do not stack. For example, a 72px inset and an extraGapPx of 36 give 108px.
        View target = menuContentView != null ? menuContentView : frView;
        if (target == null) {
            return;
        }
        final int extraGapPx = ScreenUtils.dip2px(requireContext(), 12f);
        // Registering again replaces the earlier listener on the same view.
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // A zero status bar inset is replaced by the fallback height, so the menu never sits
            // under the status bar.
            if (top <= 0) {
                top = resolveStatusBarHeightPx();
            }
            v.setPadding(v.getPaddingLeft(), top + extraGapPx, v.getPaddingRight(), v.getPaddingBottom());
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Padding is applied now as well, so the menu is placed correctly before the first insets
        // dispatch arrives.
        int defaultTop = resolveStatusBarHeightPx() + extraGapPx;
        target.setPadding(target.getPaddingLeft(), defaultTop, target.getPaddingRight(), target.getPaddingBottom());
        ViewCompat.requestApplyInsets(target);
    }

    private int resolveStatusBarHeightPx() {
        Context ctx = getContext();
        if (ctx == null) {
            return 0;
        }
        // Prefers the live root insets, which exist only once frView is attached. Otherwise it
        // falls back to ScreenUtils; it returns 0 with no context.
        if (frView != null) {
            WindowInsetsCompat root = ViewCompat.getRootWindowInsets(frView);
            if (root != null) {
                int top = root.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                if (top > 0) {
                    return top;
                }
            }
        }
        return ScreenUtils.getStatusBarHeight(ctx);
    }

    /** 清除浅色状态栏外观，使状态栏图标以浅色显示。 */
    private static void applyLightStatusBarIcons(Window window) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Below API 30 the light-status-bar bit is cleared from the legacy system UI flags. From
        // API 30 on, setSystemBarsAppearance(0, mask) clears only that appearance bit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        } else {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background reach the screen edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogTopAnimation);

        // 关键：取消系统对内容区域的自动避让，确保背景粘顶
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        if (decorView != null) {
            // Removes any decor padding so the content starts at y = 0.
            decorView.setPadding(0, 0, 0, 0);
            applyLightStatusBarIcons(window);
        }

        // Top gravity with zero offsets, full width and content height; setLayout applies the same
        // size again.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Insets may only be complete once frView is laid out and attached, so the safe area is
        // applied now and again from the posted run.
        applyTopMenuSafeArea();
        if (frView != null) {
            frView.post(this::applyTopMenuSafeArea);
        }
    }
}
