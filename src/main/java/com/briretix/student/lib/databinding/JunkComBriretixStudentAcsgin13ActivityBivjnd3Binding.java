/*
 * Inflation always ends in bind. inflate parses the layout with attachToRoot false, adds the root
 * to parent only when asked, and then bind searches the root for tv_text_tqbgsk. A found view
 * yields a binding whose getRoot returns the LinearLayout root. A missing view ends in a
 * NullPointerException carrying that id's resource name, and a root of another type ends in a
 * ClassCastException.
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

/**
 * Holds the one TextView of junk_com_briretix_student_acsgin13_activity_bivjnd3 under a LinearLayout
 * root.
 */
public final class JunkComBriretixStudentAcsgin13ActivityBivjnd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTqbgsk;

  private JunkComBriretixStudentAcsgin13ActivityBivjnd3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTqbgsk) {
    this.rootView = rootView;
    this.tvTextTqbgsk = tvTextTqbgsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentAcsgin13ActivityBivjnd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentAcsgin13ActivityBivjnd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_acsgin13_activity_bivjnd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentAcsgin13ActivityBivjnd3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_tqbgsk;
      TextView tvTextTqbgsk = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTqbgsk == null) {
        break missingId;
      }

      return new JunkComBriretixStudentAcsgin13ActivityBivjnd3Binding((LinearLayout) rootView,
          tvTextTqbgsk);
    }
    // Names the id by its resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
