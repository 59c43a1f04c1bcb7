/*
 * Gives typed, non-null references to the views that the layout fragment_sound_live_new names by
 * ID, so callers skip their own findViewById calls and casts. Control enters through one of the
 * inflate overloads or through bind. Each inflate overload builds the hierarchy from
 * R.layout.fragment_sound_live_new, adds it to a parent only when asked, and then hands the
 * layout's root to bind. bind looks up every ID under that root in a fixed order, then either
 * builds the object from all the found views or throws on the first absent one. An instance holds
 * no mutable state: every field is final and is set once by the private constructor.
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

/**
 * The only way to get an instance is through inflate or bind, because the constructor is private.
 * Each public field is final, so a binding keeps pointing at the same views for its whole life; if
 * the hierarchy is inflated again, a new binding is needed.
 */
@SuppressWarnings({"all", "UnnecessaryInitCause"})
public final class FragmentSoundLiveNewBinding implements ViewBinding {
  // Private and exposed only through getRoot. It is the very object bind received, stored under
  // its ConstraintLayout type.
  @NonNull
  private final ConstraintLayout rootView;

  // The @NonNull marks on these fields hold because bind calls the constructor only after every
  // lookup has returned a view. The marks themselves do no run-time check.
  @NonNull
  public final FrameLayout effectSvgaWindow;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout fullNoticeFlNew;

  @NonNull
  public final FrameLayout giftBoxFlyOverlay;

  // This field holds a nested binding object, not a view. bind builds it from the view found under
  // ID gift_svga_center_info, so that layout's own views are reached through this object.
  @NonNull
  public final IncludeGiftSvgaCenterInfoBinding giftSvgaCenterInfo;

  @NonNull
  public final FrameLayout giftSvgaCenterInfoHost;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final ImageView imgSuo;

  @NonNull
  public final LinearLayout llTopBottom;

  // RewardLayout is an app class in the gift package. The field is typed to it so its own methods
  // can be called without a cast.
  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final ImageView noticeIv2New;

  @NonNull
  public final RoundedImageView noticeIvNew;

  @NonNull
  public final FadingTopEdgeFrameLayout noticeTvFlNew;

  @NonNull
  public final TextView noticeTvNew;

  @NonNull
  public final TextView redMessagePoint;

  @NonNull
  public final RecyclerView rlSeat;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final LinearLayout roomBannerIndicatorContainer;

  // The four indicator dots and the other fields typed as plain View expose only View methods. Any
  // view class placed at their IDs binds without a type error.
  @NonNull
  public final View roomBannerIndicatorDot1;

  @NonNull
  public final View roomBannerIndicatorDot2;

  @NonNull
  public final View roomBannerIndicatorDot3;

  @NonNull
  public final View roomBannerIndicatorDot4;

  @NonNull
  public final ImageView roomBgIv;

  @NonNull
  public final ImageView roomBottomFaceIv;

  @NonNull
  public final ImageView roomBottomGj;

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

  // roomBottomSound and roomBottomSound1 come from two separate IDs and are two distinct views.
  // Both must be present for bind to succeed; the same holds for the tuichu and tuichu1 pair and
  // the soundLiveSetIv and soundLiveSetIv1 pair.
  @NonNull
  public final ImageView roomBottomSound;

  @NonNull
  public final ImageView roomBottomSound1;

  @NonNull
  public final ImageView roomBottomVoiceList;

  @NonNull
  public final LinearLayout roomOnlineClickArea;

  @NonNull
  public final LinearLayout roomOnlineContainer;

  @NonNull
  public final View roomOnlineDot;

  @NonNull
  public final ImageView roomPkAddTimeIv;

  @NonNull
  public final LinearLayout roomPkBarFills;

  @NonNull
  public final FrameLayout roomPkBarInner;

  @NonNull
  public final FrameLayout roomPkBarTrack;

  @NonNull
  public final View roomPkBlueFill;

  @NonNull
  public final TextView roomPkBlueScoreTv;

  @NonNull
  public final ConstraintLayout roomPkBottomStrip;

  @NonNull
  public final FrameLayout roomPkBottomStripHolder;

  @NonNull
  public final ImageView roomPkCenterLogo;

  @NonNull
  public final ImageView roomPkHeartBlue;

  @NonNull
  public final ImageView roomPkHeartRed;

  @NonNull
  public final View roomPkRedFill;

  @NonNull
  public final TextView roomPkRedScoreTv;

  @NonNull
  public final ConstraintLayout roomPkSeatZone;

  @NonNull
  public final LinearLayout roomPkSideBgs;

  @NonNull
  public final LinearLayout roomPkStripSideBgs;

  @NonNull
  public final LinearLayout roomPkTimerChip;

  @NonNull
  public final TextView roomPkTimerTv;

  @NonNull
  public final ImageView roomPkWinBadgeBlue;

  @NonNull
  public final ImageView roomPkWinBadgeRed;

  @NonNull
  public final FadingTopEdgeFrameLayout roomPublicChatListFade;

  @NonNull
  public final LinearLayout roomPublicChatTabAll;

  @NonNull
  public final LinearLayout roomPublicChatTabRoom;

  @NonNull
  public final LinearLayout roomPublicChatTabRow;

  @NonNull
  public final ImageView scImg;

  @NonNull
  public final FrameLayout scImgWrap;

  @NonNull
  public final ImageView seatRowFoldArrowIv;

  @NonNull
  public final TextView seatRowFoldLabelTv;

  @NonNull
  public final LinearLayout seatRowFoldToggle;

  @NonNull
  public final ImageView soundLiveBackIv;

  @NonNull
  public final LinearLayout soundLiveClone;

  @NonNull
  public final TextView soundLiveIdTv;

  @NonNull
  public final TextView soundLiveOnlineNumTv;

  @NonNull
  public final TextView soundLiveOnlineTv;

  // soundLiveRv and soundLiveRvAll are two separate FadingEdgeRecyclerView instances bound to
  // sound_live_rv and sound_live_rv_all. Each one keeps its own adapter and layout state.
  @NonNull
  public final FadingEdgeRecyclerView soundLiveRv;

  @NonNull
  public final FadingEdgeRecyclerView soundLiveRvAll;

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
  public final FrameLayout tingneiMessageEntry;

  @NonNull
  public final ImageView tingneiMessageIv;

  @NonNull
  public final ImageView tuichu;

  @NonNull
  public final ImageView tuichu1;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final LinearLayout tvAllPersion;

  @NonNull
  public final TextView tvHd;

  @NonNull
  public final TextView tvRoomPublicChatTabAll;

  @NonNull
  public final TextView tvRoomPublicChatTabRoom;

  @NonNull
  public final TextView tvSoundTag;

  @NonNull
  public final TextView tvSoundZl;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewChat;

  @NonNull
  public final View viewRoomPublicChatTabAllIndicator;

  @NonNull
  public final View viewRoomPublicChatTabRoomIndicator;

  // The only caller is bind, which passes views it has already checked against null. The parameter
  // order must match the argument list in bind exactly. Many parameters share a type such as
  // ImageView or TextView, so swapping two of them still compiles but wires a field to the wrong
  // view.
  private FragmentSoundLiveNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout effectSvgaWindow, @NonNull FrameLayout flContent,
      @NonNull ConstraintLayout fullNoticeFlNew, @NonNull FrameLayout giftBoxFlyOverlay,
      @NonNull IncludeGiftSvgaCenterInfoBinding giftSvgaCenterInfo,
      @NonNull FrameLayout giftSvgaCenterInfoHost, @NonNull LinearLayout group1,
      @NonNull ImageView imgSuo, @NonNull LinearLayout llTopBottom,
      @NonNull RewardLayout llgiftcontent, @NonNull ImageView noticeIv2New,
      @NonNull RoundedImageView noticeIvNew, @NonNull FadingTopEdgeFrameLayout noticeTvFlNew,
      @NonNull TextView noticeTvNew, @NonNull TextView redMessagePoint, @NonNull RecyclerView rlSeat,
      @NonNull LinearLayout rlTop, @NonNull LinearLayout roomBannerIndicatorContainer,
      @NonNull View roomBannerIndicatorDot1, @NonNull View roomBannerIndicatorDot2,
      @NonNull View roomBannerIndicatorDot3, @NonNull View roomBannerIndicatorDot4,
      @NonNull ImageView roomBgIv, @NonNull ImageView roomBottomFaceIv,
      @NonNull ImageView roomBottomGj, @NonNull LinearLayout roomBottomMessage,
      @NonNull ImageView roomBottomMessageTip, @NonNull ImageView roomBottomMicIv,
      @NonNull ImageView roomBottomMore, @NonNull ImageView roomBottomSendGiftIv,
      @NonNull ImageView roomBottomSound, @NonNull ImageView roomBottomSound1,
      @NonNull ImageView roomBottomVoiceList, @NonNull LinearLayout roomOnlineClickArea,
      @NonNull LinearLayout roomOnlineContainer, @NonNull View roomOnlineDot,
      @NonNull ImageView roomPkAddTimeIv, @NonNull LinearLayout roomPkBarFills,
      @NonNull FrameLayout roomPkBarInner, @NonNull FrameLayout roomPkBarTrack,
      @NonNull View roomPkBlueFill, @NonNull TextView roomPkBlueScoreTv,
      @NonNull ConstraintLayout roomPkBottomStrip, @NonNull FrameLayout roomPkBottomStripHolder,
      @NonNull ImageView roomPkCenterLogo, @NonNull ImageView roomPkHeartBlue,
      @NonNull ImageView roomPkHeartRed, @NonNull View roomPkRedFill,
      @NonNull TextView roomPkRedScoreTv, @NonNull ConstraintLayout roomPkSeatZone,
      @NonNull LinearLayout roomPkSideBgs, @NonNull LinearLayout roomPkStripSideBgs,
      @NonNull LinearLayout roomPkTimerChip, @NonNull TextView roomPkTimerTv,
      @NonNull ImageView roomPkWinBadgeBlue, @NonNull ImageView roomPkWinBadgeRed,
      @NonNull FadingTopEdgeFrameLayout roomPublicChatListFade,
      @NonNull LinearLayout roomPublicChatTabAll, @NonNull LinearLayout roomPublicChatTabRoom,
      @NonNull LinearLayout roomPublicChatTabRow, @NonNull ImageView scImg,
      @NonNull FrameLayout scImgWrap, @NonNull ImageView seatRowFoldArrowIv,
      @NonNull TextView seatRowFoldLabelTv, @NonNull LinearLayout seatRowFoldToggle,
      @NonNull ImageView soundLiveBackIv, @NonNull LinearLayout soundLiveClone,
      @NonNull TextView soundLiveIdTv, @NonNull TextView soundLiveOnlineNumTv,
      @NonNull TextView soundLiveOnlineTv, @NonNull FadingEdgeRecyclerView soundLiveRv,
      @NonNull FadingEdgeRecyclerView soundLiveRvAll, @NonNull ImageView soundLiveSetIv,
      @NonNull ImageView soundLiveSetIv1, @NonNull ImageView soundLiveSuoIv,
      @NonNull TextView soundLiveTitleTv, @NonNull Banner soundRoomBanner,
      @NonNull LinearLayout soundRoomPai, @NonNull SVGAImageView svga,
      @NonNull FrameLayout tingneiMessageEntry, @NonNull ImageView tingneiMessageIv,
      @NonNull ImageView tuichu, @NonNull ImageView tuichu1, @NonNull TextView tv12,
      @NonNull TextView tvAllCount, @NonNull LinearLayout tvAllPersion, @NonNull TextView tvHd,
      @NonNull TextView tvRoomPublicChatTabAll, @NonNull TextView tvRoomPublicChatTabRoom,
      @NonNull TextView tvSoundTag, @NonNull TextView tvSoundZl,
      @NonNull RecyclerView userRecyclerView, @NonNull LinearLayout viewBottom,
      @NonNull ConstraintLayout viewChat, @NonNull View viewRoomPublicChatTabAllIndicator,
      @NonNull View viewRoomPublicChatTabRoomIndicator) {
    // Every field is final and is assigned exactly once here. The order of these assignments has
    // no effect on the result.
    this.rootView = rootView;
    this.effectSvgaWindow = effectSvgaWindow;
    this.flContent = flContent;
    this.fullNoticeFlNew = fullNoticeFlNew;
    this.giftBoxFlyOverlay = giftBoxFlyOverlay;
    // Stores the nested binding that bind created from the included layout, not the raw included
    // view.
    this.giftSvgaCenterInfo = giftSvgaCenterInfo;
    this.giftSvgaCenterInfoHost = giftSvgaCenterInfoHost;
    this.group1 = group1;
    this.imgSuo = imgSuo;
    this.llTopBottom = llTopBottom;
    this.llgiftcontent = llgiftcontent;
    this.noticeIv2New = noticeIv2New;
    this.noticeIvNew = noticeIvNew;
    this.noticeTvFlNew = noticeTvFlNew;
    this.noticeTvNew = noticeTvNew;
    this.redMessagePoint = redMessagePoint;
    this.rlSeat = rlSeat;
    this.rlTop = rlTop;
    this.roomBannerIndicatorContainer = roomBannerIndicatorContainer;
    this.roomBannerIndicatorDot1 = roomBannerIndicatorDot1;
    this.roomBannerIndicatorDot2 = roomBannerIndicatorDot2;
    this.roomBannerIndicatorDot3 = roomBannerIndicatorDot3;
    this.roomBannerIndicatorDot4 = roomBannerIndicatorDot4;
    this.roomBgIv = roomBgIv;
    this.roomBottomFaceIv = roomBottomFaceIv;
    this.roomBottomGj = roomBottomGj;
    this.roomBottomMessage = roomBottomMessage;
    this.roomBottomMessageTip = roomBottomMessageTip;
    this.roomBottomMicIv = roomBottomMicIv;
    this.roomBottomMore = roomBottomMore;
    this.roomBottomSendGiftIv = roomBottomSendGiftIv;
    this.roomBottomSound = roomBottomSound;
    this.roomBottomSound1 = roomBottomSound1;
    this.roomBottomVoiceList = roomBottomVoiceList;
    this.roomOnlineClickArea = roomOnlineClickArea;
    this.roomOnlineContainer = roomOnlineContainer;
    this.roomOnlineDot = roomOnlineDot;
    this.roomPkAddTimeIv = roomPkAddTimeIv;
    this.roomPkBarFills = roomPkBarFills;
    this.roomPkBarInner = roomPkBarInner;
    this.roomPkBarTrack = roomPkBarTrack;
    this.roomPkBlueFill = roomPkBlueFill;
    this.roomPkBlueScoreTv = roomPkBlueScoreTv;
    this.roomPkBottomStrip = roomPkBottomStrip;
    this.roomPkBottomStripHolder = roomPkBottomStripHolder;
    this.roomPkCenterLogo = roomPkCenterLogo;
    this.roomPkHeartBlue = roomPkHeartBlue;
    this.roomPkHeartRed = roomPkHeartRed;
    this.roomPkRedFill = roomPkRedFill;
    this.roomPkRedScoreTv = roomPkRedScoreTv;
    this.roomPkSeatZone = roomPkSeatZone;
    this.roomPkSideBgs = roomPkSideBgs;
    this.roomPkStripSideBgs = roomPkStripSideBgs;
    this.roomPkTimerChip = roomPkTimerChip;
    this.roomPkTimerTv = roomPkTimerTv;
    this.roomPkWinBadgeBlue = roomPkWinBadgeBlue;
    this.roomPkWinBadgeRed = roomPkWinBadgeRed;
    this.roomPublicChatListFade = roomPublicChatListFade;
    this.roomPublicChatTabAll = roomPublicChatTabAll;
    this.roomPublicChatTabRoom = roomPublicChatTabRoom;
    this.roomPublicChatTabRow = roomPublicChatTabRow;
    this.scImg = scImg;
    this.scImgWrap = scImgWrap;
    this.seatRowFoldArrowIv = seatRowFoldArrowIv;
    this.seatRowFoldLabelTv = seatRowFoldLabelTv;
    this.seatRowFoldToggle = seatRowFoldToggle;
    this.soundLiveBackIv = soundLiveBackIv;
    this.soundLiveClone = soundLiveClone;
    this.soundLiveIdTv = soundLiveIdTv;
    this.soundLiveOnlineNumTv = soundLiveOnlineNumTv;
    this.soundLiveOnlineTv = soundLiveOnlineTv;
    this.soundLiveRv = soundLiveRv;
    this.soundLiveRvAll = soundLiveRvAll;
    this.soundLiveSetIv = soundLiveSetIv;
    this.soundLiveSetIv1 = soundLiveSetIv1;
    this.soundLiveSuoIv = soundLiveSuoIv;
    this.soundLiveTitleTv = soundLiveTitleTv;
    this.soundRoomBanner = soundRoomBanner;
    this.soundRoomPai = soundRoomPai;
    this.svga = svga;
    this.tingneiMessageEntry = tingneiMessageEntry;
    this.tingneiMessageIv = tingneiMessageIv;
    this.tuichu = tuichu;
    this.tuichu1 = tuichu1;
    this.tv12 = tv12;
    this.tvAllCount = tvAllCount;
    this.tvAllPersion = tvAllPersion;
    this.tvHd = tvHd;
    this.tvRoomPublicChatTabAll = tvRoomPublicChatTabAll;
    this.tvRoomPublicChatTabRoom = tvRoomPublicChatTabRoom;
    this.tvSoundTag = tvSoundTag;
    this.tvSoundZl = tvSoundZl;
    this.userRecyclerView = userRecyclerView;
    this.viewBottom = viewBottom;
    this.viewChat = viewChat;
    this.viewRoomPublicChatTabAllIndicator = viewRoomPublicChatTabAllIndicator;
    this.viewRoomPublicChatTabRoomIndicator = viewRoomPublicChatTabRoomIndicator;
  }

  // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
  // the root's layout type without a cast.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Delegates to the three-argument form with no parent and no attach. With a null parent,
  // LayoutInflater has no parent to build LayoutParams from, so the root's layout_ attributes take
  // effect only once some container adds the root.
  @NonNull
  public static FragmentSoundLiveNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Precondition: when attachToParent is true, parent must be non-null, or the addView call below
  // throws NullPointerException. When parent is given and attachToParent is false, parent still
  // lets the inflater build the root's LayoutParams, but the root is not added and the caller must
  // place it.
  @NonNull
  public static FragmentSoundLiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent says, makes inflate return the layout's own root
    // instead of parent. bind needs that root, because it casts it to ConstraintLayout and
    // searches beneath it.
    View root = inflater.inflate(R.layout.fragment_sound_live_new, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflating gives the same tree as attaching during inflation.
      // It also keeps root pointing at the layout root rather than at parent.
      parent.addView(root);
    }
    // bind runs after the add. So when attachToParent is true and a required view is missing, the
    // exception is thrown while root is already a child of parent.
    return bind(root);
  }

  // Works on any view whose hierarchy came from this layout, not only on one made by inflate.
  // rootView must itself be a ConstraintLayout; otherwise the cast in the final return throws
  // ClassCastException. That cast runs only after every lookup has succeeded, so a missing view is
  // reported before a wrong root type.
  @NonNull
  public static FragmentSoundLiveNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first one missing, id holds its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call. The
    // block ends in a return, so the code after it runs only through a break.
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed. The fixed
      // order decides which ID is reported when several are absent. For example, if fl_content and
      // svga are both missing, the check on flContent breaks first, so only fl_content is
      // reported.
      id = R.id.effect_svga_window;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // Its result is generic and is cast by the assignment, so a view with this ID but of an
      // unrelated class throws ClassCastException instead of taking the break.
      FrameLayout effectSvgaWindow = ViewBindings.findChildViewById(rootView, id);
      if (effectSvgaWindow == null) {
        break missingId;
      }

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

      id = R.id.gift_box_fly_overlay;
      FrameLayout giftBoxFlyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxFlyOverlay == null) {
        break missingId;
      }

      // This included layout is looked up as a plain View, since only its root is needed here. The
      // typed wrapper is built from it just below.
      id = R.id.gift_svga_center_info;
      View giftSvgaCenterInfo = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterInfo == null) {
        break missingId;
      }
      // The nested binding is built immediately after its view is found, before the remaining
      // lookups. Only this nested object, not the raw view, is passed on to the constructor.
      IncludeGiftSvgaCenterInfoBinding binding_giftSvgaCenterInfo = IncludeGiftSvgaCenterInfoBinding.bind(giftSvgaCenterInfo);

      id = R.id.gift_svga_center_info_host;
      FrameLayout giftSvgaCenterInfoHost = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaCenterInfoHost == null) {
        break missingId;
      }

      id = R.id.group_1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.img_suo;
      ImageView imgSuo = ViewBindings.findChildViewById(rootView, id);
      if (imgSuo == null) {
        break missingId;
      }

      id = R.id.ll_top_bottom;
      LinearLayout llTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (llTopBottom == null) {
        break missingId;
      }

      // Typed as the app's RewardLayout, so a plain LinearLayout or another class at llgiftcontent
      // fails with ClassCastException at this assignment.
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
      // RoundedImageView comes from the roundedimageview library; the view at notice_iv_new must
      // be that class or a subclass of it.
      RoundedImageView noticeIvNew = ViewBindings.findChildViewById(rootView, id);
      if (noticeIvNew == null) {
        break missingId;
      }

      id = R.id.notice_tv_fl_new;
      // FadingTopEdgeFrameLayout is an app view class. The lookup succeeds only if the view at
      // notice_tv_fl_new is that class or a subclass.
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

      id = R.id.rl_seat;
      // rl_seat and user_recyclerView are both looked up as plain RecyclerView. So any
      // RecyclerView subclass at those IDs binds, and the subclass methods need a cast.
      RecyclerView rlSeat = ViewBindings.findChildViewById(rootView, id);
      if (rlSeat == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.room_banner_indicator_container;
      LinearLayout roomBannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomBannerIndicatorContainer == null) {
        break missingId;
      }

      // The four indicator dots are four separate required IDs. A layout variant with fewer dots
      // fails here, reporting the first absent dot's ID.
      id = R.id.room_banner_indicator_dot_1;
      // A lookup typed as plain View cannot fail on class, only on absence, because every view is
      // a View.
      View roomBannerIndicatorDot1 = ViewBindings.findChildViewById(rootView, id);
      if (roomBannerIndicatorDot1 == null) {
        break missingId;
      }

      id = R.id.room_banner_indicator_dot_2;
      View roomBannerIndicatorDot2 = ViewBindings.findChildViewById(rootView, id);
      if (roomBannerIndicatorDot2 == null) {
        break missingId;
      }

      id = R.id.room_banner_indicator_dot_3;
      View roomBannerIndicatorDot3 = ViewBindings.findChildViewById(rootView, id);
      if (roomBannerIndicatorDot3 == null) {
        break missingId;
      }

      id = R.id.room_banner_indicator_dot_4;
      View roomBannerIndicatorDot4 = ViewBindings.findChildViewById(rootView, id);
      if (roomBannerIndicatorDot4 == null) {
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

      id = R.id.room_bottom_gj;
      ImageView roomBottomGj = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomGj == null) {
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

      id = R.id.room_bottom_voice_list;
      ImageView roomBottomVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomVoiceList == null) {
        break missingId;
      }

      id = R.id.room_online_click_area;
      LinearLayout roomOnlineClickArea = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineClickArea == null) {
        break missingId;
      }

      id = R.id.room_online_container;
      LinearLayout roomOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineContainer == null) {
        break missingId;
      }

      id = R.id.room_online_dot;
      View roomOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineDot == null) {
        break missingId;
      }

      // The room_pk views that follow are all required, like the rest. A layout that leaves out
      // any of them fails to bind even when that part of the screen is never shown.
      id = R.id.room_pk_add_time_iv;
      ImageView roomPkAddTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (roomPkAddTimeIv == null) {
        break missingId;
      }

      id = R.id.room_pk_bar_fills;
      LinearLayout roomPkBarFills = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBarFills == null) {
        break missingId;
      }

      id = R.id.room_pk_bar_inner;
      FrameLayout roomPkBarInner = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBarInner == null) {
        break missingId;
      }

      id = R.id.room_pk_bar_track;
      FrameLayout roomPkBarTrack = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBarTrack == null) {
        break missingId;
      }

      id = R.id.room_pk_blue_fill;
      View roomPkBlueFill = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBlueFill == null) {
        break missingId;
      }

      id = R.id.room_pk_blue_score_tv;
      TextView roomPkBlueScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBlueScoreTv == null) {
        break missingId;
      }

      id = R.id.room_pk_bottom_strip;
      ConstraintLayout roomPkBottomStrip = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBottomStrip == null) {
        break missingId;
      }

      id = R.id.room_pk_bottom_strip_holder;
      FrameLayout roomPkBottomStripHolder = ViewBindings.findChildViewById(rootView, id);
      if (roomPkBottomStripHolder == null) {
        break missingId;
      }

      id = R.id.room_pk_center_logo;
      ImageView roomPkCenterLogo = ViewBindings.findChildViewById(rootView, id);
      if (roomPkCenterLogo == null) {
        break missingId;
      }

      id = R.id.room_pk_heart_blue;
      ImageView roomPkHeartBlue = ViewBindings.findChildViewById(rootView, id);
      if (roomPkHeartBlue == null) {
        break missingId;
      }

      id = R.id.room_pk_heart_red;
      ImageView roomPkHeartRed = ViewBindings.findChildViewById(rootView, id);
      if (roomPkHeartRed == null) {
        break missingId;
      }

      id = R.id.room_pk_red_fill;
      View roomPkRedFill = ViewBindings.findChildViewById(rootView, id);
      if (roomPkRedFill == null) {
        break missingId;
      }

      id = R.id.room_pk_red_score_tv;
      TextView roomPkRedScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (roomPkRedScoreTv == null) {
        break missingId;
      }

      id = R.id.room_pk_seat_zone;
      ConstraintLayout roomPkSeatZone = ViewBindings.findChildViewById(rootView, id);
      if (roomPkSeatZone == null) {
        break missingId;
      }

      id = R.id.room_pk_side_bgs;
      LinearLayout roomPkSideBgs = ViewBindings.findChildViewById(rootView, id);
      if (roomPkSideBgs == null) {
        break missingId;
      }

      id = R.id.room_pk_strip_side_bgs;
      LinearLayout roomPkStripSideBgs = ViewBindings.findChildViewById(rootView, id);
      if (roomPkStripSideBgs == null) {
        break missingId;
      }

      id = R.id.room_pk_timer_chip;
      LinearLayout roomPkTimerChip = ViewBindings.findChildViewById(rootView, id);
      if (roomPkTimerChip == null) {
        break missingId;
      }

      id = R.id.room_pk_timer_tv;
      TextView roomPkTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (roomPkTimerTv == null) {
        break missingId;
      }

      id = R.id.room_pk_win_badge_blue;
      ImageView roomPkWinBadgeBlue = ViewBindings.findChildViewById(rootView, id);
      if (roomPkWinBadgeBlue == null) {
        break missingId;
      }

      id = R.id.room_pk_win_badge_red;
      ImageView roomPkWinBadgeRed = ViewBindings.findChildViewById(rootView, id);
      if (roomPkWinBadgeRed == null) {
        break missingId;
      }

      // room_public_chat_list_fade uses the same FadingTopEdgeFrameLayout class as
      // notice_tv_fl_new. The two are still distinct views under different IDs.
      id = R.id.room_public_chat_list_fade;
      FadingTopEdgeFrameLayout roomPublicChatListFade = ViewBindings.findChildViewById(rootView, id);
      if (roomPublicChatListFade == null) {
        break missingId;
      }

      id = R.id.room_public_chat_tab_all;
      LinearLayout roomPublicChatTabAll = ViewBindings.findChildViewById(rootView, id);
      if (roomPublicChatTabAll == null) {
        break missingId;
      }

      id = R.id.room_public_chat_tab_room;
      LinearLayout roomPublicChatTabRoom = ViewBindings.findChildViewById(rootView, id);
      if (roomPublicChatTabRoom == null) {
        break missingId;
      }

      id = R.id.room_public_chat_tab_row;
      LinearLayout roomPublicChatTabRow = ViewBindings.findChildViewById(rootView, id);
      if (roomPublicChatTabRow == null) {
        break missingId;
      }

      id = R.id.sc_img;
      ImageView scImg = ViewBindings.findChildViewById(rootView, id);
      if (scImg == null) {
        break missingId;
      }

      id = R.id.sc_img_wrap;
      FrameLayout scImgWrap = ViewBindings.findChildViewById(rootView, id);
      if (scImgWrap == null) {
        break missingId;
      }

      id = R.id.seat_row_fold_arrow_iv;
      ImageView seatRowFoldArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (seatRowFoldArrowIv == null) {
        break missingId;
      }

      id = R.id.seat_row_fold_label_tv;
      TextView seatRowFoldLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (seatRowFoldLabelTv == null) {
        break missingId;
      }

      id = R.id.seat_row_fold_toggle;
      LinearLayout seatRowFoldToggle = ViewBindings.findChildViewById(rootView, id);
      if (seatRowFoldToggle == null) {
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

      // Typed as FadingEdgeRecyclerView, an app subclass. A plain RecyclerView at sound_live_rv or
      // sound_live_rv_all throws ClassCastException at these assignments.
      id = R.id.sound_live_rv;
      FadingEdgeRecyclerView soundLiveRv = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveRv == null) {
        break missingId;
      }

      id = R.id.sound_live_rv_all;
      FadingEdgeRecyclerView soundLiveRvAll = ViewBindings.findChildViewById(rootView, id);
      if (soundLiveRvAll == null) {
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

      // Banner comes from the com.youth.banner library. The view at sound_room_banner must be that
      // class or a subclass of it.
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

      // The ID and the field share the bare name svga. The view there must be an SVGAImageView
      // from the svgaplayer library or a subclass of it.
      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tingnei_message_entry;
      FrameLayout tingneiMessageEntry = ViewBindings.findChildViewById(rootView, id);
      if (tingneiMessageEntry == null) {
        break missingId;
      }

      id = R.id.tingnei_message_iv;
      ImageView tingneiMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (tingneiMessageIv == null) {
        break missingId;
      }

      id = R.id.tuichu;
      ImageView tuichu = ViewBindings.findChildViewById(rootView, id);
      if (tuichu == null) {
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

      id = R.id.tv_all_persion;
      LinearLayout tvAllPersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPersion == null) {
        break missingId;
      }

      id = R.id.tv_hd;
      TextView tvHd = ViewBindings.findChildViewById(rootView, id);
      if (tvHd == null) {
        break missingId;
      }

      id = R.id.tv_room_public_chat_tab_all;
      TextView tvRoomPublicChatTabAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPublicChatTabAll == null) {
        break missingId;
      }

      id = R.id.tv_room_public_chat_tab_room;
      TextView tvRoomPublicChatTabRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPublicChatTabRoom == null) {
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

      // The resource ID keeps its mixed-case spelling user_recyclerView. A failure here would
      // report that spelling inside the resource name.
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

      id = R.id.view_chat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.view_room_public_chat_tab_all_indicator;
      View viewRoomPublicChatTabAllIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomPublicChatTabAllIndicator == null) {
        break missingId;
      }

      id = R.id.view_room_public_chat_tab_room_indicator;
      View viewRoomPublicChatTabRoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomPublicChatTabRoomIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootView is cast to ConstraintLayout
      // only at this point, after all the lookups.
      return new FragmentSoundLiveNewBinding((ConstraintLayout) rootView, effectSvgaWindow,
          flContent, fullNoticeFlNew, giftBoxFlyOverlay, binding_giftSvgaCenterInfo,
          giftSvgaCenterInfoHost, group1, imgSuo, llTopBottom, llgiftcontent, noticeIv2New,
          noticeIvNew, noticeTvFlNew, noticeTvNew, redMessagePoint, rlSeat, rlTop,
          roomBannerIndicatorContainer, roomBannerIndicatorDot1, roomBannerIndicatorDot2,
          roomBannerIndicatorDot3, roomBannerIndicatorDot4, roomBgIv, roomBottomFaceIv,
          roomBottomGj, roomBottomMessage, roomBottomMessageTip, roomBottomMicIv, roomBottomMore,
          roomBottomSendGiftIv, roomBottomSound, roomBottomSound1, roomBottomVoiceList,
          roomOnlineClickArea, roomOnlineContainer, roomOnlineDot, roomPkAddTimeIv, roomPkBarFills,
          roomPkBarInner, roomPkBarTrack, roomPkBlueFill, roomPkBlueScoreTv, roomPkBottomStrip,
          roomPkBottomStripHolder, roomPkCenterLogo, roomPkHeartBlue, roomPkHeartRed, roomPkRedFill,
          roomPkRedScoreTv, roomPkSeatZone, roomPkSideBgs, roomPkStripSideBgs, roomPkTimerChip,
          roomPkTimerTv, roomPkWinBadgeBlue, roomPkWinBadgeRed, roomPublicChatListFade,
          roomPublicChatTabAll, roomPublicChatTabRoom, roomPublicChatTabRow, scImg, scImgWrap,
          seatRowFoldArrowIv, seatRowFoldLabelTv, seatRowFoldToggle, soundLiveBackIv,
          soundLiveClone, soundLiveIdTv, soundLiveOnlineNumTv, soundLiveOnlineTv, soundLiveRv,
          soundLiveRvAll, soundLiveSetIv, soundLiveSetIv1, soundLiveSuoIv, soundLiveTitleTv,
          soundRoomBanner, soundRoomPai, svga, tingneiMessageEntry, tingneiMessageIv, tuichu,
          tuichu1, tv12, tvAllCount, tvAllPersion, tvHd, tvRoomPublicChatTabAll,
          tvRoomPublicChatTabRoom, tvSoundTag, tvSoundZl, userRecyclerView, viewBottom, viewChat,
          viewRoomPublicChatTabAllIndicator, viewRoomPublicChatTabRoomIndicator);
    }
    // This is reached only through a break, so id holds the ID of the first view that was not
    // found. getResourceName gives the full package:type/entry form. For the flContent lookup it
    // reads like "com.alrolio.mo:id/fl_content", which names the layout ID to look for rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a missing field. A
    // NullPointerException propagates to whoever called bind or inflate, and the message names the
    // resource so it can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
