/*
 * Bottom sheet for choosing one of eight seat templates, numbered 0 to 7, from a grid and
 * confirming the choice. A tap on a cell selects it and highlights only that cell; index 0 is
 * selected at start. While PK blocking is on, templates 1 and 4 are refused with a toast, both on
 * tap and on confirm. Confirm looks up the template name from a string array, passes index and
 * name to the listener and dismisses. The sheet is padded at the bottom by 16dp plus the system
 * bar inset. The grid's scroll container is capped at 92% of the display height, less the other
 * parts, so the confirm button stays on screen.
 */
package com.alrolio.sound.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.ToastUtils;

public class SeatTemplateSelectDialog extends DialogFragment {

    /**
     * Receives the chosen index (0–7) and the matching name from seat_template_names.
     */
    public interface OnSeatTemplateConfirmListener {
        void onSeatTemplateConfirm(int selectedIndex, String selectedName);
    }

    private LinearLayout[] cells;
    private int selectedIndex = 0;
    private OnSeatTemplateConfirmListener confirmListener;
    /**
     * Read on each tap and on confirm, so changing it while the sheet is shown applies from the
     * next action.
     */
    private boolean blockPkRestrictedTemplates;

    public void setOnSeatTemplateConfirmListener(OnSeatTemplateConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 连麦 PK 进行中：禁止选择个人（4）与唱歌（1）模板。
     */
    public void setBlockPkRestrictedTemplates(boolean block) {
        this.blockPkRestrictedTemplates = block;
    }

    /** @deprecated 使用 {@link #setBlockPkRestrictedTemplates(boolean)} */
    @Deprecated
    public void setBlockPersonalTemplate(boolean block) {
        // Sets the same flag as setBlockPkRestrictedTemplates.
        this.blockPkRestrictedTemplates = block;
    }

    @Nullable
    private String pkRestrictedTemplateToast(int index) {
        // Gives the toast text for the two blocked indices and null for any other index.
        if (index == 1) {
            return getString(R.string.pk_cannot_switch_to_singing_seat_template);
        }
        if (index == 4) {
            return getString(R.string.pk_cannot_switch_to_personal_seat_template);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_seat_template_select, container, false);
        // Array position is the template index. Every cell must exist, because the loop below
        // attaches listeners without null checks.
        cells = new LinearLayout[]{
                view.findViewById(R.id.seat_tpl_cell_0),
                view.findViewById(R.id.seat_tpl_cell_1),
                view.findViewById(R.id.seat_tpl_cell_2),
                view.findViewById(R.id.seat_tpl_cell_3),
                view.findViewById(R.id.seat_tpl_cell_4),
                view.findViewById(R.id.seat_tpl_cell_5),
                view.findViewById(R.id.seat_tpl_cell_6),
                view.findViewById(R.id.seat_tpl_cell_7),
        };
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            cells[i].setOnClickListener(v -> selectCell(index));
        }
        // Index 0 is never blocked, so this always succeeds and resets the selection whenever the
        // view is recreated.
        selectCell(0);
        view.findViewById(R.id.seat_tpl_confirm).setOnClickListener(v -> onConfirm());
        View sheet = view.findViewById(R.id.seat_tpl_sheet);
        NestedScrollView gridScroll = view.findViewById(R.id.seat_tpl_grid_scroll);
        View confirmBtn = view.findViewById(R.id.seat_tpl_confirm);
        if (sheet != null && gridScroll != null && confirmBtn != null) {
            applySheetLayout(sheet, gridScroll, confirmBtn);
        }
        return view;
    }

    private void applySheetLayout(@NonNull View sheet,
                                  @NonNull NestedScrollView gridScroll,
                                  @NonNull View confirmBtn) {
        float d = getResources().getDisplayMetrics().density;
        // Converts dp to px rounded to nearest; at density 3, 16dp gives 48.5, which becomes 48.
        final int bottomExtraPx = (int) (16 * d + 0.5f);

        // Each insets dispatch replaces the bottom padding rather than adding to it. The grid
        // height is then recomputed, because the padding changed the space left.
        ViewCompat.setOnApplyWindowInsetsListener(sheet, (v, insets) -> {
            int bottomInset = resolveBottomInsetPx(insets);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                    bottomExtraPx + bottomInset);
            scheduleGridScrollHeight(v, gridScroll, confirmBtn);
            return insets;
        });
        // Root insets are null before the sheet is attached, giving only the 16dp padding until
        // the listener runs.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(sheet);
        sheet.setPadding(sheet.getPaddingLeft(), sheet.getPaddingTop(), sheet.getPaddingRight(),
                bottomExtraPx + resolveBottomInsetPx(rootInsets));
        scheduleGridScrollHeight(sheet, gridScroll, confirmBtn);
    }

    private void scheduleGridScrollHeight(@NonNull View sheet,
                                          @NonNull NestedScrollView gridScroll,
                                          @NonNull View confirmBtn) {
        // Posted so that view heights are measured first; the isAdded check skips the work if the
        // fragment was removed in the meantime.
        sheet.post(() -> {
            if (!isAdded()) {
                return;
            }
            View grid = sheet.findViewById(R.id.seat_tpl_grid);
            View title = sheet.findViewById(R.id.seat_tpl_title);
            if (grid == null) {
                return;
            }
            float d = getResources().getDisplayMetrics().density;
            // Example at 2400px height and density 3: displayH is 2208. With a 60px title, a 150px
            // button, a 60px inset, a 66px top gap and 180px of bottom padding, available is 1692.
            // The 100dp floor is 300px.
            int displayH = (int) (getResources().getDisplayMetrics().heightPixels * 0.92f);
            int titleH = title != null ? title.getHeight() : 0;
            int confirmH = confirmBtn.getHeight();
            // Before layout the button height is 0, so 50dp is assumed instead.
            if (confirmH <= 0) {
                confirmH = (int) (50 * d + 0.5f);
            }
            int insetPx = (int) (20 * d + 0.5f);
            int topGapPx = (int) (22 * d + 0.5f);
            int available = displayH - titleH - confirmH - insetPx - topGapPx
                    - sheet.getPaddingTop() - sheet.getPaddingBottom();
            if (available < (int) (100 * d + 0.5f)) {
                available = (int) (100 * d + 0.5f);
            }
            int gridH = grid.getHeight();
            if (gridH <= 0) {
                // Measures the grid at the sheet's width with unlimited height to get its natural
                // height before it has been laid out.
                grid.measure(View.MeasureSpec.makeMeasureSpec(sheet.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                gridH = grid.getMeasuredHeight();
            }
            android.view.ViewGroup.LayoutParams lp = gridScroll.getLayoutParams();
            // A grid taller than the space gets a fixed scroll height and scrolls; otherwise the
            // container wraps the grid.
            lp.height = gridH > available ? available : ViewGroup.LayoutParams.WRAP_CONTENT;
            gridScroll.setLayoutParams(lp);
        });
    }

    /**
     * Uses the larger of the navigation bar and system gesture bottom insets, and 0 when no insets
     * are known.
     */
    private static int resolveBottomInsetPx(@Nullable WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        int navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        int gesture = insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom;
        return Math.max(navigation, gesture);
    }

    private void selectCell(int index) {
        if (index < 0 || index >= cells.length) {
            return;
        }
        // A blocked tap leaves the previous selection and highlight unchanged.
        if (blockPkRestrictedTemplates && isPkRestrictedTemplate(index)) {
            ToastUtils.showShort(pkRestrictedTemplateToast(index));
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < cells.length; i++) {
            // Selected state goes only to the chosen cell; the cell's drawables can use it for the
            // highlight.
            cells[i].setSelected(i == index);
        }
    }

    private void onConfirm() {
        // Checked again because blocking may have been turned on after the current index was
        // selected; a blocked confirm keeps the sheet open.
        if (blockPkRestrictedTemplates && isPkRestrictedTemplate(selectedIndex)) {
            ToastUtils.showShort(pkRestrictedTemplateToast(selectedIndex));
            return;
        }
        if (confirmListener != null) {
            String[] names = getResources().getStringArray(R.array.seat_template_names);
            // An index past the end of the names array falls back to the last name.
            String name = names[Math.min(selectedIndex, names.length - 1)];
            confirmListener.onSeatTemplateConfirm(selectedIndex, name);
        }
        // Dismisses after a successful confirm even when no listener is set.
        dismiss();
    }

    private boolean isPkRestrictedTemplate(int index) {
        return index == 4 || index == 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.sound_bottom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom, full width, with height set by content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View root = getView();
        if (root == null) {
            return;
        }
        View sheet = root.findViewById(R.id.seat_tpl_sheet);
        NestedScrollView gridScroll = root.findViewById(R.id.seat_tpl_grid_scroll);
        View confirmBtn = root.findViewById(R.id.seat_tpl_confirm);
        if (sheet != null && gridScroll != null && confirmBtn != null) {
            // Insets are requested again now that the window is attached, so the listener runs
            // with real values, and the grid height is rescheduled.
            ViewCompat.requestApplyInsets(sheet);
            scheduleGridScrollHeight(sheet, gridScroll, confirmBtn);
        }
    }
}
