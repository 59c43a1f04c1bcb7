/*
 * Binds the bet confirmation dialog layout to typed fields: a FrameLayout root with title, amount,
 * hint, cancel and OK labels, plus a skip row holding a check view. Both inflate methods delegate
 * to bind, which requires all seven children by id, so a binding either has every view or is never
 * created.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogKlpyBetConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView klpyBetConfirmAmount;

  @NonNull
  public final TextView klpyBetConfirmCancel;

  @NonNull
  public final TextView klpyBetConfirmHint;

  @NonNull
  public final TextView klpyBetConfirmOk;

  /**
   * Declared as plain View, so any checked state must be driven through View methods or a
   * caller-side cast.
   */
  @NonNull
  public final View klpyBetConfirmSkipCheck;

  @NonNull
  public final LinearLayout klpyBetConfirmSkipRow;

  @NonNull
  public final TextView klpyBetConfirmTitle;

  private DialogKlpyBetConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull TextView klpyBetConfirmAmount, @NonNull TextView klpyBetConfirmCancel,
      @NonNull TextView klpyBetConfirmHint, @NonNull TextView klpyBetConfirmOk,
      @NonNull View klpyBetConfirmSkipCheck, @NonNull LinearLayout klpyBetConfirmSkipRow,
      @NonNull TextView klpyBetConfirmTitle) {
    this.rootView = rootView;
    this.klpyBetConfirmAmount = klpyBetConfirmAmount;
    this.klpyBetConfirmCancel = klpyBetConfirmCancel;
    this.klpyBetConfirmHint = klpyBetConfirmHint;
    this.klpyBetConfirmOk = klpyBetConfirmOk;
    this.klpyBetConfirmSkipCheck = klpyBetConfirmSkipCheck;
    this.klpyBetConfirmSkipRow = klpyBetConfirmSkipRow;
    this.klpyBetConfirmTitle = klpyBetConfirmTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKlpyBetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until some parent later assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKlpyBetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately below so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_klpy_bet_confirm, parent, false);
    // A true flag with a null parent fails on the addView call, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKlpyBetConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Title is searched last, so a layout lacking only klpy_bet_confirm_title passes six lookups
    // before breaking with id set to R.id.klpy_bet_confirm_title.
    missingId: {
      id = R.id.klpy_bet_confirm_amount;
      TextView klpyBetConfirmAmount = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmAmount == null) {
        break missingId;
      }

      id = R.id.klpy_bet_confirm_cancel;
      TextView klpyBetConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmCancel == null) {
        break missingId;
      }

      id = R.id.klpy_bet_confirm_hint;
      TextView klpyBetConfirmHint = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmHint == null) {
        break missingId;
      }

      id = R.id.klpy_bet_confirm_ok;
      TextView klpyBetConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmOk == null) {
        break missingId;
      }

      id = R.id.klpy_bet_confirm_skip_check;
      View klpyBetConfirmSkipCheck = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmSkipCheck == null) {
        break missingId;
      }

      id = R.id.klpy_bet_confirm_skip_row;
      LinearLayout klpyBetConfirmSkipRow = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmSkipRow == null) {
        break missingId;
      }

      id = R.id.klpy_bet_confirm_title;
      TextView klpyBetConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (klpyBetConfirmTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast raises ClassCastException after all seven
      // children were found.
      return new DialogKlpyBetConfirmBinding((FrameLayout) rootView, klpyBetConfirmAmount,
          klpyBetConfirmCancel, klpyBetConfirmHint, klpyBetConfirmOk, klpyBetConfirmSkipCheck,
          klpyBetConfirmSkipRow, klpyBetConfirmTitle);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
