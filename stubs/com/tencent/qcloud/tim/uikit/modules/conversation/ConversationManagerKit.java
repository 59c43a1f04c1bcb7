// Stand-in for TUIKit's ConversationManagerKit: loads the conversations from the instant messaging
// stand-in, reloads them when they change, and splits them into the main list and the folded list
// (folds are this device's own, plus the flags the app's server reports).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public interface FoldStateWatcher {
        /** Called after the folded list changed; tells whether anything is folded. */
        void onFoldStateChanged(boolean hasFolded);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final ConversationProvider mFoldedProvider = new ConversationProvider();
    private final List<ConversationInfo> mAll = new ArrayList<>();
    private final Set<String> mFoldedIds = new HashSet<>();
    private final Map<String, String> mChatNames = new HashMap<>();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();
    private final List<FoldStateWatcher> mFoldWatchers = new CopyOnWriteArrayList<>();
    private int mUnreadTotal;

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                loadConversation(null);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** On success the callback gets the main (unfolded) list's ConversationProvider. */
    public void loadConversation(IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                Map<String, Integer> lines = new HashMap<>();
                for (ConversationInfo old : mAll) {
                    lines.put(old.getId(), old.getPeopleOnlineLine());
                }
                mAll.clear();
                int unread = 0;
                for (V2TIMConversation c : conversations) {
                    ConversationInfo info = new ConversationInfo(c, mChatNames.get(c.getUserID()));
                    Integer line = lines.get(info.getId());
                    info.setPeopleOnlineLine(line == null ? 0 : line);
                    mAll.add(info);
                    unread += info.getUnRead();
                }
                split();
                if (unread != mUnreadTotal) {
                    mUnreadTotal = unread;
                    for (MessageUnreadWatcher w : mUnreadWatchers) {
                        w.updateUnread(unread);
                    }
                }
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    private void split() {
        List<ConversationInfo> main = new ArrayList<>();
        List<ConversationInfo> folded = new ArrayList<>();
        for (ConversationInfo info : mAll) {
            (mFoldedIds.contains(info.getId()) ? folded : main).add(info);
        }
        mProvider.setDataSource(main);
        mFoldedProvider.setDataSource(folded);
        for (FoldStateWatcher w : mFoldWatchers) {
            w.onFoldStateChanged(!folded.isEmpty());
        }
    }

    /** The name a chat was opened with, shown for the peer while its profile has no nickname. */
    public void setChatName(String id, String name) {
        mChatNames.put(id, name);
    }

    public void setConversationTop(String id, boolean top) {
        V2TIMManager.getConversationManager().pinConversation("c2c_" + id, top, null);
    }

    public void deleteConversation(String id, boolean isGroup) {
        V2TIMManager.getConversationManager().deleteConversation((isGroup ? "group_" : "c2c_") + id, null);
    }

    public void foldConversation(ConversationInfo info) {
        if (mFoldedIds.add(info.getId())) {
            split();
        }
    }

    public void unfoldConversation(ConversationInfo info) {
        if (mFoldedIds.remove(info.getId())) {
            split();
        }
    }

    /** Folds (true) or unfolds (false) each listed user's conversation. */
    public void applyServerFoldFlags(Map<String, Boolean> flags) {
        boolean changed = false;
        for (Map.Entry<String, Boolean> e : flags.entrySet()) {
            changed |= Boolean.TRUE.equals(e.getValue()) ? mFoldedIds.add(e.getKey()) : mFoldedIds.remove(e.getKey());
        }
        if (changed) {
            split();
        }
    }

    public List<ConversationInfo> getFoldedConversationsSnapshot() {
        return new ArrayList<>(mFoldedProvider.getDataSource());
    }

    public ConversationProvider getFoldedProvider() {
        return mFoldedProvider;
    }

    public boolean hasFoldedConversations() {
        return !mFoldedProvider.getDataSource().isEmpty();
    }

    public void addFoldStateWatcher(FoldStateWatcher watcher) {
        if (!mFoldWatchers.contains(watcher)) {
            mFoldWatchers.add(watcher);
        }
    }

    public void removeFoldStateWatcher(FoldStateWatcher watcher) {
        mFoldWatchers.remove(watcher);
    }

    /** The watcher hears the current total at once and then each change of it. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
            watcher.updateUnread(mUnreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    /** Logs what is kept for the tapped conversation. */
    public static void dumpPeerImRawOnClick(ConversationInfo info) {
        Log.d("ConversationManagerKit", "conversation id=" + info.getId() + " title=" + info.getTitle()
                + " top=" + info.isTop() + " unread=" + info.getUnRead()
                + " line=" + info.getPeopleOnlineLine() + " last=" + (info.getLastMessage() == null
                ? "" : info.getLastMessage().getExtra()));
    }
}
