/*
 * Binds R.layout.layout_teacher_liveclass_more, whose root is a com.daasuu.bl.BubbleLayout, to
 * typed fields. inflate builds the tree and hands its root to bind. bind takes the root itself as
 * bubbleLayout, then looks up seven children by id. It either returns the binding or throws with
 * the first missing id's resource name.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutTeacherLiveclassMoreBinding implements ViewBinding {
  @NonNull
  private final com.daasuu.bl.BubbleLayout rootView;

  @NonNull
  public final com.daasuu.bl.BubbleLayout bubbleLayout;

  /**
   * divider, dividerPrepareLesson and redPoint are typed as plain View, so a view of any class
   * with those ids is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerPrepareLesson;

  @NonNull
  public final LinearLayout llBuild;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final RelativeLayout prepareLessonRoot;

  @NonNull
  public final View redPoint;

  @NonNull
  public final ImageView themeIconPrepareLesson;

  private LayoutTeacherLiveclassMoreBinding(@NonNull com.daasuu.bl.BubbleLayout rootView,
      @NonNull com.daasuu.bl.BubbleLayout bubbleLayout, @NonNull View divider,
      @NonNull View dividerPrepareLesson, @NonNull LinearLayout llBuild,
      @NonNull LinearLayout llSchedule, @NonNull RelativeLayout prepareLessonRoot,
      @NonNull View redPoint, @NonNull ImageView themeIconPrepareLesson) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.divider = divider;
    this.dividerPrepareLesson = dividerPrepareLesson;
    this.llBuild = llBuild;
    this.llSchedule = llSchedule;
    this.prepareLessonRoot = prepareLessonRoot;
    this.redPoint = redPoint;
    this.themeIconPrepareLesson = themeIconPrepareLesson;
  }

  @Override
  @NonNull
  public com.daasuu.bl.BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherLiveclassMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherLiveclassMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout params. When attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_teacher_liveclass_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherLiveclassMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root cast happens before any id is set or looked up. A root that is not a BubbleLayout
      // therefore fails with ClassCastException, never with the missing-view error.
      com.daasuu.bl.BubbleLayout bubbleLayout = (com.daasuu.bl.BubbleLayout) rootView;

      // From here, each lookup records its id before searching, so a break carries the id of the
      // first missing child to the throw.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_prepare_lesson;
      View dividerPrepareLesson = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrepareLesson == null) {
        break missingId;
      }

      id = R.id.llBuild;
      LinearLayout llBuild = ViewBindings.findChildViewById(rootView, id);
      if (llBuild == null) {
        break missingId;
      }

      id = R.id.llSchedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.prepare_lesson_root;
      RelativeLayout prepareLessonRoot = ViewBindings.findChildViewById(rootView, id);
      if (prepareLessonRoot == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.theme_icon_prepare_lesson;
      ImageView themeIconPrepareLesson = ViewBindings.findChildViewById(rootView, id);
      if (themeIconPrepareLesson == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed. The root is cast again for the rootView field
      // and refers to the same object as bubbleLayout.
      return new LayoutTeacherLiveclassMoreBinding((com.daasuu.bl.BubbleLayout) rootView,
          bubbleLayout, divider, dividerPrepareLesson, llBuild, llSchedule, prepareLessonRoot,
          redPoint, themeIconPrepareLesson);
    }
    // getResourceName turns the int id into a readable package:type/entry name. For example, a
    // missing red_point produces a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
