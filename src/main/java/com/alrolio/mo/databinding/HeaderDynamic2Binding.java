/*
 * Gives typed access to the header_dynamic2 layout: inflate builds the view tree from it, then
 * bind finds twenty-one child views by id and passes them with the root to a private constructor.
 * The children range from a FrameLayout and several image views to two RecyclerViews, two level
 * views and a set of text views. Either all lookups succeed and a fully populated instance is
 * returned, or a NullPointerException names the first id that is absent. Fields are final, so the
 * references stay fixed for the life of the binding.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.LevelView;
import com.alrolio.mo.view.LevelView3;
import com.alrolio.mo.view.RadiusImageView;

@SuppressWarnings("ALL")
public final class HeaderDynamic2Binding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to LinearLayout, and getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImgBg;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's RadiusImageView; the lookup result is assigned without a check, so a
   * different class under id iv_head fails with a ClassCastException in bind.
   */
  @NonNull
  public final RadiusImageView ivHead;

  @NonNull
  public final ImageView ivJueLevle;

  @NonNull
  public final ImageView ivSex;

  /**
   * levelLv and levelQintgon are two different custom classes, LevelView3 and LevelView, so each
   * id must map to its matching class in the layout.
   */
  @NonNull
  public final LevelView3 levelLv;

  @NonNull
  public final LevelView levelQintgon;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShow;

  /**
   * bind only locates these two lists; any adapter or layout manager is left for callers to set.
   */
  @NonNull
  public final RecyclerView recycleviewClasstify;

  @NonNull
  public final RecyclerView recycleviewHui;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAtcount;

  @NonNull
  public final TextView tvFunsCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Declared as plain View, so any view class under id view_commit satisfies the lookup.
   */
  @NonNull
  public final View viewCommit;

  /**
   * Private, and called only from bind once all twenty-one lookups have returned non-null views;
   * many parameters share the TextView type, so swapping two in the call within bind would still
   * compile but put views in the wrong fields.
   */
  private HeaderDynamic2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flImgBg,
      @NonNull ImageView ivBack, @NonNull RadiusImageView ivHead, @NonNull ImageView ivJueLevle,
      @NonNull ImageView ivSex, @NonNull LevelView3 levelLv, @NonNull LevelView levelQintgon,
      @NonNull LinearLayout llCommit, @NonNull LinearLayout llLike, @NonNull LinearLayout llShow,
      @NonNull RecyclerView recycleviewClasstify, @NonNull RecyclerView recycleviewHui,
      @NonNull TextView tvAge, @NonNull TextView tvAtcount, @NonNull TextView tvFunsCount,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvSign,
      @NonNull TextView tvUid, @NonNull TextView tvUserLevel, @NonNull View viewCommit) {
    this.rootView = rootView;
    this.flImgBg = flImgBg;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivJueLevle = ivJueLevle;
    this.ivSex = ivSex;
    this.levelLv = levelLv;
    this.levelQintgon = levelQintgon;
    this.llCommit = llCommit;
    this.llLike = llLike;
    this.llShow = llShow;
    this.recycleviewClasstify = recycleviewClasstify;
    this.recycleviewHui = recycleviewHui;
    this.tvAge = tvAge;
    this.tvAtcount = tvAtcount;
    this.tvFunsCount = tvFunsCount;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvUid = tvUid;
    this.tvUserLevel = tvUserLevel;
    this.viewCommit = viewCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDynamic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDynamic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; the manual addView below then requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_dynamic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDynamic2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    // Each step sets id before its lookup, so a failed check breaks out with exactly that id for
    // the throw below; with twenty-one steps, a layout missing several ids still reports only the
    // earliest in this order, e.g. missing tv_age and tv_uid reports tv_age.
    missingId: {
      id = R.id.fl_img_bg;
      FrameLayout flImgBg = ViewBindings.findChildViewById(rootView, id);
      if (flImgBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RadiusImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_jue_levle;
      ImageView ivJueLevle = ViewBindings.findChildViewById(rootView, id);
      if (ivJueLevle == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.level_lv;
      LevelView3 levelLv = ViewBindings.findChildViewById(rootView, id);
      if (levelLv == null) {
        break missingId;
      }

      id = R.id.level_qintgon;
      LevelView levelQintgon = ViewBindings.findChildViewById(rootView, id);
      if (levelQintgon == null) {
        break missingId;
      }

      id = R.id.ll_commit;
      LinearLayout llCommit = ViewBindings.findChildViewById(rootView, id);
      if (llCommit == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.recycleview_classtify;
      RecyclerView recycleviewClasstify = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewClasstify == null) {
        break missingId;
      }

      id = R.id.recycleview_hui;
      RecyclerView recycleviewHui = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewHui == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_atcount;
      TextView tvAtcount = ViewBindings.findChildViewById(rootView, id);
      if (tvAtcount == null) {
        break missingId;
      }

      id = R.id.tv_funs_count;
      TextView tvFunsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFunsCount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.view_commit;
      // The last lookup; reaching the return below means all twenty-one references are non-null.
      View viewCommit = ViewBindings.findChildViewById(rootView, id);
      if (viewCommit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the type getRoot returns.
      return new HeaderDynamic2Binding((LinearLayout) rootView, flImgBg, ivBack, ivHead,
          ivJueLevle, ivSex, levelLv, levelQintgon, llCommit, llLike, llShow, recycleviewClasstify,
          recycleviewHui, tvAge, tvAtcount, tvFunsCount, tvLocation, tvName, tvSign, tvUid,
          tvUserLevel, viewCommit);
    }
    // getResourceName gives the full name of the id (package, type and entry), so the message
    // identifies the view by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
