/*
 * Wraps a LinearLayout root and one TextView found inside it. Inflation creates the tree from the
 * layout resource, optionally adds it to a parent, then hands it to bind, which builds the
 * instance or throws when the TextView id is not present.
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

public final class JunkComBriretixStudentZnbihhb33ActivitySxwrag6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextHuapxp;

  private JunkComBriretixStudentZnbihhb33ActivitySxwrag6Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextHuapxp) {
    this.rootView = rootView;
    this.tvTextHuapxp = tvTextHuapxp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivitySxwrag6Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result is detached and built without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivitySxwrag6Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_sxwrag6, parent, false);
    if (attachToParent) {
      // parent must be non-null here; this line is only reached when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivitySxwrag6Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_huapxp;
      // The search covers views under rootView; a null result sends control out of the labeled
      // block to the error path.
      TextView tvTextHuapxp = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHuapxp == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZnbihhb33ActivitySxwrag6Binding((LinearLayout) rootView,
          tvTextHuapxp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
