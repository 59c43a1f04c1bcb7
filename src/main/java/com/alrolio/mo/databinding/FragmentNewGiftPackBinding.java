/*
 * Binds the fragment_new_gift_pack layout to typed fields. inflate builds the view tree from the
 * layout resource, can add it to a parent, and passes the root to bind. bind looks up seven child
 * views by id and hands them, with the root, to the private constructor. Every field is final and
 * set once, so a binding holds the views that existed when it was made. If a required child is
 * absent, bind stops at the first one in its lookup order and throws a NullPointerException naming
 * that id, so it never returns a partly filled binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.sound.fragment.NoScrollViewPager;

public final class FragmentNewGiftPackBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot. bind casts the view it receives to
   * FrameLayout, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final TextView tvLiWuSong;

  /**
   * Typed as NoScrollViewPager, so the view at vp_li_wu must be that class or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final NoScrollViewPager vpLiWu;

  private FragmentNewGiftPackBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout giftDialogAmountLayout, @NonNull LinearLayout giftDialogBottomBar,
      @NonNull RelativeLayout giftNumberLayout, @NonNull TextView giftNumberText,
      @NonNull TextView tvLiWuQian, @NonNull TextView tvLiWuSong,
      @NonNull NoScrollViewPager vpLiWu) {
    this.rootView = rootView;
    this.giftDialogAmountLayout = giftDialogAmountLayout;
    this.giftDialogBottomBar = giftDialogBottomBar;
    this.giftNumberLayout = giftNumberLayout;
    this.giftNumberText = giftNumberText;
    this.tvLiWuQian = tvLiWuQian;
    this.tvLiWuSong = tvLiWuSong;
    this.vpLiWu = vpLiWu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container. The caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use it for the root's
    // layout params without attaching. This way the call returns the layout root; with attach set
    // to true it would return the parent, and bind would then get the wrong view.
    View root = inflater.inflate(R.layout.fragment_new_gift_pack, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGiftPackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups run in a fixed order. On the first null, control leaves the labeled block and
    // the code after it reports that id. If several views are missing, only the earliest in this
    // order is named.
    missingId: {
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
      TextView tvLiWuSong = ViewBindings.findChildViewById(rootView, id);
      if (tvLiWuSong == null) {
        break missingId;
      }

      id = R.id.vp_li_wu;
      NoScrollViewPager vpLiWu = ViewBindings.findChildViewById(rootView, id);
      if (vpLiWu == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null. The FrameLayout cast happens here,
      // after every lookup, so a missing child is reported before a wrong root class.
      return new FragmentNewGiftPackBinding((FrameLayout) rootView, giftDialogAmountLayout,
          giftDialogBottomBar, giftNumberLayout, giftNumberText, tvLiWuQian, tvLiWuSong, vpLiWu);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
