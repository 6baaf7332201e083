/*
 * Binds the activity_resource_center layout, a FrameLayout root with one FrameLayout child under
 * R.id.container. The root is also exposed as main, so main and getRoot() refer to the same
 * object.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityResourceCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the root view itself, taken from rootView in bind rather than looked up by id.
   */
  @NonNull
  public final FrameLayout main;

  private ActivityResourceCenterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.container = container;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root; an attach request is then
    // done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_resource_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // The only lookup, so a missing R.id.container is the only case in which bind throws the
      // missing-view exception.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // main is cast from the root rather than searched for, because the child lookup would not
      // match the root's own id.
      FrameLayout main = (FrameLayout) rootView;

      return new ActivityResourceCenterBinding((FrameLayout) rootView, container, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
