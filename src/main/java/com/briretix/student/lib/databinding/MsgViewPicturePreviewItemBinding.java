/*
 * Binds the msg_view_picture_preview_item layout, which has a RelativeLayout root and one
 * PhotoView, image_content. bind ensures that the PhotoView exists before constructing, so
 * imageContent is never null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.briretix.student.lib.R;

public final class MsgViewPicturePreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageContent;

  private MsgViewPicturePreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView imageContent) {
    this.rootView = rootView;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgViewPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_view_picture_preview_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgViewPicturePreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_content;
      // The result is assigned as a PhotoView. If image_content names a plain ImageView or another
      // view type, this line throws ClassCastException instead of reaching the missing-view error.
      PhotoView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a RelativeLayout.
      return new MsgViewPicturePreviewItemBinding((RelativeLayout) rootView, imageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
