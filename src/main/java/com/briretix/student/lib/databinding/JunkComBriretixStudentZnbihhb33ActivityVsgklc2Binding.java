/*
 * Links a single layout to a typed object holding its LinearLayout root and one TextView. Both
 * inflate overloads end in bind, which resolves the TextView by id; a present view yields a new
 * instance and an absent one ends in a NullPointerException naming that id.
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

public final class JunkComBriretixStudentZnbihhb33ActivityVsgklc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null because bind throws rather than constructing without it.
   */
  @NonNull
  public final TextView tvTextUcxflt;

  private JunkComBriretixStudentZnbihhb33ActivityVsgklc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextUcxflt) {
    this.rootView = rootView;
    this.tvTextUcxflt = tvTextUcxflt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityVsgklc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityVsgklc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets layout params come from parent but leaves adding the
    // view to the check below.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_vsgklc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityVsgklc2Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_ucxflt;
      TextView tvTextUcxflt = ViewBindings.findChildViewById(rootView, id);
      if (tvTextUcxflt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException before the constructor runs.
      return new JunkComBriretixStudentZnbihhb33ActivityVsgklc2Binding((LinearLayout) rootView,
          tvTextUcxflt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
