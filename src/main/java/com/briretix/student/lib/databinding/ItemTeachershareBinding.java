/*
 * Binds the item_teachershare layout, a LinearLayout root holding four TextViews for a class's
 * duration, label, name and teacher, to typed fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind builds an instance only if all four are found, and otherwise throws
 * a NullPointerException naming the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemTeachershareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassDuration;

  @NonNull
  public final TextView tvClassLabel;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTeacher;

  /**
   * Private so that bind, after all four lookups succeed, is the only way to build an instance.
   */
  private ItemTeachershareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClassDuration, @NonNull TextView tvClassLabel,
      @NonNull TextView tvClassName, @NonNull TextView tvClassTeacher) {
    this.rootView = rootView;
    this.tvClassDuration = tvClassDuration;
    this.tvClassLabel = tvClassLabel;
    this.tvClassName = tvClassName;
    this.tvClassTeacher = tvClassTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachershareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachershareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root reaches bind; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_teachershare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachershareBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if several views are absent only
      // the earliest is reported.
      id = R.id.tv_class_duration;
      TextView tvClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDuration == null) {
        break missingId;
      }

      id = R.id.tv_class_label;
      TextView tvClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_teacher;
      TextView tvClassTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTeacher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemTeachershareBinding((LinearLayout) rootView, tvClassDuration, tvClassLabel,
          tvClassName, tvClassTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
