/*
 * Holds typed references to every view of layout_private_chat_peer_profile: five RoundedImageView
 * slots, several pill groups, a badges container, title rows, a GradientTextView and a sign
 * TextView. inflate creates the tree and passes its root to bind. bind resolves twenty-six
 * children by id in a fixed order and hands them, plus the root cast as chatPeerProfileCard, to
 * the private constructor. The first absent id aborts binding with a NullPointerException naming
 * it. getRoot and chatPeerProfileCard are the same LinearLayout.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.GradientTextView;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * same views for its whole life. A fresh tree needs a new inflate or bind call.
 */
public final class LayoutPrivateChatPeerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five slots are separate fields rather than an array, so code that walks them must name all
   * five. Each one is required, so a layout with fewer slots fails bind.
   */
  @NonNull
  public final RoundedImageView chatPeerDynamic1;

  @NonNull
  public final RoundedImageView chatPeerDynamic2;

  @NonNull
  public final RoundedImageView chatPeerDynamic3;

  @NonNull
  public final RoundedImageView chatPeerDynamic4;

  @NonNull
  public final RoundedImageView chatPeerDynamic5;

  /**
   * The age pill is a bare TextView. The charm, location and wealth pills are instead a
   * LinearLayout container plus an ImageView and a TextView child.
   */
  @NonNull
  public final TextView chatPeerPillAge;

  /**
   * Container of the charm pill. Its icon and text are separate fields, so the container and its
   * children can be reached independently.
   */
  @NonNull
  public final LinearLayout chatPeerPillCharm;

  @NonNull
  public final ImageView chatPeerPillCharmIcon;

  @NonNull
  public final TextView chatPeerPillCharmTv;

  /**
   * Follows the same container, icon and text pattern, but its TextView field is named level.
   */
  @NonNull
  public final LinearLayout chatPeerPillJw;

  @NonNull
  public final ImageView chatPeerPillJwIcon;

  @NonNull
  public final TextView chatPeerPillJwLevel;

  @NonNull
  public final LinearLayout chatPeerPillLocation;

  @NonNull
  public final ImageView chatPeerPillLocationIcon;

  @NonNull
  public final TextView chatPeerPillLocationTv;

  /**
   * Only a container and an icon are bound for this pill. No TextView belongs to it.
   */
  @NonNull
  public final LinearLayout chatPeerPillSex;

  @NonNull
  public final ImageView chatPeerPillSexIcon;

  @NonNull
  public final LinearLayout chatPeerPillWealth;

  @NonNull
  public final ImageView chatPeerPillWealthIcon;

  @NonNull
  public final TextView chatPeerPillWealthTv;

  /**
   * A LinearLayout under the root, found by chat_peer_profile_badges.
   */
  @NonNull
  public final LinearLayout chatPeerProfileBadges;

  /**
   * Same object as rootView and getRoot. bind casts the root for it instead of searching, so it is
   * never looked up by id.
   */
  @NonNull
  public final LinearLayout chatPeerProfileCard;

  @NonNull
  public final LinearLayout chatPeerProfileDynamicRow;

  @NonNull
  public final TextView chatPeerProfileDynamicTitle;

  @NonNull
  public final LinearLayout chatPeerProfileMediaTitleRow;

  /**
   * Declared as GradientTextView, so the view under chat_peer_profile_name must be that class or a
   * subclass.
   */
  @NonNull
  public final GradientTextView chatPeerProfileName;

  @NonNull
  public final TextView chatPeerProfileSign;

  /**
   * Argument order must match the call in bind. Many neighbouring parameters share a type, so
   * swapping two of them would still compile but bind the wrong views.
   */
  private LayoutPrivateChatPeerProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chatPeerDynamic1, @NonNull RoundedImageView chatPeerDynamic2,
      @NonNull RoundedImageView chatPeerDynamic3, @NonNull RoundedImageView chatPeerDynamic4,
      @NonNull RoundedImageView chatPeerDynamic5, @NonNull TextView chatPeerPillAge,
      @NonNull LinearLayout chatPeerPillCharm, @NonNull ImageView chatPeerPillCharmIcon,
      @NonNull TextView chatPeerPillCharmTv, @NonNull LinearLayout chatPeerPillJw,
      @NonNull ImageView chatPeerPillJwIcon, @NonNull TextView chatPeerPillJwLevel,
      @NonNull LinearLayout chatPeerPillLocation, @NonNull ImageView chatPeerPillLocationIcon,
      @NonNull TextView chatPeerPillLocationTv, @NonNull LinearLayout chatPeerPillSex,
      @NonNull ImageView chatPeerPillSexIcon, @NonNull LinearLayout chatPeerPillWealth,
      @NonNull ImageView chatPeerPillWealthIcon, @NonNull TextView chatPeerPillWealthTv,
      @NonNull LinearLayout chatPeerProfileBadges, @NonNull LinearLayout chatPeerProfileCard,
      @NonNull LinearLayout chatPeerProfileDynamicRow, @NonNull TextView chatPeerProfileDynamicTitle,
      @NonNull LinearLayout chatPeerProfileMediaTitleRow,
      @NonNull GradientTextView chatPeerProfileName, @NonNull TextView chatPeerProfileSign) {
    this.rootView = rootView;
    this.chatPeerDynamic1 = chatPeerDynamic1;
    this.chatPeerDynamic2 = chatPeerDynamic2;
    this.chatPeerDynamic3 = chatPeerDynamic3;
    this.chatPeerDynamic4 = chatPeerDynamic4;
    this.chatPeerDynamic5 = chatPeerDynamic5;
    this.chatPeerPillAge = chatPeerPillAge;
    this.chatPeerPillCharm = chatPeerPillCharm;
    this.chatPeerPillCharmIcon = chatPeerPillCharmIcon;
    this.chatPeerPillCharmTv = chatPeerPillCharmTv;
    this.chatPeerPillJw = chatPeerPillJw;
    this.chatPeerPillJwIcon = chatPeerPillJwIcon;
    this.chatPeerPillJwLevel = chatPeerPillJwLevel;
    this.chatPeerPillLocation = chatPeerPillLocation;
    this.chatPeerPillLocationIcon = chatPeerPillLocationIcon;
    this.chatPeerPillLocationTv = chatPeerPillLocationTv;
    this.chatPeerPillSex = chatPeerPillSex;
    this.chatPeerPillSexIcon = chatPeerPillSexIcon;
    this.chatPeerPillWealth = chatPeerPillWealth;
    this.chatPeerPillWealthIcon = chatPeerPillWealthIcon;
    this.chatPeerPillWealthTv = chatPeerPillWealthTv;
    this.chatPeerProfileBadges = chatPeerProfileBadges;
    this.chatPeerProfileCard = chatPeerProfileCard;
    this.chatPeerProfileDynamicRow = chatPeerProfileDynamicRow;
    this.chatPeerProfileDynamicTitle = chatPeerProfileDynamicTitle;
    this.chatPeerProfileMediaTitleRow = chatPeerProfileMediaTitleRow;
    this.chatPeerProfileName = chatPeerProfileName;
    this.chatPeerProfileSign = chatPeerProfileSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateChatPeerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateChatPeerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. Attaching happens through the
    // explicit addView, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_private_chat_peer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateChatPeerProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control leaves this labelled block either by returning a complete binding or by a break.
    // After a break, id holds the last id tried.
    missingId: {
      // Lookups run top to bottom, and id is set before each one. If both chat_peer_dynamic_3 and
      // chat_peer_pill_age were missing, the message would name chat_peer_dynamic_3, because it is
      // tried first.
      id = R.id.chat_peer_dynamic_1;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id, which sends control to the throw below.
      RoundedImageView chatPeerDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerDynamic1 == null) {
        break missingId;
      }

      id = R.id.chat_peer_dynamic_2;
      RoundedImageView chatPeerDynamic2 = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerDynamic2 == null) {
        break missingId;
      }

      id = R.id.chat_peer_dynamic_3;
      RoundedImageView chatPeerDynamic3 = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerDynamic3 == null) {
        break missingId;
      }

      id = R.id.chat_peer_dynamic_4;
      RoundedImageView chatPeerDynamic4 = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerDynamic4 == null) {
        break missingId;
      }

      id = R.id.chat_peer_dynamic_5;
      RoundedImageView chatPeerDynamic5 = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerDynamic5 == null) {
        break missingId;
      }

      // The age pill is a single TextView, so one lookup covers it. The following groups need a
      // container lookup and separate child lookups.
      id = R.id.chat_peer_pill_age;
      TextView chatPeerPillAge = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillAge == null) {
        break missingId;
      }

      // Container, icon and text are each looked up by their own id. If the icon or text is
      // absent, bind fails even though the container was found.
      id = R.id.chat_peer_pill_charm;
      LinearLayout chatPeerPillCharm = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillCharm == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_charm_icon;
      ImageView chatPeerPillCharmIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillCharmIcon == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_charm_tv;
      TextView chatPeerPillCharmTv = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillCharmTv == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_jw;
      LinearLayout chatPeerPillJw = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillJw == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_jw_icon;
      ImageView chatPeerPillJwIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillJwIcon == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_jw_level;
      TextView chatPeerPillJwLevel = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillJwLevel == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_location;
      LinearLayout chatPeerPillLocation = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillLocation == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_location_icon;
      ImageView chatPeerPillLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillLocationIcon == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_location_tv;
      TextView chatPeerPillLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillLocationTv == null) {
        break missingId;
      }

      // The sex group has two lookups, container and icon, with no text id after them.
      id = R.id.chat_peer_pill_sex;
      LinearLayout chatPeerPillSex = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillSex == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_sex_icon;
      ImageView chatPeerPillSexIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillSexIcon == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_wealth;
      LinearLayout chatPeerPillWealth = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillWealth == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_wealth_icon;
      ImageView chatPeerPillWealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillWealthIcon == null) {
        break missingId;
      }

      id = R.id.chat_peer_pill_wealth_tv;
      TextView chatPeerPillWealthTv = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerPillWealthTv == null) {
        break missingId;
      }

      // The last lookup before the card. If it fails, id still holds chat_peer_profile_badges for
      // the message.
      id = R.id.chat_peer_profile_badges;
      LinearLayout chatPeerProfileBadges = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerProfileBadges == null) {
        break missingId;
      }

      // No lookup is made for the card: the root itself is cast. id keeps the badges value, which
      // is harmless because it is reassigned before the next possible break.
      LinearLayout chatPeerProfileCard = (LinearLayout) rootView;

      id = R.id.chat_peer_profile_dynamic_row;
      LinearLayout chatPeerProfileDynamicRow = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerProfileDynamicRow == null) {
        break missingId;
      }

      id = R.id.chat_peer_profile_dynamic_title;
      TextView chatPeerProfileDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerProfileDynamicTitle == null) {
        break missingId;
      }

      id = R.id.chat_peer_profile_media_title_row;
      LinearLayout chatPeerProfileMediaTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerProfileMediaTitleRow == null) {
        break missingId;
      }

      id = R.id.chat_peer_profile_name;
      // The generic lookup is cast to GradientTextView on assignment. A view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      GradientTextView chatPeerProfileName = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerProfileName == null) {
        break missingId;
      }

      id = R.id.chat_peer_profile_sign;
      TextView chatPeerProfileSign = ViewBindings.findChildViewById(rootView, id);
      if (chatPeerProfileSign == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the root and as chatPeerProfileCard, which is
      // how the two end up identical.
      return new LayoutPrivateChatPeerProfileBinding((LinearLayout) rootView, chatPeerDynamic1,
          chatPeerDynamic2, chatPeerDynamic3, chatPeerDynamic4, chatPeerDynamic5, chatPeerPillAge,
          chatPeerPillCharm, chatPeerPillCharmIcon, chatPeerPillCharmTv, chatPeerPillJw,
          chatPeerPillJwIcon, chatPeerPillJwLevel, chatPeerPillLocation, chatPeerPillLocationIcon,
          chatPeerPillLocationTv, chatPeerPillSex, chatPeerPillSexIcon, chatPeerPillWealth,
          chatPeerPillWealthIcon, chatPeerPillWealthTv, chatPeerProfileBadges, chatPeerProfileCard,
          chatPeerProfileDynamicRow, chatPeerProfileDynamicTitle, chatPeerProfileMediaTitleRow,
          chatPeerProfileName, chatPeerProfileSign);
    }
    // Reached only through a break. The resource name of the failing id is appended to a fixed
    // prefix, so the exception names exactly one view even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
