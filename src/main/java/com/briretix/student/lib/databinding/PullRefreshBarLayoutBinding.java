/*
 * Wraps the pull_refresh_bar_layout view tree and exposes only its LinearLayout root with no child
 * references, so bind does no lookups and just checks and casts the view it is given.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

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
    // Parent is used only for layout params. Adding happens separately, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.pull_refresh_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshBarLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is where a null rootView gets reported, as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new PullRefreshBarLayoutBinding((LinearLayout) rootView);
  }
}
