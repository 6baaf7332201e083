/*
 * Binds the base_view_picture_preview_item layout: a RelativeLayout root containing a PhotoView
 * with id image_content. inflate builds the tree, optionally attaches it, and hands it to bind.
 * bind requires that single PhotoView and throws with its resource name if it cannot be found.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class BaseViewPicturePreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageContent;

  private BaseViewPicturePreviewItemBinding(@NonNull RelativeLayout rootView,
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
  public static BaseViewPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewPicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the addView below attaches, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.base_view_picture_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewPicturePreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_content;
      // The result is cast to PhotoView on assignment, so a view with this id of another class
      // fails with ClassCastException, while an absent one takes the break.
      PhotoView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      return new BaseViewPicturePreviewItemBinding((RelativeLayout) rootView, imageContent);
    }
    // Reached only through the break, with id still set to image_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
