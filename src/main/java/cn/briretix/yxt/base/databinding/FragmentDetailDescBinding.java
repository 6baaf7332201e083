/*
 * Wraps the fragment_detail_desc layout, exposing only its RelativeLayout root. bind does no child
 * lookups, so the only ways it can fail are a null root or a root of another type.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.base.R;

public final class FragmentDetailDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentDetailDescBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, never by the inflater.
    View root = inflater.inflate(R.layout.fragment_detail_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailDescBinding bind(@NonNull View rootView) {
    // Nothing else reads rootView before the cast, and casting null succeeds in Java, so this
    // check is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new FragmentDetailDescBinding((RelativeLayout) rootView);
  }
}
