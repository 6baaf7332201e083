/*
 * Binds the all-mastered layout, whose root is a LinearLayout, exposing that root as llEmptyCourse
 * and a TextView named tvShowMastered. Inflation follows the usual inflate, optional attach and
 * bind steps. Only tvShowMastered needs a lookup, because llEmptyCourse is the root itself.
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

public final class LayoutAllMasteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyCourse;

  @NonNull
  public final TextView tvShowMastered;

  private LayoutAllMasteredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyCourse, @NonNull TextView tvShowMastered) {
    this.rootView = rootView;
    this.llEmptyCourse = llEmptyCourse;
    this.tvShowMastered = tvShowMastered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllMasteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllMasteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the attach done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_all_mastered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllMasteredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as llEmptyCourse, so its id is not searched for among the children; the
      // cast fails if the root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // id is assigned inside the call's argument list, so it is set before the lookup and is
      // still available to the error path if the lookup fails.
      TextView tvShowMastered = ViewBindings.findChildViewById(rootView, id = R.id.tv_show_mastered);
      if (tvShowMastered == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, so getRoot() and llEmptyCourse refer to one object.
      return new LayoutAllMasteredBinding(linearLayout, linearLayout, tvShowMastered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
