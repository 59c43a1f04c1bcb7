/*
 * Binds the fragment_chatroom layout: a LinearLayout root plus five children reached by id,
 * including a RecyclerView and a SmartRefreshLayout from the SmartRefresh library. The inflate
 * methods build the tree and hand its root to bind. bind checks each child in turn and builds the
 * object only when all five exist. Otherwise it throws, naming the first missing id.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class FragmentChatroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor from bind's lookups, so all five child fields are non-null
   * on any instance.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llLeaderboard;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final LinearLayout soundSearchIv;

  @NonNull
  public final SmartRefreshLayout soundSmart;

  private FragmentChatroomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llLeaderboard,
      @NonNull RecyclerView rvData, @NonNull LinearLayout soundSearchIv,
      @NonNull SmartRefreshLayout soundSmart) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.llLeaderboard = llLeaderboard;
    this.rvData = rvData;
    this.soundSearchIv = soundSearchIv;
    this.soundSmart = soundSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment waits for the explicit addView. With
    // attachToParent set to true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves the missing view's id behind. If rv_data is
    // absent, linearLayout and ll_leaderboard are found, the break happens with id equal to
    // R.id.rv_data, and the later views are not searched.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_leaderboard;
      LinearLayout llLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderboard == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.sound_search_iv;
      LinearLayout soundSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (soundSearchIv == null) {
        break missingId;
      }

      id = R.id.sound_smart;
      SmartRefreshLayout soundSmart = ViewBindings.findChildViewById(rootView, id);
      if (soundSmart == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentChatroomBinding((LinearLayout) rootView, linearLayout, llLeaderboard,
          rvData, soundSearchIv, soundSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
