/*
 * Gives typed access to the sixteen child views of the item_seat_head layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and then hand it to bind, and bind
 * is the only place an instance is constructed. bind looks up every child by id in a fixed order
 * and throws on the first one it cannot find, so a binding that is returned never holds a null
 * view.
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

public final class ItemSeatHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its ConstraintLayout type depends on the cast
   * in bind succeeding.
   */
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

  @NonNull
  public final WheelView rollWheelView;

  @NonNull
  public final FrameLayout seatAvatarSlot;

  @NonNull
  public final SVGAImageView svgaSeat;

  @NonNull
  public final TextView tvMeili;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final GradientTextView tvUser;

  /**
   * Private, so bind is the only caller, and it passes each view only after checking that it is
   * non-null.
   */
  private ItemSeatHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivBanMouth, @NonNull ImageView ivFace, @NonNull RoundedImageView ivHead,
      @NonNull ImageView ivHeadBorder, @NonNull ImageView ivMai, @NonNull LinearLayout llMeili,
      @NonNull LinearLayout llUser, @NonNull FrameLayout rollFl,
      @NonNull WheelView rollWheelView, @NonNull FrameLayout seatAvatarSlot,
      @NonNull SVGAImageView svgaSeat, @NonNull TextView tvMeili, @NonNull TextView tvRoomTitle,
      @NonNull TextView tvRoomType, @NonNull GradientTextView tvUser) {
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
    this.tvRoomTitle = tvRoomTitle;
    this.tvRoomType = tvRoomType;
    this.tvUser = tvUser;
  }

  /**
   * Narrows the ViewBinding return type, so callers get ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build LayoutParams from the root's layout
    // attributes, so whoever adds this view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching LayoutParams. Attaching
    // stays false here and is done below by hand, so inflate returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_seat_head, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path. Because id is
    // assigned just before each search, it always holds the id that was not found.
    missingId: {
      id = R.id.iv_anim;
      // findChildViewById is generic, so a view that has this id but a different class throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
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

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tv_user;
      GradientTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSeatHeadBinding((ConstraintLayout) rootView, ivAnim, ivBanMouth, ivFace,
          ivHead, ivHeadBorder, ivMai, llMeili, llUser, rollFl, rollWheelView, seatAvatarSlot,
          svgaSeat, tvMeili, tvRoomTitle, tvRoomType, tvUser);
    }
    // Example: if iv_anim and iv_ban_mouth are found but iv_face is not, id equals R.id.iv_face
    // here, and the message ends with a name such as com.alrolio.mo:id/iv_face.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view have to catch NullPointerException, because no
    // dedicated exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
