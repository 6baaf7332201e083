/*
 * Binds the layout_studycenteract layout, a RelativeLayout root with two required RelativeLayout
 * children, addView and study_container. bind finds them by ID after inflate creates the layout.
 * If either child is missing, bind throws a NullPointerException naming its ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutStudycenteractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a field, not the ViewGroup.addView method. parent.addView in inflate calls the method
   * on the container and never touches this view.
   */
  @NonNull
  public final RelativeLayout addView;

  @NonNull
  public final RelativeLayout studyContainer;

  private LayoutStudycenteractBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addView, @NonNull RelativeLayout studyContainer) {
    this.rootView = rootView;
    this.addView = addView;
    this.studyContainer = studyContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudycenteractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudycenteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout's own root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_studycenteract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudycenteractBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.addView;
      RelativeLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.study_container;
      RelativeLayout studyContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyContainer == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutStudycenteractBinding((RelativeLayout) rootView, addView, studyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
