/*
 * Wraps the pickup-order verification layout, whose root needs no child lookups. inflate builds
 * R.layout.fragment_s_verify_pickup_order, and bind only casts the root to RelativeLayout and
 * stores it.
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

public final class FragmentSVerifyPickupOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout verifyPickupOrder;

  private FragmentSVerifyPickupOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout verifyPickupOrder) {
    this.rootView = rootView;
    this.verifyPickupOrder = verifyPickupOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSVerifyPickupOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSVerifyPickupOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_s_verify_pickup_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSVerifyPickupOrderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout verifyPickupOrder = (RelativeLayout) rootView;

    return new FragmentSVerifyPickupOrderBinding((RelativeLayout) rootView, verifyPickupOrder);
  }
}
