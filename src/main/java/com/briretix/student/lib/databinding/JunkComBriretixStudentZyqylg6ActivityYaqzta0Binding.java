/*
 * Holds the inflated junk_com_briretix_student_zyqylg6_activity_yaqzta0 layout, whose root is a
 * LinearLayout, and its single TextView. The flow is inflate, optional manual attach, then bind.
 * bind either returns a fully populated holder or throws with the resource name of the missing
 * child.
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

public final class JunkComBriretixStudentZyqylg6ActivityYaqzta0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextOhgrel;

  private JunkComBriretixStudentZyqylg6ActivityYaqzta0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextOhgrel) {
    this.rootView = rootView;
    this.tvTextOhgrel = tvTextOhgrel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityYaqzta0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityYaqzta0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The manual addView below requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zyqylg6_activity_yaqzta0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityYaqzta0Binding bind(@NonNull View rootView) {
    int id;
    // The block exists so that a failed lookup can break to one shared error path. id tells that
    // path which view was missing.
    missingId: {
      id = R.id.tv_text_ohgrel;
      TextView tvTextOhgrel = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOhgrel == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZyqylg6ActivityYaqzta0Binding((LinearLayout) rootView,
          tvTextOhgrel);
    }
    // getResourceName maps the failing id to its "package:type/entry" name, which is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
