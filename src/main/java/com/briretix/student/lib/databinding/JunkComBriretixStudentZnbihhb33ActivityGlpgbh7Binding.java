/*
 * Holds typed references into one inflated layout: a LinearLayout root and one TextView that must
 * be present. Inflation and lookup are split so bind can also wrap a tree inflated elsewhere;
 * either route ends in one new instance or an exception.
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

public final class JunkComBriretixStudentZnbihhb33ActivityGlpgbh7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for every instance, since bind only reaches the constructor after the lookup
   * succeeds.
   */
  @NonNull
  public final TextView tvTextLgpufs;

  private JunkComBriretixStudentZnbihhb33ActivityGlpgbh7Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextLgpufs) {
    this.rootView = rootView;
    this.tvTextLgpufs = tvTextLgpufs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityGlpgbh7Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityGlpgbh7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_glpgbh7, parent, false);
    if (attachToParent) {
      // Attached only after inflation with attachToRoot false, so the view passed to bind is the
      // inflated layout itself rather than parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityGlpgbh7Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_lgpufs;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type fails with
      // ClassCastException.
      return new JunkComBriretixStudentZnbihhb33ActivityGlpgbh7Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
