/*
 * Binds the fragment_new_gift layout, whose root is a FrameLayout, to typed references for its
 * required children. Each inflate overload inflates the layout, adds it to parent only when asked,
 * and passes the root to bind. bind looks up each id in field order and either builds an instance
 * through the private constructor or throws naming the first id not found. Every field of an
 * instance is therefore non-null and fixed.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class FragmentNewGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLiWuHost;

  @NonNull
  public final RelativeLayout giftDialogAmountLayout;

  @NonNull
  public final LinearLayout giftDialogBottomBar;

  @NonNull
  public final RelativeLayout giftNumberLayout;

  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final TextView tvLiWuQian;

  /**
   * Typed Button, unlike the TextView fields; the element with id tv_li_wu_song must be a Button
   * or a subclass, or bind's typed lookup throws ClassCastException.
   */
  @NonNull
  public final Button tvLiWuSong;

  /**
   * Only bind calls this, with every view already checked non-null and passed in this order.
   */
  private FragmentNewGiftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLiWuHost,
      @NonNull RelativeLayout giftDialogAmountLayout, @NonNull LinearLayout giftDialogBottomBar,
      @NonNull RelativeLayout giftNumberLayout, @NonNull TextView giftNumberText,
      @NonNull TextView tvLiWuQian, @NonNull Button tvLiWuSong) {
    this.rootView = rootView;
    this.flLiWuHost = flLiWuHost;
    this.giftDialogAmountLayout = giftDialogAmountLayout;
    this.giftDialogBottomBar = giftDialogBottomBar;
    this.giftNumberLayout = giftNumberLayout;
    this.giftNumberText = giftNumberText;
    this.tvLiWuQian = tvLiWuQian;
    this.tvLiWuSong = tvLiWuSong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach stays false so the inflater returns the layout root, not parent; attachToRoot true
    // requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_new_gift, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // If gift_number_layout and gift_number_text are both absent, the break after
    // gift_number_layout fires first, so that is the only id reported.
    missingId: {
      id = R.id.fl_li_wu_host;
      FrameLayout flLiWuHost = ViewBindings.findChildViewById(rootView, id);
      if (flLiWuHost == null) {
        break missingId;
      }

      id = R.id.gift_dialog_amount_layout;
      RelativeLayout giftDialogAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogAmountLayout == null) {
        break missingId;
      }

      id = R.id.gift_dialog_bottom_bar;
      LinearLayout giftDialogBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogBottomBar == null) {
        break missingId;
      }

      id = R.id.gift_number_layout;
      RelativeLayout giftNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberLayout == null) {
        break missingId;
      }

      id = R.id.gift_number_text;
      TextView giftNumberText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.tv_li_wu_qian;
      TextView tvLiWuQian = ViewBindings.findChildViewById(rootView, id);
      if (tvLiWuQian == null) {
        break missingId;
      }

      id = R.id.tv_li_wu_song;
      Button tvLiWuSong = ViewBindings.findChildViewById(rootView, id);
      if (tvLiWuSong == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException, even though every
      // lookup has already succeeded.
      return new FragmentNewGiftBinding((FrameLayout) rootView, flLiWuHost, giftDialogAmountLayout,
          giftDialogBottomBar, giftNumberLayout, giftNumberText, tvLiWuQian, tvLiWuSong);
    }
    // id still holds the failed lookup's value, turned here into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
