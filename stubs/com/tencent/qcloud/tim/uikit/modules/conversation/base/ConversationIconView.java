// Stand-in for TUIKit's ConversationIconView: a conversation's avatar, from the profile_icon_view
// layout (or the one a subclass names), with its online dot.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class ConversationIconView extends RelativeLayout {
    private final SynthesizedImageView mIconView;
    private final View mOnlineDot;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getProfileIconLayoutRes(), this);
        mIconView = findViewById(R.id.profile_icon);
        mOnlineDot = findViewById(R.id.conversation_online_dot);
    }

    protected int getProfileIconLayoutRes() {
        return R.layout.profile_icon_view;
    }

    /** Hook for subclasses that size the avatar themselves. */
    public void ensureAvatarSize() {
    }

    public void setRadius(int radius) {
        if (mIconView != null) {
            mIconView.setRadius(radius);
        }
    }

    public void setConversation(ConversationInfo conversationInfo) {
        if (mIconView != null) {
            mIconView.displayImage(conversationInfo.getIconUrlList());
        }
    }

    /** The dot shows while the peer is online (1). */
    public void setPeopleOnlineLine(int peopleOnlineLine) {
        if (mOnlineDot != null) {
            mOnlineDot.setVisibility(peopleOnlineLine == 1 ? VISIBLE : GONE);
        }
    }
}
