/*
 * Binds the logistics-view fragment layout, whose root RelativeLayout is itself the only bound
 * view. inflate builds the layout and passes it to bind. Because bind does no ID lookups, it fails
 * only on a null root or a root that is not a RelativeLayout.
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

public final class FragmentSViewLogisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewLogisticsContainer;

  private FragmentSViewLogisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewLogisticsContainer) {
    this.rootView = rootView;
    this.viewLogisticsContainer = viewLogisticsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSViewLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSViewLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_s_view_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSViewLogisticsBinding bind(@NonNull View rootView) {
    // No child lookup runs in this method, so this explicit check is what rejects a null root
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so viewLogisticsContainer and getRoot return the same
    // object.
    RelativeLayout viewLogisticsContainer = (RelativeLayout) rootView;

    return new FragmentSViewLogisticsBinding((RelativeLayout) rootView, viewLogisticsContainer);
  }
}
