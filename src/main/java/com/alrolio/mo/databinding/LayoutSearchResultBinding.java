/*
 * Inflates or wraps the layout_search_result view tree and exposes its root, six RadioButtons and
 * a NoScrollViewPager as final fields. Both inflate overloads end in bind, which resolves each
 * child by id once, so callers read fields instead of repeating lookups. A binding is built only
 * when every child is found; otherwise bind throws before any instance exists.
 */
package com.alrolio.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolio.mo.R;
import com.alrolio.mo.view.NoScrollViewPager;

public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not from a child lookup.
   */
  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbArticle;

  @NonNull
  public final RadioButton rbPhoto;

  @NonNull
  public final RadioButton rbTopic;

  @NonNull
  public final RadioButton rbUser;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final NoScrollViewPager vpSearch;

  private LayoutSearchResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llResult,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbArticle, @NonNull RadioButton rbPhoto,
      @NonNull RadioButton rbTopic, @NonNull RadioButton rbUser, @NonNull RadioButton rbVideo,
      @NonNull NoScrollViewPager vpSearch) {
    this.rootView = rootView;
    this.llResult = llResult;
    this.rbAll = rbAll;
    this.rbArticle = rbArticle;
    this.rbPhoto = rbPhoto;
    this.rbTopic = rbTopic;
    this.rbUser = rbUser;
    this.rbVideo = rbVideo;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container builds layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left false here and done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below names.
    int id;
    missingId: {
      // No lookup for llResult: the root itself is the LinearLayout. A root of another type fails
      // this cast with ClassCastException before any child is searched.
      LinearLayout llResult = (LinearLayout) rootView;

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_article;
      RadioButton rbArticle = ViewBindings.findChildViewById(rootView, id);
      if (rbArticle == null) {
        break missingId;
      }

      id = R.id.rb_photo;
      RadioButton rbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoto == null) {
        break missingId;
      }

      id = R.id.rb_topic;
      RadioButton rbTopic = ViewBindings.findChildViewById(rootView, id);
      if (rbTopic == null) {
        break missingId;
      }

      id = R.id.rb_user;
      RadioButton rbUser = ViewBindings.findChildViewById(rootView, id);
      if (rbUser == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.vp_search;
      NoScrollViewPager vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null; the root is cast again for the
      // private rootView field.
      return new LayoutSearchResultBinding((LinearLayout) rootView, llResult, rbAll, rbArticle,
          rbPhoto, rbTopic, rbUser, rbVideo, vpSearch);
    }
    // The id left by the failing step is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
