// Stand-in for TUIKit's MessageLayout: the list of a chat's messages, oldest at the top, each in
// the app's message_adapter_item_content row with the sender's avatar on its side: a text, a
// picture, or what the custom-message listener draws.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ChatFaceUrlCache;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shows only the messages passed to setMessages and does no paging or loading of its own. TUIKit's
 * MessageLayout instead gets them through its MessageListAdapter and loads older ones as the list
 * is scrolled up.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** Offered every custom message; it may add its own view to the row's content. */
    public interface OnCustomMessageDrawListener {
        void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
    }

    /** A time line shows above a message sent more than this many seconds after the one before. */
    private static final long TIME_GAP = 300;

    private final List<MessageInfo> mData = new ArrayList<>();
    private int mAvatar;
    private int mAvatarRadius;
    private Drawable mLeftBubble;
    private Drawable mRightBubble;
    private OnItemClickListener mOnItemClickListener;
    private OnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<MessageCustomHolder>() {
            @NonNull
            @Override
            public MessageCustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MessageCustomHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.message_adapter_item_content, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MessageCustomHolder holder, int position) {
                bind(holder, position);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
    }

    public void setAvatar(int resId) {
        mAvatar = resId;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(OnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    /** Replaces the shown messages (oldest first) and scrolls to the newest. */
    public void setMessages(List<MessageInfo> messages) {
        mData.clear();
        mData.addAll(messages);
        getAdapter().notifyDataSetChanged();
        if (!mData.isEmpty()) {
            scrollToPosition(mData.size() - 1);
        }
    }

    /** Copy (text messages) and delete. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View anchor) {
        // The menu offers copy for text messages and delete for any message, and nothing more.
        // TUIKit's menu also has other actions, such as revoking one's own recent messages.
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 0, 0, "复制");
        }
        menu.getMenu().add(0, 1, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                }
            } else {
                V2TIMManager.getMessageManager().deleteMessages(
                        Collections.singletonList(messageInfo.getTIMMessage()), null);
            }
            return true;
        });
        menu.show();
    }

    /** A picture message's picture, from the service's address (or, before it is sent, the local file). */
    private ImageView picture(V2TIMImageElem image) {
        ImageView view = new ImageView(getContext());
        // The picture is always a 150 dp square, whatever its shape, unlike TUIKit's image rows,
        // which size themselves to the picture's own width and height.
        int max = Math.round(150 * getResources().getDisplayMetrics().density);
        view.setLayoutParams(new FrameLayout.LayoutParams(max, max));
        List<V2TIMImageElem.V2TIMImage> sent = image.getImageList();
        Glide.with(getContext().getApplicationContext())
                .load(sent.isEmpty() ? image.getPath() : sent.get(0).getUrl()).into(view);
        return view;
    }

    private void bind(MessageCustomHolder holder, int position) {
        MessageInfo info = mData.get(position);
        View row = holder.itemView;
        boolean self = info.isSelf();
        TextView time = row.findViewById(R.id.chat_time_tv);
        boolean showTime = position == 0 || info.getMsgTime() - mData.get(position - 1).getMsgTime() > TIME_GAP;
        time.setVisibility(showTime ? VISIBLE : GONE);
        time.setText(DateTimeUtil.getConversationListTimeText(new Date(info.getMsgTime() * 1000)));
        for (int id : new int[]{R.id.user_name_tv, R.id.is_read_tv, R.id.audio_unread}) {
            row.findViewById(id).setVisibility(GONE);
        }
        row.findViewById(R.id.message_sending_pb).setVisibility(
                info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? VISIBLE : GONE);
        row.findViewById(R.id.message_status_iv).setVisibility(
                info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? VISIBLE : GONE);

        UserIconView left = row.findViewById(R.id.left_user_icon_view);
        UserIconView right = row.findViewById(R.id.right_user_icon_view);
        left.setVisibility(self ? GONE : VISIBLE);
        right.setVisibility(self ? VISIBLE : GONE);
        UserIconView icon = self ? right : left;
        icon.defaultImage(mAvatar);
        icon.setRadius(mAvatarRadius);
        icon.displayImage(Collections.singletonList(ChatFaceUrlCache.get(info.getFromUser())));
        icon.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
            }
        });

        // The content sits beside the shown avatar; the bubble comes after the send state for
        // one's own messages and before it for the peer's.
        LinearLayout content = row.findViewById(R.id.msg_content_ll);
        if (content.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
            lp.removeRule(RelativeLayout.LEFT_OF);
            lp.removeRule(RelativeLayout.RIGHT_OF);
            lp.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, icon.getId());
            content.setLayoutParams(lp);
        }
        content.removeView(holder.msgContentFrame);
        content.addView(holder.msgContentFrame, self ? content.getChildCount() : 0);

        Drawable bubble = self ? mRightBubble : mLeftBubble;
        holder.resetContent(bubble != null && bubble.getConstantState() != null
                ? bubble.getConstantState().newDrawable().mutate() : null);
        // Only custom and image messages get their own content. Every other type falls back to the
        // text row showing String.valueOf(getExtra()), and so does a custom message when no
        // listener is set or the listener adds no view. TUIKit instead binds each message type
        // through its own holder.
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && mOnCustomMessageDrawListener != null) {
            mOnCustomMessageDrawListener.onDraw(holder, info);
        }
        if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            holder.msgContentFrame.addView(picture(info.getTIMMessage().getImageElem()));
        }
        if (holder.msgContentFrame.getChildCount() == 0) {
            View text = LayoutInflater.from(getContext())
                    .inflate(R.layout.message_adapter_content_text, holder.msgContentFrame, false);
            FaceManager.handlerEmojiText(text.findViewById(R.id.msg_body_tv), String.valueOf(info.getExtra()), false);
            text.findViewById(R.id.msg_translate_line).setVisibility(GONE);
            text.findViewById(R.id.msg_translate_tv).setVisibility(GONE);
            holder.msgContentFrame.addView(text);
        }
        holder.msgContentFrame.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
            }
            return true;
        });
    }
}
