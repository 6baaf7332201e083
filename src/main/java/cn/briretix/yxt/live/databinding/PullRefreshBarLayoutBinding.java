/*
 * Wraps the pull_refresh_bar_layout layout, which exposes no child views, only its LinearLayout
 * root through getRoot. inflate creates the tree and bind wraps the root without any id lookups.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.live.R;

public final class PullRefreshBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PullRefreshBarLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_refresh_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshBarLayoutBinding bind(@NonNull View rootView) {
    // A null root fails at once with the name of the argument, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the only check on the layout: its root must be a LinearLayout, or the cast throws
    // ClassCastException.
    return new PullRefreshBarLayoutBinding((LinearLayout) rootView);
  }
}
