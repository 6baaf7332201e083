/*
 * Wraps the fragment_empty layout, whose RelativeLayout root is itself the view exposed as
 * activityMain. No children are searched, so binding fails only on a null root or on a root of
 * another type.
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

public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  private FragmentEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit attach below, not the inflater, adds the view to the parent.
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    // Guards against null, because the casts below would pass a null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken straight from rootView instead of searched among children, so activityMain and getRoot
    // return one view; a root of another type throws ClassCastException.
    RelativeLayout activityMain = (RelativeLayout) rootView;

    return new FragmentEmptyBinding((RelativeLayout) rootView, activityMain);
  }
}
