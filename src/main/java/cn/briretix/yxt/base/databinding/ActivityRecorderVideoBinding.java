/*
 * Binds the activity_recorder_video layout, whose ConstraintLayout root is the only view exposed.
 * clContainer and getRoot return the same object. Unlike the other bindings there is no child
 * lookup, so bind can fail only on a null root or on a root that is not a ConstraintLayout.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.base.R;

public final class ActivityRecorderVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  private ActivityRecorderVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed only when attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_recorder_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderVideoBinding bind(@NonNull View rootView) {
    // This explicit check covers the null case with the message "rootView". With no child lookup,
    // nothing else reports a null root by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the container. The cast throws a ClassCastException if the root
    // has another type.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    return new ActivityRecorderVideoBinding((ConstraintLayout) rootView, clContainer);
  }
}
