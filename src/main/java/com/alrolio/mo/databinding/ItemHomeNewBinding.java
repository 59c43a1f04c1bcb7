/*
 * Binds the item_home_new layout, rooted in a LinearLayout, to a holder with seven children, among
 * them a RecyclerView and a custom SoundWaveBarsView. The two inflate overloads build the tree and
 * delegate to bind, so bind is the one place where children are resolved. bind searches for each
 * id in a fixed sequence. It returns a complete holder, or throws for the first id that yields no
 * view.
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

import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

public final class ItemHomeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView rvData;

  /**
   * If the view found under sound_wave_bars has another class, the assignment in bind throws
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final SoundWaveBarsView soundWaveBars;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ItemHomeNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout llLayout, @NonNull RecyclerView rvData,
      @NonNull SoundWaveBarsView soundWaveBars, @NonNull TextView tvId, @NonNull TextView tvLabel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llLayout = llLayout;
    this.rvData = rvData;
    this.soundWaveBars = soundWaveBars;
    this.tvId = tvId;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so no parent layout params are
   * applied to the root.
   */
  @NonNull
  public static ItemHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_new, parent, false);
    // Attaching is done here instead of by the inflater, so root always refers to the inflated
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups guard the constructor. For example, if only sound_wave_bars is absent, the
    // first three lookups succeed, id becomes R.id.sound_wave_bars, and tv_id, tv_label and
    // tv_name are never searched.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.sound_wave_bars;
      SoundWaveBarsView soundWaveBars = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveBars == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeNewBinding((LinearLayout) rootView, ivHead, llLayout, rvData,
          soundWaveBars, tvId, tvLabel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
