/*
 * Binds the message_adapter_item_content layout: a RelativeLayout root plus ten child views
 * covering status, timing, name, avatars and content containers. The two inflate overloads create
 * the tree, and bind does every id lookup once, up front. Callers then use the public fields
 * directly, and each field is guaranteed non-null because bind refuses to construct an instance
 * when any lookup fails. Layout edits that rename or remove one of these ids surface as a
 * NullPointerException at bind time rather than later during use.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.alrolio.mo.R;

public final class MessageAdapterItemContentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * audioUnread is typed UnreadCountTextView, and both avatar fields are UserIconView. bind
     * casts the looked-up views to these types, so the layout must declare them with those
     * classes.
     */
    public final UnreadCountTextView audioUnread;
    public final TextView chatTimeTv;
    public final TextView isReadTv;
    /**
     * Left and right avatars are separate required views. Both must exist in the layout even if
     * only one is shown at a time.
     */
    public final UserIconView leftUserIconView;
    public final ProgressBar messageSendingPb;
    public final ImageView messageStatusIv;
    public final FrameLayout msgContentFl;
    public final LinearLayout msgContentLl;
    public final UserIconView rightUserIconView;
    public final TextView userNameTv;

    private MessageAdapterItemContentBinding(RelativeLayout rootView,
                                           UnreadCountTextView audioUnread,
                                           TextView chatTimeTv,
                                           TextView isReadTv,
                                           UserIconView leftUserIconView,
                                           ProgressBar messageSendingPb,
                                           ImageView messageStatusIv,
                                           FrameLayout msgContentFl,
                                           LinearLayout msgContentLl,
                                           UserIconView rightUserIconView,
                                           TextView userNameTv) {
        this.rootView = rootView;
        this.audioUnread = audioUnread;
        this.chatTimeTv = chatTimeTv;
        this.isReadTv = isReadTv;
        this.leftUserIconView = leftUserIconView;
        this.messageSendingPb = messageSendingPb;
        this.messageStatusIv = messageStatusIv;
        this.msgContentFl = msgContentFl;
        this.msgContentLl = msgContentLl;
        this.rightUserIconView = rightUserIconView;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a container. The result has no parent and no parent-derived
     * layout params.
     */
    public static MessageAdapterItemContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageAdapterItemContentBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false keeps the inflater from attaching, and parent still shapes the root's
        // layout params. When attachToParent is true the view is added by hand, so parent must be
        // non-null in that case.
        View view = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves the ten ids in the order shown. If several are missing, the exception names the
     * first one reached in this order, starting with audio_unread. Nothing is kept from a failed
     * call, since each lookup's result only reaches a field through the constructor at the end.
     */
    public static MessageAdapterItemContentBinding bind(View view) {
        int id = R.id.audio_unread;
        // findChildViewById searches the views below the given root for the id and returns null
        // when it is not found, which is why each lookup is followed by a null test.
        UnreadCountTextView audioUnread = ViewBindings.findChildViewById(view, id);
        if (audioUnread == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.chat_time_tv;
        TextView chatTimeTv = ViewBindings.findChildViewById(view, id);
        if (chatTimeTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.is_read_tv;
        TextView isReadTv = ViewBindings.findChildViewById(view, id);
        if (isReadTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.left_user_icon_view;
        UserIconView leftUserIconView = ViewBindings.findChildViewById(view, id);
        if (leftUserIconView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.message_sending_pb;
        ProgressBar messageSendingPb = ViewBindings.findChildViewById(view, id);
        if (messageSendingPb == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.message_status_iv;
        ImageView messageStatusIv = ViewBindings.findChildViewById(view, id);
        if (messageStatusIv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.msg_content_fl;
        FrameLayout msgContentFl = ViewBindings.findChildViewById(view, id);
        if (msgContentFl == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.msg_content_ll;
        LinearLayout msgContentLl = ViewBindings.findChildViewById(view, id);
        if (msgContentLl == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.right_user_icon_view;
        UserIconView rightUserIconView = ViewBindings.findChildViewById(view, id);
        if (rightUserIconView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.user_name_tv;
        TextView userNameTv = ViewBindings.findChildViewById(view, id);
        if (userNameTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root itself is cast to RelativeLayout. A layout whose top element has another type
        // fails here with ClassCastException even when all children were found.
        return new MessageAdapterItemContentBinding((RelativeLayout) view,
                audioUnread,
                chatTimeTv,
                isReadTv,
                leftUserIconView,
                messageSendingPb,
                messageStatusIv,
                msgContentFl,
                msgContentLl,
                rightUserIconView,
                userNameTv);
    }
}
