/*
 * Binds the layout_pad_ask_course_teacher_fliter layout, exposing a nested LinearLayout, a
 * RecyclerView and a ShadowLayout beside the LinearLayout root. Both inflate methods build the
 * tree from that resource and delegate to bind. bind searches the children in that order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;

public final class LayoutPadAskCourseTeacherFliterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShadowLayout shadow;

  private LayoutPadAskCourseTeacherFliterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull RecyclerView rv, @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.rv = rv;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadAskCourseTeacherFliterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadAskCourseTeacherFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added to parent afterwards only
    // when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pad_ask_course_teacher_fliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadAskCourseTeacherFliterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Inside the block, id holds the id of the lookup in progress, so a break leaves the missing
    // child's id. For example, if llParent and rv are found but shadow is absent, the message
    // names shadow.
    missingId: {
      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // This line is reached only when all three children were found. The root cast throws
      // ClassCastException if bind is given a view that is not a LinearLayout.
      return new LayoutPadAskCourseTeacherFliterBinding((LinearLayout) rootView, llParent, rv,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
