/*
 * Holds typed references to the root FrameLayout and twenty-four child views of the
 * smash_goden_select_dialog layout. Either inflate method builds the tree and hands it to bind.
 * bind looks up each child by ID in a fixed order and stops at the first one that is absent. The
 * private constructor runs only when all twenty-four are found, so every public field of a
 * returned instance is non-null. Callers read the fields directly; the class keeps no other state
 * and never changes the views.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so an
 * instance stays tied to the one view tree it was built from.
 */
public final class SmashGodenSelectDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dialogFa;

  /**
   * leftBtnRe and rightBtnRe are typed RelativeLayout. The views under those IDs must be
   * RelativeLayouts, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout leftBtnRe;

  @NonNull
  public final ImageView leftFour;

  @NonNull
  public final ImageView leftOne;

  @NonNull
  public final ImageView leftThree;

  @NonNull
  public final ImageView leftTwo;

  @NonNull
  public final ImageView liwuIcon;

  @NonNull
  public final TextView oneZuanshi;

  @NonNull
  public final RelativeLayout rightBtnRe;

  @NonNull
  public final ImageView rightFour;

  @NonNull
  public final ImageView rightOne;

  @NonNull
  public final ImageView rightThree;

  @NonNull
  public final ImageView rightTwo;

  @NonNull
  public final TextView shengyuZashi;

  /**
   * smashGoldGif and smashGoldGif1 are separate ImageViews with distinct IDs, and bind requires
   * both.
   */
  @NonNull
  public final ImageView smashGoldGif;

  @NonNull
  public final ImageView smashGoldGif1;

  @NonNull
  public final LinearLayout topKuang;

  @NonNull
  public final TextView zaJin;

  @NonNull
  public final TextView zaNumber;

  @NonNull
  public final TextView zaOne;

  @NonNull
  public final TextView zaYin;

  @NonNull
  public final TextView zadanYinNumber;

  @NonNull
  public final TextView zuanJinNumber;

  private SmashGodenSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView dialogFa,
      @NonNull RelativeLayout leftBtnRe, @NonNull ImageView leftFour, @NonNull ImageView leftOne,
      @NonNull ImageView leftThree, @NonNull ImageView leftTwo, @NonNull ImageView liwuIcon,
      @NonNull TextView oneZuanshi, @NonNull RelativeLayout rightBtnRe,
      @NonNull ImageView rightFour, @NonNull ImageView rightOne, @NonNull ImageView rightThree,
      @NonNull ImageView rightTwo, @NonNull TextView shengyuZashi,
      @NonNull ImageView smashGoldGif, @NonNull ImageView smashGoldGif1,
      @NonNull LinearLayout topKuang, @NonNull TextView zaJin, @NonNull TextView zaNumber,
      @NonNull TextView zaOne, @NonNull TextView zaYin, @NonNull TextView zadanYinNumber,
      @NonNull TextView zuanJinNumber) {
    // Only stores references and runs no checks; it relies on bind having already rejected any
    // missing view.
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogFa = dialogFa;
    this.leftBtnRe = leftBtnRe;
    this.leftFour = leftFour;
    this.leftOne = leftOne;
    this.leftThree = leftThree;
    this.leftTwo = leftTwo;
    this.liwuIcon = liwuIcon;
    this.oneZuanshi = oneZuanshi;
    this.rightBtnRe = rightBtnRe;
    this.rightFour = rightFour;
    this.rightOne = rightOne;
    this.rightThree = rightThree;
    this.rightTwo = rightTwo;
    this.shengyuZashi = shengyuZashi;
    this.smashGoldGif = smashGoldGif;
    this.smashGoldGif1 = smashGoldGif1;
    this.topKuang = topKuang;
    this.zaJin = zaJin;
    this.zaNumber = zaNumber;
    this.zaOne = zaOne;
    this.zaYin = zaYin;
    this.zadanYinNumber = zadanYinNumber;
    this.zuanJinNumber = zuanJinNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmashGodenSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmashGodenSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent only supplies LayoutParams for the
    // root, and the add is done below. That way the inflated root, not the parent, is what gets
    // passed to bind.
    View root = inflater.inflate(R.layout.smash_goden_select_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmashGodenSelectDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // was not found.
    int id;
    // Each step sets id, looks the view up and breaks on null, from top to bottom. Only the first
    // absent view is reported, and later ones are never checked. For example, if close_icon is
    // found but dialog_fa is not, id holds R.id.dialog_fa when the block exits.
    missingId: {
      id = R.id.close_icon;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared type at assignment, so a view of another class under this ID throws
      // ClassCastException.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_fa;
      TextView dialogFa = ViewBindings.findChildViewById(rootView, id);
      if (dialogFa == null) {
        break missingId;
      }

      id = R.id.left_btn_re;
      RelativeLayout leftBtnRe = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnRe == null) {
        break missingId;
      }

      id = R.id.left_four;
      ImageView leftFour = ViewBindings.findChildViewById(rootView, id);
      if (leftFour == null) {
        break missingId;
      }

      id = R.id.left_one;
      ImageView leftOne = ViewBindings.findChildViewById(rootView, id);
      if (leftOne == null) {
        break missingId;
      }

      id = R.id.left_three;
      ImageView leftThree = ViewBindings.findChildViewById(rootView, id);
      if (leftThree == null) {
        break missingId;
      }

      id = R.id.left_two;
      ImageView leftTwo = ViewBindings.findChildViewById(rootView, id);
      if (leftTwo == null) {
        break missingId;
      }

      id = R.id.liwu_icon;
      ImageView liwuIcon = ViewBindings.findChildViewById(rootView, id);
      if (liwuIcon == null) {
        break missingId;
      }

      id = R.id.one_zuanshi;
      TextView oneZuanshi = ViewBindings.findChildViewById(rootView, id);
      if (oneZuanshi == null) {
        break missingId;
      }

      id = R.id.right_btn_re;
      RelativeLayout rightBtnRe = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnRe == null) {
        break missingId;
      }

      id = R.id.right_four;
      ImageView rightFour = ViewBindings.findChildViewById(rootView, id);
      if (rightFour == null) {
        break missingId;
      }

      id = R.id.right_one;
      ImageView rightOne = ViewBindings.findChildViewById(rootView, id);
      if (rightOne == null) {
        break missingId;
      }

      id = R.id.right_three;
      ImageView rightThree = ViewBindings.findChildViewById(rootView, id);
      if (rightThree == null) {
        break missingId;
      }

      id = R.id.right_two;
      ImageView rightTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightTwo == null) {
        break missingId;
      }

      id = R.id.shengyu_zashi;
      TextView shengyuZashi = ViewBindings.findChildViewById(rootView, id);
      if (shengyuZashi == null) {
        break missingId;
      }

      id = R.id.smash_gold_gif;
      ImageView smashGoldGif = ViewBindings.findChildViewById(rootView, id);
      if (smashGoldGif == null) {
        break missingId;
      }

      id = R.id.smash_gold_gif1;
      ImageView smashGoldGif1 = ViewBindings.findChildViewById(rootView, id);
      if (smashGoldGif1 == null) {
        break missingId;
      }

      id = R.id.top_kuang;
      LinearLayout topKuang = ViewBindings.findChildViewById(rootView, id);
      if (topKuang == null) {
        break missingId;
      }

      id = R.id.za_jin;
      TextView zaJin = ViewBindings.findChildViewById(rootView, id);
      if (zaJin == null) {
        break missingId;
      }

      id = R.id.za_number;
      TextView zaNumber = ViewBindings.findChildViewById(rootView, id);
      if (zaNumber == null) {
        break missingId;
      }

      id = R.id.za_one;
      TextView zaOne = ViewBindings.findChildViewById(rootView, id);
      if (zaOne == null) {
        break missingId;
      }

      id = R.id.za_yin;
      TextView zaYin = ViewBindings.findChildViewById(rootView, id);
      if (zaYin == null) {
        break missingId;
      }

      id = R.id.zadan_yin_number;
      TextView zadanYinNumber = ViewBindings.findChildViewById(rootView, id);
      if (zadanYinNumber == null) {
        break missingId;
      }

      id = R.id.zuan_jin_number;
      TextView zuanJinNumber = ViewBindings.findChildViewById(rootView, id);
      if (zuanJinNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // FrameLayout.
      return new SmashGodenSelectDialogBinding((FrameLayout) rootView, closeIcon, dialogFa,
          leftBtnRe, leftFour, leftOne, leftThree, leftTwo, liwuIcon, oneZuanshi, rightBtnRe,
          rightFour, rightOne, rightThree, rightTwo, shengyuZashi, smashGoldGif, smashGoldGif1,
          topKuang, zaJin, zaNumber, zaOne, zaYin, zadanYinNumber, zuanJinNumber);
    }
    // Reached only through a break. getResourceName turns the integer ID back into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
