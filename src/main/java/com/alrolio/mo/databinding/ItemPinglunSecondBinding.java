/*
 * Binds the item_pinglun_second layout, a LinearLayout root holding the head_second image and the
 * time_second, tv_second_content and tv_second_reply text views. Inflation builds the tree and
 * passes it to bind. bind looks up the four children in order and throws on the first one absent,
 * so a returned binding has every field set.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ItemPinglunSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headSecond;

  @NonNull
  public final TextView timeSecond;

  @NonNull
  public final TextView tvSecondContent;

  @NonNull
  public final TextView tvSecondReply;

  private ItemPinglunSecondBinding(@NonNull LinearLayout rootView, @NonNull ImageView headSecond,
      @NonNull TextView timeSecond, @NonNull TextView tvSecondContent,
      @NonNull TextView tvSecondReply) {
    this.rootView = rootView;
    this.headSecond = headSecond;
    this.timeSecond = timeSecond;
    this.tvSecondContent = tvSecondContent;
    this.tvSecondReply = tvSecondReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinglunSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinglunSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pinglun_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinglunSecondBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // With head_second present and time_second absent, the second lookup breaks out and the
    // message names time_second. The last two views are then not searched.
    missingId: {
      id = R.id.head_second;
      ImageView headSecond = ViewBindings.findChildViewById(rootView, id);
      if (headSecond == null) {
        break missingId;
      }

      id = R.id.time_second;
      TextView timeSecond = ViewBindings.findChildViewById(rootView, id);
      if (timeSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_content;
      TextView tvSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContent == null) {
        break missingId;
      }

      id = R.id.tv_second_reply;
      TextView tvSecondReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondReply == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found, so a wrong root
      // type surfaces as ClassCastException, not as a missing ID.
      return new ItemPinglunSecondBinding((LinearLayout) rootView, headSecond, timeSecond,
          tvSecondContent, tvSecondReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
