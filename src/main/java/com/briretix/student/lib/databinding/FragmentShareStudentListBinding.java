/*
 * Binds the fragment_share_student_list layout: a LinearLayout root with an ExpandableListView and
 * a nested LinearLayout. inflate hands the new tree to bind. bind finds both children by id,
 * throwing a NullPointerException that names the first one missing, and then builds the binding.
 * getRoot returns the outer root, which is a different field from expandableRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentShareStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds this list; it sets no adapter and registers no listeners.
   */
  @NonNull
  public final ExpandableListView courseList;

  /**
   * A descendant container found by id; it is distinct from the object getRoot returns.
   */
  @NonNull
  public final LinearLayout expandableRoot;

  private FragmentShareStudentListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView courseList, @NonNull LinearLayout expandableRoot) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.expandableRoot = expandableRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; false keeps attachment under this method's control.
    View root = inflater.inflate(R.layout.fragment_share_student_list, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareStudentListBinding bind(@NonNull View rootView) {
    int id;
    // course_list is checked first, so when both children are absent the error names course_list.
    missingId: {
      id = R.id.course_list;
      ExpandableListView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.expandable_root;
      LinearLayout expandableRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandableRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentShareStudentListBinding((LinearLayout) rootView, courseList,
          expandableRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
