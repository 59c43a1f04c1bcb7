/*
 * Binds the message_bottom_dialog_lay layout, exposing its FrameLayout root together with a
 * background image, a title and its bar, a SlidingTabLayout and a ViewPager. The inflate overloads
 * produce the tree and pass it to bind, which finds each of the five children by id and builds the
 * immutable holder. Callers read the fields after construction. bind only locates the tab layout
 * and pager and does not connect them to each other or give either one content, so any wiring is
 * left to the code using this binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrolio.mo.R;

public final class MessageBottomDialogLayBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView messageBg;
    public final TextView messageRoomTitle;
    /**
     * messageRoomTitleBar and messageRoomTitle are looked up independently. The code does not
     * check that the title sits inside the bar.
     */
    public final LinearLayout messageRoomTitleBar;
    /**
     * Tab strip type comes from the flyco tablayout library. The layout must declare this exact
     * class or the assignment from findChildViewById fails with a ClassCastException.
     */
    public final SlidingTabLayout messageTab;
    public final ViewPager messageVp;

    private MessageBottomDialogLayBinding(FrameLayout rootView,
                                        ImageView messageBg,
                                        TextView messageRoomTitle,
                                        LinearLayout messageRoomTitleBar,
                                        SlidingTabLayout messageTab,
                                        ViewPager messageVp) {
        this.rootView = rootView;
        this.messageBg = messageBg;
        this.messageRoomTitle = messageRoomTitle;
        this.messageRoomTitleBar = messageRoomTitleBar;
        this.messageTab = messageTab;
        this.messageVp = messageVp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so the dialog content is detached and has no parent layout
     * params.
     */
    public static MessageBottomDialogLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageBottomDialogLayBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Attachment is always deferred here and done explicitly below, so parent is used only for
        // layout params. A true attachToParent with a null parent throws a NullPointerException
        // from addView.
        View view = inflater.inflate(R.layout.message_bottom_dialog_lay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the five ids in order, message_bg first and message_vp last, and throws on the first
     * missing one with its resource name. The root must be a FrameLayout for the final cast.
     */
    public static MessageBottomDialogLayBinding bind(View view) {
        int id = R.id.message_bg;
        ImageView messageBg = ViewBindings.findChildViewById(view, id);
        if (messageBg == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.message_room_title;
        TextView messageRoomTitle = ViewBindings.findChildViewById(view, id);
        if (messageRoomTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.message_room_title_bar;
        LinearLayout messageRoomTitleBar = ViewBindings.findChildViewById(view, id);
        if (messageRoomTitleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.message_tab;
        SlidingTabLayout messageTab = ViewBindings.findChildViewById(view, id);
        if (messageTab == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.message_vp;
        ViewPager messageVp = ViewBindings.findChildViewById(view, id);
        if (messageVp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new MessageBottomDialogLayBinding((FrameLayout) view, messageBg, messageRoomTitle,
                messageRoomTitleBar, messageTab, messageVp);
    }
}
