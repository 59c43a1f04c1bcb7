/*
 * Binds a room notification row, a LinearLayout root holding a LevelView, an inner LinearLayout
 * and five text views, to named fields. inflate builds the row from its layout and passes it to
 * bind. bind searches for the seven children in declaration order and constructs the binding only
 * when all are present. The first absent id stops the search, and its resource name goes into the
 * thrown NullPointerException.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.LevelView;

public final class ItemLieroomNotifyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own LevelView. Here it is only found and stored, with no further setup.
   */
  @NonNull
  public final LevelView levelView;

  /**
   * A container inside the row, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llMsgbg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * A second name text view with its own id, tv_name2, looked up and stored separately from
   * tvName.
   */
  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvSend;

  private ItemLieroomNotifyMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LevelView levelView, @NonNull LinearLayout llMsgbg, @NonNull TextView tvContent,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.levelView = levelView;
    this.llMsgbg = llMsgbg;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLieroomNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLieroomNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the returned root is the row, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lieroom_notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLieroomNotifyMsgBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so the code after the labelled block reports exactly
    // the child that was absent.
    int id;
    missingId: {
      id = R.id.level_view;
      // Example: if level_view is missing, the block exits on this first check, none of the six
      // later ids is looked up, and the message names level_view.
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.ll_msgbg;
      LinearLayout llMsgbg = ViewBindings.findChildViewById(rootView, id);
      if (llMsgbg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups have succeeded.
      return new ItemLieroomNotifyMsgBinding((LinearLayout) rootView, levelView, llMsgbg, tvContent,
          tvCount, tvName, tvName2, tvSend);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
