/*
 * Binds the fragment_class_master layout to three FrameLayout and StateLayout fields plus its
 * ConstraintLayout root. inflate builds the tree and delegates to bind, whose outcome hinges on a
 * single lookup. bind fails with a NullPointerException only when fl_master is absent, while the
 * other two fields simply take whatever their lookups return.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentClassMasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout holds no fl_container view; callers must check before use.
   */
  @Nullable
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flMaster;

  /**
   * Null when no sl_error view is found, so any use needs a null check.
   */
  @Nullable
  public final StateLayout slError;

  private FragmentClassMasterBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout flContainer, @NonNull FrameLayout flMaster,
      @Nullable StateLayout slError) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flMaster = flMaster;
    this.slError = slError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassMasterBinding bind(@NonNull View rootView) {
    // Only flMaster is required; flContainer and slError may be absent.
    int id;
    missingId: {
      id = R.id.fl_container;
      // No check follows: a null here is stored as is, and id is overwritten by the next step
      // before any break can report it.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fl_master;
      FrameLayout flMaster = ViewBindings.findChildViewById(rootView, id);
      // Even if fl_container was also missing, id now holds fl_master, so the error always names
      // fl_master.
      if (flMaster == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);

      return new FragmentClassMasterBinding((ConstraintLayout) rootView, flContainer, flMaster,
          slError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
