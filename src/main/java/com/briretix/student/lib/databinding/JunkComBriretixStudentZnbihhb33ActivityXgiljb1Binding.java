/*
 * Maps one layout resource onto typed fields for its LinearLayout root and one required TextView.
 * Inflating and binding are chained: inflate builds the tree, optionally attaches it, then bind
 * looks up the TextView and either returns the instance or throws.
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

public final class JunkComBriretixStudentZnbihhb33ActivityXgiljb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextXlaczq;

  private JunkComBriretixStudentZnbihhb33ActivityXgiljb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextXlaczq) {
    this.rootView = rootView;
    this.tvTextXlaczq = tvTextXlaczq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityXgiljb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so nothing is attached and no parent params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityXgiljb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_xgiljb1, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so the caller must pass a non-null parent with it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityXgiljb1Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_xlaczq;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZnbihhb33ActivityXgiljb1Binding((LinearLayout) rootView, textView);
    }
    // Converts the failed id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
