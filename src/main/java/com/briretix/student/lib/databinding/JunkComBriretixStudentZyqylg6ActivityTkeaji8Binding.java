/*
 * Wraps the LinearLayout-rooted layout junk_com_briretix_student_zyqylg6_activity_tkeaji8 and
 * gives typed access to its single TextView. Both inflate overloads load the layout and then call
 * bind. bind is the one place where the child view is looked up and where a missing child is
 * reported.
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

public final class JunkComBriretixStudentZyqylg6ActivityTkeaji8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextGrxkwm;

  private JunkComBriretixStudentZyqylg6ActivityTkeaji8Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextGrxkwm) {
    this.rootView = rootView;
    this.tvTextGrxkwm = tvTextGrxkwm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityTkeaji8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityTkeaji8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach fixed to false, so it only supplies layout parameters.
    // Attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zyqylg6_activity_tkeaji8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityTkeaji8Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw. id still holds the id that
    // failed, so the exception message names the absent view.
    missingId: {
      id = R.id.tv_text_grxkwm;
      TextView tvTextGrxkwm = ViewBindings.findChildViewById(rootView, id);
      if (tvTextGrxkwm == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JunkComBriretixStudentZyqylg6ActivityTkeaji8Binding((LinearLayout) rootView,
          tvTextGrxkwm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
