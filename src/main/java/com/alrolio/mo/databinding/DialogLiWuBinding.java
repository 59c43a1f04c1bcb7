/*
 * Inflates the dialog_li_wu layout, or wraps a view tree that already exists, and returns one
 * object holding the LinearLayout root and six views inside it. Both inflate overloads end in
 * bind. bind looks up each child by resource id and throws a NullPointerException naming the first
 * id it cannot find. An instance therefore exists only when every public field holds a view, so
 * callers use these fields instead of calling findViewById.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.mo.R;

public final class DialogLiWuBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose LinearLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout giftDialogAmountLayout;

  @NonNull
  public final RelativeLayout giftNumberLayout;

  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final TextView tvLiWuQian;

  @NonNull
  public final TextView tvLiWuSong;

  @NonNull
  public final ViewPager vpLiWu;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private DialogLiWuBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout giftDialogAmountLayout, @NonNull RelativeLayout giftNumberLayout,
      @NonNull TextView giftNumberText, @NonNull TextView tvLiWuQian, @NonNull TextView tvLiWuSong,
      @NonNull ViewPager vpLiWu) {
    this.rootView = rootView;
    this.giftDialogAmountLayout = giftDialogAmountLayout;
    this.giftNumberLayout = giftNumberLayout;
    this.giftNumberText = giftNumberText;
    this.tvLiWuQian = tvLiWuQian;
    this.tvLiWuSong = tvLiWuSong;
    this.vpLiWu = vpLiWu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiWuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element do not become
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiWuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned View the layout's own root rather than the parent,
    // while a non-null parent still supplies the right LayoutParams type. A true attachToParent
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_li_wu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiWuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the view
    // that was absent. The lookups run in alphabetical order of id and stop at the first miss.
    missingId: {
      id = R.id.gift_dialog_amount_layout;
      RelativeLayout giftDialogAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftDialogAmountLayout == null) {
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
      TextView tvLiWuSong = ViewBindings.findChildViewById(rootView, id);
      if (tvLiWuSong == null) {
        break missingId;
      }

      id = R.id.vp_li_wu;
      ViewPager vpLiWu = ViewBindings.findChildViewById(rootView, id);
      if (vpLiWu == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogLiWuBinding((LinearLayout) rootView, giftDialogAmountLayout,
          giftNumberLayout, giftNumberText, tvLiWuQian, tvLiWuSong, vpLiWu);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
