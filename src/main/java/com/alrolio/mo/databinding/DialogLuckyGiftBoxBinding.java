/*
 * Wraps the dialog_lucky_gift_box layout. inflate creates the view tree, and bind collects
 * twenty-one required child views into public final fields on one object. The lookups run one
 * after another inside a labeled block, and the first id that yields null jumps to a shared exit.
 * That exit throws a NullPointerException carrying the id's resource name. Because of this
 * all-or-nothing check, code holding an instance can use every field without null tests. Holding
 * the object keeps strong references to all these views for as long as it lives.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public final class DialogLuckyGiftBoxBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot. getRoot returns the same instance bind received, typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared, and bind looks them up, in alphabetical order of their ids. The first
   * absent id in that order is the one reported, whatever its place in the layout.
   */
  @NonNull
  public final FrameLayout flLuckyGiftBoxContent;

  @NonNull
  public final HorizontalScrollView hsvLuckyGiftBoxSubTabs;

  @NonNull
  public final ImageView ivLuckyGiftBoxBack;

  @NonNull
  public final LinearLayout llLuckyGiftBoxMainTabs;

  @NonNull
  public final LinearLayout llLuckyGiftBoxSubTabs;

  @NonNull
  public final LinearLayout llLuckyGlobalRecordPanel;

  @NonNull
  public final LinearLayout llLuckyMyRecordPanel;

  @NonNull
  public final LinearLayout llLuckyPoolPanel;

  @NonNull
  public final LinearLayout llLuckyPrizeDots;

  @NonNull
  public final LinearLayout llLuckyRuleList;

  @NonNull
  public final RecyclerView rvLuckyGlobalRecord;

  @NonNull
  public final RecyclerView rvLuckyMyRecord;

  /**
   * SmartRefreshLayout comes from an outside library, so this class needs that library at build
   * and run time. The layout must put that class, or a subclass, under srl_lucky_global_record and
   * srl_lucky_my_record.
   */
  @NonNull
  public final SmartRefreshLayout srlLuckyGlobalRecord;

  @NonNull
  public final SmartRefreshLayout srlLuckyMyRecord;

  @NonNull
  public final ScrollView svLuckyRulePanel;

  @NonNull
  public final TextView tvLuckyPoolTitle;

  @NonNull
  public final TextView tvLuckyTabGlobalRecord;

  @NonNull
  public final TextView tvLuckyTabMyRecord;

  @NonNull
  public final TextView tvLuckyTabPool;

  @NonNull
  public final TextView tvLuckyTabRule;

  @NonNull
  public final ViewPager vpLuckyPrize;

  /**
   * Argument order must match the call in bind exactly. Seven LinearLayout parameters sit side by
   * side, as do five TextViews, so swapping two of the same type would still compile and bind
   * views to the wrong fields.
   */
  private DialogLuckyGiftBoxBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLuckyGiftBoxContent,
      @NonNull HorizontalScrollView hsvLuckyGiftBoxSubTabs,
      @NonNull ImageView ivLuckyGiftBoxBack, @NonNull LinearLayout llLuckyGiftBoxMainTabs,
      @NonNull LinearLayout llLuckyGiftBoxSubTabs,
      @NonNull LinearLayout llLuckyGlobalRecordPanel, @NonNull LinearLayout llLuckyMyRecordPanel,
      @NonNull LinearLayout llLuckyPoolPanel, @NonNull LinearLayout llLuckyPrizeDots,
      @NonNull LinearLayout llLuckyRuleList, @NonNull RecyclerView rvLuckyGlobalRecord,
      @NonNull RecyclerView rvLuckyMyRecord, @NonNull SmartRefreshLayout srlLuckyGlobalRecord,
      @NonNull SmartRefreshLayout srlLuckyMyRecord, @NonNull ScrollView svLuckyRulePanel,
      @NonNull TextView tvLuckyPoolTitle, @NonNull TextView tvLuckyTabGlobalRecord,
      @NonNull TextView tvLuckyTabMyRecord, @NonNull TextView tvLuckyTabPool,
      @NonNull TextView tvLuckyTabRule, @NonNull ViewPager vpLuckyPrize) {
    this.rootView = rootView;
    this.flLuckyGiftBoxContent = flLuckyGiftBoxContent;
    this.hsvLuckyGiftBoxSubTabs = hsvLuckyGiftBoxSubTabs;
    this.ivLuckyGiftBoxBack = ivLuckyGiftBoxBack;
    this.llLuckyGiftBoxMainTabs = llLuckyGiftBoxMainTabs;
    this.llLuckyGiftBoxSubTabs = llLuckyGiftBoxSubTabs;
    this.llLuckyGlobalRecordPanel = llLuckyGlobalRecordPanel;
    this.llLuckyMyRecordPanel = llLuckyMyRecordPanel;
    this.llLuckyPoolPanel = llLuckyPoolPanel;
    this.llLuckyPrizeDots = llLuckyPrizeDots;
    this.llLuckyRuleList = llLuckyRuleList;
    this.rvLuckyGlobalRecord = rvLuckyGlobalRecord;
    this.rvLuckyMyRecord = rvLuckyMyRecord;
    this.srlLuckyGlobalRecord = srlLuckyGlobalRecord;
    this.srlLuckyMyRecord = srlLuckyMyRecord;
    this.svLuckyRulePanel = svLuckyRulePanel;
    this.tvLuckyPoolTitle = tvLuckyPoolTitle;
    this.tvLuckyTabGlobalRecord = tvLuckyTabGlobalRecord;
    this.tvLuckyTabMyRecord = tvLuckyTabMyRecord;
    this.tvLuckyTabPool = tvLuckyTabPool;
    this.tvLuckyTabRule = tvLuckyTabRule;
    this.vpLuckyPrize = vpLuckyPrize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyGiftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not turned into
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyGiftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, not the parent. A non-null parent is
    // still used to create a matching LayoutParams type for that root.
    View root = inflater.inflate(R.layout.dialog_lucky_gift_box, parent, false);
    if (attachToParent) {
      // Only this branch dereferences parent, so a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyGiftBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null result breaks out of this block to the throw below. The code after the block is
    // reached only on failure, and the return at its end only on success.
    missingId: {
      id = R.id.fl_lucky_gift_box_content;
      // findChildViewById is generic, so the expected class is set by the variable it is assigned
      // to. A view of an unrelated class under this id throws ClassCastException at the
      // assignment, not a NullPointerException.
      FrameLayout flLuckyGiftBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (flLuckyGiftBoxContent == null) {
        break missingId;
      }

      id = R.id.hsv_lucky_gift_box_sub_tabs;
      HorizontalScrollView hsvLuckyGiftBoxSubTabs = ViewBindings.findChildViewById(rootView, id);
      if (hsvLuckyGiftBoxSubTabs == null) {
        break missingId;
      }

      id = R.id.iv_lucky_gift_box_back;
      ImageView ivLuckyGiftBoxBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyGiftBoxBack == null) {
        break missingId;
      }

      id = R.id.ll_lucky_gift_box_main_tabs;
      LinearLayout llLuckyGiftBoxMainTabs = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyGiftBoxMainTabs == null) {
        break missingId;
      }

      id = R.id.ll_lucky_gift_box_sub_tabs;
      LinearLayout llLuckyGiftBoxSubTabs = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyGiftBoxSubTabs == null) {
        break missingId;
      }

      id = R.id.ll_lucky_global_record_panel;
      LinearLayout llLuckyGlobalRecordPanel = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyGlobalRecordPanel == null) {
        break missingId;
      }

      id = R.id.ll_lucky_my_record_panel;
      LinearLayout llLuckyMyRecordPanel = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyMyRecordPanel == null) {
        break missingId;
      }

      id = R.id.ll_lucky_pool_panel;
      LinearLayout llLuckyPoolPanel = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyPoolPanel == null) {
        break missingId;
      }

      id = R.id.ll_lucky_prize_dots;
      LinearLayout llLuckyPrizeDots = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyPrizeDots == null) {
        break missingId;
      }

      id = R.id.ll_lucky_rule_list;
      LinearLayout llLuckyRuleList = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyRuleList == null) {
        break missingId;
      }

      id = R.id.rv_lucky_global_record;
      RecyclerView rvLuckyGlobalRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvLuckyGlobalRecord == null) {
        break missingId;
      }

      id = R.id.rv_lucky_my_record;
      RecyclerView rvLuckyMyRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvLuckyMyRecord == null) {
        break missingId;
      }

      id = R.id.srl_lucky_global_record;
      // The first of two SmartRefreshLayout lookups; a layout using a different refresh container
      // under this id fails with a ClassCastException.
      SmartRefreshLayout srlLuckyGlobalRecord = ViewBindings.findChildViewById(rootView, id);
      if (srlLuckyGlobalRecord == null) {
        break missingId;
      }

      id = R.id.srl_lucky_my_record;
      SmartRefreshLayout srlLuckyMyRecord = ViewBindings.findChildViewById(rootView, id);
      if (srlLuckyMyRecord == null) {
        break missingId;
      }

      id = R.id.sv_lucky_rule_panel;
      ScrollView svLuckyRulePanel = ViewBindings.findChildViewById(rootView, id);
      if (svLuckyRulePanel == null) {
        break missingId;
      }

      id = R.id.tv_lucky_pool_title;
      TextView tvLuckyPoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyPoolTitle == null) {
        break missingId;
      }

      id = R.id.tv_lucky_tab_global_record;
      TextView tvLuckyTabGlobalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyTabGlobalRecord == null) {
        break missingId;
      }

      id = R.id.tv_lucky_tab_my_record;
      TextView tvLuckyTabMyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyTabMyRecord == null) {
        break missingId;
      }

      id = R.id.tv_lucky_tab_pool;
      TextView tvLuckyTabPool = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyTabPool == null) {
        break missingId;
      }

      id = R.id.tv_lucky_tab_rule;
      TextView tvLuckyTabRule = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyTabRule == null) {
        break missingId;
      }

      id = R.id.vp_lucky_prize;
      // vp_lucky_prize is checked last, so it is reported only when all twenty earlier views were
      // found.
      ViewPager vpLuckyPrize = ViewBindings.findChildViewById(rootView, id);
      if (vpLuckyPrize == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root cast expects a
      // LinearLayout and throws ClassCastException for any other root type.
      return new DialogLuckyGiftBoxBinding((LinearLayout) rootView, flLuckyGiftBoxContent,
          hsvLuckyGiftBoxSubTabs, ivLuckyGiftBoxBack, llLuckyGiftBoxMainTabs,
          llLuckyGiftBoxSubTabs, llLuckyGlobalRecordPanel, llLuckyMyRecordPanel, llLuckyPoolPanel,
          llLuckyPrizeDots, llLuckyRuleList, rvLuckyGlobalRecord, rvLuckyMyRecord,
          srlLuckyGlobalRecord, srlLuckyMyRecord, svLuckyRulePanel, tvLuckyPoolTitle,
          tvLuckyTabGlobalRecord, tvLuckyTabMyRecord, tvLuckyTabPool, tvLuckyTabRule, vpLuckyPrize);
    }
    // Resolves the id saved by the failing step into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
