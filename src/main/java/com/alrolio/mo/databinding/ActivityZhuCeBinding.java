/*
 * Binds the activity_zhu_ce layout, a ScrollView root holding four EditText and three TextView
 * children. inflate builds the tree from the resource, and bind resolves the seven children by ID
 * before handing them to the private constructor. The result is a holder of final references. If
 * any child is absent, bind throws naming the first absent ID and returns no binding.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class ActivityZhuCeBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etZhuMi;

  @NonNull
  public final EditText etZhuShou;

  @NonNull
  public final EditText etZhuTui;

  @NonNull
  public final EditText etZhuYan;

  @NonNull
  public final TextView tvZhuCe;

  @NonNull
  public final TextView tvZhuXie;

  @NonNull
  public final TextView tvZhuYan;

  /**
   * The constructor is private: only bind calls it, after confirming each argument is non-null.
   */
  private ActivityZhuCeBinding(@NonNull ScrollView rootView, @NonNull EditText etZhuMi,
      @NonNull EditText etZhuShou, @NonNull EditText etZhuTui, @NonNull EditText etZhuYan,
      @NonNull TextView tvZhuCe, @NonNull TextView tvZhuXie, @NonNull TextView tvZhuYan) {
    this.rootView = rootView;
    this.etZhuMi = etZhuMi;
    this.etZhuShou = etZhuShou;
    this.etZhuTui = etZhuTui;
    this.etZhuYan = etZhuYan;
    this.tvZhuCe = tvZhuCe;
    this.tvZhuXie = tvZhuXie;
    this.tvZhuYan = tvZhuYan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuCeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuCeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation, so the parent only gives layout params. The explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zhu_ce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuCeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Lookup order decides which ID is reported. For example, with et_zhu_mi present but
    // et_zhu_shou and tv_zhu_ce both absent, the block breaks at et_zhu_shou and that ID is
    // reported.
    missingId: {
      id = R.id.et_zhu_mi;
      EditText etZhuMi = ViewBindings.findChildViewById(rootView, id);
      if (etZhuMi == null) {
        break missingId;
      }

      id = R.id.et_zhu_shou;
      EditText etZhuShou = ViewBindings.findChildViewById(rootView, id);
      if (etZhuShou == null) {
        break missingId;
      }

      id = R.id.et_zhu_tui;
      EditText etZhuTui = ViewBindings.findChildViewById(rootView, id);
      if (etZhuTui == null) {
        break missingId;
      }

      id = R.id.et_zhu_yan;
      EditText etZhuYan = ViewBindings.findChildViewById(rootView, id);
      if (etZhuYan == null) {
        break missingId;
      }

      id = R.id.tv_zhu_ce;
      TextView tvZhuCe = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuCe == null) {
        break missingId;
      }

      id = R.id.tv_zhu_xie;
      TextView tvZhuXie = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuXie == null) {
        break missingId;
      }

      id = R.id.tv_zhu_yan;
      TextView tvZhuYan = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuYan == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. The ScrollView cast is the last check
      // and throws ClassCastException for any other root type.
      return new ActivityZhuCeBinding((ScrollView) rootView, etZhuMi, etZhuShou, etZhuTui, etZhuYan,
          tvZhuCe, tvZhuXie, tvZhuYan);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
