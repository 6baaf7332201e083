/*
 * Binds the base_view_image_gridview_item layout, whose SquareLayout root holds two ImageViews,
 * iv_content and iv_del. inflate builds the tree and optionally attaches it. bind finds both
 * images in that order and returns a binding only when both exist; otherwise it throws naming the
 * first missing id.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

import net.evtatec.image.picturelib.view.SquareLayout;

public final class BaseViewImageGridviewItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its SquareLayout type, so callers get that class without casting.
   */
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivDel;

  private BaseViewImageGridviewItemBinding(@NonNull SquareLayout rootView,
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
  public static BaseViewImageGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewImageGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachment is the separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_view_image_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewImageGridviewItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_content is looked up before iv_del, so if both are missing the message names iv_content.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // The SquareLayout cast fails with ClassCastException if the root has another type.
      return new BaseViewImageGridviewItemBinding((SquareLayout) rootView, ivContent, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
