/*
 * Binds the dialog_fa_bu_video layout to typed fields for three LinearLayouts and a TextView under
 * a LinearLayout root. The structure matches the other two fa_bu bindings; only the inflated
 * layout resource differs. Callers create it through inflate, or through bind on an existing tree.
 * bind either returns a complete binding or throws a NullPointerException naming the first child
 * ID it could not find.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogFaBuVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFaDialogPai;

  @NonNull
  public final LinearLayout llFaDialogShi;

  @NonNull
  public final LinearLayout llFaDialogXiang;

  @NonNull
  public final TextView tvFaDialogTi;

  /**
   * Reached only from bind after all four lookups have succeeded. It stores the references and
   * does no checking of its own.
   */
  private DialogFaBuVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFaDialogPai, @NonNull LinearLayout llFaDialogShi,
      @NonNull LinearLayout llFaDialogXiang, @NonNull TextView tvFaDialogTi) {
    this.rootView = rootView;
    this.llFaDialogPai = llFaDialogPai;
    this.llFaDialogShi = llFaDialogShi;
    this.llFaDialogXiang = llFaDialogXiang;
    this.tvFaDialogTi = tvFaDialogTi;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaBuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false in every case, then calls addView only if attachToParent is
   * true, which requires a non-null parent. The new tree is always passed to bind before
   * returning.
   */
  @NonNull
  public static DialogFaBuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fa_bu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order here decides which ID is reported when several are missing. Only the first
   * one met in this sequence appears in the exception.
   */
  @NonNull
  public static DialogFaBuVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_fa_dialog_pai;
      LinearLayout llFaDialogPai = ViewBindings.findChildViewById(rootView, id);
      if (llFaDialogPai == null) {
        break missingId;
      }

      id = R.id.ll_fa_dialog_shi;
      LinearLayout llFaDialogShi = ViewBindings.findChildViewById(rootView, id);
      if (llFaDialogShi == null) {
        break missingId;
      }

      id = R.id.ll_fa_dialog_xiang;
      LinearLayout llFaDialogXiang = ViewBindings.findChildViewById(rootView, id);
      if (llFaDialogXiang == null) {
        break missingId;
      }

      id = R.id.tv_fa_dialog_ti;
      TextView tvFaDialogTi = ViewBindings.findChildViewById(rootView, id);
      if (tvFaDialogTi == null) {
        break missingId;
      }

      return new DialogFaBuVideoBinding((LinearLayout) rootView, llFaDialogPai, llFaDialogShi,
          llFaDialogXiang, tvFaDialogTi);
    }
    // getResourceName resolves the ID left by the break. The text is appended to the fixed prefix
    // to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
