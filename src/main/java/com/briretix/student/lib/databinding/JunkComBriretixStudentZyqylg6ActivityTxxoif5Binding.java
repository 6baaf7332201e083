/*
 * Holds the inflated junk_com_briretix_student_zyqylg6_activity_txxoif5 layout, whose root is a
 * LinearLayout, together with its one TextView. Callers either inflate through one of the two
 * inflate methods or pass an existing root view straight to bind. Both paths end in the same id
 * lookup and the same missing-view error.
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

public final class JunkComBriretixStudentZyqylg6ActivityTxxoif5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextQjwaoa;

  private JunkComBriretixStudentZyqylg6ActivityTxxoif5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextQjwaoa) {
    this.rootView = rootView;
    this.tvTextQjwaoa = tvTextQjwaoa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityTxxoif5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityTxxoif5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent here only supplies layout
    // parameters. The manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zyqylg6_activity_txxoif5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityTxxoif5Binding bind(@NonNull View rootView) {
    int id;
    // The break skips the return and lands on the throw. Because id was set just before the
    // lookup, the message reports exactly that resource.
    missingId: {
      id = R.id.tv_text_qjwaoa;
      TextView tvTextQjwaoa = ViewBindings.findChildViewById(rootView, id);
      if (tvTextQjwaoa == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZyqylg6ActivityTxxoif5Binding((LinearLayout) rootView,
          tvTextQjwaoa);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, which makes the
    // error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
