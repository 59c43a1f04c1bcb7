/*
 * Binds an inflated item_seat_common tree with a ConstraintLayout root and exposes fifteen
 * required child views as typed fields. These include views from other libraries and from this
 * app: RoundedImageView, SVGAImageView, GradientTextView and WheelView. Both inflate overloads
 * inflate the layout and defer to bind. bind looks up the children in a fixed order and throws on
 * the first id it cannot find. Only a fully resolved set of views reaches the private constructor,
 * so every field of a returned binding is non-null.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.GradientTextView;
import com.alrolio.sound.wheel.WheelView;

public final class ItemSeatCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivBanMouth;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivHeadBorder;

  @NonNull
  public final ImageView ivMai;

  @NonNull
  public final LinearLayout llMeili;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final FrameLayout rollFl;

  /**
   * Typed as the app's WheelView, so the view under roll_wheel_view must be that class or a
   * subclass, or assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView rollWheelView;

  @NonNull
  public final FrameLayout seatAvatarSlot;

  /**
   * Typed as SVGAImageView from the svgaplayer library; the same type rule applies when bind
   * assigns it.
   */
  @NonNull
  public final SVGAImageView svgaSeat;

  @NonNull
  public final TextView tvMeili;

  @NonNull
  public final TextView tvPos;

  /**
   * Declared as GradientTextView rather than TextView, so callers can use that class's own methods
   * directly without casting.
   */
  @NonNull
  public final GradientTextView tvUser;

  /**
   * The parameter order must match the constructor call in bind, because many neighbouring
   * parameters have the same type and a swap would compile unnoticed.
   */
  private ItemSeatCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivBanMouth, @NonNull ImageView ivFace,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivHeadBorder,
      @NonNull ImageView ivMai, @NonNull LinearLayout llMeili, @NonNull LinearLayout llUser,
      @NonNull FrameLayout rollFl, @NonNull WheelView rollWheelView,
      @NonNull FrameLayout seatAvatarSlot, @NonNull SVGAImageView svgaSeat,
      @NonNull TextView tvMeili, @NonNull TextView tvPos, @NonNull GradientTextView tvUser) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivBanMouth = ivBanMouth;
    this.ivFace = ivFace;
    this.ivHead = ivHead;
    this.ivHeadBorder = ivHeadBorder;
    this.ivMai = ivMai;
    this.llMeili = llMeili;
    this.llUser = llUser;
    this.rollFl = rollFl;
    this.rollWheelView = rollWheelView;
    this.seatAvatarSlot = seatAvatarSlot;
    this.svgaSeat = svgaSeat;
    this.tvMeili = tvMeili;
    this.tvPos = tvPos;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which means no parent LayoutParams are produced for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root. Attaching happens afterwards and
    // only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_seat_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id before searching, so a break hands the missing id to the error
      // path below; lookups stop at the first view not found.
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_ban_mouth;
      ImageView ivBanMouth = ViewBindings.findChildViewById(rootView, id);
      if (ivBanMouth == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_border;
      ImageView ivHeadBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBorder == null) {
        break missingId;
      }

      id = R.id.iv_mai;
      ImageView ivMai = ViewBindings.findChildViewById(rootView, id);
      if (ivMai == null) {
        break missingId;
      }

      id = R.id.ll_meili;
      LinearLayout llMeili = ViewBindings.findChildViewById(rootView, id);
      if (llMeili == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.roll_fl;
      FrameLayout rollFl = ViewBindings.findChildViewById(rootView, id);
      if (rollFl == null) {
        break missingId;
      }

      id = R.id.roll_wheel_view;
      // If roll_fl is missing, the code breaks on the step above and never reaches this lookup, so
      // only roll_fl is reported even when roll_wheel_view is also absent.
      WheelView rollWheelView = ViewBindings.findChildViewById(rootView, id);
      if (rollWheelView == null) {
        break missingId;
      }

      id = R.id.seat_avatar_slot;
      FrameLayout seatAvatarSlot = ViewBindings.findChildViewById(rootView, id);
      if (seatAvatarSlot == null) {
        break missingId;
      }

      id = R.id.svga_seat;
      SVGAImageView svgaSeat = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat == null) {
        break missingId;
      }

      id = R.id.tv_meili;
      TextView tvMeili = ViewBindings.findChildViewById(rootView, id);
      if (tvMeili == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_user;
      GradientTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The ConstraintLayout cast is the
      // last check and throws ClassCastException for any other root type.
      return new ItemSeatCommonBinding((ConstraintLayout) rootView, ivAnim, ivBanMouth, ivFace,
          ivHead, ivHeadBorder, ivMai, llMeili, llUser, rollFl, rollWheelView, seatAvatarSlot,
          svgaSeat, tvMeili, tvPos, tvUser);
    }
    // getResourceName converts the stored id into its package:id/name form for the exception
    // message, for example one ending in id/svga_seat when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
