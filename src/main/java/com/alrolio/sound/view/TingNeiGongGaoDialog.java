/*
 * A notice card shown just below an on-screen anchor, inside a full-screen, transparent, undimmed
 * window. The arguments carry the notice text, the anchor position and height, and whether editing
 * is allowed. positionCardBelowAnchor sets the card's margins from the anchor, minus the window's
 * own screen offset. A tap outside the card closes the dialog, but only while not editing. The
 * action button toggles modes: the first press enters edit mode, and the second sends the trimmed
 * text to EditSubmitListener. The submitting flag blocks another submit until the callback
 * answers.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;

/**
 * 语音房「公告」Dialog：锚定在锚点下方的小卡片。
 */
public class TingNeiGongGaoDialog extends DialogFragment {

    /**
     * onSuccess shows the submitted text and returns to read-only mode. onError only re-enables
     * the button, so the typed text and edit mode stay; the message is not used here.
     */
    public interface SubmitCallback {
        void onSuccess();

        void onError(String message);
    }

    /**
     * Receives the trimmed text plus a callback. If no listener is set, pressing done just leaves
     * edit mode and nothing is saved.
     */
    public interface EditSubmitListener {
        void onSubmitNotice(String notice, SubmitCallback callback);
    }

    private static final String ARG_NOTICE = "notice";
    private static final String ARG_ANCHOR_X = "anchor_x";
    private static final String ARG_ANCHOR_Y = "anchor_y";
    private static final String ARG_ANCHOR_HEIGHT = "anchor_height";
    private static final String ARG_CAN_EDIT = "can_edit";

    private EditText contentEt;
    private TextView editActionTv;
    /**
     * editing is true while the field can be typed in; submitting is true from a submit until
     * either callback arrives.
     */
    private boolean editing;
    private boolean submitting;
    @Nullable
    private EditSubmitListener editSubmitListener;

    public static TingNeiGongGaoDialog newInstance(
            @Nullable String notice,
            int anchorX,
            int anchorY,
            int anchorHeight,
            boolean canEdit) {
        TingNeiGongGaoDialog dialog = new TingNeiGongGaoDialog();
        Bundle args = new Bundle();
        // A null notice is stored as "", so the read path never sees null.
        args.putString(ARG_NOTICE, notice == null ? "" : notice);
        args.putInt(ARG_ANCHOR_X, anchorX);
        args.putInt(ARG_ANCHOR_Y, anchorY);
        args.putInt(ARG_ANCHOR_HEIGHT, anchorHeight);
        args.putBoolean(ARG_CAN_EDIT, canEdit);
        dialog.setArguments(args);
        return dialog;
    }

    public void setEditSubmitListener(@Nullable EditSubmitListener editSubmitListener) {
        this.editSubmitListener = editSubmitListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View frView = inflater.inflate(R.layout.dialog_tingnei_gonggao, container, false);
        contentEt = frView.findViewById(R.id.tingnei_gonggao_content_et);
        editActionTv = frView.findViewById(R.id.tingnei_gonggao_edit_tv);
        View card = frView.findViewById(R.id.tingnei_gonggao_card);
        View root = frView.findViewById(R.id.tingnei_gonggao_root);
        String notice = getArguments() != null ? getArguments().getString(ARG_NOTICE, "") : "";
        boolean canEdit = getArguments() != null && getArguments().getBoolean(ARG_CAN_EDIT, false);

        bindReadOnlyContent(notice);
        // The dialog starts read-only, with the field not focusable and no cursor.
        setEditingMode(false);
        // The edit button is made visible and clickable only when editing is allowed; otherwise
        // its layout visibility stays and it has no click handler.
        if (canEdit && editActionTv != null) {
            editActionTv.setVisibility(View.VISIBLE);
            editActionTv.setOnClickListener(v -> onEditActionClick());
        }

        if (contentEt != null) {
            // While editing, the keyboard's Done key acts like the action button; otherwise
            // returning false keeps the default handling.
            contentEt.setOnEditorActionListener((v, actionId, event) -> {
                if (editing && actionId == EditorInfo.IME_ACTION_DONE) {
                    onEditActionClick();
                    return true;
                }
                return false;
            });
        }

        // root fills the window, so a tap outside the card closes the dialog, but not while
        // editing, so typed text is not lost.
        root.setOnClickListener(v -> {
            if (!editing) {
                dismiss();
            }
        });
        // 拦截卡片内的点击，避免触发根布局的关闭
        card.setOnClickListener(v -> {
        });
        return frView;
    }

    private void bindReadOnlyContent(String notice) {
        if (contentEt == null) {
            return;
        }
        // An empty notice shows a placeholder hint; otherwise the cursor is moved to the end of
        // the text.
        if (TextUtils.isEmpty(notice)) {
            contentEt.setText("");
            contentEt.setHint("暂无公告");
        } else {
            contentEt.setText(notice);
            contentEt.setSelection(contentEt.getText().length());
        }
    }

    private void setEditingMode(boolean on) {
        // The flag is set before the null check, so the mode stays right even when the views are
        // missing.
        editing = on;
        if (contentEt == null || editActionTv == null) {
            return;
        }
        // Switching focusability is what makes the EditText read-only or editable.
        contentEt.setFocusable(on);
        contentEt.setFocusableInTouchMode(on);
        contentEt.setCursorVisible(on);
        if (on) {
            contentEt.setHint("请输入公告内容");
            editActionTv.setText("完成");
            contentEt.requestFocus();
        } else {
            editActionTv.setText("编辑");
            contentEt.clearFocus();
        }
    }

    private void onEditActionClick() {
        if (editActionTv == null || contentEt == null || submitting) {
            return;
        }
        if (!editing) {
            setEditingMode(true);
            return;
        }
        if (editSubmitListener == null) {
            setEditingMode(false);
            return;
        }
        String input = contentEt.getText() != null ? contentEt.getText().toString().trim() : "";
        // The flag and the disabled button stop a second submit until one of the callbacks runs.
        submitting = true;
        editActionTv.setEnabled(false);
        editSubmitListener.onSubmitNotice(input, new SubmitCallback() {
            @Override
            public void onSuccess() {
                // Callbacks may arrive after the dialog is removed; isAdded drops them then.
                if (!isAdded()) {
                    return;
                }
                submitting = false;
                if (editActionTv != null) {
                    editActionTv.setEnabled(true);
                }
                // The trimmed input is shown, so "  hi " appears as "hi".
                bindReadOnlyContent(input);
                setEditingMode(false);
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                submitting = false;
                if (editActionTv != null) {
                    editActionTv.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the work until after layout, when the decor view's screen position is
        // known.
        view.post(this::positionCardBelowAnchor);
    }

    private void positionCardBelowAnchor() {
        View root = getView();
        if (root == null) {
            return;
        }
        View card = root.findViewById(R.id.tingnei_gonggao_card);
        Bundle args = getArguments();
        if (card == null || args == null || getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        int anchorX = args.getInt(ARG_ANCHOR_X, 0);
        int anchorY = args.getInt(ARG_ANCHOR_Y, 0);
        int anchorHeight = args.getInt(ARG_ANCHOR_HEIGHT, 0);
        int gapPx = getResources().getDimensionPixelSize(R.dimen.voice_room_tingnei_gonggao_gap);
        int screenMarginEnd = getResources().getDimensionPixelSize(R.dimen.voice_room_tingnei_gonggao_screen_margin_end);

        View decor = getDialog().getWindow().getDecorView();
        int[] decorLocation = new int[2];
        decor.getLocationOnScreen(decorLocation);

        // The card runs from the anchor's x to the screen's right edge, less a margin, and never
        // goes below 0. Example: width 1080, anchorX 300 and margin 40 give 740.
        int targetCardWidth = Math.max(0, getResources().getDisplayMetrics().widthPixels - anchorX - screenMarginEnd);
        // Subtracting the decor's screen position turns the anchor's screen coordinates into
        // window-local ones. Example: anchorY 200, decor top 0, height 80 and gap 8 give a top
        // margin of 288.
        int targetLeft = anchorX - decorLocation[0];
        int targetTop = anchorY - decorLocation[1] + anchorHeight + gapPx;

        // The cast requires the card's parent to be a FrameLayout.
        FrameLayout.LayoutParams cardLp = (FrameLayout.LayoutParams) card.getLayoutParams();
        cardLp.gravity = Gravity.START | Gravity.TOP;
        cardLp.leftMargin = targetLeft;
        cardLp.topMargin = targetTop;
        cardLp.width = targetCardWidth;
        card.setLayoutParams(cardLp);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A full-screen window with dimAmount 0 leaves the screen underneath visible while root
        // catches taps outside the card.
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        View view = getView();
        if (view != null) {
            // The card is positioned again after the window attributes change, since the decor's
            // position may have moved.
            view.post(this::positionCardBelowAnchor);
        }
    }
}
