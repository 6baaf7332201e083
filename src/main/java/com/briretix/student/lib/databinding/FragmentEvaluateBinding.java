/*
 * Wraps the fragment_evaluate layout, whose root must be a RelativeLayout. bind looks up no
 * children. It stores the root both as rootView, returned by getRoot, and as the public root
 * field, so the two always refer to the same view.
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

public final class FragmentEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  private FragmentEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. If attachToParent is true, the next lines add the
    // view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout root = (RelativeLayout) rootView;

    return new FragmentEvaluateBinding((RelativeLayout) rootView, root);
  }
}
