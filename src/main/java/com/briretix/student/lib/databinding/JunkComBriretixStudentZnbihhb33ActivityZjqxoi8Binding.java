/*
 * Exposes one inflated layout as a typed object: a LinearLayout root plus a TextView that must
 * exist. Every creation path runs through bind, so an instance is only built after the TextView
 * lookup succeeds and the cast of the root to LinearLayout holds.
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

public final class JunkComBriretixStudentZnbihhb33ActivityZjqxoi8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextElarxd;

  private JunkComBriretixStudentZnbihhb33ActivityZjqxoi8Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextElarxd) {
    this.rootView = rootView;
    this.tvTextElarxd = tvTextElarxd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityZjqxoi8Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityZjqxoi8Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root view, which bind expects,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_znbihhb33_activity_zjqxoi8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZnbihhb33ActivityZjqxoi8Binding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing.
    int id;
    missingId: {
      id = R.id.tv_text_elarxd;
      // Null here means the id is absent under rootView; the break skips the return and falls to
      // the exception.
      TextView tvTextElarxd = ViewBindings.findChildViewById(rootView, id);
      if (tvTextElarxd == null) {
        break missingId;
      }

      return new JunkComBriretixStudentZnbihhb33ActivityZjqxoi8Binding((LinearLayout) rootView,
          tvTextElarxd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with its full resource name rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
