/*
 * Wraps the divide_course_list_item layout, whose root is a LinearLayout, and exposes its four
 * child views as fields. inflate builds the layout and passes the root to bind. bind finds each
 * child by id and only then constructs the binding, so no field is ever null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * 根据xml文件生成的
 */
public final class DivideCourseListItemBinding implements ViewBinding {
  /**
   * The same object that bind received, and the value returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 以<View id=corner_bottom ... 生成的成员变量
   */
  @NonNull
  public final View cornerBottom;

  @NonNull
  public final View cornerTop;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final View spaceTop;

  private DivideCourseListItemBinding(@NonNull LinearLayout rootView, @NonNull View cornerBottom,
      @NonNull View cornerTop, @NonNull View spaceBottom, @NonNull View spaceTop) {
    this.rootView = rootView;
    this.cornerBottom = cornerBottom;
    this.cornerTop = cornerTop;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivideCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivideCourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the layout root, not parent, comes back. parent only
    // supplies layout params. Attaching happens on the next line when requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.divide_course_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivideCourseListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first id that cannot be found, control breaks out of this block with id still set to
    // that id. For example, it holds R.id.space_top if only that view is missing. The code below
    // turns it into an exception.
    missingId: {
      id = R.id.corner_bottom;
      View cornerBottom = ViewBindings.findChildViewById(rootView, id);
      if (cornerBottom == null) {
        break missingId;
      }

      id = R.id.corner_top;
      View cornerTop = ViewBindings.findChildViewById(rootView, id);
      if (cornerTop == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new DivideCourseListItemBinding((LinearLayout) rootView, cornerBottom, cornerTop,
          spaceBottom, spaceTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
