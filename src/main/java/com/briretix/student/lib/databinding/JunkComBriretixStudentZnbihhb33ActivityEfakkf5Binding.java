/*
 * Wraps one inflated layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads build the view tree and pass it to bind, which finds the TextView by id and
 * returns a binding holding both views, or throws if the TextView is absent.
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

public final class JunkComBriretixStudentZnbihhb33ActivityEfakkf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextRwfjiy;

  private JunkComBriretixStudentZnbihhb33ActivityEfakkf5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextRwfjiy) {
    this.rootView = rootView;
    this.tvTextRwfjiy = tvTextRwfjiy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityEfakkf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the tree is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityEfakkf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout params; addView
    // below does the attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_efakkf5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityEfakkf5Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_rwfjiy;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZnbihhb33ActivityEfakkf5Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id was turned into its resource name above so this message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
