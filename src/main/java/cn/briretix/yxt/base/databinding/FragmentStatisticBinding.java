/*
 * Wraps the fragment_statistic layout, whose RelativeLayout root is exposed both through getRoot
 * and as the public field root. No child lookups are made, so binding fails only on a null root or
 * on a root of the wrong type.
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

public final class FragmentStatisticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view object as rootView, since bind passes one reference for both.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentStatisticBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the branch below does, on request.
    View root = inflater.inflate(R.layout.fragment_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticBinding bind(@NonNull View rootView) {
    // The casts below would accept null silently, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast from rootView rather than looked up; a root that is not a RelativeLayout throws
    // ClassCastException.
    RelativeLayout root = (RelativeLayout) rootView;

    return new FragmentStatisticBinding((RelativeLayout) rootView, root);
  }
}
