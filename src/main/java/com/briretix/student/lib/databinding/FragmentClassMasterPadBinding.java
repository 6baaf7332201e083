/*
 * Binds the fragment_class_master_pad layout, whose root is a ConstraintLayout, to four required
 * views. bind looks up fl_container, fl_master, fl_subpage and sl_error in that order. Unlike the
 * lookups in FragmentClassMasterBinding, every one of them here is mandatory, so the first missing
 * id ends binding with a NullPointerException.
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

public final class FragmentClassMasterPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four view fields are non-null once construction succeeds, because bind never reaches the
   * constructor with a null argument.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flMaster;

  @NonNull
  public final FrameLayout flSubpage;

  /**
   * bind casts whatever view carries sl_error to StateLayout, so a view of another class under
   * that id fails with a ClassCastException.
   */
  @NonNull
  public final StateLayout slError;

  private FragmentClassMasterPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flMaster,
      @NonNull FrameLayout flSubpage, @NonNull StateLayout slError) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flMaster = flMaster;
    this.flSubpage = flSubpage;
    this.slError = slError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassMasterPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassMasterPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root layout params from the
    // parent while keeping it detached until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_class_master_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassMasterPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_master;
      FrameLayout flMaster = ViewBindings.findChildViewById(rootView, id);
      if (flMaster == null) {
        break missingId;
      }

      id = R.id.fl_subpage;
      FrameLayout flSubpage = ViewBindings.findChildViewById(rootView, id);
      if (flSubpage == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      // A layout without sl_error is rejected here, and the message names sl_error.
      if (slError == null) {
        break missingId;
      }

      return new FragmentClassMasterPadBinding((ConstraintLayout) rootView, flContainer, flMaster,
          flSubpage, slError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
