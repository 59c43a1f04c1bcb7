// Stand-in for TUIKit's MessageCustomHolder: one row of the message list (the app's
// message_adapter_item_content layout), whose content frame holds the bubble.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;

public class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
    public final FrameLayout msgContentFrame;
    private final int[] mPadding;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        mPadding = new int[]{msgContentFrame.getPaddingLeft(), msgContentFrame.getPaddingTop(),
                msgContentFrame.getPaddingRight(), msgContentFrame.getPaddingBottom()};
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }

    /** Empties the content frame and gives it back its padding with the bubble behind it. */
    public void resetContent(Drawable bubble) {
        msgContentFrame.removeAllViews();
        msgContentFrame.setBackground(bubble);
        msgContentFrame.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
    }
}
