/*
 * Binds R.layout.layout_build_class_select_object, a LinearLayout root with an ImageView, a
 * LinearLayout and a TextView under student ids and the same three under teacher ids. inflate
 * inflates the layout, optionally attaches it to parent, and hands the root to bind. bind resolves
 * the six ids in turn and constructs the binding only after all are found. Otherwise it throws a
 * NullPointerException that names the first id that was missing.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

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
   * Private, so bind is the only caller; the student and teacher arguments share types pairwise,
   * and swapping two of them in bind's call would still compile while binding the wrong views.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
    // while still returning the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.layout_build_class_select_object, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildClassSelectObjectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // break missingId leaves id holding the failed lookup. Example: if ivStudent and ivTeacher are
    // found but llStudent is not, id is R.id.llStudent at the break.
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

      // Every local is non-null here; rootView is cast to LinearLayout only now, so a root of
      // another type throws ClassCastException after all lookups succeed.
      return new LayoutBuildClassSelectObjectBinding((LinearLayout) rootView, ivStudent, ivTeacher,
          llStudent, llTeacher, tvStudent, tvTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
