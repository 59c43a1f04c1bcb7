/*
 * Turns a conversation list into an invite picker. bind switches the adapter into invite mode and
 * stores its invite listener. It then runs applyInviteButton on every row when the row attaches,
 * on the rows already shown, and again after a posted data refresh. For each one-to-one
 * conversation row, applyInviteButton hides the time and unread views and shows an invite button
 * it finds or adds, pinned right and vertically centred. A tap on the button calls the adapter's
 * invite listener, or sends the invite directly through RoomInviteHelper when no listener is set.
 */
package com.alrolio.sound.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public final class RoomInviteConversationUiHelper {

    /**
     * A fixed id lets later passes over a recycled row find the button added earlier instead of
     * adding a second one.
     */
    private static final int INVITE_BTN_ID = R.id.conversation_invite_btn;

    private RoomInviteConversationUiHelper() {
    }

    /**
     * No argument is null-checked, so all three must be non-null.
     */
    public static void bind(
            ConversationListLayout convList,
            ConversationListAdapter adapter,
            ConversationListAdapter.OnConversationInviteListener listener) {
        adapter.setInviteMode(true);
        adapter.setOnConversationInviteListener(listener);
        adapter.notifyConversationDataChanged();
        // Rows that scroll in or are rebound later reach applyInviteButton through this attach
        // callback.
        convList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                applyInviteButton(convList, adapter, view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // Rows already attached before the listener was registered fire no attach event, so they
        // are handled here.
        for (int i = 0; i < convList.getChildCount(); i++) {
            applyInviteButton(convList, adapter, convList.getChildAt(i));
        }
        // Runs after the work already queued on the view, so rows bound by the earlier refresh are
        // handled again.
        convList.post(() -> {
            adapter.notifyConversationDataChanged();
            for (int i = 0; i < convList.getChildCount(); i++) {
                applyInviteButton(convList, adapter, convList.getChildAt(i));
            }
        });
    }

    private static void applyInviteButton(ConversationListLayout convList,
                                          ConversationListAdapter adapter,
                                          View itemView) {
        // Once invite mode is off, rows are left as they are; nothing restores the hidden time or
        // unread views.
        if (!adapter.isInviteMode()) {
            return;
        }
        int pos = convList.getChildAdapterPosition(itemView);
        // Views not yet bound or being removed report NO_POSITION and are skipped.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        ConversationInfo info = adapter.getItem(pos);
        // Group conversations get no invite button.
        if (info == null || info.isGroup()) {
            return;
        }
        View timeView = itemView.findViewById(R.id.conversation_time);
        if (timeView != null) {
            timeView.setVisibility(View.GONE);
        }
        TextView inviteBtn = itemView.findViewById(INVITE_BTN_ID);
        if (inviteBtn == null) {
            // A button is created only when the time view's parent is a RelativeLayout; otherwise
            // this row gets no button.
            inviteBtn = createInviteButton(itemView);
        }
        if (inviteBtn == null) {
            return;
        }
        // Placement and style are applied on every pass, because a button found by id may come
        // from the row layout rather than from createInviteButton.
        placeInviteLikeContacts(inviteBtn);
        RoomInviteHelper.styleInviteButton(inviteBtn);
        int pad = dp(itemView, 4);
        inviteBtn.setPadding(0, pad, 0, pad);
        inviteBtn.setVisibility(View.VISIBLE);
        View unreadView = itemView.findViewById(R.id.conversation_unread);
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
        // The listener is looked up at tap time, so one set on the adapter after binding is still
        // used. The direct send uses the conversation id as the user id.
        inviteBtn.setOnClickListener(v -> {
            ConversationListAdapter.OnConversationInviteListener l = adapter.getInviteListener();
            if (l != null) {
                l.onInvite(info);
            } else if (itemView.getContext() != null) {
                RoomInviteHelper.sendRoomInvite(itemView.getContext(), info.getId(), info.getTitle());
            }
        });
    }

    private static void placeInviteLikeContacts(TextView inviteBtn) {
        // Buttons in any other layout type keep their own positioning.
        if (!(inviteBtn.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) inviteBtn.getLayoutParams();
        lp.width = dp(inviteBtn, 60);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Top alignment, BELOW and the top margin are removed so that only right alignment and
        // vertical centring place the button.
        lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.removeRule(RelativeLayout.BELOW);
        lp.topMargin = 0;
        inviteBtn.setLayoutParams(lp);
    }

    private static TextView createInviteButton(View itemView) {
        View timeView = itemView.findViewById(R.id.conversation_time);
        if (timeView == null || !(timeView.getParent() instanceof RelativeLayout)) {
            return null;
        }
        RelativeLayout parent = (RelativeLayout) timeView.getParent();
        TextView btn = new TextView(itemView.getContext());
        btn.setId(INVITE_BTN_ID);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                dp(itemView, 60), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        parent.addView(btn, lp);
        return btn;
    }

    /**
     * Converts dp to pixels with rounding; at density 2.75, 60 dp gives 165 px and 4 dp gives 11
     * px.
     */
    private static int dp(View v, int dp) {
        float d = v.getResources().getDisplayMetrics().density;
        return Math.round(dp * d);
    }
}
