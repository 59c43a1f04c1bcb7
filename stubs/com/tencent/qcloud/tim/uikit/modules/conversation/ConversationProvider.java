// Stand-in for TUIKit's ConversationProvider: a list of conversations and the adapter showing it.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListAdapter mAdapter;

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public void attachAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    void setDataSource(List<ConversationInfo> list) {
        mDataSource.clear();
        mDataSource.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyConversationDataChanged();
        }
    }
}
