/*
 * Binds the layout_uploadvideo tree: a RelativeLayout root with one ImageView and two TextViews,
 * found by the ids image_upload, tv and tv_tips. inflate creates the tree detached, adds it to
 * parent if asked, and then bind locates every child. bind throws a NullPointerException naming
 * the first missing id, or returns a holder whose fields are all non-null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutUploadvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageUpload;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTips;

  private LayoutUploadvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageUpload, @NonNull TextView tv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imageUpload = imageUpload;
    this.tv = tv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_uploadvideo, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadvideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Example: if image_upload and tv are found but tv_tips is not, id holds R.id.tv_tips when the
    // block breaks, so the message names tv_tips.
    missingId: {
      id = R.id.image_upload;
      ImageView imageUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutUploadvideoBinding((RelativeLayout) rootView, imageUpload, tv, tvTips);
    }
    // The id is converted to its resource name so the message shows which view is missing, not a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
