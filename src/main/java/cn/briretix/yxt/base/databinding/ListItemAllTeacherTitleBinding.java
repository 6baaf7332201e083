/*
 * Binds list_item_all_teacher_title, whose whole layout is a single TextView. There are no child
 * lookups: bind only checks for null and casts, so the root and tvTitle are the same view.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.base.R;

public final class ListItemAllTeacherTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ListItemAllTeacherTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAllTeacherTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllTeacherTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_all_teacher_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllTeacherTitleBinding bind(@NonNull View rootView) {
    // Without a child lookup nothing else would catch a null argument, so this explicit check
    // throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root itself, and the cast throws ClassCastException if the layout's top view
    // is not a TextView.
    TextView tvTitle = (TextView) rootView;

    return new ListItemAllTeacherTitleBinding((TextView) rootView, tvTitle);
  }
}
