/*
 * Binds the fifteen named views of the history-class header layout, whose root is a LinearLayout,
 * so callers can use typed fields instead of repeated lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child by its snake_case ID and stores it in
 * the camelCase field of the same name, for example class_arrow into classArrow. If any lookup
 * returns null, bind throws with the name of that ID. Fields are final and assigned once, so a
 * binding instance belongs to exactly one inflated tree.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

/**
 * A view binding for {@link cn.briretix.yxt.live.R.layout.layout_history_class_header_pad} ViewBinding objects.
 */
public final class LayoutHistoryClassHeaderPadBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrower LinearLayout type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classArrow;

  @NonNull
  public final ImageView classClear;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView dateArrow;

  @NonNull
  public final LinearLayout dateGroup;

  @NonNull
  public final LinearLayout llPreviousCourse;

  /**
   * Typed as EditText, so the view with ID search_course_input must be an EditText or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText searchCourseInput;

  /**
   * Also an EditText, unlike selectClassText, which is a TextView; bind assigns each view to the
   * type declared here.
   */
  @NonNull
  public final EditText selectClass;

  @NonNull
  public final LinearLayout selectClassRoot;

  @NonNull
  public final TextView selectClassText;

  @NonNull
  public final TextView selectDate;

  @NonNull
  public final LinearLayout selectDateRoot;

  @NonNull
  public final TextView totalCourse;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind calls this, and only once all fifteen views have been found non-null.
   */
  private LayoutHistoryClassHeaderPadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classArrow, @NonNull ImageView classClear, @NonNull ImageView clear,
      @NonNull ImageView dateArrow, @NonNull LinearLayout dateGroup,
      @NonNull LinearLayout llPreviousCourse, @NonNull EditText searchCourseInput,
      @NonNull EditText selectClass, @NonNull LinearLayout selectClassRoot,
      @NonNull TextView selectClassText, @NonNull TextView selectDate,
      @NonNull LinearLayout selectDateRoot, @NonNull TextView totalCourse,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.classArrow = classArrow;
    this.classClear = classClear;
    this.clear = clear;
    this.dateArrow = dateArrow;
    this.dateGroup = dateGroup;
    this.llPreviousCourse = llPreviousCourse;
    this.searchCourseInput = searchCourseInput;
    this.selectClass = selectClass;
    this.selectClassRoot = selectClassRoot;
    this.selectClassText = selectClassText;
    this.selectDate = selectDate;
    this.selectDateRoot = selectDateRoot;
    this.totalCourse = totalCourse;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryClassHeaderPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryClassHeaderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. The
    // parent, when given, only shapes the root's layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.layout_history_class_header_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryClassHeaderPadBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the missing view.
    int id;
    // The labeled block lets any null lookup jump straight to the throw below, skipping the
    // constructor call. The order here decides which ID is reported when several are missing.
    missingId: {
      id = R.id.class_arrow;
      ImageView classArrow = ViewBindings.findChildViewById(rootView, id);
      if (classArrow == null) {
        break missingId;
      }

      id = R.id.class_clear;
      ImageView classClear = ViewBindings.findChildViewById(rootView, id);
      if (classClear == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.date_arrow;
      ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.date_group;
      LinearLayout dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.ll_previous_course;
      LinearLayout llPreviousCourse = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousCourse == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type declared for the local variable fixes the cast
      // applied to the found view.
      id = R.id.search_course_input;
      EditText searchCourseInput = ViewBindings.findChildViewById(rootView, id);
      if (searchCourseInput == null) {
        break missingId;
      }

      id = R.id.select_class;
      EditText selectClass = ViewBindings.findChildViewById(rootView, id);
      if (selectClass == null) {
        break missingId;
      }

      id = R.id.select_class_root;
      LinearLayout selectClassRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectClassRoot == null) {
        break missingId;
      }

      id = R.id.select_class_text;
      TextView selectClassText = ViewBindings.findChildViewById(rootView, id);
      if (selectClassText == null) {
        break missingId;
      }

      id = R.id.select_date;
      TextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_date_root;
      LinearLayout selectDateRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectDateRoot == null) {
        break missingId;
      }

      id = R.id.total_course;
      TextView totalCourse = ViewBindings.findChildViewById(rootView, id);
      if (totalCourse == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new LayoutHistoryClassHeaderPadBinding((LinearLayout) rootView, classArrow, classClear,
          clear, dateArrow, dateGroup, llPreviousCourse, searchCourseInput, selectClass,
          selectClassRoot, selectClassText, selectDate, selectDateRoot, totalCourse, tvEndTime,
          tvStartTime);
    }
    // getResourceName gives a "package:id/name" string, so a missing select_date yields "Missing
    // required view with ID: …:id/select_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
