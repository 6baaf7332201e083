/*
 * Binds the popupwindow_tag layout: a RelativeLayout root with a divider View, two ImageViews, a
 * RecyclerView, a header RelativeLayout and a CustomFontTextView. inflate creates the tree from
 * the layout resource, and bind finds each of the six children by ID. It stops at the first absent
 * one and throws a NullPointerException naming it, so only a complete set produces a binding.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CustomFontTextView;

public final class PopupwindowTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so bind checks only that the divider ID exists, not its widget class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAddTag;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlTagHeader;

  @NonNull
  public final CustomFontTextView tvTag;

  private PopupwindowTagBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAddTag, @NonNull ImageView ivDelete, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlTagHeader, @NonNull CustomFontTextView tvTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAddTag = ivAddTag;
    this.ivDelete = ivDelete;
    this.rcv = rcv;
    this.rlTagHeader = rlTagHeader;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the root RelativeLayout. A true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.popupwindow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowTagBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break, id identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_add_tag;
      ImageView ivAddTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTag == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_tag_header;
      RelativeLayout rlTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTagHeader == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      // The generic lookup casts to CustomFontTextView here, so a differently typed view under
      // tv_tag throws ClassCastException rather than reaching the missing-ID error.
      CustomFontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new PopupwindowTagBinding((RelativeLayout) rootView, divider, ivAddTag, ivDelete, rcv,
          rlTagHeader, tvTag);
    }
    // For example, if only rcv is absent, the first three lookups pass and the fourth breaks, so
    // the message names the rcv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
