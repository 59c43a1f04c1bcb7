/*
 * Shows a bottom input dialog for typing a live-room chat message, picking a text colour,
 * inserting emoji and asking for a photo. The IME send action, hardware Enter and the confirm
 * button all go through submitMessage. It trims the text and hands it, with a flag and the chosen
 * hex colour, to the registered OnTextSendListener, then dismisses. The emoji panel and the soft
 * keyboard take turns: showing one hides the other. The panel is bound lazily on first show and
 * unbound in dismiss.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.input.ChoseColorAdapter;
import com.alrolio.mo.bean.ColorBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TextMsgInputDialog extends Dialog {

    private static final String TAG = "TextMsgInputDialog";
    private EditText messageTextView;
    private TextView confirmBtn;
    private InputMethodManager imm;
    private LinearLayout rlDlg;
    private Context mContext;
    private final ChoseColorAdapter adapter;
    private final ImageView iv_currentcolor;
    private final LinearLayout ll_chose_color;

    /**
     * The default hex colour sent when no swatch has been picked.
     */
    private String currentColor = "#FFFFFF";
    private  boolean mDanmuOpen = false;
    private OnTextSendListener mOnTextSendListener;
    /**
     * The index of each hex value lines up with the adapter position handled in the colour click
     * listener below, from 0 to 6.
     */
    private String[] color = new String[]{"#45E17C","#FF669E","#FE66F5","#FF786C","#65A3FF","#FFDD55","#B981FF"};
    /**
     * This list is shared with ChoseColorAdapter. Each entry's isChose flag decides whether its
     * position may be selected.
     */
    private List<ColorBean> data = new ArrayList<>();
    private ImageView faceBtn;
    private ImageView photoBtn;
    private FrameLayout emojiPanel;
    /**
     * Tracks panel state in a field so toggleEmojiPanel does not have to query view visibility.
     */
    private boolean emojiPanelVisible;
    /**
     * True once RoomChatEmojiPanelHelper.bind has run for the current showing. dismiss resets it
     * so the next open binds again.
     */
    private boolean emojiPanelBound;
    private OnPhotoPickListener mOnPhotoPickListener;

    public TextMsgInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_input_text);
        messageTextView = (EditText) findViewById(R.id.et_input_message);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        messageTextView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME actions, which arrive with a null event, are handled here. A hardware
                // key event returns false so the dialog's key listener can handle Enter.
                if (event != null) {
                    return false;
                }
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL:
                        submitMessage();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the DOWN and UP events of Enter are consumed, but the message is submitted
                // only on UP. This way one press sends once.
                if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        submitMessage();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        faceBtn = (ImageView) findViewById(R.id.face_btn);
        photoBtn = findViewById(R.id.photo_btn);
        emojiPanel = (FrameLayout) findViewById(R.id.emoji_panel);
        ll_chose_color = (LinearLayout) findViewById(R.id.ll_chose_color);
        iv_currentcolor = (ImageView) findViewById(R.id.iv_currentcolor);
        RecyclerView recycl = (RecyclerView)findViewById(R.id.recycleview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycl.setLayoutManager(linearLayoutManager);
        adapter = new ChoseColorAdapter(mContext, data);
        recycl.setAdapter(adapter);
        adapter.setIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // An unselectable swatch only shows a toast and leaves currentColor unchanged.
                if (!data.get(position).isChose()){
                    ToastUtils.showToast(mContext.getString(R.string.nin_fen_si_bu_zhi_chi_zi_ti));
                    return;
                }
                // Each case copies color[position] and shows the matching swatch drawable. For
                // example, position 3 sets currentColor to the fourth hex value. Positions outside
                // 0 to 6 change nothing.
                switch (position) {
                    case 0:
                        currentColor = color[0];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_green1, iv_currentcolor);
                        break;
                    case 1:
                        currentColor = color[1];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_pink2, iv_currentcolor);
                        break;
                    case 2:
                        currentColor = color[2];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_purperlight3, iv_currentcolor);
                        break;
                    case 3:
                        currentColor = color[3];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_oeange4, iv_currentcolor);
                        break;
                    case 4:
                        currentColor = color[4];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_blue5, iv_currentcolor);
                        break;
                    case 5:
                        currentColor = color[5];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_yellow6, iv_currentcolor);
                        break;
                    case 6:
                        currentColor = color[6];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_purple7, iv_currentcolor);
                        break;
                }
            }
        });

        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard request runs 200 ms later rather than straight away in the constructor.
        messageTextView.postDelayed(() -> {
            imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
            messageTextView.requestFocus();
        }, 200);

        // These listeners are skipped when the layout has no face or photo button.
        if (faceBtn != null) {
            faceBtn.setOnClickListener(v -> toggleEmojiPanel());
        }
        if (photoBtn != null) {
            photoBtn.setOnClickListener(v -> {
                // The emoji panel is closed before the photo pick is handed to the listener.
                hideEmojiPanel();
                if (mOnPhotoPickListener != null) {
                    mOnPhotoPickListener.onPhotoPickRequested();
                }
            });
        }

        confirmBtn.setOnClickListener(v -> {
            submitMessage();
        });

        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });


        rlDlg = (LinearLayout) findViewById(R.id.rl_outside_view);
        // A click on the outer layout dismisses the dialog.
        rlDlg.setOnClickListener(v -> {
            if (v.getId() != R.id.rl_inputdlg_view) {
                dismiss();
            }
        });
        LinearLayout inputDlgView = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        // A tap on the input area closes the emoji panel but keeps the dialog open.
        inputDlgView.setOnClickListener(v -> hideEmojiPanel());
    }

    private  void  submitMessage(){
        // The text is trimmed, so input made only of spaces counts as empty and is not sent.
        String content = messageTextView.getText() != null ? messageTextView.getText().toString().trim():"";
        Log.i("Scarro","发送的消息内容  ： "+content);
        if (!TextUtils.isEmpty(content)){
            if (mOnTextSendListener!=null) {
                // The listener is optional. Without it, the text is still cleared and the dialog
                // still closes.
                mOnTextSendListener.onTextSend(content, mDanmuOpen,currentColor);
            }
            messageTextView.setHeight(15);
            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(),0);
            messageTextView.setText("");
            dismiss();
        }else {
            // With empty input the dialog stays open, shows a prompt and resets the field so
            // leftover spaces are removed.
            Toast.makeText(mContext, mContext.getString(R.string.input_text_message), Toast.LENGTH_LONG).show();
            messageTextView.setText(null);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener){
        mOnTextSendListener = listener;

    }
    public void setOnPhotoPickListener(OnPhotoPickListener listener) {
        mOnPhotoPickListener = listener;
    }
    public interface  OnTextSendListener{
        void  onTextSend(String msg,boolean danmuOpen,String color);
    }
    public interface OnPhotoPickListener {
        void onPhotoPickRequested();
    }

    private void toggleEmojiPanel() {
        // When the panel is already open, a second tap closes it and brings the keyboard back on
        // the input field.
        if (emojiPanelVisible) {
            hideEmojiPanel();
            messageTextView.requestFocus();
            imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
            return;
        }
        showEmojiPanel();
    }

    private void showEmojiPanel() {
        if (emojiPanel == null) {
            return;
        }
        // The keyboard is hidden before the panel appears so the two are not on screen together.
        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        if (!emojiPanelBound) {
            // Clicks in the panel insert an emoji code at the cursor, and its delete key removes
            // the text before the cursor.
            RoomChatEmojiPanelHelper.bind(emojiPanel, new RoomChatEmojiPanelHelper.OnEmojiActionListener() {
                @Override
                public void onEmojiClick(Emoji emoji) {
                    insertEmoji(emoji);
                }

                @Override
                public void onEmojiDelete() {
                    deleteEmojiChar();
                }
            });
            emojiPanelBound = true;
        }
        emojiPanel.setVisibility(View.VISIBLE);
        emojiPanelVisible = true;
    }

    private void insertEmoji(Emoji emoji) {
        int start = messageTextView.getSelectionStart();
        Editable editable = messageTextView.getText();
        if (editable == null) {
            return;
        }
        // This inserts the emoji's filter text at the cursor. The whole text is then passed to
        // FaceManager so that codes are rendered again as images.
        editable.insert(start, emoji.getFilter());
        FaceManager.handlerEmojiText(messageTextView, editable.toString(), true);
    }

    private void deleteEmojiChar() {
        int start = messageTextView.getSelectionStart();
        Editable editable = messageTextView.getText();
        // Nothing is deleted when the cursor is at the start of the text or there is no text.
        if (start <= 0 || editable == null) {
            return;
        }
        // Remove a whole "[...]" emoji token when the cursor sits right after one
        if (editable.charAt(start - 1) == ']') {
            // The scan goes back to the nearest '['. Example: for "hi[smile]" with the cursor at
            // 9, the character at 8 is ']' and a '[' is found at 2. If FaceManager recognises
            // "[smile]", all seven characters are removed. Otherwise the loop breaks and only the
            // ']' is deleted.
            for (int i = start - 2; i >= 0; i--) {
                if (editable.charAt(i) != '[') {
                    continue;
                }
                CharSequence faceCharSequence = editable.subSequence(i, start);
                if (FaceManager.isFaceChar(faceCharSequence.toString())) {
                    editable.delete(i, start);
                    return;
                }
                break;
            }
        }
        // This is the fallback when no emoji token ends at the cursor: it deletes the single
        // character before it.
        editable.delete(start - 1, start);
    }

    private void hideEmojiPanel() {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
        }
        emojiPanelVisible = false;
    }

    @Override
    public void dismiss() {
        // The panel is hidden and its binding cleared before super.dismiss. emojiPanelBound is
        // reset so the next showEmojiPanel binds again.
        hideEmojiPanel();
        RoomChatEmojiPanelHelper.clear(emojiPanel);
        emojiPanelBound = false;
        super.dismiss();

    }

    @Override
    public void show() {

        super.show();
    }
}
