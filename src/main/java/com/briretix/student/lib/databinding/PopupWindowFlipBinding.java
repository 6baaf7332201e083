/*
 * Holds typed references to the four ImageViews of the popup_window_flip layout under a
 * RelativeLayout root. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up each ImageView by ID in declaration order and constructs the binding only once all
 * four are present. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class PopupWindowFlipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView horizontalFlip;

  @NonNull
  public final ImageView leftRotate;

  @NonNull
  public final ImageView rightRotate;

  @NonNull
  public final ImageView verticalFlip;

  private PopupWindowFlipBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the inflated root. When attachToParent is true, a
    // non-null parent must be supplied for the addView call below.
    View root = inflater.inflate(R.layout.popup_window_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowFlipBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and falls through to the error code, with id set
    // to the lookup that failed.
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

      // Reached only when all four lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new PopupWindowFlipBinding((RelativeLayout) rootView, horizontalFlip, leftRotate,
          rightRotate, verticalFlip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
