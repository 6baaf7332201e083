/*
 * Gives typed access to a layout made of a LinearLayout root with one required TextView. The two
 * inflate methods build the tree and bind checks it, so an instance exists only when the TextView
 * was found and the root is a LinearLayout.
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

public final class JunkComBriretixStudentZnbihhb33ActivityOjavzd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never reassigned, so callers can read it directly.
   */
  @NonNull
  public final TextView tvTextBahxcg;

  private JunkComBriretixStudentZnbihhb33ActivityOjavzd3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextBahxcg) {
    this.rootView = rootView;
    this.tvTextBahxcg = tvTextBahxcg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityOjavzd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityOjavzd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent is used for layout params
    // and the attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_ojavzd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityOjavzd3Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_bahxcg;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZnbihhb33ActivityOjavzd3Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
