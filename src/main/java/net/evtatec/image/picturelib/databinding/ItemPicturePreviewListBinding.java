/*
 * Holds the cover ImageView and border View of an item_picture_preview_list layout rooted in a
 * ConstraintLayout. The inflate overloads delegate to bind, which looks up both children in order.
 * It either builds the binding or throws, naming the first id it could not find.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class ItemPicturePreviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View vBorder;

  private ItemPicturePreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicturePreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicturePreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Passing the parent still gives the root LayoutParams that
    // match the parent type, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_picture_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicturePreviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Checked only after iv_cover succeeded; if both are absent the error names iv_cover, since
      // the block exits at the first miss.
      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemPicturePreviewListBinding((ConstraintLayout) rootView, ivCover, vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
