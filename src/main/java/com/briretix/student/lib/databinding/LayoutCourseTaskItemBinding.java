/*
 * Wraps the view tree of layout_course_task_item, whose root is a LinearLayout. It exposes 22
 * child views found by ID, plus the root itself a second time as the field root. inflate builds
 * the tree and passes it to bind. bind looks up every child in a fixed order and stops at the
 * first one it cannot find. Only after all of them are found does it call the private constructor,
 * so each public field of an instance refers to a view. Callers fill in the text views, icons and
 * progress bar through these fields, and use getRoot as the view that hosts the item.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutCourseTaskItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public field root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView courseLimitWatchTimes;

  @NonNull
  public final LinearLayout dirInfoRoot;

  @NonNull
  public final TextView dirTaskDuration;

  @NonNull
  public final TextView dirTaskNum;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View divideLine;

  /**
   * Also a plain View, looked up separately from divideLine under its own ID.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final ImageView lockCourse;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView noStudy;

  /**
   * A RelativeLayout, unlike the other container fields. It must be a RelativeLayout in the
   * layout, or the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout progressRoot;

  @NonNull
  public final TextView recentStudy;

  /**
   * Set in bind by casting rootView itself, not by an ID lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView studyComplete;

  /**
   * A ProgressBar. Its range and current value are whatever the layout and callers set, not this
   * class.
   */
  @NonNull
  public final ProgressBar studyProgress;

  @NonNull
  public final TextView studyProgressText;

  @NonNull
  public final LinearLayout taskInfoRoot;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Private; its 24 arguments arrive only from bind, in the same order as the fields.
   */
  private LayoutCourseTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull TextView courseLimitWatchTimes,
      @NonNull LinearLayout dirInfoRoot, @NonNull TextView dirTaskDuration,
      @NonNull TextView dirTaskNum, @NonNull View divideLine, @NonNull View divideView,
      @NonNull TextView duration, @NonNull ImageView expandArrow, @NonNull ImageView lockCourse,
      @NonNull ImageView moreBtn, @NonNull TextView noStudy,
      @NonNull RelativeLayout progressRoot, @NonNull TextView recentStudy,
      @NonNull LinearLayout root, @NonNull TextView status, @NonNull ImageView studyComplete,
      @NonNull ProgressBar studyProgress, @NonNull TextView studyProgressText,
      @NonNull LinearLayout taskInfoRoot, @NonNull TextView time, @NonNull TextView title,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.courseLimitWatchTimes = courseLimitWatchTimes;
    this.dirInfoRoot = dirInfoRoot;
    this.dirTaskDuration = dirTaskDuration;
    this.dirTaskNum = dirTaskNum;
    this.divideLine = divideLine;
    this.divideView = divideView;
    this.duration = duration;
    this.expandArrow = expandArrow;
    this.lockCourse = lockCourse;
    this.moreBtn = moreBtn;
    this.noStudy = noStudy;
    this.progressRoot = progressRoot;
    this.recentStudy = recentStudy;
    this.root = root;
    this.status = status;
    this.studyComplete = studyComplete;
    this.studyProgress = studyProgress;
    this.studyProgressText = studyProgressText;
    this.taskInfoRoot = taskInfoRoot;
    this.time = time;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but never attaches. The manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_course_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // The label block lets any failed lookup break straight to the error path. Before each lookup,
    // id is set to the view being sought, so the thrown message names the first absent view in
    // this order.
    missingId: {
      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.course_limit_watch_times;
      TextView courseLimitWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (courseLimitWatchTimes == null) {
        break missingId;
      }

      id = R.id.dir_info_root;
      LinearLayout dirInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (dirInfoRoot == null) {
        break missingId;
      }

      id = R.id.dir_task_duration;
      TextView dirTaskDuration = ViewBindings.findChildViewById(rootView, id);
      if (dirTaskDuration == null) {
        break missingId;
      }

      id = R.id.dir_task_num;
      TextView dirTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (dirTaskNum == null) {
        break missingId;
      }

      id = R.id.divide_line;
      // Found as a plain View, so any widget type with this ID passes the lookup.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.lock_course;
      ImageView lockCourse = ViewBindings.findChildViewById(rootView, id);
      if (lockCourse == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.no_study;
      TextView noStudy = ViewBindings.findChildViewById(rootView, id);
      if (noStudy == null) {
        break missingId;
      }

      id = R.id.progress_root;
      RelativeLayout progressRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressRoot == null) {
        break missingId;
      }

      id = R.id.recent_study;
      TextView recentStudy = ViewBindings.findChildViewById(rootView, id);
      if (recentStudy == null) {
        break missingId;
      }

      // This cast runs between the recent_study and status lookups. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining views are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.study_complete;
      ImageView studyComplete = ViewBindings.findChildViewById(rootView, id);
      if (studyComplete == null) {
        break missingId;
      }

      id = R.id.study_progress;
      ProgressBar studyProgress = ViewBindings.findChildViewById(rootView, id);
      if (studyProgress == null) {
        break missingId;
      }

      id = R.id.study_progress_text;
      TextView studyProgressText = ViewBindings.findChildViewById(rootView, id);
      if (studyProgressText == null) {
        break missingId;
      }

      id = R.id.task_info_root;
      LinearLayout taskInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoRoot == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // rootView goes in twice: once cast as the private root returned by getRoot, and once as the
      // already-cast root field.
      return new LayoutCourseTaskItemBinding((LinearLayout) rootView, contentRoot,
          courseLimitWatchTimes, dirInfoRoot, dirTaskDuration, dirTaskNum, divideLine, divideView,
          duration, expandArrow, lockCourse, moreBtn, noStudy, progressRoot, recentStudy, root,
          status, studyComplete, studyProgress, studyProgressText, taskInfoRoot, time, title,
          typeIcon);
    }
    // id holds the last ID tried. For example, if only title is absent, the message gives title's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
