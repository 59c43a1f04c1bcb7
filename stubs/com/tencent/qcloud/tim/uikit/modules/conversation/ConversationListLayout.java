// Stand-in for TUIKit's ConversationListLayout: the list of conversations, with tap and swipe
// actions (pin, fold, delete) on its rows.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.widget.ConversationSwipeItemLayout;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnSwipeActionListener {
        void onPin(int position, ConversationInfo conversationInfo);

        void onFold(int position, ConversationInfo conversationInfo);

        void onDelete(int position, ConversationInfo conversationInfo);
    }

    OnItemClickListener mOnItemClickListener;
    OnItemLongClickListener mOnItemLongClickListener;
    OnSwipeActionListener mOnSwipeActionListener;
    int mItemAvatarRadius;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Only a ConversationListAdapter is ever set on this list. */
    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
    }

    public void setSwipeActionsEnabled(boolean enabled) {
        if (getAdapter() != null) {
            getAdapter().setSwipeActionsEnabled(enabled);
        }
    }

    public void closeOpenedSwipeItem() {
        ConversationSwipeItemLayout.closeAnyOpened();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnSwipeActionListener(OnSwipeActionListener listener) {
        mOnSwipeActionListener = listener;
    }
}
