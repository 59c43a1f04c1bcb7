/*
 * Binds the fragment_dynamic layout: a FrameLayout root and nine children of mixed types, among
 * them an EditText, a HorizontalScrollView, a ConstraintLayout and a SmartRefreshLayout. Callers
 * get an instance from either inflate method, or by passing an existing root to bind. bind
 * resolves the children one by one in field order and builds the object only when all nine exist.
 * The first missing one stops the search, and its resource name goes into a NullPointerException.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editSr;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final HorizontalScrollView llTopScroll;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * smalRoomBgIv and smallRoomV come from different ids, smal_room_bg_iv and small_room_v, and
   * each field name follows its id as written.
   */
  @NonNull
  public final ImageView smalRoomBgIv;

  @NonNull
  public final ConstraintLayout smallRoomV;

  @NonNull
  public final SmartRefreshLayout soundSmart;

  /**
   * Private because only bind calls it, after every lookup has succeeded, so no field is ever
   * null.
   */
  private FragmentDynamicBinding(@NonNull FrameLayout rootView, @NonNull EditText editSr,
      @NonNull ImageView imgSearch, @NonNull LinearLayout llTop,
      @NonNull HorizontalScrollView llTopScroll, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlSearch, @NonNull ImageView smalRoomBgIv,
      @NonNull ConstraintLayout smallRoomV, @NonNull SmartRefreshLayout soundSmart) {
    this.rootView = rootView;
    this.editSr = editSr;
    this.imgSearch = imgSearch;
    this.llTop = llTop;
    this.llTopScroll = llTopScroll;
    this.recycler = recycler;
    this.rlSearch = rlSearch;
    this.smalRoomBgIv = smalRoomBgIv;
    this.smallRoomV = smallRoomV;
    this.soundSmart = soundSmart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding by hand keeps attachment under attachToParent,
    // while the parent still shapes the root's layout parameters. Setting attachToParent to true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each first stores its id. If, say, edit_sr and img_search
    // are found but ll_top is not, the block exits with id equal to R.id.ll_top and the remaining
    // six ids are never searched.
    missingId: {
      id = R.id.edit_sr;
      EditText editSr = ViewBindings.findChildViewById(rootView, id);
      if (editSr == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_scroll;
      HorizontalScrollView llTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (llTopScroll == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.smal_room_bg_iv;
      ImageView smalRoomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (smalRoomBgIv == null) {
        break missingId;
      }

      id = R.id.small_room_v;
      ConstraintLayout smallRoomV = ViewBindings.findChildViewById(rootView, id);
      if (smallRoomV == null) {
        break missingId;
      }

      id = R.id.sound_smart;
      SmartRefreshLayout soundSmart = ViewBindings.findChildViewById(rootView, id);
      if (soundSmart == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view of another type passed to bind fails here with
      // ClassCastException, after all the lookups have run.
      return new FragmentDynamicBinding((FrameLayout) rootView, editSr, imgSearch, llTop,
          llTopScroll, recycler, rlSearch, smalRoomBgIv, smallRoomV, soundSmart);
    }
    // The numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
