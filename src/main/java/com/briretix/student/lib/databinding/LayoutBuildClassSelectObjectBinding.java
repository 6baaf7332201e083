/*
 * Builds references to six child views of the layout_build_class_select_object layout: two
 * ImageViews, two LinearLayouts and two TextViews. inflate creates the view hierarchy and hands
 * its root to bind. bind finds each child by id in the declared order and throws a
 * NullPointerException naming the first id it cannot find. A successful bind yields an object
 * whose fields never change, with the LinearLayout root returned by getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the {@code layout_build_class_select_object.xml} layout resource.
 * Provides direct references to the views in the inflated layout.
 */
public final class LayoutBuildClassSelectObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStudent;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final LinearLayout llStudent;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvTeacher;

  /**
   * Only bind calls this, after confirming that every argument was found.
   */
  private LayoutBuildClassSelectObjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStudent, @NonNull ImageView ivTeacher, @NonNull LinearLayout llStudent,
      @NonNull LinearLayout llTeacher, @NonNull TextView tvStudent, @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.ivStudent = ivStudent;
    this.ivTeacher = ivTeacher;
    this.llStudent = llStudent;
    this.llTeacher = llTeacher;
    this.tvStudent = tvStudent;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildClassSelectObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true; the view is then added
    // with addView, which needs a non-null parent. bind runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_build_class_select_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildClassSelectObjectBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so breaking out leaves it on the failed id. If
    // llTeacher is missing, ivStudent, ivTeacher and llStudent resolve, id stays R.id.llTeacher,
    // and the two TextViews are not searched.
    missingId: {
      id = R.id.ivStudent;
      ImageView ivStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivStudent == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.llStudent;
      LinearLayout llStudent = ViewBindings.findChildViewById(rootView, id);
      if (llStudent == null) {
        break missingId;
      }

      id = R.id.llTeacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.tvStudent;
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      return new LayoutBuildClassSelectObjectBinding((LinearLayout) rootView, ivStudent, ivTeacher,
          llStudent, llTeacher, tvStudent, tvTeacher);
    }
    // Turns the failed numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
