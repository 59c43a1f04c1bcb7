/*
 * Binds the views of the fragment_sound_live_new_new layout to typed fields so callers reach each
 * child without their own findViewById calls. Either inflate overload builds the view tree from
 * that layout and passes its root to bind. bind looks up each required id below the root in a
 * fixed order and hands the results to the private constructor. bind throws instead of returning a
 * partial object, so a constructed binding always holds a non-null view in every field. The fields
 * are final and set once, and the instance only keeps references to views that belong to the
 * inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.gift.RewardLayout;
import com.alrolio.sound.view.FadingEdgeRecyclerView;
import com.alrolio.sound.view.FadingTopEdgeFrameLayout;
import com.youth.banner.Banner;

public final class FragmentSoundLiveNewNewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is private and exposed only through
   * getRoot, while every public field below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with id fl_content. Like each public field here, it is non-null only because
   * bind throws before the constructor runs if any lookup comes back null; nothing in this class
   * checks it again later.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout fullNoticeFlNew;

  /**
   * Field names follow the ids with underscores dropped and camel case applied, so group_1 becomes
   * group1 and tv_12 becomes tv12; the lookup in bind is what ties each field to its id.
   */
  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout llTopBottom;

  /**
   * Declared with the layout's own view class. findChildViewById is generic, so if the view under
   * llgiftcontent is not a RewardLayout, the implicit cast in bind throws ClassCastException
   * rather than the missing-id NullPointerException.
   */
  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final ImageView noticeIv2New;

  /**
   * Typed RoundedImageView, while noticeIv2New above is a plain ImageView, so the two are not
   * interchangeable as constructor arguments.
   */
  @NonNull
  public final RoundedImageView noticeIvNew;

  @NonNull
  public final FadingTopEdgeFrameLayout noticeTvFlNew;

  @NonNull
  public final TextView noticeTvNew;

  @NonNull
  public final TextView redMessagePoint;

  @NonNull
  public final ImageView rivHouseUser;

  /**
   * rl_seat resolves to a RecyclerView and rl_top below to a LinearLayout; each declared type
   * comes from the layout, not from the name.
   */
  @NonNull
  public final RecyclerView rlSeat;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ImageView roomBgIv;

  @NonNull
  public final ImageView roomBottomFaceIv;

  @NonNull
  public final LinearLayout roomBottomMessage;

  @NonNull
  public final ImageView roomBottomMessageTip;

  @NonNull
  public final ImageView roomBottomMicIv;

  @NonNull
  public final ImageView roomBottomMore;

  @NonNull
  public final ImageView roomBottomSendGiftIv;

  @NonNull
  public final ImageView roomBottomSound;

  @NonNull
  public final ImageView roomBottomSound1;

  @NonNull
  public final LinearLayout roomOnlineContainer;

  @NonNull
  public final LinearLayout roomOnlineContainer2;

  @NonNull
  public final ImageView sc;

  @NonNull
  public final ImageView soundLiveBackIv;

  @NonNull
  public final LinearLayout soundLiveClone;

  @NonNull
  public final TextView soundLiveIdTv;

  @NonNull
  public final TextView soundLiveIdTv1;

  @NonNull
  public final TextView soundLiveOnlineNumTv;

  @NonNull
  public final TextView soundLiveOnlineTv;

  /**
   * A FadingEdgeRecyclerView, unlike rl_seat and user_recyclerView, which are typed plain
   * RecyclerView; each field keeps the exact class of its layout view.
   */
  @NonNull
  public final FadingEdgeRecyclerView soundLiveRv;

  @NonNull
  public final ImageView soundLiveSetIv;

  @NonNull
  public final ImageView soundLiveSetIv1;

  @NonNull
  public final ImageView soundLiveSuoIv;

  @NonNull
  public final TextView soundLiveTitleTv;

  @NonNull
  public final Banner soundRoomBanner;

  @NonNull
  public final LinearLayout soundRoomPai;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final ImageView tuichu1;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvSoundTag;

  @NonNull
  public final TextView tvSoundZl;

  /**
   * Bound to user_recyclerView; the mixed-case id keeps its inner capital, giving
   * userRecyclerView.
   */
  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final LinearLayout viewBottom;

  /**
   * Last in both constructor and bind order. It is a ConstraintLayout found beneath the root, so
   * it is a different instance from rootView.
   */
  @NonNull
  public final ConstraintLayout viewChat;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument. Parameters are positional and many share a type, among them sixteen ImageView and
   * twelve TextView. Swapping two in the call from bind would still compile but wire fields to the
   * wrong views, so keep that call in step with this list.
   */
  private FragmentSoundLiveNewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ConstraintLayout fullNoticeFlNew,
      @NonNull LinearLayout group1, @NonNull LinearLayout llTopBottom,
      @NonNull RewardLayout llgiftcontent, @NonNull ImageView noticeIv2New,
      @NonNull RoundedImageView noticeIvNew, @NonNull FadingTopEdgeFrameLayout noticeTvFlNew,
      @NonNull TextView noticeTvNew, @NonNull TextView redMessagePoint,
      @NonNull ImageView rivHouseUser, @NonNull RecyclerView rlSeat, @NonNull LinearLayout rlTop,
      @NonNull ImageView roomBgIv, @NonNull ImageView roomBottomFaceIv,
      @NonNull LinearLayout roomBottomMessage, @NonNull ImageView roomBottomMessageTip,
      @NonNull ImageView roomBottomMicIv, @NonNull ImageView roomBottomMore,
      @NonNull ImageView roomBottomSendGiftIv, @NonNull ImageView roomBottomSound,
      @NonNull ImageView roomBottomSound1, @NonNull LinearLayout roomOnlineContainer,
      @NonNull LinearLayout roomOnlineContainer2, @NonNull ImageView sc,
      @NonNull ImageView soundLiveBackIv, @NonNull LinearLayout soundLiveClone,
      @NonNull TextView soundLiveIdTv, @NonNull TextView soundLiveIdTv1,
      @NonNull TextView soundLiveOnlineNumTv, @NonNull TextView soundLiveOnlineTv,
      @NonNull FadingEdgeRecyclerView soundLiveRv, @NonNull ImageView soundLiveSetIv,
      @NonNull ImageView soundLiveSetIv1, @NonNull ImageView soundLiveSuoIv,
      @NonNull TextView soundLiveTitleTv, @NonNull Banner soundRoomBanner,
      @NonNull LinearLayout soundRoomPai, @NonNull SVGAImageView svga, @NonNull ImageView tuichu1,
      @NonNull TextView tv12, @NonNull TextView tvAllCount, @NonNull TextView tvOnlineNum,
      @NonNull TextView tvSoundTag, @NonNull TextView tvSoundZl,
      @NonNull RecyclerView userRecyclerView, @NonNull LinearLayout viewBottom,
      @NonNull ConstraintLayout viewChat) {
    // Plain stores with no checks; the non-null contract rests entirely on bind.
    this.rootView = rootView;
    this.flContent = flContent;
    this.fullNoticeFlNew = fullNoticeFlNew;
    this.group1 = group1;
    this.llTopBottom = llTopBottom;
    this.llgiftcontent = llgiftcontent;
    this.noticeIv2New = noticeIv2New;
    this.noticeIvNew = noticeIvNew;
    this.noticeTvFlNew = noticeTvFlNew;
    this.noticeTvNew = noticeTvNew;
    this.redMessagePoint = redMessagePoint;
    this.rivHouseUser = rivHouseUser;
    this.rlSeat = rlSeat;
    this.rlTop = rlTop;
    this.roomBgIv = roomBgIv;
    this.roomBottomFaceIv = roomBottomFaceIv;
    this.roomBottomMessage = roomBottomMessage;
    this.roomBottomMessageTip = roomBottomMessageTip;
    this.roomBottomMicIv = roomBottomMicIv;
    this.roomBottomMore = roomBottomMore;
    this.roomBottomSendGiftIv = roomBottomSendGiftIv;
    this.roomBottomSound = roomBottomSound;
    this.roomBottomSound1 = roomBottomSound1;
    this.roomOnlineContainer = roomOnlineContainer;
    this.roomOnlineContainer2 = roomOnlineContainer2;
    this.sc = sc;
    this.soundLiveBackIv = soundLiveBackIv;
    this.soundLiveClone = soundLiveClone;
    this.soundLiveIdTv = soundLiveIdTv;
    this.soundLiveIdTv1 = soundLiveIdTv1;
    this.soundLiveOnlineNumTv = soundLiveOnlineNumTv;
    this.soundLiveOnlineTv = soundLiveOnlineTv;
    this.soundLiveRv = soundLiveRv;
    this.soundLiveSetIv = soundLiveSetIv;
    this.soundLiveSetIv1 = soundLiveSetIv1;
    this.soundLiveSuoIv = soundLiveSuoIv;
    this.soundLiveTitleTv = soundLiveTitleTv;
    this.soundRoomBanner = soundRoomBanner;
    this.soundRoomPai = soundRoomPai;
    this.svga = svga;
    this.tuichu1 = tuichu1;
    this.tv12 = tv12;
    this.tvAllCount = tvAllCount;
    this.tvOnlineNum = tvOnlineNum;
    this.tvSoundTag = tvSoundTag;
    this.tvSoundZl = tvSoundZl;
    this.userRecyclerView = userRecyclerView;
    this.viewBottom = viewBottom;
    this.viewChat = viewChat;
  }

  /**
   * Returns the same ConstraintLayout that bind received. It is typed narrower than ViewBinding's
   * View, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater cannot resolve the
   * root's layout_ attributes against one, and the root is left unattached for the caller to
   * place.
   */
  @NonNull
  public static FragmentSoundLiveNewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundLiveNewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. The optional addView below is then the single place it gets
    // attached, and only after the tree exists.
    View root = inflater.inflate(R.layout.fragment_sound_live_new_new, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called directly;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh tree either way, so a layout lacking any required id throws here,
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works for any root, not only one from inflate. It resolves each required id beneath rootView
   * in a fixed order, stops at the first one missing, and otherwise builds the binding; the search
   * covers descendants, not rootView itself.
   */
  @NonNull
  public static FragmentSoundLiveNewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below. id is
    // reassigned just before each lookup, so after a break it still holds the id that failed, and
    // the views found so far are dropped.
    missingId: {
      // Lookup order matches the constructor parameters. The checks are independent, so reordering
      // them only changes which id gets reported when several are absent.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.full_notice_fl_new;
      ConstraintLayout fullNoticeFlNew = ViewBindings.findChildViewById(rootView, id);
      if (fullNoticeFlNew == null) {
        break missingId;
      }

      id = R.id.group_1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.ll_top_bottom;
      LinearLayout llTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (llTopBottom == null) {
        break missingId;
      }

      id = R.id.llgiftcontent;
      RewardLayout llgiftcontent = ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = R.id.notice_iv2_new;
      ImageView noticeIv2New = ViewBindings.findChildViewById(rootView, id);
      if (noticeIv2New == null) {
        break missingId;
      }

      id = R.id.notice_iv_new;
      RoundedImageView noticeIvNew = ViewBindings.findChildViewById(rootView, id);
      if (noticeIvNew == null) {
        break missingId;
      }

      id = R.id.notice_tv_fl_new;
      FadingTopEdgeFrameLayout noticeTvFlNew = ViewBindings.findChildViewById(rootView, id);
      if (noticeTvFlNew == null) {
        break missingId;
      }

      id = R.id.notice_tv_new;
      TextView noticeTvNew = ViewBindings.findChildViewById(rootView, id);
      if (noticeTvNew == null) {
        break missingId;
      }

      id = R.id.red_message_point;
      TextView redMessagePoint = ViewBindings.findChildViewById(rootView, id);
      if (redMessagePoint == null) {
        break missingId;
      }

      id = R.id.riv_house_user;
      ImageView rivHouseUser = ViewBindings.findChildViewById(rootView, id);
      if (rivHouseUser == null) {
        break missingId;
      }

      // Example: if every earlier id is present but rl_seat is absent, this test breaks out with
      // id equal to R.id.rl_seat. None of the later lookups run, and the exception names rl_seat
      // even if rl_top is also missing.
      id = R.id.rl_seat;
      RecyclerView rlSeat = ViewBindings.findChildViewById(rootView, id);
      if (rlSeat == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.room_bg_iv;
      ImageView roomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (roomBgIv == null) {
        break missingId;
      }

      id = R.id.room_bottom_face_iv;
      ImageView roomBottomFaceIv = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomFaceIv == null) {
        break missingId;
      }

      id = R.id.room_bottom_message;
      LinearLayout roomBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomMessage == null) {
        break missingId;
      }

      id = R.id.room_bottom_message_tip;
      ImageView roomBottomMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomMessageTip == null) {
        break missingId;
      }

      id = R.id.room_bottom_mic_iv;
      ImageView roomBottomMicIv = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomMicIv == null) {
        break missingId;
      }

      id = R.id.room_bottom_more;
      ImageView roomBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomMore == null) {
        break missingId;
      }

      id = R.id.room_bottom_send_gift_iv;
      ImageView roomBottomSendGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomSendGiftIv == null) {
        break missingId;
      }

      id = R.id.room_bottom_sound;
      ImageView roomBottomSound = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomSound == null) {
        break missingId;
      }

      id = R.id.room_bottom_sound1;
      ImageView roomBottomSound1 = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomSound1 == null) {
        break missingId;
      }

      id = R.id.room_online_container;
      LinearLayout roomOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineContainer == null) {
        break missingId;
      }

      id = R.id.room_online_container2;
      LinearLayout roomOnlineContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineContainer2 == null) {
        break missingId;
      }

      id = R.id.sc;
      ImageView sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.sound_live_back_iv;
      ImageView soundLiveBackIv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveBackIv == null) {
        break missingId;
      }

      id = R.id.sound_live_clone;
      LinearLayout soundLiveClone = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveClone == null) {
        break missingId;
      }

      id = R.id.sound_live_id_tv;
      TextView soundLiveIdTv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveIdTv == null) {
        break missingId;
      }

      id = R.id.sound_live_id_tv1;
      TextView soundLiveIdTv1 = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveIdTv1 == null) {
        break missingId;
      }

      id = R.id.sound_live_online_num_tv;
      TextView soundLiveOnlineNumTv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveOnlineNumTv == null) {
        break missingId;
      }

      id = R.id.sound_live_online_tv;
      TextView soundLiveOnlineTv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveOnlineTv == null) {
        break missingId;
      }

      id = R.id.sound_live_rv;
      FadingEdgeRecyclerView soundLiveRv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveRv == null) {
        break missingId;
      }

      id = R.id.sound_live_set_iv;
      ImageView soundLiveSetIv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveSetIv == null) {
        break missingId;
      }

      id = R.id.sound_live_set_iv1;
      ImageView soundLiveSetIv1 = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveSetIv1 == null) {
        break missingId;
      }

      id = R.id.sound_live_suo_iv;
      ImageView soundLiveSuoIv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveSuoIv == null) {
        break missingId;
      }

      id = R.id.sound_live_title_tv;
      TextView soundLiveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveTitleTv == null) {
        break missingId;
      }

      id = R.id.sound_room_banner;
      Banner soundRoomBanner = ViewBindings.findChildViewById(rootView, id);
      if (soundRoomBanner == null) {
        break missingId;
      }

      id = R.id.sound_room_pai;
      LinearLayout soundRoomPai = ViewBindings.findChildViewById(rootView, id);
      if (soundRoomPai == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tuichu1;
      ImageView tuichu1 = ViewBindings.findChildViewById(rootView, id);
      if (tuichu1 == null) {
        break missingId;
      }

      id = R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_sound_tag;
      TextView tvSoundTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTag == null) {
        break missingId;
      }

      id = R.id.tv_sound_zl;
      TextView tvSoundZl = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundZl == null) {
        break missingId;
      }

      id = R.id.user_recyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all forty-eight child views were found.
      id = R.id.view_chat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. bind on a root of another class finds
      // all children and then throws ClassCastException here, not the missing-id error.
      return new FragmentSoundLiveNewNewBinding((ConstraintLayout) rootView, flContent,
          fullNoticeFlNew, group1, llTopBottom, llgiftcontent, noticeIv2New, noticeIvNew,
          noticeTvFlNew, noticeTvNew, redMessagePoint, rivHouseUser, rlSeat, rlTop, roomBgIv,
          roomBottomFaceIv, roomBottomMessage, roomBottomMessageTip, roomBottomMicIv, roomBottomMore,
          roomBottomSendGiftIv, roomBottomSound, roomBottomSound1, roomOnlineContainer,
          roomOnlineContainer2, sc, soundLiveBackIv, soundLiveClone, soundLiveIdTv, soundLiveIdTv1,
          soundLiveOnlineNumTv, soundLiveOnlineTv, soundLiveRv, soundLiveSetIv, soundLiveSetIv1,
          soundLiveSuoIv, soundLiveTitleTv, soundRoomBanner, soundRoomPai, svga, tuichu1, tv12,
          tvAllCount, tvOnlineNum, tvSoundTag, tvSoundZl, userRecyclerView, viewBottom, viewChat);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a missing rl_seat
    // yields a name ending in :id/rl_seat.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which is why bind can be @NonNull and callers need no
    // null check; only the first missing id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
