// Stand-in for TUIKit's ConversationListAdapter: binds conversations to the app's
// conversation_adapter rows (avatar, title, last message, time, unread badge, swipe actions),
// with a nickname filter, a multi-select mode and a room-invite mode.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.widget.ConversationSwipeItemLayout;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConversationListAdapter extends IConversationAdapter {

    public interface OnConversationInviteListener {
        void onInvite(ConversationInfo info);
    }

    private final List<ConversationInfo> mShown = new ArrayList<>();
    private final Set<String> mSelectedIds = new HashSet<>();
    private ConversationProvider mProvider;
    private ConversationListLayout mList;
    private String mNicknameFilter = "";
    private boolean mSelectionMode;
    private boolean mSwipeActionsEnabled = true;
    private boolean mFoldedListMode;
    private boolean mInviteMode;
    private OnConversationInviteListener mInviteListener;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        if (provider != null) {
            provider.attachAdapter(this);
        }
        notifyConversationDataChanged();
    }

    /** All conversations of the provider, before the nickname filter. */
    public List<ConversationInfo> getRawDataSource() {
        return mProvider == null ? Collections.emptyList() : mProvider.getDataSource();
    }

    /** Shows the provider's conversations again, through the nickname filter. */
    public void notifyConversationDataChanged() {
        mShown.clear();
        String filter = mNicknameFilter.toLowerCase(Locale.ROOT);
        for (ConversationInfo info : getRawDataSource()) {
            if (filter.isEmpty() || String.valueOf(info.getTitle()).toLowerCase(Locale.ROOT).contains(filter)) {
                mShown.add(info);
            }
        }
        notifyDataSetChanged();
    }

    public void setNicknameFilter(String filter) {
        mNicknameFilter = filter == null ? "" : filter.trim();
        notifyConversationDataChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return position >= 0 && position < mShown.size() ? mShown.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    public void setSelectionMode(boolean selectionMode) {
        mSelectionMode = selectionMode;
        if (!selectionMode) {
            mSelectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void toggleItemSelection(ConversationInfo info) {
        if (!mSelectedIds.remove(info.getId())) {
            mSelectedIds.add(info.getId());
        }
        notifyDataSetChanged();
    }

    public List<ConversationInfo> getSelectedConversations() {
        List<ConversationInfo> selected = new ArrayList<>();
        for (ConversationInfo info : getRawDataSource()) {
            if (mSelectedIds.contains(info.getId())) {
                selected.add(info);
            }
        }
        return selected;
    }

    public void setSwipeActionsEnabled(boolean enabled) {
        mSwipeActionsEnabled = enabled;
        notifyDataSetChanged();
    }

    /** In the folded list the fold action takes the conversation out of it. */
    public void setFoldedListMode(boolean foldedListMode) {
        mFoldedListMode = foldedListMode;
        notifyDataSetChanged();
    }

    /** In invite mode one-to-one rows hide their time and unread badge for an invite button. */
    public void setInviteMode(boolean inviteMode) {
        mInviteMode = inviteMode;
    }

    public boolean isInviteMode() {
        return mInviteMode;
    }

    public void setOnConversationInviteListener(OnConversationInviteListener listener) {
        mInviteListener = listener;
    }

    public OnConversationInviteListener getInviteListener() {
        return mInviteListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mList = recyclerView instanceof ConversationListLayout ? (ConversationListLayout) recyclerView : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is built from the same conversation_adapter layout with a plain holder, and
        // viewType is ignored, whereas TUIKit's adapter chooses a holder class by the item's view
        // type.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_adapter, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = mShown.get(position);
        View row = holder.itemView;
        ConversationIconView icon = row.findViewById(R.id.conversation_icon);
        if (mList != null && mList.mItemAvatarRadius > 0) {
            icon.setRadius(mList.mItemAvatarRadius);
        }
        icon.setConversation(info);
        icon.setPeopleOnlineLine(info.getPeopleOnlineLine());
        ((TextView) row.findViewById(R.id.conversation_title)).setText(info.getTitle());
        TextView lastMsg = row.findViewById(R.id.conversation_last_msg);
        FaceManager.handlerEmojiText(lastMsg, info.getLastMessage() == null ? ""
                : String.valueOf(info.getLastMessage().getExtra()), false);
        TextView time = row.findViewById(R.id.conversation_time);
        time.setText(info.getLastMessageTime() > 0
                ? DateTimeUtil.getConversationListTimeText(new Date(info.getLastMessageTime() * 1000)) : "");
        TextView unread = row.findViewById(R.id.conversation_unread);
        unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        boolean invite = mInviteMode && !info.isGroup();
        time.setVisibility(invite ? View.GONE : View.VISIBLE);
        unread.setVisibility(invite || info.getUnRead() <= 0 ? View.GONE : View.VISIBLE);
        CheckBox select = row.findViewById(R.id.conversation_select_cb);
        select.setVisibility(mSelectionMode ? View.VISIBLE : View.GONE);
        select.setChecked(mSelectedIds.contains(info.getId()));
        select.setClickable(false);

        View content = row;
        if (row instanceof ConversationSwipeItemLayout) {
            ConversationSwipeItemLayout swipe = (ConversationSwipeItemLayout) row;
            swipe.close(false);
            swipe.setSwipeEnabled(mSwipeActionsEnabled && !mSelectionMode && !mInviteMode);
            swipe.setPinActionText(info.isTop() ? "取消置顶" : "置顶");
            swipe.setFoldActionText(mFoldedListMode ? "取消折叠" : "折叠");
            swipe.setSwipeActionListener(new ConversationSwipeItemLayout.SwipeActionListener() {
                @Override
                public void onPin() {
                    if (mList != null && mList.mOnSwipeActionListener != null) {
                        mList.mOnSwipeActionListener.onPin(holder.getAdapterPosition(), info);
                    }
                }

                @Override
                public void onFold() {
                    if (mList != null && mList.mOnSwipeActionListener != null) {
                        mList.mOnSwipeActionListener.onFold(holder.getAdapterPosition(), info);
                    }
                }

                @Override
                public void onDelete() {
                    if (mList != null && mList.mOnSwipeActionListener != null) {
                        mList.mOnSwipeActionListener.onDelete(holder.getAdapterPosition(), info);
                    }
                }
            });
            if (swipe.getSwipeContent() != null) {
                content = swipe.getSwipeContent();
            }
        }
        content.setOnClickListener(v -> {
            if (mList != null && mList.mOnItemClickListener != null) {
                mList.mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            }
        });
        content.setOnLongClickListener(v -> {
            if (mList == null || mList.mOnItemLongClickListener == null) {
                return false;
            }
            mList.mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
            return true;
        });
    }
}
