/*
 * Binds layout_nineclock, whose one named child is the image_notice image inside a RelativeLayout
 * root. inflate builds the tree, bind finds the image by id or throws NullPointerException naming
 * it, and getRoot returns the root.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class LayoutNineclockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNotice;

  private LayoutNineclockBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageNotice) {
    this.rootView = rootView;
    this.imageNotice = imageNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNineclockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNineclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater. A true attachToParent adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nineclock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNineclockBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_notice;
      ImageView imageNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageNotice == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a wrong root type gives
      // ClassCastException, not the missing-view error.
      return new LayoutNineclockBinding((RelativeLayout) rootView, imageNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
