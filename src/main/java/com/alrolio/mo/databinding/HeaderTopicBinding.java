/*
 * Connects the header_topic layout to three typed children, one ImageView and two TextViews, which
 * bind finds by id after inflate builds the tree. Instances exist only when all three are present;
 * otherwise bind throws with the missing id's resource name.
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

@SuppressWarnings("ALL")
public final class HeaderTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopicBg;

  @NonNull
  public final TextView tvTopicIntro;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Private: only bind calls it, after the three lookups succeed; the two TextView parameters
   * share a type, so their order must match the call in bind.
   */
  private HeaderTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopicBg,
      @NonNull TextView tvTopicIntro, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivTopicBg = ivTopicBg;
    this.tvTopicIntro = tvTopicIntro;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTopicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    // The order of checks decides the reported id: if both tv_topic_intro and tv_topic_title are
    // absent, only tv_topic_intro is named, since the first failure breaks out before the later
    // lookup.
    missingId: {
      id = R.id.iv_topic_bg;
      ImageView ivTopicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBg == null) {
        break missingId;
      }

      id = R.id.tv_topic_intro;
      TextView tvTopicIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicIntro == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      return new HeaderTopicBinding((LinearLayout) rootView, ivTopicBg, tvTopicIntro, tvTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
