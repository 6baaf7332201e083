/*
 * Wraps the fragment_shop_page layout, whose FrameLayout root is also exposed as shopPageWebRoot.
 * Because no children are searched, bind can fail only on a null root or on a root that is not a
 * FrameLayout.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.base.R;

public final class FragmentShopPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView; bind fills both fields from one reference.
   */
  @NonNull
  public final FrameLayout shopPageWebRoot;

  private FragmentShopPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shopPageWebRoot) {
    this.rootView = rootView;
    this.shopPageWebRoot = shopPageWebRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_shop_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopPageBinding bind(@NonNull View rootView) {
    // Needed because the casts below would let a null through and leave a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is this view, so it is cast rather than searched for; a non-FrameLayout root
    // throws ClassCastException.
    FrameLayout shopPageWebRoot = (FrameLayout) rootView;

    return new FragmentShopPageBinding((FrameLayout) rootView, shopPageWebRoot);
  }
}
