/*
 * Binds the fragment_share_student_list layout, whose LinearLayout root must contain an
 * ExpandableListView and a LinearLayout. inflate creates the tree and delegates to bind. bind
 * resolves course_list and then expandable_root, stopping at the first one that is absent. The
 * resulting exception carries that view's resource name. A returned binding therefore always holds
 * both children.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class FragmentShareStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView courseList;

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
    // The parent only supplies layout params at this step; attachment, if asked for, happens just
    // below.
    View root = inflater.inflate(R.layout.fragment_share_student_list, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareStudentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the report. If course_list is absent, the break leaves id as
    // R.id.course_list, expandable_root is never searched, and only course_list is named even when
    // both are absent.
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

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentShareStudentListBinding((LinearLayout) rootView, courseList,
          expandableRoot);
    }
    // Builds the message from the resource name of whichever id the failed step stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
