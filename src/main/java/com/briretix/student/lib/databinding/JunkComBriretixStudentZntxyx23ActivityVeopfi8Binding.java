/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, giving typed access
 * to both. Callers either inflate the layout through one of the two inflate methods or hand an
 * existing view to bind. Both paths end in bind, which finds the child by id and builds the holder
 * through the private constructor, or throws if the child is absent.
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

public final class JunkComBriretixStudentZntxyx23ActivityVeopfi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextWjtboq;

  private JunkComBriretixStudentZntxyx23ActivityVeopfi8Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextWjtboq) {
    this.rootView = rootView;
    this.tvTextWjtboq = tvTextWjtboq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZntxyx23ActivityVeopfi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZntxyx23ActivityVeopfi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control: a given parent only supplies
    // layout parameters, and the view is added below just when attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zntxyx23_activity_veopfi8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZntxyx23ActivityVeopfi8Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the id that was
    // not found for the error below.
    missingId: {
      id = R.id.tv_text_wjtboq;
      TextView tvTextWjtboq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextWjtboq == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JunkComBriretixStudentZntxyx23ActivityVeopfi8Binding((LinearLayout) rootView,
          tvTextWjtboq);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
