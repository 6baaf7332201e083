/*
 * Wraps the zy_new_layout layout, whose top-level view is a RelativeLayout and also its only bound
 * view. inflate can leave the view detached or add it to a parent, and bind casts the given view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class ZyNewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  private ZyNewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so parent only supplies layout params. Attaching
    // is done separately below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top-level view is itself the bound view, so root and rootView are the same
    // object. A view that is not a RelativeLayout fails this cast with ClassCastException.
    RelativeLayout root = (RelativeLayout) rootView;

    return new ZyNewLayoutBinding((RelativeLayout) rootView, root);
  }
}
