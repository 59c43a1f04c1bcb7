/*
 * Holds typed references to the views of the fragment_ge3 layout, each in a final field. inflate
 * builds the tree from R.layout.fragment_ge3 and passes its root to bind, which can also be called
 * directly on a root that already exists. bind looks up each required view beneath the root in a
 * fixed order. It then either hands every result to the private constructor or throws
 * NullPointerException naming the first view it could not find. The root must be a FrameLayout and
 * is kept twice, as the private rootView returned by getRoot and as the public fragmentGeRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.GradientTextView;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Once
 * one exists, every public field is non-null and never reassigned, so callers need no null checks
 * on them.
 */
public final class FragmentGe3Binding implements ViewBinding {
  /**
   * Same object as fragmentGeRoot, since bind passes the cast root for both. It is held privately
   * and exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGeAvatar;

  @NonNull
  public final LinearLayout fragmentGeContent;

  /**
   * Not found by id like the other fields: bind casts the root view itself to FrameLayout and
   * stores it here, so it is identical to what getRoot returns.
   */
  @NonNull
  public final FrameLayout fragmentGeRoot;

  /**
   * Typed as plain View, so only View members, such as visibility and layout parameters, are
   * reachable without a cast.
   */
  @NonNull
  public final View geIdRowSpacer;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderMedal;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPillLocation;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCeshi;

  @NonNull
  public final LinearLayout llDcgl;

  @NonNull
  public final LinearLayout llDj;

  @NonNull
  public final LinearLayout llExtension;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llGeHeaderRight;

  @NonNull
  public final LinearLayout llGeIdRow;

  @NonNull
  public final LinearLayout llGlzx;

  @NonNull
  public final LinearLayout llJlb;

  @NonNull
  public final LinearLayout llJw;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final LinearLayout llLevelCharm;

  @NonNull
  public final LinearLayout llLtzb;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llVerified;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llWdfk;

  @NonNull
  public final LinearLayout llWdhz;

  @NonNull
  public final LinearLayout llXbSex;

  @NonNull
  public final LinearLayout llZs;

  @NonNull
  public final TextView textView4;

  /**
   * Declared LinearLayout despite the tv prefix, as are tvLiveBroadcast, tvManager, tvMyPackage
   * and tvShare, so TextView members such as setText are not available on these fields.
   */
  @NonNull
  public final LinearLayout tvAboutus;

  @NonNull
  public final TextView tvAttention;

  /**
   * An ImageView despite the tv prefix; tvSetting and txtName are ImageView fields too, so these
   * take images rather than text.
   */
  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvJwTitle;

  @NonNull
  public final LinearLayout tvLiveBroadcast;

  @NonNull
  public final TextView tvLj;

  @NonNull
  public final LinearLayout tvManager;

  @NonNull
  public final LinearLayout tvMyPackage;

  /**
   * Typed as GradientTextView from the app's view package, so that class's own members are
   * reachable here without casting.
   */
  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvPillAge;

  @NonNull
  public final TextView tvPillLevel;

  @NonNull
  public final TextView tvPillLevelCharm;

  @NonNull
  public final TextView tvPillLocation;

  @NonNull
  public final TextView tvRz;

  /**
   * Distinct from tvSettings: this one is an ImageView bound from tv_setting, the other a TextView
   * bound from tv_settings, and the two names differ by a single letter.
   */
  @NonNull
  public final ImageView tvSetting;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final ImageView txtName;

  @NonNull
  public final TextView txtWdfk;

  @NonNull
  public final TextView txtXiugai;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. Many
   * parameters share a type, such as the long run of LinearLayout values, so swapping two
   * arguments in the call in bind would still compile and bind fields to the wrong views. The
   * argument list in bind must keep the same order as these parameters.
   */
  private FragmentGe3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGeAvatar,
      @NonNull LinearLayout fragmentGeContent, @NonNull FrameLayout fragmentGeRoot,
      @NonNull View geIdRowSpacer, @NonNull ImageView imgLevel, @NonNull ImageView imgRight,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHeaderMedal, @NonNull ImageView ivMessage,
      @NonNull ImageView ivPillLocation, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llCeshi, @NonNull LinearLayout llDcgl, @NonNull LinearLayout llDj,
      @NonNull LinearLayout llExtension, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llGeHeaderRight,
      @NonNull LinearLayout llGeIdRow, @NonNull LinearLayout llGlzx, @NonNull LinearLayout llJlb,
      @NonNull LinearLayout llJw, @NonNull LinearLayout llKefu, @NonNull LinearLayout llLevelCharm,
      @NonNull LinearLayout llLtzb, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llVerified, @NonNull LinearLayout llVip, @NonNull LinearLayout llWdfk,
      @NonNull LinearLayout llWdhz, @NonNull LinearLayout llXbSex, @NonNull LinearLayout llZs,
      @NonNull TextView textView4, @NonNull LinearLayout tvAboutus, @NonNull TextView tvAttention,
      @NonNull ImageView tvCopy, @NonNull TextView tvFan, @NonNull TextView tvFriend,
      @NonNull TextView tvId, @NonNull TextView tvJwTitle, @NonNull LinearLayout tvLiveBroadcast,
      @NonNull TextView tvLj, @NonNull LinearLayout tvManager, @NonNull LinearLayout tvMyPackage,
      @NonNull GradientTextView tvName, @NonNull TextView tvOver, @NonNull TextView tvPillAge,
      @NonNull TextView tvPillLevel, @NonNull TextView tvPillLevelCharm,
      @NonNull TextView tvPillLocation, @NonNull TextView tvRz, @NonNull ImageView tvSetting,
      @NonNull TextView tvSettings, @NonNull LinearLayout tvShare, @NonNull ImageView txtName,
      @NonNull TextView txtWdfk, @NonNull TextView txtXiugai) {
    // Each assignment stores the reference bind found. Because the fields are final, a binding
    // cannot be pointed at a different view tree later; a new tree needs a new binding from bind.
    this.rootView = rootView;
    this.flGeAvatar = flGeAvatar;
    this.fragmentGeContent = fragmentGeContent;
    this.fragmentGeRoot = fragmentGeRoot;
    this.geIdRowSpacer = geIdRowSpacer;
    this.imgLevel = imgLevel;
    this.imgRight = imgRight;
    this.ivHeader = ivHeader;
    this.ivHeaderMedal = ivHeaderMedal;
    this.ivMessage = ivMessage;
    this.ivPillLocation = ivPillLocation;
    this.llAddress = llAddress;
    this.llCeshi = llCeshi;
    this.llDcgl = llDcgl;
    this.llDj = llDj;
    this.llExtension = llExtension;
    this.llFans = llFans;
    this.llFocus = llFocus;
    this.llGeHeaderRight = llGeHeaderRight;
    this.llGeIdRow = llGeIdRow;
    this.llGlzx = llGlzx;
    this.llJlb = llJlb;
    this.llJw = llJw;
    this.llKefu = llKefu;
    this.llLevelCharm = llLevelCharm;
    this.llLtzb = llLtzb;
    this.llSetting = llSetting;
    this.llVerified = llVerified;
    this.llVip = llVip;
    this.llWdfk = llWdfk;
    this.llWdhz = llWdhz;
    this.llXbSex = llXbSex;
    this.llZs = llZs;
    this.textView4 = textView4;
    this.tvAboutus = tvAboutus;
    this.tvAttention = tvAttention;
    this.tvCopy = tvCopy;
    this.tvFan = tvFan;
    this.tvFriend = tvFriend;
    this.tvId = tvId;
    this.tvJwTitle = tvJwTitle;
    this.tvLiveBroadcast = tvLiveBroadcast;
    this.tvLj = tvLj;
    this.tvManager = tvManager;
    this.tvMyPackage = tvMyPackage;
    this.tvName = tvName;
    this.tvOver = tvOver;
    this.tvPillAge = tvPillAge;
    this.tvPillLevel = tvPillLevel;
    this.tvPillLevelCharm = tvPillLevelCharm;
    this.tvPillLocation = tvPillLocation;
    this.tvRz = tvRz;
    this.tvSetting = tvSetting;
    this.tvSettings = tvSettings;
    this.tvShare = tvShare;
    this.txtName = txtName;
    this.txtWdfk = txtWdfk;
    this.txtXiugai = txtXiugai;
  }

  /**
   * Returns the view bind received, the same object as fragmentGeRoot. Every bound field lies
   * beneath it, so this is the view a caller places in its own hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a container
   * itself. With no parent, the inflater does not create layout parameters from the root element's
   * layout attributes.
   */
  @NonNull
  public static FragmentGe3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the root from the layout's
   * attributes, even when attachToParent is false.
   */
  @NonNull
  public static FragmentGe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the new root. bind needs the new root to search beneath and to cast to
    // FrameLayout, so attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_ge3, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any root, whether just inflated or inflated elsewhere. If rootView is not a
   * ViewGroup, every child lookup returns null, so the first check breaks and the exception names
   * fl_ge_avatar. If it is a ViewGroup but not a FrameLayout, the first two lookups can pass and
   * the cast to fragmentGeRoot then throws ClassCastException instead.
   */
  @NonNull
  public static FragmentGe3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // A break from any check leaves this block, skipping the return, and falls through to the
    // throw after it. Only a run with no break reaches the constructor.
    missingId: {
      // Checks stop at the first null. For example, if fl_ge_avatar is found but
      // fragment_ge_content is not, the break runs with id set to R.id.fragment_ge_content. No
      // later view is looked up, and that is the only name in the message even if others are
      // missing too.
      id = R.id.fl_ge_avatar;
      // findChildViewById is generic in its return type, so this assignment to a FrameLayout casts
      // implicitly. A view with this id of an unrelated class throws ClassCastException here
      // instead of taking the break; the same holds for every lookup below.
      FrameLayout flGeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flGeAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_ge_content;
      LinearLayout fragmentGeContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGeContent == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only the root's
      // children and their descendants, never the root itself. The root is taken by casting
      // rootView instead.
      FrameLayout fragmentGeRoot = (FrameLayout) rootView;

      id = R.id.ge_id_row_spacer;
      View geIdRowSpacer = ViewBindings.findChildViewById(rootView, id);
      if (geIdRowSpacer == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_medal;
      ImageView ivHeaderMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderMedal == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_pill_location;
      ImageView ivPillLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPillLocation == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_ceshi;
      LinearLayout llCeshi = ViewBindings.findChildViewById(rootView, id);
      if (llCeshi == null) {
        break missingId;
      }

      id = R.id.ll_dcgl;
      LinearLayout llDcgl = ViewBindings.findChildViewById(rootView, id);
      if (llDcgl == null) {
        break missingId;
      }

      id = R.id.ll_dj;
      LinearLayout llDj = ViewBindings.findChildViewById(rootView, id);
      if (llDj == null) {
        break missingId;
      }

      id = R.id.ll_extension;
      LinearLayout llExtension = ViewBindings.findChildViewById(rootView, id);
      if (llExtension == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_ge_header_right;
      LinearLayout llGeHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (llGeHeaderRight == null) {
        break missingId;
      }

      id = R.id.ll_ge_id_row;
      LinearLayout llGeIdRow = ViewBindings.findChildViewById(rootView, id);
      if (llGeIdRow == null) {
        break missingId;
      }

      id = R.id.ll_glzx;
      LinearLayout llGlzx = ViewBindings.findChildViewById(rootView, id);
      if (llGlzx == null) {
        break missingId;
      }

      id = R.id.ll_jlb;
      LinearLayout llJlb = ViewBindings.findChildViewById(rootView, id);
      if (llJlb == null) {
        break missingId;
      }

      id = R.id.ll_jw;
      LinearLayout llJw = ViewBindings.findChildViewById(rootView, id);
      if (llJw == null) {
        break missingId;
      }

      id = R.id.ll_kefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.ll_level_charm;
      LinearLayout llLevelCharm = ViewBindings.findChildViewById(rootView, id);
      if (llLevelCharm == null) {
        break missingId;
      }

      id = R.id.ll_ltzb;
      LinearLayout llLtzb = ViewBindings.findChildViewById(rootView, id);
      if (llLtzb == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_verified;
      LinearLayout llVerified = ViewBindings.findChildViewById(rootView, id);
      if (llVerified == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_wdfk;
      LinearLayout llWdfk = ViewBindings.findChildViewById(rootView, id);
      if (llWdfk == null) {
        break missingId;
      }

      id = R.id.ll_wdhz;
      LinearLayout llWdhz = ViewBindings.findChildViewById(rootView, id);
      if (llWdhz == null) {
        break missingId;
      }

      id = R.id.ll_xb_sex;
      LinearLayout llXbSex = ViewBindings.findChildViewById(rootView, id);
      if (llXbSex == null) {
        break missingId;
      }

      id = R.id.ll_zs;
      LinearLayout llZs = ViewBindings.findChildViewById(rootView, id);
      if (llZs == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_aboutus;
      LinearLayout tvAboutus = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutus == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      ImageView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_fan;
      TextView tvFan = ViewBindings.findChildViewById(rootView, id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_jw_title;
      TextView tvJwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJwTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_broadcast;
      LinearLayout tvLiveBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_lj;
      TextView tvLj = ViewBindings.findChildViewById(rootView, id);
      if (tvLj == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      LinearLayout tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_my_package;
      LinearLayout tvMyPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPackage == null) {
        break missingId;
      }

      // The layout's tv_name view must be a GradientTextView or a subclass of it, or the implicit
      // cast on this assignment fails.
      id = R.id.tv_name;
      GradientTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_pill_age;
      TextView tvPillAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPillAge == null) {
        break missingId;
      }

      id = R.id.tv_pill_level;
      TextView tvPillLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLevel == null) {
        break missingId;
      }

      id = R.id.tv_pill_level_charm;
      TextView tvPillLevelCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLevelCharm == null) {
        break missingId;
      }

      id = R.id.tv_pill_location;
      TextView tvPillLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPillLocation == null) {
        break missingId;
      }

      id = R.id.tv_rz;
      TextView tvRz = ViewBindings.findChildViewById(rootView, id);
      if (tvRz == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      ImageView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_share;
      LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.txt_name;
      ImageView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_wdfk;
      TextView txtWdfk = ViewBindings.findChildViewById(rootView, id);
      if (txtWdfk == null) {
        break missingId;
      }

      id = R.id.txt_xiugai;
      TextView txtXiugai = ViewBindings.findChildViewById(rootView, id);
      if (txtXiugai == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again here for the
      // private field; fragmentGeRoot was cast from the same object, so both arguments refer to
      // one view.
      return new FragmentGe3Binding((FrameLayout) rootView, flGeAvatar, fragmentGeContent,
          fragmentGeRoot, geIdRowSpacer, imgLevel, imgRight, ivHeader, ivHeaderMedal, ivMessage,
          ivPillLocation, llAddress, llCeshi, llDcgl, llDj, llExtension, llFans, llFocus,
          llGeHeaderRight, llGeIdRow, llGlzx, llJlb, llJw, llKefu, llLevelCharm, llLtzb, llSetting,
          llVerified, llVip, llWdfk, llWdhz, llXbSex, llZs, textView4, tvAboutus, tvAttention,
          tvCopy, tvFan, tvFriend, tvId, tvJwTitle, tvLiveBroadcast, tvLj, tvManager, tvMyPackage,
          tvName, tvOver, tvPillAge, tvPillLevel, tvPillLevelCharm, tvPillLocation, tvRz, tvSetting,
          tvSettings, tvShare, txtName, txtWdfk, txtXiugai);
    }
    // id still holds the last value assigned before the break, so it names the view whose lookup
    // returned null. It is always an R.id constant, so the name resolves, for example to
    // "com.alrolio.mo:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, and no null was dereferenced. Callers that catch
    // this NullPointerException see the fixed prefix followed by the resource name of that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
