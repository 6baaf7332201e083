/*
 * Binds the activity_p403player_n layout, whose root is a RelativeLayout with three required
 * children. bind looks them up in order: activity_main, rlClose, then rlTop. It then reuses the
 * root itself as the root field, so that field needs no lookup and can never be reported missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityP403playerNBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Same object as rootView, set from the cast root in bind. getRoot and this field return the
   * same view.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityP403playerNBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.rlClose = rlClose;
    this.rlTop = rlTop;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP403playerNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP403playerNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so bind always sees the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_p403player_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP403playerNBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.activity_main;
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      // A found view that is not a RelativeLayout throws ClassCastException on this assignment,
      // before the null check runs.
      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call. If it is not a RelativeLayout,
      // the ClassCastException happens on this line.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityP403playerNBinding((RelativeLayout) rootView, activityMain, rlClose, rlTop,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
