/*
 * Binds a layout whose root is a BubbleLayout to typed references for the root and seven
 * descendants. The two inflate overloads load the layout resource and pass its root to bind, which
 * alone reaches the private constructor. bind takes the root itself as the bubbleLayout field,
 * then searches the other seven ids in declaration order. It throws for the first one absent, so a
 * returned binding has every field non-null.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

import com.daasuu.bl.BubbleLayout;

public final class LayoutTeacherLiveclassMoreBinding implements ViewBinding {
  /**
   * Holds the same object as bubbleLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  /**
   * divider, dividerPrepareLesson and redPoint are typed as plain View, so any view class under
   * those ids satisfies the lookup.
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

  private LayoutTeacherLiveclassMoreBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull View divider, @NonNull View dividerPrepareLesson,
      @NonNull LinearLayout llBuild, @NonNull LinearLayout llSchedule,
      @NonNull RelativeLayout prepareLessonRoot, @NonNull View redPoint,
      @NonNull ImageView themeIconPrepareLesson) {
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
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherLiveclassMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherLiveclassMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; addView below does it instead and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_teacher_liveclass_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherLiveclassMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a BubbleLayout fails with a
      // ClassCastException before any missing-view check. No id search is needed for this field
      // because it is the root itself.
      BubbleLayout bubbleLayout = (BubbleLayout) rootView;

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

      // rootView is cast again and yields the same instance as bubbleLayout, so getRoot() and the
      // bubbleLayout field refer to one view.
      return new LayoutTeacherLiveclassMoreBinding((BubbleLayout) rootView, bubbleLayout, divider,
          dividerPrepareLesson, llBuild, llSchedule, prepareLessonRoot, redPoint,
          themeIconPrepareLesson);
    }
    // Example: if divider through llSchedule are found but prepare_lesson_root is absent, id holds
    // R.id.prepare_lesson_root. The exception names that resource, and red_point and
    // theme_icon_prepare_lesson are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
