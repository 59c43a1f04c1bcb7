/*
 * Shows the folded conversations in their own list, bound to the conversation manager's folded
 * data provider. Conversations leave the folded set one at a time by swipe, or several at once
 * through a selection mode started from the title bar's right-hand text, and both go through
 * ConversationFoldApiHelper.removeOnServer before the page refreshes. A fold-state watcher
 * registered in initView and removed in onDestroy keeps the empty view in step with changes made
 * elsewhere. mSelectionMode decides whether the remove menu or the bottom select bar is shown, and
 * whether a tap toggles selection or opens the chat.
 */
package com.alrolio.mo.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.WebViewActivity;
import com.alrolio.mo.base.BaseActivity;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class FoldedChatsActivity extends BaseActivity {

    private ConversationListLayout mList;
    private TextView mEmptyTv;
    private TextView mMenuRemove;
    private View mSelectBar;
    private ConversationListAdapter mAdapter;
    /**
     * True while the bottom select bar is shown; taps then toggle selection instead of opening a
     * chat.
     */
    private boolean mSelectionMode;
    /**
     * Blocks a second batch removal while one is still waiting for its result.
     */
    private boolean mRemoving;
    /**
     * Any fold-state change just re-evaluates the empty view; the message itself is not read.
     */
    private final ConversationManagerKit.FoldStateWatcher mFoldWatcher =
            msg -> refreshEmptyState();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FoldedChatsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folded_chats;
    }

    @Override
    public void initView() {
        applyCompactTitleBarInsets();
        setPageTitle(getString(R.string.msg_folded_chats));
        mList = findViewById(R.id.folded_conversation_list);
        mEmptyTv = findViewById(R.id.folded_conversation_empty);
        mSelectBar = findViewById(R.id.folded_select_bar);
        View cancelBtn = findViewById(R.id.folded_select_cancel);
        View confirmBtn = findViewById(R.id.folded_select_confirm);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(v -> exitSelectionMode());
        }
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(v -> confirmRemoveSelected());
        }
        setupRemoveMenu();
        bindFoldedList();
        // Registered after the list is bound, so the watcher's refresh finds mList and mAdapter
        // already set.
        ConversationManagerKit.getInstance().addFoldStateWatcher(mFoldWatcher);
    }

    /**
     * Turns the title bar's right view into the remove menu; if that view is not a TextView,
     * mMenuRemove stays null and every later menu update is skipped.
     */
    private void setupRemoveMenu() {
        setTopVis(View.INVISIBLE, View.VISIBLE);
        android.view.View rightView = getTopView(2);
        if (!(rightView instanceof TextView)) {
            return;
        }
        mMenuRemove = (TextView) rightView;
        mMenuRemove.setVisibility(View.VISIBLE);
        mMenuRemove.setText(R.string.msg_folded_chats_remove);
        // Ignored while already selecting; with nothing folded it shows a toast instead of
        // entering an empty selection.
        mMenuRemove.setOnClickListener(v -> {
            if (mSelectionMode) {
                return;
            }
            List<ConversationInfo> folded = ConversationManagerKit.getInstance()
                    .getFoldedConversationsSnapshot();
            if (folded == null || folded.isEmpty()) {
                ToastUtils.showShort(getString(R.string.msg_folded_chats_empty));
                return;
            }
            enterSelectionMode();
        });
    }

    private void enterSelectionMode() {
        mSelectionMode = true;
        if (mList != null) {
            // An open swipe row is closed first so no row shows its swipe actions during
            // selection.
            mList.closeOpenedSwipeItem();
        }
        if (mAdapter != null) {
            mAdapter.setSelectionMode(true);
        }
        if (mSelectBar != null) {
            mSelectBar.setVisibility(View.VISIBLE);
        }
        if (mMenuRemove != null) {
            // INVISIBLE rather than GONE, so the menu keeps its space in the title bar.
            mMenuRemove.setVisibility(View.INVISIBLE);
        }
    }

    private void exitSelectionMode() {
        mSelectionMode = false;
        if (mAdapter != null) {
            mAdapter.setSelectionMode(false);
        }
        if (mSelectBar != null) {
            mSelectBar.setVisibility(View.GONE);
        }
        // The menu comes back only if folded chats remain; otherwise it becomes GONE.
        refreshRemoveMenuVisibility();
    }

    private void confirmRemoveSelected() {
        // Taps are ignored while a removal is pending.
        if (mRemoving || mAdapter == null) {
            return;
        }
        List<ConversationInfo> selected = mAdapter.getSelectedConversations();
        if (selected.isEmpty()) {
            ToastUtils.showShort(getString(R.string.msg_folded_chats_select_none));
            return;
        }
        // Set before the request and cleared in the callback whatever the result, so a failed
        // removal can be retried.
        mRemoving = true;
        ConversationFoldApiHelper.removeOnServer(
                selected,
                () -> !isFinishing(),
                success -> {
                    mRemoving = false;
                    // On failure the selection mode and the chosen rows stay as they were.
                    if (isFinishing() || !success) {
                        return;
                    }
                    exitSelectionMode();
                    refreshEmptyState();
                });
    }

    /**
     * Builds a fresh adapter with swipe actions off and folded-list mode on, sets it on the list,
     * then attaches the folded provider; long press is cleared.
     */
    private void bindFoldedList() {
        if (mList == null) {
            return;
        }
        ConversationProvider provider = ConversationManagerKit.getInstance().getFoldedProvider();
        mAdapter = new ConversationListAdapter();
        mList.setAdapter(mAdapter);
        mAdapter.setSwipeActionsEnabled(false);
        mAdapter.setFoldedListMode(true);
        mAdapter.setDataProvider(provider);
        mList.setOnItemLongClickListener(null);
        mList.setOnItemClickListener((view1, position, conversation) -> {
            if (conversation == null) {
                return;
            }
            if (mSelectionMode && mAdapter != null) {
                mAdapter.toggleItemSelection(conversation);
                return;
            }
            ChatActivity.startC2CChat(FoldedChatsActivity.this, conversation);
        });
        mList.setOnSwipeActionListener(new ConversationListLayout.OnSwipeActionListener() {
            @Override
            public void onPin(int position, ConversationInfo conversation) {
                // Users without VIP get a web page opened instead of a pin; the flag comes from
                // the last online-status reply, so it reads false until one has arrived.
                if (!ConversationPeopleOnlineHelper.isSelfVip()) {
                    Intent intent = new Intent(FoldedChatsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "https://cdn.example/#/pages/user/vip/index?t=" + UserInfoUtils.getToken_New());
                    startActivity(intent);
                    return;
                }
                // Flips the current pin state of this conversation.
                ConversationManagerKit.getInstance().setConversationTop(
                        conversation.getId(), !conversation.isTop());
            }

            @Override
            public void onFold(int position, ConversationInfo conversation) {
                // The swipe action here takes the conversation out of the folded set, using the
                // same server call as the batch path with a one-element list.
                List<ConversationInfo> one = new ArrayList<>();
                one.add(conversation);
                ConversationFoldApiHelper.removeOnServer(
                        one,
                        () -> !isFinishing(),
                        success -> {
                            if (success) {
                                refreshEmptyState();
                            }
                        });
            }

            @Override
            public void onDelete(int position, ConversationInfo conversation) {
                ConversationManagerKit.getInstance().deleteConversation(
                        conversation.getId(), conversation.isGroup());
            }
        });
        mList.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                // Any scroll start closes an opened swipe row so it does not stay open while the
                // list moves.
                if (newState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    mList.closeOpenedSwipeItem();
                }
            }
        });
        refreshEmptyState();
        // Online status is fetched once the list is bound; the alive check stops updates after the
        // page starts finishing.
        ConversationPeopleOnlineHelper.apply(mList, () -> !isFinishing());
    }

    /**
     * Decides emptiness from the manager's snapshot, not the adapter, shows either the empty text
     * or the list, leaves selection mode once nothing is left, and redraws the list only when
     * there is something to show.
     */
    private void refreshEmptyState() {
        if (mEmptyTv == null || mList == null) {
            return;
        }
        List<ConversationInfo> folded = ConversationManagerKit.getInstance()
                .getFoldedConversationsSnapshot();
        boolean empty = folded == null || folded.isEmpty();
        mEmptyTv.setVisibility(empty ? View.VISIBLE : View.GONE);
        mList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && mSelectionMode) {
            exitSelectionMode();
        }
        refreshRemoveMenuVisibility();
        if (!empty && mAdapter != null) {
            mAdapter.notifyConversationDataChanged();
        }
    }

    /**
     * INVISIBLE during selection, GONE when nothing is folded, VISIBLE otherwise.
     */
    private void refreshRemoveMenuVisibility() {
        if (mMenuRemove == null) {
            return;
        }
        if (mSelectionMode) {
            mMenuRemove.setVisibility(View.INVISIBLE);
            return;
        }
        List<ConversationInfo> folded = ConversationManagerKit.getInstance()
                .getFoldedConversationsSnapshot();
        boolean empty = folded == null || folded.isEmpty();
        mMenuRemove.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves selection mode; only a later one closes the page.
        if (mSelectionMode) {
            exitSelectionMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The provider is attached again on each resume, and selection mode is set again after
            // it so a page resumed during a selection is still selecting.
            mAdapter.setDataProvider(ConversationManagerKit.getInstance().getFoldedProvider());
            if (mSelectionMode) {
                mAdapter.setSelectionMode(true);
            }
        }
        refreshEmptyState();
        // Online status is fetched again on every resume.
        ConversationPeopleOnlineHelper.apply(mList, () -> !isFinishing());
    }

    @Override
    protected void onDestroy() {
        // Detaches the adapter from the shared folded provider so the provider no longer holds
        // this page's adapter after it closes.
        ConversationManagerKit.getInstance().removeFoldStateWatcher(mFoldWatcher);
        ConversationProvider p = ConversationManagerKit.getInstance().getFoldedProvider();
        if (p != null) {
            p.attachAdapter(null);
        }
        super.onDestroy();
    }

    /**
     * Left empty, so the base class's status bar setup does not run for this page.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void initData() {
    }
}
