/*
 * Binds layout_picture_flip, whose LinearLayout root holds four required ImageViews. inflate
 * inflates the layout and passes its root to bind. bind checks each id in turn and either builds
 * the binding or throws with the name of the first id it could not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutPictureFlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView horizontalFlip;

  @NonNull
  public final ImageView leftRotate;

  @NonNull
  public final ImageView rightRotate;

  @NonNull
  public final ImageView verticalFlip;

  private LayoutPictureFlipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView horizontalFlip, @NonNull ImageView leftRotate,
      @NonNull ImageView rightRotate, @NonNull ImageView verticalFlip) {
    this.rootView = rootView;
    this.horizontalFlip = horizontalFlip;
    this.leftRotate = leftRotate;
    this.rightRotate = rightRotate;
    this.verticalFlip = verticalFlip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it by hand.
   */
  @NonNull
  public static LayoutPictureFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater makes the result the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.layout_picture_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureFlipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Checked in the order horizontal_flip, left_rotate, right_rotate, vertical_flip; if both
    // flips are absent, only horizontal_flip is named.
    missingId: {
      id = R.id.horizontal_flip;
      ImageView horizontalFlip = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFlip == null) {
        break missingId;
      }

      id = R.id.left_rotate;
      ImageView leftRotate = ViewBindings.findChildViewById(rootView, id);
      if (leftRotate == null) {
        break missingId;
      }

      id = R.id.right_rotate;
      ImageView rightRotate = ViewBindings.findChildViewById(rootView, id);
      if (rightRotate == null) {
        break missingId;
      }

      id = R.id.vertical_flip;
      ImageView verticalFlip = ViewBindings.findChildViewById(rootView, id);
      if (verticalFlip == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new LayoutPictureFlipBinding((LinearLayout) rootView, horizontalFlip, leftRotate,
          rightRotate, verticalFlip);
    }
    // Turns the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
