/*
 * Wraps the zy_new_layout resource, whose root is the only bound view, so bind does no child
 * lookups and only casts the given view. inflate uses the same steps as the other bindings: it
 * inflates unattached, adds the view to the parent on request, then binds it.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.homework.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.zy_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNewLayoutBinding bind(@NonNull View rootView) {
    // bind makes no lookup on rootView that would fail first, so a null view is rejected here with
    // the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and rootView end up as the same object; the cast throws ClassCastException unless the
    // layout root is a RelativeLayout.
    RelativeLayout root = (RelativeLayout) rootView;

    return new ZyNewLayoutBinding((RelativeLayout) rootView, root);
  }
}
