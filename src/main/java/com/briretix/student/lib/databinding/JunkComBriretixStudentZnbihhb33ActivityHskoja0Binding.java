/*
 * Binds one layout to typed fields: its LinearLayout root and one TextView. Callers inflate
 * through either inflate method or bind an existing tree; every path goes through bind, which
 * either finds the TextView and builds the binding or throws with the view's resource name.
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

public final class JunkComBriretixStudentZnbihhb33ActivityHskoja0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextWstxyj;

  private JunkComBriretixStudentZnbihhb33ActivityHskoja0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextWstxyj) {
    this.rootView = rootView;
    this.tvTextWstxyj = tvTextWstxyj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityHskoja0Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the tree gets no parent layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityHskoja0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_hskoja0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityHskoja0Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_wstxyj;
      // Searches below rootView for the id; null here means the layout lacks the view.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZnbihhb33ActivityHskoja0Binding((LinearLayout) rootView, textView);
    }
    // Turns the numeric id kept in id into its resource name, used only for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
