/*
 * Binds the activity_room_search layout, a LinearLayout root with fifteen required descendants, to
 * final typed fields. The two inflate overloads build the view tree and hand its root to bind,
 * which resolves each ID in declaration order and stops at the first miss. A returned binding
 * therefore always holds non-null references, and a missing view surfaces as a
 * NullPointerException naming its resource ID rather than as a later null dereference.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.tag.FlowTagView;

public final class ActivityRoomSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget class for div_user_room; the same holds for
   * status_bar_space.
   */
  @NonNull
  public final View divUserRoom;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final FlowTagView ftvHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * Typed ScrollView, unlike the LinearLayout fields beside it; the view with ID ll_result must be
   * a ScrollView or a subclass, because the generic lookup result is cast on assignment in bind.
   */
  @NonNull
  public final ScrollView llResult;

  @NonNull
  public final LinearLayout llRoomModule;

  @NonNull
  public final LinearLayout llUserModule;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Several parameters share a type (two RecyclerViews, several LinearLayouts and three
   * TextViews), so this order must stay in step with the call in bind; a swap would compile and
   * silently wire the wrong view.
   */
  private ActivityRoomSearchBinding(@NonNull LinearLayout rootView, @NonNull View divUserRoom,
      @NonNull EditText etKeyword, @NonNull FlowTagView ftvHistory, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearText, @NonNull LinearLayout llHistory,
      @NonNull ScrollView llResult, @NonNull LinearLayout llRoomModule,
      @NonNull LinearLayout llUserModule, @NonNull RecyclerView rvRoom,
      @NonNull RecyclerView rvUser, @NonNull View statusBarSpace,
      @NonNull TextView tvClearHistory, @NonNull TextView tvEmpty, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.divUserRoom = divUserRoom;
    this.etKeyword = etKeyword;
    this.ftvHistory = ftvHistory;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.llHistory = llHistory;
    this.llResult = llResult;
    this.llRoomModule = llRoomModule;
    this.llUserModule = llUserModule;
    this.rvRoom = rvRoom;
    this.rvUser = rvUser;
    this.statusBarSpace = statusBarSpace;
    this.tvClearHistory = tvClearHistory;
    this.tvEmpty = tvEmpty;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only on request, so bind always gets
    // the layout root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_room_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup exit with id still naming the view that was not
    // found, so one shared throw after the block serves all fifteen checks.
    missingId: {
      id = R.id.div_user_room;
      // Lookups stop at the first null, so if rv_room and tv_empty were both absent, only rv_room
      // would be reported.
      View divUserRoom = ViewBindings.findChildViewById(rootView, id);
      if (divUserRoom == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.ftv_history;
      FlowTagView ftvHistory = ViewBindings.findChildViewById(rootView, id);
      if (ftvHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_result;
      ScrollView llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_room_module;
      LinearLayout llRoomModule = ViewBindings.findChildViewById(rootView, id);
      if (llRoomModule == null) {
        break missingId;
      }

      id = R.id.ll_user_module;
      LinearLayout llUserModule = ViewBindings.findChildViewById(rootView, id);
      if (llUserModule == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast then requires a LinearLayout root
      // and throws ClassCastException otherwise.
      return new ActivityRoomSearchBinding((LinearLayout) rootView, divUserRoom, etKeyword,
          ftvHistory, ivBack, ivClearText, llHistory, llResult, llRoomModule, llUserModule, rvRoom,
          rvUser, statusBarSpace, tvClearHistory, tvEmpty, tvNoResult);
    }
    // getResourceName converts the failing integer ID into its full resource name, giving a
    // readable message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
