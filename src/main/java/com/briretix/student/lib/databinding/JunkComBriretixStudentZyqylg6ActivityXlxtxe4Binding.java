/*
 * Wraps the LinearLayout-rooted layout junk_com_briretix_student_zyqylg6_activity_xlxtxe4 and
 * exposes its one TextView. Callers inflate the layout through either inflate method or hand an
 * existing root to bind. bind performs the only lookup and throws if the child is missing, so the
 * public field is never left null.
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

public final class JunkComBriretixStudentZyqylg6ActivityXlxtxe4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextBdeeti;

  private JunkComBriretixStudentZyqylg6ActivityXlxtxe4Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextBdeeti) {
    this.rootView = rootView;
    this.tvTextBdeeti = tvTextBdeeti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityXlxtxe4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityXlxtxe4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time. Attaching happens in the branch below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zyqylg6_activity_xlxtxe4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityXlxtxe4Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks straight to the throw. id keeps the failing resource, so the
    // error names that view.
    missingId: {
      id = R.id.tv_text_bdeeti;
      TextView tvTextBdeeti = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBdeeti == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new JunkComBriretixStudentZyqylg6ActivityXlxtxe4Binding((LinearLayout) rootView,
          tvTextBdeeti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
