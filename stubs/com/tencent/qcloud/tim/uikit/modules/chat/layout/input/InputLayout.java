// Stand-in for TUIKit's InputLayout: the app's chat_input_layout with a text field, a send button,
// a face panel and, behind more_btn, a panel with the photo action. The photo action asks the
// image gate, lets the user pick one picture through PictureSelector (as the app's other screens
// do) and hands a picture message to the message handler. The kit's voice input, camera capture,
// video recording and file actions are not offered here: their buttons stay hidden and their
// disable calls have nothing to switch.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IInputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.util.List;

public class InputLayout extends LinearLayout implements IInputLayout {

    /** Takes each message built from what was typed or picked. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private static final String PICKER_TAG = "tuikit_photo_picker";

    private final EditText mInput;
    private final ViewGroup mPanel;
    private final GridView mFaces;
    private final TextView mPhotoAction;
    private MessageHandler mMessageHandler;
    private SendImageActionGate mImageGate;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout, this);
        mInput = findViewById(R.id.chat_message_input);
        mPanel = findViewById(R.id.more_groups);
        mPanel.setVisibility(GONE);
        for (int id : new int[]{R.id.voice_input_switch, R.id.chat_voice_input}) {
            findViewById(id).setVisibility(GONE);
        }
        mFaces = new GridView(context);
        mFaces.setNumColumns(7);
        mPanel.addView(mFaces, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPhotoAction = new TextView(context);
        mPhotoAction.setText(R.string.pick_from_album);
        mPhotoAction.setGravity(Gravity.CENTER);
        mPhotoAction.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.add_photo, 0, 0);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        mPhotoAction.setPadding(pad, pad, pad, pad);
        mPhotoAction.setOnClickListener(v -> pickPhoto());
        mPanel.addView(mPhotoAction, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.send_btn).setOnClickListener(v -> send());
        findViewById(R.id.face_btn).setOnClickListener(v -> toggle(mFaces));
        findViewById(R.id.more_btn).setOnClickListener(v -> toggle(mPhotoAction));
        mInput.setOnClickListener(v -> mPanel.setVisibility(GONE));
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

    /** Shows the panel with the faces or the actions in it, or hides it when that one shows. */
    private void toggle(View content) {
        if (mPanel.getVisibility() == VISIBLE && content.getVisibility() == VISIBLE) {
            mPanel.setVisibility(GONE);
            return;
        }
        if (content == mFaces && mFaces.getAdapter() == null) {
            mFaces.setAdapter(new ArrayAdapter<Emoji>(getContext(), 0, FaceManager.getEmojiList()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                    int size = Math.round(36 * getResources().getDisplayMetrics().density);
                    iv.setLayoutParams(new GridView.LayoutParams(size, size));
                    iv.setImageBitmap(getItem(position).getIcon());
                    return iv;
                }
            });
            mFaces.setOnItemClickListener((parent, view, position, id) -> {
                Editable text = mInput.getText();
                text.insert(Math.max(mInput.getSelectionStart(), 0), FaceManager.getEmojiList().get(position).getFilter());
                FaceManager.handlerEmojiText(mInput, text.toString(), true);
            });
        }
        mFaces.setVisibility(content == mFaces ? VISIBLE : GONE);
        mPhotoAction.setVisibility(content == mPhotoAction ? VISIBLE : GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        mPanel.setVisibility(VISIBLE);
    }

    /** The gate decides first (it tells the user why not); then the picker opens for one picture. */
    private void pickPhoto() {
        if (mImageGate != null && !mImageGate.allowSendImage()) {
            return;
        }
        FragmentActivity activity = activity(getContext());
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        PhotoPicker picker = (PhotoPicker) fm.findFragmentByTag(PICKER_TAG);
        if (picker == null) {
            picker = new PhotoPicker();
            fm.beginTransaction().add(picker, PICKER_TAG).commitNow();
        }
        picker.input = this;
        mPanel.setVisibility(GONE);
        PictureSelector.create(picker).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(PhotoPicker.REQUEST);
    }

    private void onPicked(String path) {
        if (mMessageHandler != null && !TextUtils.isEmpty(path)) {
            mMessageHandler.sendMessage(MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(path)), false));
        }
    }

    private static FragmentActivity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof FragmentActivity ? (FragmentActivity) c : null;
    }

    /** A fragment without a view that receives the picker's result for the input. */
    public static class PhotoPicker extends Fragment {
        static final int REQUEST = 3301;
        InputLayout input;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST || resultCode != Activity.RESULT_OK || input == null) {
                return;
            }
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (!picked.isEmpty()) {
                LocalMedia m = picked.get(0);
                input.onPicked(!TextUtils.isEmpty(m.getRealPath()) ? m.getRealPath() : m.getPath());
            }
        }
    }

    /** Hides (true) or shows more_btn, whose panel holds only the photo action. */
    @Override
    public void disableSendPhotoAction(boolean disable) {
        findViewById(R.id.more_btn).setVisibility(disable ? GONE : VISIBLE);
        if (disable && mPhotoAction.getVisibility() == VISIBLE) {
            mPanel.setVisibility(GONE);
        }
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

    /** Asked each time the photo action is tapped; false keeps the picker shut. */
    @Override
    public void setSendImageActionGate(SendImageActionGate gate) {
        mImageGate = gate;
    }
}
