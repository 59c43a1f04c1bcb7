/*
 * Binds the item_quality_reception layout, whose CardView root contains the fl_cover frame, the
 * iv_cover image, a SoundWaveBarsView and the tv_hot and tv_name labels. The inflate overloads
 * create the tree and hand it to bind. bind resolves the five children in order and throws, naming
 * the first absent ID. The custom SoundWaveBarsView is found through the same lookup as the
 * platform widgets.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.SoundWaveBarsView;

public final class ItemQualityReceptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SoundWaveBarsView soundWaveBars;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  private ItemQualityReceptionBinding(@NonNull CardView rootView, @NonNull FrameLayout flCover,
      @NonNull ImageView ivCover, @NonNull SoundWaveBarsView soundWaveBars,
      @NonNull TextView tvHot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.soundWaveBars = soundWaveBars;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and addView attaches the
    // card on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quality_reception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityReceptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // fl_cover is tried first. If it and tv_name are both missing, the block exits at the first
    // lookup and only fl_cover is reported.
    missingId: {
      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.sound_wave_bars;
      // Assigning to SoundWaveBarsView casts the result. A plain View carrying sound_wave_bars
      // fails with ClassCastException rather than a missing-view error.
      SoundWaveBarsView soundWaveBars = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveBars == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a CardView, the type getRoot returns. Any other root throws
      // ClassCastException after all five children were found.
      return new ItemQualityReceptionBinding((CardView) rootView, flCover, ivCover, soundWaveBars,
          tvHot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
