// Stand-in for TUIKit's IConversationAdapter: the conversation list's adapter.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public abstract class IConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract void setDataProvider(ConversationProvider provider);

    public abstract ConversationInfo getItem(int position);
}
