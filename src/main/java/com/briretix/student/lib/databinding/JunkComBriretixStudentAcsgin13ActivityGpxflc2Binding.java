/*
 * Inflation always ends in bind. inflate parses the layout with attachToRoot false, adds the root
 * to parent only when asked, and then bind searches the root for tv_text_dfzgij. A found view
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
 * Holds the one TextView of junk_com_briretix_student_acsgin13_activity_gpxflc2 under a LinearLayout
 * root.
 */
public final class JunkComBriretixStudentAcsgin13ActivityGpxflc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextDfzgij;

  private JunkComBriretixStudentAcsgin13ActivityGpxflc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextDfzgij) {
    this.rootView = rootView;
    this.tvTextDfzgij = tvTextDfzgij;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentAcsgin13ActivityGpxflc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentAcsgin13ActivityGpxflc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_acsgin13_activity_gpxflc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentAcsgin13ActivityGpxflc2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_dfzgij;
      TextView tvTextDfzgij = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDfzgij == null) {
        break missingId;
      }

      return new JunkComBriretixStudentAcsgin13ActivityGpxflc2Binding((LinearLayout) rootView,
          tvTextDfzgij);
    }
    // Names the id by its resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
