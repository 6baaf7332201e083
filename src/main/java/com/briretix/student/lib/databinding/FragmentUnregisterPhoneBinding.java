/*
 * Binds the fragment_unregister_phone layout, whose only bound view is its RelativeLayout root;
 * bind needs no id lookups and simply wraps the given view.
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

public final class FragmentUnregisterPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes one object for both.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentUnregisterPhoneBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentUnregisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnregisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_unregister_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisterPhoneBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given to bind is not a RelativeLayout.
    RelativeLayout root = (RelativeLayout) rootView;

    return new FragmentUnregisterPhoneBinding((RelativeLayout) rootView, root);
  }
}
