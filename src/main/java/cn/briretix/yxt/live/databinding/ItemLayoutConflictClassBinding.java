/*
 * Binds the item_layout_conflict_class layout. inflate creates the LinearLayout tree, and bind
 * resolves two LinearLayout containers and five TextViews by ID, in a fixed order, stopping at the
 * first that is absent. The resulting object's fields are final, and callers work through them and
 * through getRoot.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class ItemLayoutConflictClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCourse;

  @NonNull
  public final LinearLayout layoutTeacher;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvCourseLabel;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Private, so only bind creates instances, and only after all seven lookups succeed.
   */
  private ItemLayoutConflictClassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCourse, @NonNull LinearLayout layoutTeacher,
      @NonNull TextView tvClassName, @NonNull TextView tvClassTime,
      @NonNull TextView tvCourseLabel, @NonNull TextView tvCourseName,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.layoutCourse = layoutCourse;
    this.layoutTeacher = layoutTeacher;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvCourseLabel = tvCourseLabel;
    this.tvCourseName = tvCourseName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutConflictClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until a
    // container supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutConflictClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the return value is the inflated root; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_layout_conflict_class, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutConflictClassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id set to the ID just tried, so the code
    // after the block knows which view was missing.
    missingId: {
      id = R.id.layoutCourse;
      LinearLayout layoutCourse = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourse == null) {
        break missingId;
      }

      id = R.id.layoutTeacher;
      LinearLayout layoutTeacher = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeacher == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvClassTime;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      // Reaching this step means layoutCourse through tvClassTime were all found. A missing
      // tvCourseLabel leaves id equal to R.id.tvCourseLabel for the message.
      id = R.id.tvCourseLabel;
      TextView tvCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLabel == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException even
      // though every child was found.
      return new ItemLayoutConflictClassBinding((LinearLayout) rootView, layoutCourse, layoutTeacher,
          tvClassName, tvClassTime, tvCourseLabel, tvCourseName, tvTeacherName);
    }
    // The name comes from the resource table in package:id/entry form, so the message shows the
    // layout ID, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
