// Stand-in for TUIKit's InputLayout: the app's chat_input_layout with a text field, a send button
// and a face panel. Voice, photo, camera, video and file input are not offered here, so their
// buttons stay hidden.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IInputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout implements IInputLayout {

    /** Takes each message built from what was typed. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText mInput;
    private final ViewGroup mFacePanel;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout, this);
        mInput = findViewById(R.id.chat_message_input);
        mFacePanel = findViewById(R.id.more_groups);
        mFacePanel.setVisibility(GONE);
        for (int id : new int[]{R.id.more_btn, R.id.voice_input_switch, R.id.chat_voice_input}) {
            findViewById(id).setVisibility(GONE);
        }
        findViewById(R.id.send_btn).setOnClickListener(v -> send());
        findViewById(R.id.face_btn).setOnClickListener(v -> toggleFaces());
        mInput.setOnClickListener(v -> mFacePanel.setVisibility(GONE));
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    private void send() {
        String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        mInput.setText("");
        if (mMessageHandler != null) {
            mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        }
    }

    private void toggleFaces() {
        if (mFacePanel.getVisibility() == VISIBLE) {
            mFacePanel.setVisibility(GONE);
            return;
        }
        if (mFacePanel.getChildCount() == 0) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            grid.setAdapter(new ArrayAdapter<Emoji>(getContext(), 0, FaceManager.getEmojiList()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                    int size = Math.round(36 * getResources().getDisplayMetrics().density);
                    iv.setLayoutParams(new GridView.LayoutParams(size, size));
                    iv.setImageBitmap(getItem(position).getIcon());
                    return iv;
                }
            });
            grid.setOnItemClickListener((parent, view, position, id) -> {
                Editable text = mInput.getText();
                text.insert(Math.max(mInput.getSelectionStart(), 0), FaceManager.getEmojiList().get(position).getFilter());
                FaceManager.handlerEmojiText(mInput, text.toString(), true);
            });
            mFacePanel.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        mFacePanel.setVisibility(VISIBLE);
    }

    // No photo, camera, video or file action exists here, so there is nothing to disable or gate.
    @Override
    public void disableSendPhotoAction(boolean disable) {
    }

    @Override
    public void disableCaptureAction(boolean disable) {
    }

    @Override
    public void disableVideoRecordAction(boolean disable) {
    }

    @Override
    public void disableSendFileAction(boolean disable) {
    }

    @Override
    public void setSendImageActionGate(SendImageActionGate gate) {
    }
}
