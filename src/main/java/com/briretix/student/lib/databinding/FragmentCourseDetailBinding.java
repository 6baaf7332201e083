/*
 * Wraps the fragment_course_detail layout in typed references: a LinearLayout root holding a
 * course RecyclerView, a count TextView, a download LinearLayout and a StateLayout. Both inflate
 * overloads load the layout and pass its root to bind. bind finds each child by ID and builds the
 * object only when all four exist; otherwise it throws. The private constructor is reached only
 * through bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

/** 课程详情界面 */
public final class FragmentCourseDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** 课程列表 recyclerview */
  @NonNull public final RecyclerView courseList;

  /** 课程数量 textview */
  @NonNull public final TextView courseNum;

  /** 下载布局 LinearLayout */
  @NonNull public final LinearLayout downloadLayout;

  /** 空布局 */
  @NonNull public final StateLayout emptyLayout;

  private FragmentCourseDetailBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView courseList,
      @NonNull TextView courseNum,
      @NonNull LinearLayout downloadLayout,
      @NonNull StateLayout emptyLayout) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.courseNum = courseNum;
    this.downloadLayout = downloadLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break carries the first missing view's ID to the error
    // below. Lookups run in field order, so a layout missing both course_list and course_num
    // reports course_list.
    missingId: {
      id = R.id.course_list;
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.course_num;
      TextView courseNum = ViewBindings.findChildViewById(rootView, id);
      if (courseNum == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      StateLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new FragmentCourseDetailBinding(
          (LinearLayout) rootView, courseList, courseNum, downloadLayout, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
