/*
 * Binds the talk-details layout, a LinearLayout root with nine required children, among them a
 * RecyclerView and a SmartRefreshLayout. Callers either inflate the layout through an inflate
 * overload or pass an already inflated tree to bind, and both paths end in bind. bind resolves
 * every child by id and hands the references to the private constructor, which stores them in
 * public final fields. The binding keeps no other state, so its fields always point into the tree
 * it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

/**
 * Every public field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any lookup returns null.
 */
public final class ActivityTalkDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBaseMenu;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llBaseSouSuo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout swip;

  @NonNull
  public final TextView tvBaseMenu;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopLine;

  private ActivityTalkDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBaseMenu, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llBaseSouSuo, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout swip, @NonNull TextView tvBaseMenu,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvTitle, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivBaseMenu = ivBaseMenu;
    this.ivLeft = ivLeft;
    this.llBaseSouSuo = llBaseSouSuo;
    this.recycler = recycler;
    this.swip = swip;
    this.tvBaseMenu = tvBaseMenu;
    this.tvLeftTitle = tvLeftTitle;
    this.tvTitle = tvTitle;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller is
    // responsible for adding getRoot() to a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent only supplying layout params. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_talk_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the view that
      // failed. Lookups run in field order and stop at the first miss. For example, if
      // iv_base_menu is found but iv_left is not, id holds R.id.iv_left, the break skips the
      // remaining seven lookups, and the message names iv_left.
      id = R.id.iv_base_menu;
      ImageView ivBaseMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMenu == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_base_sou_suo;
      LinearLayout llBaseSouSuo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseSouSuo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swip;
      SmartRefreshLayout swip = ViewBindings.findChildViewById(rootView, id);
      if (swip == null) {
        break missingId;
      }

      id = R.id.tv_base_menu;
      TextView tvBaseMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMenu == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityTalkDetailsBinding((LinearLayout) rootView, ivBaseMenu, ivLeft,
          llBaseSouSuo, recycler, swip, tvBaseMenu, tvLeftTitle, tvTitle, viewTopLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
