/*
 * Exposes one TextView, tvText, from a layout rooted at a LinearLayout; all entry points reach
 * bind, which returns a binding only when that TextView is found.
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

public final class JunkComBriretixStudentAukfgab26ActivityLkhxib1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkComBriretixStudentAukfgab26ActivityLkhxib1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentAukfgab26ActivityLkhxib1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentAukfgab26ActivityLkhxib1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value while still
    // using parent for its layout params; attaching is a separate step, and it throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_aukfgab26_activity_lkhxib1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentAukfgab26ActivityLkhxib1Binding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // tvText is found under R.id.tv_text_nuslqe; the field name and the id are independent, so
      // changing the layout id means updating this line.
      id = R.id.tv_text_nuslqe;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a wrong root type surfaces as a
      // ClassCastException and not as the missing-view error.
      return new JunkComBriretixStudentAukfgab26ActivityLkhxib1Binding((LinearLayout) rootView, tvText);
    }
    // getResourceName gives the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
