/*
 * Binds the activity_ask_with_course layout: a LinearLayout root and ten required descendants,
 * namely an EditText, an ImageView, two LinearLayouts and six TextViews. The inflate overloads
 * produce the tree and pass its root to bind. bind resolves each descendant by id in the order the
 * fields are declared. It returns a binding only if all ten are found; otherwise it throws, naming
 * the first id that is absent. The fields never change after construction.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityAskWithCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final TextView tvAskType;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvHint;

  /**
   * A TextView, not a Button, so its click handling comes from the plain view.
   */
  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitleCount;

  /**
   * Private, so the only path to an instance goes through bind's null checks.
   */
  private ActivityAskWithCourseBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCourse, @NonNull LinearLayout llTeacher,
      @NonNull TextView tvAskType, @NonNull TextView tvCourse, @NonNull TextView tvHint,
      @NonNull TextView tvNext, @NonNull TextView tvTeacher, @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.llCourse = llCourse;
    this.llTeacher = llTeacher;
    this.tvAskType = tvAskType;
    this.tvCourse = tvCourse;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
    this.tvTeacher = tvTeacher;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskWithCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskWithCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_ask_with_course, parent, false);
    // When true, parent must be non-null. The root is added before bind runs, so it stays attached
    // even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskWithCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a null result breaks out with id naming that view. For
    // example, if et_title and iv_back exist but ll_course does not, the thrown message names
    // ll_course.
    missingId: {
      id = R.id.et_title;
      // The search covers the views below rootView, not rootView itself.
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.ll_teacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.tv_ask_type;
      TextView tvAskType = ViewBindings.findChildViewById(rootView, id);
      if (tvAskType == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityAskWithCourseBinding((LinearLayout) rootView, etTitle, ivBack, llCourse,
          llTeacher, tvAskType, tvCourse, tvHint, tvNext, tvTeacher, tvTitleCount);
    }
    // Reports only the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
