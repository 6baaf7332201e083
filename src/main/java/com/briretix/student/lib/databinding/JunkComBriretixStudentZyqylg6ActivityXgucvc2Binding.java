/*
 * Gives typed access to the single TextView of the LinearLayout-rooted layout
 * junk_com_briretix_student_zyqylg6_activity_xgucvc2. Construction goes through bind only, because
 * the constructor is private. Both inflate methods finish by calling bind, so every instance has
 * passed the same missing-view check.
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

public final class JunkComBriretixStudentZyqylg6ActivityXgucvc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTprkvw;

  private JunkComBriretixStudentZyqylg6ActivityXgucvc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTprkvw) {
    this.rootView = rootView;
    this.tvTextTprkvw = tvTextTprkvw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityXgucvc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityXgucvc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout parameters. When
    // attachToParent is true, parent is added to by hand and therefore must not be null.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zyqylg6_activity_xgucvc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityXgucvc2Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break means the TextView was absent. id then still names the
    // resource for the error message below.
    missingId: {
      id = R.id.tv_text_tprkvw;
      TextView tvTextTprkvw = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTprkvw == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZyqylg6ActivityXgucvc2Binding((LinearLayout) rootView,
          tvTextTprkvw);
    }
    // The failing id is turned into its resource name so that the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
