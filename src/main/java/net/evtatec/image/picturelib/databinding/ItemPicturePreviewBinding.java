/*
 * Binds the single PhotoView of an item_picture_preview layout whose root is a RelativeLayout.
 * Both inflate overloads end in bind, which returns an instance only when that PhotoView is found.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import net.evtatec.image.picturelib.R;

public final class ItemPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageContent;

  private ItemPicturePreviewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for LayoutParams. It is added by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.item_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_content;
      // findChildViewById searches the root's descendants, so the root view itself cannot satisfy
      // this id.
      PhotoView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      return new ItemPicturePreviewBinding((RelativeLayout) rootView, imageContent);
    }
    // Reached only when the lookup above failed; the id becomes a resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
