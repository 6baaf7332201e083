/*
 * Holds typed references to the views of the dialog_ask_with_course layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree from that layout
 * and pass it to bind. bind finds each required child by id and builds the holder in one step, or
 * throws if any child is absent. The root LinearLayout is kept privately and returned by getRoot,
 * and the same object is also exposed as the public field root. Every field is set once by the
 * private constructor and never changes afterwards.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DialogAskWithCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final RadioButton rbLong;

  @NonNull
  public final RadioButton rbShort;

  @NonNull
  public final RadioGroup rgAskType;

  @NonNull
  public final LinearLayout rlCourse;

  @NonNull
  public final LinearLayout rlTeacher;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Same object as rootView: bind fills it by casting the root view, not by searching among its
   * children.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitleCount;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * it runs.
   */
  private DialogAskWithCourseBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle,
      @NonNull LinearLayout llCourse, @NonNull LinearLayout llTeacher, @NonNull RadioButton rbLong,
      @NonNull RadioButton rbShort, @NonNull RadioGroup rgAskType, @NonNull LinearLayout rlCourse,
      @NonNull LinearLayout rlTeacher, @NonNull RelativeLayout rlTitle, @NonNull LinearLayout root,
      @NonNull TextView tvCancel, @NonNull TextView tvCourse, @NonNull TextView tvHint,
      @NonNull TextView tvOk, @NonNull TextView tvTeacher, @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.llCourse = llCourse;
    this.llTeacher = llTeacher;
    this.rbLong = rbLong;
    this.rbShort = rbShort;
    this.rgAskType = rgAskType;
    this.rlCourse = rlCourse;
    this.rlTeacher = rlTeacher;
    this.rlTitle = rlTitle;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvCourse = tvCourse;
    this.tvHint = tvHint;
    this.tvOk = tvOk;
    this.tvTeacher = tvTeacher;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskWithCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskWithCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ask_with_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so attaching does not change which
    // views are found.
    return bind(root);
  }

  @NonNull
  public static DialogAskWithCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the constructor call and
    // leaves id at the failing view. Lookups run in field order, so only the first missing id is
    // reported. Example: if rb_long is absent, id holds R.id.rb_long and the views after it are
    // never searched.
    missingId: {
      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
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

      id = R.id.rb_long;
      RadioButton rbLong = ViewBindings.findChildViewById(rootView, id);
      if (rbLong == null) {
        break missingId;
      }

      id = R.id.rb_short;
      RadioButton rbShort = ViewBindings.findChildViewById(rootView, id);
      if (rbShort == null) {
        break missingId;
      }

      id = R.id.rg_ask_type;
      RadioGroup rgAskType = ViewBindings.findChildViewById(rootView, id);
      if (rgAskType == null) {
        break missingId;
      }

      id = R.id.rl_course;
      LinearLayout rlCourse = ViewBindings.findChildViewById(rootView, id);
      if (rlCourse == null) {
        break missingId;
      }

      id = R.id.rl_teacher;
      LinearLayout rlTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rlTeacher == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The root is taken from rootView itself rather than searched for among the children, and
      // this cast throws ClassCastException if the top view is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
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

      // Reached only when all fifteen child lookups succeed.
      return new DialogAskWithCourseBinding((LinearLayout) rootView, etTitle, llCourse, llTeacher,
          rbLong, rbShort, rgAskType, rlCourse, rlTeacher, rlTitle, root, tvCancel, tvCourse,
          tvHint, tvOk, tvTeacher, tvTitleCount);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view, for example a name ending in id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so callers are not forced to catch it. A layout that lacks one of
    // the ids fails here at bind time, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
