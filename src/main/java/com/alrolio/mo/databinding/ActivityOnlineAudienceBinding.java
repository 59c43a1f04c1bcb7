/*
 * Binds the activity_online_audience layout, holding an ImageView and a RecyclerView found under
 * its LinearLayout root. The inflate overloads produce the view tree and pass it to bind. Both of
 * bind's lookups must succeed before the private constructor runs, so neither field is ever null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityOnlineAudienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView onlineBackIv;

  @NonNull
  public final RecyclerView rvAudience;

  private ActivityOnlineAudienceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView onlineBackIv, @NonNull RecyclerView rvAudience) {
    this.rootView = rootView;
    this.onlineBackIv = onlineBackIv;
    this.rvAudience = rvAudience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so this call yields the layout root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_online_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineAudienceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // online_back_iv is checked first, so if both ids are absent the exception names
    // online_back_iv. If only rv_audience is absent, the first lookup succeeds and id is left at
    // R.id.rv_audience.
    missingId: {
      id = R.id.online_back_iv;
      ImageView onlineBackIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineBackIv == null) {
        break missingId;
      }

      id = R.id.rv_audience;
      RecyclerView rvAudience = ViewBindings.findChildViewById(rootView, id);
      if (rvAudience == null) {
        break missingId;
      }

      return new ActivityOnlineAudienceBinding((LinearLayout) rootView, onlineBackIv, rvAudience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
