/*
 * Wraps the fragment_course_task layout: a course RecyclerView, a count TextView, a download
 * LinearLayout and a StateLayout, plus two included sub-layouts, emptyPage and head. Each
 * sub-layout is held as its own binding object instead of a raw View. inflate loads the layout and
 * passes its root to bind. bind finds every child by ID in order and builds the object only if all
 * six are present; otherwise it throws NullPointerException naming the first missing ID.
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

public final class FragmentCourseTaskBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; bind's cast requires the layout's top view to be this
   * type.
   */
  @NonNull private final LinearLayout rootView;

  /** 课程列表 RecyclerView */
  @NonNull public final RecyclerView courseList;

  /** 课程数量 TextView */
  @NonNull public final TextView courseNum;

  /** 下载布局 LinearLayout */
  @NonNull public final LinearLayout downloadLayout;

  /**
   * StateLayout found under R.id.empty_layout, separate from emptyPage, which wraps a whole
   * included layout.
   */
  @NonNull public final StateLayout emptyLayout;

  /** 全部掌握空页面 */
  @NonNull public final LayoutAllMasteredBinding emptyPage;

  /** 头布局 */
  @NonNull public final IncludeHeaderBinding head;

  private FragmentCourseTaskBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView courseList,
      @NonNull TextView courseNum,
      @NonNull LinearLayout downloadLayout,
      @NonNull StateLayout emptyLayout,
      @NonNull LayoutAllMasteredBinding emptyPage,
      @NonNull IncludeHeaderBinding head) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.courseNum = courseNum;
    this.downloadLayout = downloadLayout;
    this.emptyLayout = emptyLayout;
    this.emptyPage = emptyPage;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_task, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it; with false
    // the root stays detached and the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTaskBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.empty_page;
      // The included layout's root is first looked up as a plain View so the null check can run
      // before it is wrapped; the wrapper is built only once the view is known to exist.
      View emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }
      LayoutAllMasteredBinding binding_emptyPage = LayoutAllMasteredBinding.bind(emptyPage);

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Like emptyPage, head is stored as the object IncludeHeaderBinding.bind returns, not as the
      // raw View.
      IncludeHeaderBinding binding_head = IncludeHeaderBinding.bind(head);

      return new FragmentCourseTaskBinding(
          (LinearLayout) rootView,
          courseList,
          courseNum,
          downloadLayout,
          emptyLayout,
          binding_emptyPage,
          binding_head);
    }
    // Reached only by break; id then holds the first missing ID, which getResourceName turns into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
