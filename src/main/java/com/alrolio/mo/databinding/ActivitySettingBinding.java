/*
 * Binds the activity_setting layout to seven typed fields plus its LinearLayout root. inflate
 * builds the view tree and passes its root to bind. bind looks up each required id under it and
 * throws, naming the first one absent. Otherwise it hands the root and the seven views to the
 * private constructor, which only stores them in final fields.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field typed as LinearLayout; the other six are TextViews.
   */
  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvSwitch;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClearCache, @NonNull TextView tvAbout, @NonNull TextView tvCache,
      @NonNull TextView tvFeedback, @NonNull TextView tvLogout, @NonNull TextView tvSetPwd,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.llClearCache = llClearCache;
    this.tvAbout = tvAbout;
    this.tvCache = tvCache;
    this.tvFeedback = tvFeedback;
    this.tvLogout = tvLogout;
    this.tvSetPwd = tvSetPwd;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent. Attaching, when
    // requested, is done by the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks here with id left at that view's id. For example, with tv_cache
    // absent but tv_about present, id is R.id.tv_cache when the error code runs.
    missingId: {
      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type ends in
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, llClearCache, tvAbout, tvCache,
          tvFeedback, tvLogout, tvSetPwd, tvSwitch);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
