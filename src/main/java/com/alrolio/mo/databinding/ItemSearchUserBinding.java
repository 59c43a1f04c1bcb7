/*
 * Gives typed access to the views of an inflated item_search_user tree: five image views, three
 * LinearLayout pills, six text views, and the root LinearLayout exposed again as itemRoot. Either
 * inflate overload inflates the layout and delegates to bind. bind casts the root, then looks up
 * the fourteen child ids in a fixed order. It stops at the first one that is absent and throws
 * with that id's resource name; otherwise it passes every reference to the private constructor, so
 * each field of a returned binding is non-null.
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

import com.alrolio.mo.R;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCharm;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWealth;

  /**
   * These three fields are typed as LinearLayout, so the views under these ids must be
   * LinearLayouts; any other class fails with ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final LinearLayout pillCharm;

  @NonNull
  public final LinearLayout pillSex;

  @NonNull
  public final LinearLayout pillWealth;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWealth;

  /**
   * Argument order must match the call at the end of bind, since most parameters share a type and
   * a swap would still compile.
   */
  private ItemSearchUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCharm, @NonNull ImageView ivSex,
      @NonNull ImageView ivVip, @NonNull ImageView ivWealth, @NonNull LinearLayout pillCharm,
      @NonNull LinearLayout pillSex, @NonNull LinearLayout pillWealth, @NonNull TextView tvAge,
      @NonNull TextView tvCharm, @NonNull TextView tvFollow, @NonNull TextView tvName,
      @NonNull TextView tvUserId, @NonNull TextView tvWealth) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivAvatar = ivAvatar;
    this.ivCharm = ivCharm;
    this.ivSex = ivSex;
    this.ivVip = ivVip;
    this.ivWealth = ivWealth;
    this.pillCharm = pillCharm;
    this.pillSex = pillSex;
    this.pillWealth = pillWealth;
    this.tvAge = tvAge;
    this.tvCharm = tvCharm;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
    this.tvWealth = tvWealth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied; callers that care about
    // them should use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done separately below, so the returned
    // binding always wraps the layout root whichever flag is passed.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because the child search used below never examines
      // the root itself. A non-LinearLayout root throws here.
      LinearLayout itemRoot = (LinearLayout) rootView;

      // Every lookup below assigns id before searching. A break therefore carries the missing
      // view's id to the error path; if both iv_sex and tv_age are absent, only iv_sex is
      // reported, because it is checked first.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_charm;
      ImageView ivCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivCharm == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_wealth;
      ImageView ivWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivWealth == null) {
        break missingId;
      }

      id = R.id.pill_charm;
      // The lookup's generic result is cast to the local's type on assignment, which is where a
      // type mismatch between the layout and this field would surface.
      LinearLayout pillCharm = ViewBindings.findChildViewById(rootView, id);
      if (pillCharm == null) {
        break missingId;
      }

      id = R.id.pill_sex;
      LinearLayout pillSex = ViewBindings.findChildViewById(rootView, id);
      if (pillSex == null) {
        break missingId;
      }

      id = R.id.pill_wealth;
      LinearLayout pillWealth = ViewBindings.findChildViewById(rootView, id);
      if (pillWealth == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_wealth;
      TextView tvWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWealth == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root is cast again here, but it was
      // already checked when itemRoot was set.
      return new ItemSearchUserBinding((LinearLayout) rootView, itemRoot, ivAvatar, ivCharm, ivSex,
          ivVip, ivWealth, pillCharm, pillSex, pillWealth, tvAge, tvCharm, tvFollow, tvName,
          tvUserId, tvWealth);
    }
    // Runs only after a break. getResourceName expands the int id into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
