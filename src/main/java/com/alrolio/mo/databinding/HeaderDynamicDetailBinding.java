/*
 * Binds the header_dynamic_detail layout to fields. inflate creates the view tree, and bind
 * resolves fourteen child views by id before building an instance. Among them are a FlowTagView, a
 * NineGridView from the ninegrid library and a RelativeLayout, alongside image and text views. The
 * lookup stops at the first id not found and throws, naming it; otherwise every field refers to a
 * view under the returned root.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lzy.ninegrid.NineGridView;
import com.alrolio.mo.R;
import com.alrolio.mo.view.tag.FlowTagView;

@SuppressWarnings("ALL")
public final class HeaderDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's FlowTagView; the lookup result is cast to this class, so the view with id
   * ftv_tags in the layout must be one.
   */
  @NonNull
  public final FlowTagView ftvTags;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Comes from the com.lzy.ninegrid library; bind only finds it, leaving its content to callers.
   */
  @NonNull
  public final NineGridView ngvImgs;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvAdmire;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Private so an instance exists only after bind has found all fourteen views; nine parameters
   * share the TextView type, so their order here must match the call in bind or views end up in
   * the wrong fields.
   */
  private HeaderDynamicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagView ftvTags, @NonNull ImageView ivHeader, @NonNull ImageView ivVideo,
      @NonNull NineGridView ngvImgs, @NonNull RelativeLayout rlVideo, @NonNull TextView tvAdmire,
      @NonNull TextView tvCollection, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvFocus, @NonNull TextView tvName, @NonNull TextView tvShare,
      @NonNull TextView tvTheme, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.ftvTags = ftvTags;
    this.ivHeader = ivHeader;
    this.ivVideo = ivVideo;
    this.ngvImgs = ngvImgs;
    this.rlVideo = rlVideo;
    this.tvAdmire = tvAdmire;
    this.tvCollection = tvCollection;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTheme = tvTheme;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root with layout
    // params for that parent; the addView below then attaches it only on request, and needs parent
    // to be non-null in that case.
    View root = inflater.inflate(R.layout.header_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDynamicDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    // The lookups run top to bottom and the first null skips the return; since id was set just
    // before it, the throw reports that view, e.g. a layout lacking tv_focus fails with the
    // tv_focus name even if later ids are missing too.
    missingId: {
      id = R.id.ftv_tags;
      FlowTagView ftvTags = ViewBindings.findChildViewById(rootView, id);
      if (ftvTags == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ngv_imgs;
      NineGridView ngvImgs = ViewBindings.findChildViewById(rootView, id);
      if (ngvImgs == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_admire;
      TextView tvAdmire = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmire == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts rooted in that class, as getRoot
      // promises.
      return new HeaderDynamicDetailBinding((LinearLayout) rootView, ftvTags, ivHeader, ivVideo,
          ngvImgs, rlVideo, tvAdmire, tvCollection, tvComment, tvContent, tvFocus, tvName, tvShare,
          tvTheme, tvUserLevel);
    }
    // Resolves the integer id to its full resource name, so the message names the view as written
    // in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
