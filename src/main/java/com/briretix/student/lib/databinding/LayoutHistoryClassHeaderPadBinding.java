/*
 * Gives typed access to a LinearLayout root of R.layout.layout_history_class_header_pad and
 * fourteen children: image views, text views, two EditTexts and nested LinearLayouts. bind finds
 * each child by id in a fixed order and stops at the first that is missing, throwing an exception
 * that names it. Only a full set of lookups reaches the private constructor, so a binding never
 * carries a null field. The inflate overloads differ only in whether a parent is given and whether
 * the root is attached to it.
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

public final class LayoutHistoryClassHeaderPadBinding implements ViewBinding {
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

  /**
   * Declared as EditText, so the lookup in bind fails with ClassCastException if this id is on a
   * different widget type.
   */
  @NonNull
  public final EditText searchCourseInput;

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
   * Fifteen arguments, with four ImageViews, five TextViews, two EditTexts and three LinearLayouts
   * besides the root; swapping two of the same type still compiles but binds the wrong views.
   */
  private LayoutHistoryClassHeaderPadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classArrow, @NonNull ImageView classClear, @NonNull ImageView clear,
      @NonNull ImageView dateArrow, @NonNull LinearLayout dateGroup,
      @NonNull EditText searchCourseInput, @NonNull EditText selectClass,
      @NonNull LinearLayout selectClassRoot, @NonNull TextView selectClassText,
      @NonNull TextView selectDate, @NonNull LinearLayout selectDateRoot,
      @NonNull TextView totalCourse, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.classArrow = classArrow;
    this.classClear = classClear;
    this.clear = clear;
    this.dateArrow = dateArrow;
    this.dateGroup = dateGroup;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryClassHeaderPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it; false keeps the inflater
    // from attaching and returning parent.
    View root = inflater.inflate(R.layout.layout_history_class_header_pad, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryClassHeaderPadBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup tried, which the throw after the block turns into a
    // resource name.
    int id;
    // Fourteen lookups in the order of the fields; if date_group is missing, the four image views
    // before it are found, nothing after it is searched, and the message names date_group.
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

      id = R.id.search_course_input;
      EditText searchCourseInput = ViewBindings.findChildViewById(rootView, id);
      if (searchCourseInput == null) {
        break missingId;
      }

      id = R.id.select_class;
      // select_class is an EditText while select_class_text just after it is a TextView; each
      // assignment casts to its own type.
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
      // One of three nested LinearLayouts, next to the root, that is looked up rather than taken
      // from rootView.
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

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutHistoryClassHeaderPadBinding((LinearLayout) rootView, classArrow, classClear,
          clear, dateArrow, dateGroup, searchCourseInput, selectClass, selectClassRoot,
          selectClassText, selectDate, selectDateRoot, totalCourse, tvEndTime, tvStartTime);
    }
    // getResourceName turns the int id held at the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
