/*
 * Wraps the blackboard_writing layout, whose root RelativeLayout is also its only bound view.
 * inflate builds the layout and hands the root to bind, and bind can also take an existing root
 * directly.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.live.R;

public final class BlackboardWritingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout bbWriting;

  private BlackboardWritingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bbWriting) {
    this.rootView = rootView;
    this.bbWriting = bbWriting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackboardWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackboardWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so inflate returns the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.blackboard_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackboardWritingBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because no child lookup runs here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a RelativeLayout.
    RelativeLayout bbWriting = (RelativeLayout) rootView;

    return new BlackboardWritingBinding((RelativeLayout) rootView, bbWriting);
  }
}
