/*
 * Inflates the head_live_rank layout and holds typed references to 33 of its views: ImageViews,
 * LevelView2 instances, LinearLayouts, RoundedImageViews, ConstraintLayouts and TextViews. Callers
 * create it through either inflate overload, which inflates the layout and hands the root to bind,
 * or by calling bind on a root that already exists. bind searches the root's children for each id
 * in field order. It builds the binding only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first id not found. The root must be a ConstraintLayout, because
 * bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.LevelView2;

public final class HeadLiveRankBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor, and bind passes only views
   * it has checked for null, so none of them is null after construction.
   */
  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevel1;

  @NonNull
  public final ImageView ivLevel3;

  @NonNull
  public final ImageView ivNewlevel1;

  @NonNull
  public final ImageView ivNewlevel2;

  @NonNull
  public final ImageView ivNewlevel3;

  @NonNull
  public final ImageView ivRankTop1Bg;

  @NonNull
  public final ImageView ivRankTop2Bg;

  @NonNull
  public final ImageView ivRankTop2Bg3;

  /**
   * These fields are typed LevelView2, so bind's generic lookup result is cast to that class on
   * assignment. A view with this id of another class throws ClassCastException instead of being
   * reported as missing.
   */
  @NonNull
  public final LevelView2 levleTop1;

  @NonNull
  public final LevelView2 levleTop2;

  @NonNull
  public final LevelView2 levleTop3;

  @NonNull
  public final LinearLayout llName1;

  @NonNull
  public final LinearLayout llName2;

  @NonNull
  public final LinearLayout llName3;

  @NonNull
  public final LinearLayout llNewUserlevel1;

  @NonNull
  public final LinearLayout llNewUserlevel2;

  @NonNull
  public final LinearLayout llNewUserlevel3;

  /**
   * Typed to the RoundedImageView class from the com.makeramen library; as with the other fields,
   * a view of a different class under these ids fails at the cast in bind.
   */
  @NonNull
  public final RoundedImageView rivAvator1;

  @NonNull
  public final RoundedImageView rivAvator2;

  @NonNull
  public final RoundedImageView rivAvator3;

  @NonNull
  public final ConstraintLayout tab1;

  @NonNull
  public final ConstraintLayout tab2;

  @NonNull
  public final ConstraintLayout tab3;

  @NonNull
  public final TextView tvMeili1;

  @NonNull
  public final TextView tvMeili2;

  @NonNull
  public final TextView tvMeili3;

  @NonNull
  public final TextView tvNewlevel1;

  @NonNull
  public final TextView tvNewlevel2;

  @NonNull
  public final TextView tvNewlevel3;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNickname1;

  @NonNull
  public final TextView tvNickname3;

  /**
   * Takes 34 arguments: the root followed by the 33 views in field order. bind calls it by
   * position, so reordering parameters of the same type, such as tvMeili1 and tvNewlevel1, would
   * swap views silently instead of failing to compile.
   */
  private HeadLiveRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLevel1, @NonNull ImageView ivLevel3, @NonNull ImageView ivNewlevel1,
      @NonNull ImageView ivNewlevel2, @NonNull ImageView ivNewlevel3,
      @NonNull ImageView ivRankTop1Bg, @NonNull ImageView ivRankTop2Bg,
      @NonNull ImageView ivRankTop2Bg3, @NonNull LevelView2 levleTop1, @NonNull LevelView2 levleTop2,
      @NonNull LevelView2 levleTop3, @NonNull LinearLayout llName1, @NonNull LinearLayout llName2,
      @NonNull LinearLayout llName3, @NonNull LinearLayout llNewUserlevel1,
      @NonNull LinearLayout llNewUserlevel2, @NonNull LinearLayout llNewUserlevel3,
      @NonNull RoundedImageView rivAvator1, @NonNull RoundedImageView rivAvator2,
      @NonNull RoundedImageView rivAvator3, @NonNull ConstraintLayout tab1,
      @NonNull ConstraintLayout tab2, @NonNull ConstraintLayout tab3, @NonNull TextView tvMeili1,
      @NonNull TextView tvMeili2, @NonNull TextView tvMeili3, @NonNull TextView tvNewlevel1,
      @NonNull TextView tvNewlevel2, @NonNull TextView tvNewlevel3, @NonNull TextView tvNickname,
      @NonNull TextView tvNickname1, @NonNull TextView tvNickname3) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.ivLevel1 = ivLevel1;
    this.ivLevel3 = ivLevel3;
    this.ivNewlevel1 = ivNewlevel1;
    this.ivNewlevel2 = ivNewlevel2;
    this.ivNewlevel3 = ivNewlevel3;
    this.ivRankTop1Bg = ivRankTop1Bg;
    this.ivRankTop2Bg = ivRankTop2Bg;
    this.ivRankTop2Bg3 = ivRankTop2Bg3;
    this.levleTop1 = levleTop1;
    this.levleTop2 = levleTop2;
    this.levleTop3 = levleTop3;
    this.llName1 = llName1;
    this.llName2 = llName2;
    this.llName3 = llName3;
    this.llNewUserlevel1 = llNewUserlevel1;
    this.llNewUserlevel2 = llNewUserlevel2;
    this.llNewUserlevel3 = llNewUserlevel3;
    this.rivAvator1 = rivAvator1;
    this.rivAvator2 = rivAvator2;
    this.rivAvator3 = rivAvator3;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tvMeili1 = tvMeili1;
    this.tvMeili2 = tvMeili2;
    this.tvMeili3 = tvMeili3;
    this.tvNewlevel1 = tvNewlevel1;
    this.tvNewlevel2 = tvNewlevel2;
    this.tvNewlevel3 = tvNewlevel3;
    this.tvNickname = tvNickname;
    this.tvNickname1 = tvNickname1;
    this.tvNickname3 = tvNickname3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant override of ViewBinding.getRoot that returns the root as a ConstraintLayout, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static HeadLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the parent only shapes the root's layout params.
    // Attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.head_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout that lacks any of the 33 ids fails at inflate time
    // rather than when the view is first used.
    return bind(root);
  }

  @NonNull
  public static HeadLiveRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives one exit for all 33 failures. A break jumps past the block with id
    // still set to the failed lookup, while full success leaves through the return.
    missingId: {
      // Lookups run in field order and the first null wins. For example, if both iv_newlevel2 and
      // tab3 were absent, the break at iv_newlevel2 fires first and tab3 is never searched, so
      // only iv_newlevel2 appears in the message.
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level1;
      ImageView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.iv_level3;
      ImageView ivLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel3 == null) {
        break missingId;
      }

      id = R.id.iv_newlevel1;
      ImageView ivNewlevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel1 == null) {
        break missingId;
      }

      id = R.id.iv_newlevel2;
      ImageView ivNewlevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel2 == null) {
        break missingId;
      }

      id = R.id.iv_newlevel3;
      ImageView ivNewlevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewlevel3 == null) {
        break missingId;
      }

      // The three background images use distinct ids (iv_rank_top1_bg, iv_rank_top2_bg and
      // iv_rank_top2_bg3), and each one is required on its own.
      id = R.id.iv_rank_top1_bg;
      ImageView ivRankTop1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTop1Bg == null) {
        break missingId;
      }

      id = R.id.iv_rank_top2_bg;
      ImageView ivRankTop2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTop2Bg == null) {
        break missingId;
      }

      id = R.id.iv_rank_top2_bg3;
      ImageView ivRankTop2Bg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTop2Bg3 == null) {
        break missingId;
      }

      // The cast to LevelView2 happens here as the result is assigned, before the null check.
      id = R.id.levle_top1;
      LevelView2 levleTop1 = ViewBindings.findChildViewById(rootView, id);
      if (levleTop1 == null) {
        break missingId;
      }

      id = R.id.levle_top2;
      LevelView2 levleTop2 = ViewBindings.findChildViewById(rootView, id);
      if (levleTop2 == null) {
        break missingId;
      }

      id = R.id.levle_top3;
      LevelView2 levleTop3 = ViewBindings.findChildViewById(rootView, id);
      if (levleTop3 == null) {
        break missingId;
      }

      // The same three-step pattern repeats from here on: set id, look up, break on null.
      // Assigning id first is what lets the throw name the right view.
      id = R.id.ll_name1;
      LinearLayout llName1 = ViewBindings.findChildViewById(rootView, id);
      if (llName1 == null) {
        break missingId;
      }

      id = R.id.ll_name2;
      LinearLayout llName2 = ViewBindings.findChildViewById(rootView, id);
      if (llName2 == null) {
        break missingId;
      }

      id = R.id.ll_name3;
      LinearLayout llName3 = ViewBindings.findChildViewById(rootView, id);
      if (llName3 == null) {
        break missingId;
      }

      id = R.id.ll_new_userlevel1;
      LinearLayout llNewUserlevel1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserlevel1 == null) {
        break missingId;
      }

      id = R.id.ll_new_userlevel2;
      LinearLayout llNewUserlevel2 = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserlevel2 == null) {
        break missingId;
      }

      id = R.id.ll_new_userlevel3;
      LinearLayout llNewUserlevel3 = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserlevel3 == null) {
        break missingId;
      }

      // As with LevelView2 above, the result is cast to RoundedImageView on assignment.
      id = R.id.riv_avator1;
      RoundedImageView rivAvator1 = ViewBindings.findChildViewById(rootView, id);
      if (rivAvator1 == null) {
        break missingId;
      }

      id = R.id.riv_avator2;
      RoundedImageView rivAvator2 = ViewBindings.findChildViewById(rootView, id);
      if (rivAvator2 == null) {
        break missingId;
      }

      id = R.id.riv_avator3;
      RoundedImageView rivAvator3 = ViewBindings.findChildViewById(rootView, id);
      if (rivAvator3 == null) {
        break missingId;
      }

      // These ConstraintLayouts are found by id among the root's children; unlike bindings that
      // reuse the root as a field, none of them comes from rootView directly.
      id = R.id.tab1;
      ConstraintLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      ConstraintLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      ConstraintLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tv_meili1;
      TextView tvMeili1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeili1 == null) {
        break missingId;
      }

      id = R.id.tv_meili2;
      TextView tvMeili2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeili2 == null) {
        break missingId;
      }

      id = R.id.tv_meili3;
      TextView tvMeili3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeili3 == null) {
        break missingId;
      }

      id = R.id.tv_newlevel1;
      TextView tvNewlevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlevel1 == null) {
        break missingId;
      }

      id = R.id.tv_newlevel2;
      TextView tvNewlevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlevel2 == null) {
        break missingId;
      }

      id = R.id.tv_newlevel3;
      TextView tvNewlevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlevel3 == null) {
        break missingId;
      }

      // tv_nickname, tv_nickname1 and tv_nickname3 are three separate required ids, each checked
      // on its own; the absence of one never skips the check for an earlier one.
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname1;
      TextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname3;
      TextView tvNickname3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      // Reached only after all 33 lookups returned non-null. The cast to ConstraintLayout is the
      // last check and throws ClassCastException for any other root type.
      return new HeadLiveRankBinding((ConstraintLayout) rootView, ivLevel, ivLevel1, ivLevel3,
          ivNewlevel1, ivNewlevel2, ivNewlevel3, ivRankTop1Bg, ivRankTop2Bg, ivRankTop2Bg3,
          levleTop1, levleTop2, levleTop3, llName1, llName2, llName3, llNewUserlevel1,
          llNewUserlevel2, llNewUserlevel3, rivAvator1, rivAvator2, rivAvator3, tab1, tab2, tab3,
          tvMeili1, tvMeili2, tvMeili3, tvNewlevel1, tvNewlevel2, tvNewlevel3, tvNickname,
          tvNickname1, tvNickname3);
    }
    // getResourceName formats the id as package:type/entry, for example ending in id/tv_nickname3
    // when that lookup failed. It throws Resources.NotFoundException if the root's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the message holds only the first failing id, a layout lacking several views is
    // reported one id at a time, in field order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
