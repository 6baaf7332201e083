/*
 * Binds the picture-transform toolbar: four ImageViews for horizontal flip, left rotation, right
 * rotation and vertical flip, under a LinearLayout root. It is the only binding here whose root is
 * a LinearLayout, and getRoot() returns that narrower type. Both inflate overloads produce the
 * root and hand it to bind. bind checks the four images in order and returns a binding only when
 * all exist; otherwise it throws with the first missing id.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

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
    // The return type is narrowed from the interface's View to LinearLayout, so callers can use
    // LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static LayoutPictureFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_picture_flip, parent, false);
    // Reached only when attachToParent is true, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureFlipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The four lookups run in field order. A missing horizontal_flip stops the search before the
      // rotate and vertical images are checked.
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

      // The root cast targets LinearLayout rather than RelativeLayout, so passing a
      // RelativeLayout-rooted view to this bind throws ClassCastException after the child lookups
      // succeed.
      return new LayoutPictureFlipBinding((LinearLayout) rootView, horizontalFlip, leftRotate,
          rightRotate, verticalFlip);
    }
    // id is whichever of the four lookups returned null first, resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
