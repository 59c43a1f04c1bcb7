/*
 * Holds typed references to the descendant views of the room_bottom_gj_dialog layout: a
 * LinearLayout root plus two ImageViews, twelve LinearLayouts and three TextViews. Both inflate
 * overloads create the view tree and pass its root to bind. Callers with an already inflated root
 * can call bind directly. bind looks up all seventeen views by id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws, naming the first absent id. Every
 * field is final, so a binding keeps pointing at the same views for its whole life.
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

public final class RoomBottomGjDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivYjy;

  @NonNull
  public final ImageView leftFinish;

  @NonNull
  public final LinearLayout llDtxcbf;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llKqpk;

  @NonNull
  public final LinearLayout llLtzb;

  @NonNull
  public final LinearLayout llMwmbqh;

  @NonNull
  public final LinearLayout llRoomGenggai;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llTyb;

  @NonNull
  public final LinearLayout llWdhz;

  @NonNull
  public final LinearLayout llYjy;

  @NonNull
  public final LinearLayout llYkqtx;

  @NonNull
  public final LinearLayout llYybf;

  @NonNull
  public final TextView tvDtxcbf;

  @NonNull
  public final TextView tvYjy;

  @NonNull
  public final TextView tvYkqtx;

  /**
   * Private, so instances come only from bind, which supplies each argument only after checking it
   * against null.
   */
  private RoomBottomGjDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivYjy,
      @NonNull ImageView leftFinish, @NonNull LinearLayout llDtxcbf, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llKqpk, @NonNull LinearLayout llLtzb, @NonNull LinearLayout llMwmbqh,
      @NonNull LinearLayout llRoomGenggai, @NonNull LinearLayout llSecond, @NonNull LinearLayout llTyb,
      @NonNull LinearLayout llWdhz, @NonNull LinearLayout llYjy, @NonNull LinearLayout llYkqtx,
      @NonNull LinearLayout llYybf, @NonNull TextView tvDtxcbf, @NonNull TextView tvYjy,
      @NonNull TextView tvYkqtx) {
    this.rootView = rootView;
    this.ivYjy = ivYjy;
    this.leftFinish = leftFinish;
    this.llDtxcbf = llDtxcbf;
    this.llFirst = llFirst;
    this.llKqpk = llKqpk;
    this.llLtzb = llLtzb;
    this.llMwmbqh = llMwmbqh;
    this.llRoomGenggai = llRoomGenggai;
    this.llSecond = llSecond;
    this.llTyb = llTyb;
    this.llWdhz = llWdhz;
    this.llYjy = llYjy;
    this.llYkqtx = llYkqtx;
    this.llYybf = llYybf;
    this.tvDtxcbf = tvDtxcbf;
    this.tvYjy = tvYjy;
    this.tvYkqtx = tvYkqtx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view to show or add to a hierarchy; every public field is a view found inside
    // it.
    return rootView;
  }

  @NonNull
  public static RoomBottomGjDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // parent; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBottomGjDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a non-null parent is used only to build
    // layout params for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.room_bottom_gj_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBottomGjDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break leaves the failing id behind for the
      // message below. For example, if iv_yjy and left_finish exist but ll_dtxcbf does not, the
      // block exits at the third step with id = R.id.ll_dtxcbf, and the later fourteen lookups
      // never run.
      id = R.id.iv_yjy;
      // The generic lookup is cast to ImageView at this assignment, so a view of another class
      // under this id fails with ClassCastException instead of the missing-view message.
      ImageView ivYjy = ViewBindings.findChildViewById(rootView, id);
      if (ivYjy == null) {
        break missingId;
      }

      id = R.id.left_finish;
      ImageView leftFinish = ViewBindings.findChildViewById(rootView, id);
      if (leftFinish == null) {
        break missingId;
      }

      id = R.id.ll_dtxcbf;
      LinearLayout llDtxcbf = ViewBindings.findChildViewById(rootView, id);
      if (llDtxcbf == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_kqpk;
      LinearLayout llKqpk = ViewBindings.findChildViewById(rootView, id);
      if (llKqpk == null) {
        break missingId;
      }

      id = R.id.ll_ltzb;
      LinearLayout llLtzb = ViewBindings.findChildViewById(rootView, id);
      if (llLtzb == null) {
        break missingId;
      }

      id = R.id.ll_mwmbqh;
      LinearLayout llMwmbqh = ViewBindings.findChildViewById(rootView, id);
      if (llMwmbqh == null) {
        break missingId;
      }

      id = R.id.ll_room_genggai;
      LinearLayout llRoomGenggai = ViewBindings.findChildViewById(rootView, id);
      if (llRoomGenggai == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_tyb;
      LinearLayout llTyb = ViewBindings.findChildViewById(rootView, id);
      if (llTyb == null) {
        break missingId;
      }

      id = R.id.ll_wdhz;
      LinearLayout llWdhz = ViewBindings.findChildViewById(rootView, id);
      if (llWdhz == null) {
        break missingId;
      }

      id = R.id.ll_yjy;
      LinearLayout llYjy = ViewBindings.findChildViewById(rootView, id);
      if (llYjy == null) {
        break missingId;
      }

      id = R.id.ll_ykqtx;
      LinearLayout llYkqtx = ViewBindings.findChildViewById(rootView, id);
      if (llYkqtx == null) {
        break missingId;
      }

      id = R.id.ll_yybf;
      LinearLayout llYybf = ViewBindings.findChildViewById(rootView, id);
      if (llYybf == null) {
        break missingId;
      }

      id = R.id.tv_dtxcbf;
      TextView tvDtxcbf = ViewBindings.findChildViewById(rootView, id);
      if (tvDtxcbf == null) {
        break missingId;
      }

      id = R.id.tv_yjy;
      TextView tvYjy = ViewBindings.findChildViewById(rootView, id);
      if (tvYjy == null) {
        break missingId;
      }

      id = R.id.tv_ykqtx;
      TextView tvYkqtx = ViewBindings.findChildViewById(rootView, id);
      if (tvYkqtx == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new RoomBottomGjDialogBinding((LinearLayout) rootView, ivYjy, leftFinish, llDtxcbf,
          llFirst, llKqpk, llLtzb, llMwmbqh, llRoomGenggai, llSecond, llTyb, llWdhz, llYjy, llYkqtx,
          llYybf, tvDtxcbf, tvYjy, tvYkqtx);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a single absent view makes the whole bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
