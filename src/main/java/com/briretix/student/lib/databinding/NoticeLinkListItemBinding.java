/*
 * Wraps a list item layout whose root LinearLayout holds two required TextViews, giving typed
 * access to the root and both children. The inflate methods create the layout and pass it to bind,
 * which can also be called on an existing view. bind looks up the two children in order and builds
 * the holder only if both are found; otherwise it throws, naming the first missing one.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class NoticeLinkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout noticeLinkLl;

  @NonNull
  public final TextView noticeLinkTvLink;

  @NonNull
  public final TextView noticeLinkTvName;

  private NoticeLinkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noticeLinkLl, @NonNull TextView noticeLinkTvLink,
      @NonNull TextView noticeLinkTvName) {
    this.rootView = rootView;
    this.noticeLinkLl = noticeLinkLl;
    this.noticeLinkTvLink = noticeLinkTvLink;
    this.noticeLinkTvName = noticeLinkTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeLinkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeLinkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control: a given parent only supplies
    // layout parameters, and the view is added below just when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_link_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeLinkListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here because the root is this view; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout noticeLinkLl = (LinearLayout) rootView;

      // The lookups run in this order and each overwrites id, so if both views are absent the
      // error names the link view, the first one checked.
      id = R.id.notice_link_tv_link;
      TextView noticeLinkTvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeLinkTvLink == null) {
        break missingId;
      }

      id = R.id.notice_link_tv_name;
      TextView noticeLinkTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeLinkTvName == null) {
        break missingId;
      }

      return new NoticeLinkListItemBinding((LinearLayout) rootView, noticeLinkLl, noticeLinkTvLink,
          noticeLinkTvName);
    }
    // id still holds the id of the lookup that failed, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
