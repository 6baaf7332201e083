/*
 * Binds layout_error_verify, a LinearLayout root whose only required child is the ImageView
 * exposed as closeBar. inflate inflates and then calls bind. bind either returns the binding or
 * throws NullPointerException naming close_bar.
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

public final class LayoutErrorVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBar;

  private LayoutErrorVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBar) {
    this.rootView = rootView;
    this.closeBar = closeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params; when attachToParent is true it must also be non-null, because
   * the root is added with parent.addView.
   */
  @NonNull
  public static LayoutErrorVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // close_bar is the only id checked, so it is the only id the error message can name.
      id = R.id.close_bar;
      ImageView closeBar = ViewBindings.findChildViewById(rootView, id);
      if (closeBar == null) {
        break missingId;
      }

      // The root is cast here and throws ClassCastException if it is not a LinearLayout.
      return new LayoutErrorVerifyBinding((LinearLayout) rootView, closeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
