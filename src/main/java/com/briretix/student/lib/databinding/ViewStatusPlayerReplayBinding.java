/*
 * Wraps the view_status_player_replay layout, whose root LinearLayout is the only bound view. bind
 * does no child search and exposes the root both through getRoot() and as viewStatusReplay.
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

public final class ViewStatusPlayerReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewStatusReplay;

  private ViewStatusPlayerReplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewStatusReplay) {
    this.rootView = rootView;
    this.viewStatusReplay = viewStatusReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusPlayerReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusPlayerReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status_player_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusPlayerReplayBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast unchanged and yield a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the stored root; the cast throws ClassCastException if the layout root is not
    // a LinearLayout.
    LinearLayout viewStatusReplay = (LinearLayout) rootView;

    return new ViewStatusPlayerReplayBinding((LinearLayout) rootView, viewStatusReplay);
  }
}
