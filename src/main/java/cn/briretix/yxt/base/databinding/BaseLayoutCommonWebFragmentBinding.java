/*
 * Binds the base_layout_common_web_fragment layout, whose LinearLayout root carries the id root,
 * so the public root field and getRoot return the same view. inflate builds the tree, and bind
 * wraps it after a null check without any child lookup.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.base.R;

public final class BaseLayoutCommonWebFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private BaseLayoutCommonWebFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutCommonWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutCommonWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_common_web_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutCommonWebFragmentBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would reject null before the cast, so it is checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view with id root is the layout root itself, so rootView is reused instead of searching
    // its children.
    LinearLayout root = (LinearLayout) rootView;

    return new BaseLayoutCommonWebFragmentBinding((LinearLayout) rootView, root);
  }
}
