/*
 * Wraps the views of the dialog_yong_hu layout so callers reach eleven child views through typed
 * final fields instead of repeated lookups. The two inflate methods build the view tree from the
 * layout and pass its root to bind, which is also the entry point for a tree inflated elsewhere.
 * bind looks up each child by id in a fixed order and builds the object only if all of them are
 * found. Otherwise it throws, naming the first id that was missing. Once built, every field points
 * into the same tree that getRoot returns.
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

public final class DialogYongHuBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so the layout's top element must be
   * one or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a child found by its id inside the root, and none is null after
   * a successful bind.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivZbYhTou;

  @NonNull
  public final LinearLayout llZbYhZhong;

  @NonNull
  public final TextView tvJubao;

  @NonNull
  public final TextView tvZbYhFen;

  @NonNull
  public final TextView tvZbYhGuan;

  @NonNull
  public final TextView tvZbYhMing;

  @NonNull
  public final TextView tvZbYhQian;

  @NonNull
  public final TextView tvZbYhSi;

  @NonNull
  public final TextView tvZbYhZhu;

  @NonNull
  public final TextView tvZbYhZhuang;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * exists.
   */
  private DialogYongHuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivZbYhTou, @NonNull LinearLayout llZbYhZhong, @NonNull TextView tvJubao,
      @NonNull TextView tvZbYhFen, @NonNull TextView tvZbYhGuan, @NonNull TextView tvZbYhMing,
      @NonNull TextView tvZbYhQian, @NonNull TextView tvZbYhSi, @NonNull TextView tvZbYhZhu,
      @NonNull TextView tvZbYhZhuang) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivZbYhTou = ivZbYhTou;
    this.llZbYhZhong = llZbYhZhong;
    this.tvJubao = tvJubao;
    this.tvZbYhFen = tvZbYhFen;
    this.tvZbYhGuan = tvZbYhGuan;
    this.tvZbYhMing = tvZbYhMing;
    this.tvZbYhQian = tvZbYhQian;
    this.tvZbYhSi = tvZbYhSi;
    this.tvZbYhZhu = tvZbYhZhu;
    this.tvZbYhZhuang = tvZbYhZhuang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static DialogYongHuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYongHuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read the parent's layout parameters for the root
    // while leaving attachment to the next step. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_yong_hu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYongHuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Reaching the
    // return inside it means all eleven views were found.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found. For example, if iv_more is present but iv_zb_yh_tou is not, the block exits with id
      // equal to R.id.iv_zb_yh_tou and the message names that entry.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_zb_yh_tou;
      ImageView ivZbYhTou = ViewBindings.findChildViewById(rootView, id);
      if (ivZbYhTou == null) {
        break missingId;
      }

      id = R.id.ll_zb_yh_zhong;
      LinearLayout llZbYhZhong = ViewBindings.findChildViewById(rootView, id);
      if (llZbYhZhong == null) {
        break missingId;
      }

      id = R.id.tv_jubao;
      TextView tvJubao = ViewBindings.findChildViewById(rootView, id);
      if (tvJubao == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_fen;
      TextView tvZbYhFen = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhFen == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_guan;
      TextView tvZbYhGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhGuan == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_ming;
      TextView tvZbYhMing = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhMing == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_qian;
      TextView tvZbYhQian = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhQian == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_si;
      TextView tvZbYhSi = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhSi == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_zhu;
      TextView tvZbYhZhu = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhZhu == null) {
        break missingId;
      }

      id = R.id.tv_zb_yh_zhuang;
      TextView tvZbYhZhuang = ViewBindings.findChildViewById(rootView, id);
      if (tvZbYhZhuang == null) {
        break missingId;
      }

      return new DialogYongHuBinding((LinearLayout) rootView, ivMore, ivZbYhTou, llZbYhZhong,
          tvJubao, tvZbYhFen, tvZbYhGuan, tvZbYhMing, tvZbYhQian, tvZbYhSi, tvZbYhZhu,
          tvZbYhZhuang);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
