/*
 * Binds the views of the item_lieroom_text_msg layout to typed fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up each required child id in turn and calls the private
 * constructor only when all eight are found. Every instance therefore holds a complete set of
 * non-null views, and a tree lacking any of them makes bind throw rather than return a partial
 * binding.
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
import com.alrolio.mo.view.MixtureTextView;

public final class ItemLieroomTextMsgBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as LinearLayout because bind casts the given root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MixtureTextView idMixtureTextview;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout llFen;

  @NonNull
  public final TextView tvFenInfo;

  @NonNull
  public final TextView tvFenLevel;

  @NonNull
  public final TextView tvMoreName;

  /**
   * Private so bind is the only way to create a binding, which means every argument has already
   * passed its null check.
   */
  private ItemLieroomTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull MixtureTextView idMixtureTextview, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv4, @NonNull LinearLayout llFen, @NonNull TextView tvFenInfo,
      @NonNull TextView tvFenLevel, @NonNull TextView tvMoreName) {
    this.rootView = rootView;
    this.idMixtureTextview = idMixtureTextview;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv4 = iv4;
    this.llFen = llFen;
    this.tvFenInfo = tvFenInfo;
    this.tvFenLevel = tvFenLevel;
    this.tvMoreName = tvMoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLieroomTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout_ attributes
    // against, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLieroomTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root gets layout params built for that
    // container; attaching is done by hand afterwards, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_lieroom_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLieroomTextMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.id_mixtureTextview;
      MixtureTextView idMixtureTextview = ViewBindings.findChildViewById(rootView, id);
      if (idMixtureTextview == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll_fen;
      LinearLayout llFen = ViewBindings.findChildViewById(rootView, id);
      if (llFen == null) {
        break missingId;
      }

      id = R.id.tv_fen_info;
      TextView tvFenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFenInfo == null) {
        break missingId;
      }

      id = R.id.tv_fen_level;
      TextView tvFenLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFenLevel == null) {
        break missingId;
      }

      id = R.id.tv_more_name;
      TextView tvMoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreName == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; any other class fails
      // here with ClassCastException.
      return new ItemLieroomTextMsgBinding((LinearLayout) rootView, idMixtureTextview, iv1, iv2,
          iv4, llFen, tvFenInfo, tvFenLevel, tvMoreName);
    }
    // Reached only through a break, with id naming the first absent view; if iv_1 is found but
    // iv_2 is not, iv_4 and the rest are never searched and the message names iv_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
