/*
 * Wraps the group-list layout, whose ConstraintLayout root doubles as clFull, together with one
 * child ConstraintLayout. The inflate overloads inflate the layout and call bind, which is the
 * only caller of the private constructor and throws a NullPointerException naming cl_pad_continer
 * when that child is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and clFull always return one view.
   */
  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clPadContiner;

  private ActivityGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFull, @NonNull ConstraintLayout clPadContiner) {
    this.rootView = rootView;
    this.clFull = clFull;
    this.clPadContiner = clPadContiner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; addView below attaches when
    // requested.
    View root = inflater.inflate(R.layout.activity_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupListBinding bind(@NonNull View rootView) {
    // The root itself serves as clFull; only the pad container is looked up.
    int id;
    // The root is cast directly instead of being looked up, because clFull is the root view
    // itself.
    missingId: {
      ConstraintLayout clFull = (ConstraintLayout) rootView;

      id = R.id.cl_pad_continer;
      ConstraintLayout clPadContiner = ViewBindings.findChildViewById(rootView, id);
      // This is the only lookup, so a missing cl_pad_continer is the only case that reaches the
      // throw.
      if (clPadContiner == null) {
        break missingId;
      }

      return new ActivityGroupListBinding((ConstraintLayout) rootView, clFull, clPadContiner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
