/*
 * Binds the msg_view_image_gridview_item layout. Its root is a SquareLayout from the picture
 * library, and it contains two ImageViews, iv_content and iv_del. bind resolves both ids before
 * constructing. So an instance holds all three views, or bind throws naming the first id it could
 * not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

import net.evtatec.image.picturelib.view.SquareLayout;

public final class MsgViewImageGridviewItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivDel;

  private MsgViewImageGridviewItemBinding(@NonNull SquareLayout rootView,
      @NonNull ImageView ivContent, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewImageGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgViewImageGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the root. Attaching, when asked for, is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_view_image_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgViewImageGridviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_content;
      // The lookup checks iv_content before iv_del, so if both are absent only iv_content is
      // named.
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // The root element must be a SquareLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new MsgViewImageGridviewItemBinding((SquareLayout) rootView, ivContent, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
