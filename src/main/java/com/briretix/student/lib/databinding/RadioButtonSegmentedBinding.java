/*
 * Wraps the radio_button_segmented layout, whose root is a single RadioButton with no children to
 * look up. bind therefore only checks and casts the root.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class RadioButtonSegmentedBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioButtonSegmentedBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonSegmentedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonSegmentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_segmented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonSegmentedBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup runs that would otherwise fail on a
    // null root. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a RadioButton, or this throws ClassCastException.
    return new RadioButtonSegmentedBinding((RadioButton) rootView);
  }
}
