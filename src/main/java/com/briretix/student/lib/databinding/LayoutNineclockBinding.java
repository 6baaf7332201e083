/*
 * Binds the layout_nineclock layout, whose only required child is an ImageView, keeping it with
 * the RelativeLayout root in final fields. Both inflate methods build the tree from that resource
 * and pass its root to bind, which throws a NullPointerException naming the image if it is absent.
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

public final class LayoutNineclockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNotice;

  private LayoutNineclockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageNotice) {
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
    View root = inflater.inflate(R.layout.layout_nineclock, parent, false);
    // With attachToParent true the parent must be non-null, since only this addView attaches the
    // view; the inflater call above never does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNineclockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.image_notice;
      ImageView imageNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageNotice == null) {
        break missingId;
      }

      // This line is reached only when the image was found. The root cast throws
      // ClassCastException if bind is handed a view that is not a RelativeLayout.
      return new LayoutNineclockBinding((RelativeLayout) rootView, imageNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
