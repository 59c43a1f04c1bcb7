/*
 * Binds the text input dialog layout to typed fields. These are a close view, a confirm label, an
 * emoji panel, a message field, face and photo buttons, a current-colour image with its colour
 * chooser row, a RecyclerView and an inner input container, and the LinearLayout root itself is
 * also exposed as rlOutsideView. inflate creates the tree and passes it to bind, which resolves
 * ten children by id in a fixed order and only then constructs the binding, so callers never
 * receive a partly filled object.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;

public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods on close without a cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final TextView confrimBtn;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final EditText etInputMessage;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final ImageView ivCurrentcolor;

  @NonNull
  public final LinearLayout llChoseColor;

  @NonNull
  public final ImageView photoBtn;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final LinearLayout rlInputdlgView;

  /**
   * Not a child view: bind sets this to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rlOutsideView;

  private DialogInputTextBinding(@NonNull LinearLayout rootView, @NonNull View close,
      @NonNull TextView confrimBtn, @NonNull FrameLayout emojiPanel,
      @NonNull EditText etInputMessage, @NonNull ImageView faceBtn,
      @NonNull ImageView ivCurrentcolor, @NonNull LinearLayout llChoseColor,
      @NonNull ImageView photoBtn, @NonNull RecyclerView recycleview,
      @NonNull LinearLayout rlInputdlgView, @NonNull LinearLayout rlOutsideView) {
    this.rootView = rootView;
    this.close = close;
    this.confrimBtn = confrimBtn;
    this.emojiPanel = emojiPanel;
    this.etInputMessage = etInputMessage;
    this.faceBtn = faceBtn;
    this.ivCurrentcolor = ivCurrentcolor;
    this.llChoseColor = llChoseColor;
    this.photoBtn = photoBtn;
    this.recycleview = recycleview;
    this.rlInputdlgView = rlInputdlgView;
    this.rlOutsideView = rlOutsideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. It is added to the parent
    // solely through the attachToParent branch, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    // With ten required lookups, a layout missing several ids reports only the first in this
    // order. For example, if both face_btn and recycleview are absent, the block breaks at
    // face_btn and the message names face_btn alone.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confrim_btn;
      TextView confrimBtn = ViewBindings.findChildViewById(rootView, id);
      if (confrimBtn == null) {
        break missingId;
      }

      id = R.id.emoji_panel;
      FrameLayout emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      EditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.iv_currentcolor;
      ImageView ivCurrentcolor = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentcolor == null) {
        break missingId;
      }

      id = R.id.ll_chose_color;
      LinearLayout llChoseColor = ViewBindings.findChildViewById(rootView, id);
      if (llChoseColor == null) {
        break missingId;
      }

      id = R.id.photo_btn;
      ImageView photoBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoBtn == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.rl_inputdlg_view;
      LinearLayout rlInputdlgView = ViewBindings.findChildViewById(rootView, id);
      if (rlInputdlgView == null) {
        break missingId;
      }

      // No lookup is made for rlOutsideView because it is the root. findChildViewById searches
      // only below rootView, so it would not match the root's own id.
      LinearLayout rlOutsideView = (LinearLayout) rootView;

      // Both the rootView argument and rlOutsideView come from the same cast, so a root that is
      // not a LinearLayout fails with ClassCastException before any binding exists.
      return new DialogInputTextBinding((LinearLayout) rootView, close, confrimBtn, emojiPanel,
          etInputMessage, faceBtn, ivCurrentcolor, llChoseColor, photoBtn, recycleview,
          rlInputdlgView, rlOutsideView);
    }
    // Reached only through a break, with id holding the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
